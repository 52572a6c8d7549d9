/*
 * Stands in for the school's servers (with SchoolServer): the small data set the stand-in answers from.
 * Dates are kept as day offsets from today, so every answer is computed for the day it is asked.
 */
package stubs.school;

import java.util.ArrayList;
import java.util.List;

final class SchoolData {

	private SchoolData() {
	}

	/** A person of the school; only those with a password can log in. role: student, faculty or staff. */
	record Person(long id, String user, String password, String first, String last, String role, String title,
			String dept, String phone, String building, String room, String preference) {

		String name() {
			return first + " " + last;
		}

		String email() {
			return (first.charAt(0) + last).toLowerCase() + "@school.example";
		}
	}

	/** A graded piece of work of a course, due dueDays from today (negative: already due). */
	record Activity(long cmid, String name, String kind, int dueDays) {
	}

	/** A course section; term 0 is the current term, 1 the next one. */
	record Course(String shortname, String name, String title, String category, String description, int term,
			long teacher, long[] students, String days, String start, String end, String method, String building,
			String room, boolean atom, Activity... activities) {

		String sectionId() {
			return shortname + "-01";
		}

		boolean has(long person) {
			if (person == teacher) {
				return true;
			}
			for (long s : students) {
				if (s == person) {
					return true;
				}
			}
			return false;
		}
	}

	record Campus(String loc, String name, String rect) {
	}

	record Building(String id, String name, String campus, String category, String street, String geo, String note) {
	}

	/** An office listed under important numbers, in a building of the main campus. */
	record Office(String name, String title, String phone, String email, String building) {
	}

	/** A news story of one feed, published daysAgo days before today. */
	record Story(String feed, String title, int daysAgo, String body) {
	}

	/** A campus event of one feed, day days from today at hour:minute; minutes 0 means all day. */
	record Happening(String feed, String summary, int day, int hour, int minute, int minutes, String location,
			String description, String rrule) {
	}

	/** An institution of the list; open is false for the one whose config the stand-in refuses. */
	record Institution(String id, String display, String full, String keywords, int dubOrgId, boolean open) {
	}

	static final List<Institution> INSTITUTIONS = List.of(
			new Institution("dubu", "Dubois", "Dubois University", "dubois university du", 101, true),
			new Institution("harbor", "Harborview", "Harborview College", "harborview college hc", 102, true),
			new Institution("quarry", "Quarry Ridge", "Quarry Ridge Institute", "quarry ridge institute", 103, false));

	// Students ariley/river7 and teacher pmorgan/chalk42 log in; the others are directory people.
	static final List<Person> PEOPLE = List.of(
			new Person(1001, "ariley", "river7", "Avery", "Riley", "student", "Student", "Biology", "555-0141",
					"Student Center", "12", "visible"),
			new Person(1002, "pmorgan", "chalk42", "Pat", "Morgan", "faculty", "Associate Professor", "Biology",
					"555-0142", "Science Hall", "214", "visible"),
			new Person(1003, null, null, "Dana", "Brooks", "student", "Student", "Chemistry", "555-0143",
					"Student Center", "14", "visible"),
			new Person(1004, null, null, "Grace", "Hall", "student", "Student", "History", "555-0144",
					"Student Center", "16", "hidden"),
			new Person(1005, null, null, "Elena", "Fischer", "faculty", "Professor", "History", "555-0145",
					"Liberty Hall", "310", "visible"),
			new Person(1006, null, null, "Chris", "Delgado", "staff", "Registrar", "Registrar's Office", "555-0146",
					"Liberty Hall", "101", "visible"),
			new Person(1007, null, null, "Frank", "Garner", "staff", "Help Desk Lead", "Information Technology",
					"555-0147", "Kessler Library", "B2", "visible"),
			new Person(1008, null, null, "Ivy", "Chen", "student", "Student", "Mathematics", "555-0148",
					"Student Center", "18", "visible"));

	static final List<Course> COURSES = List.of(
			new Course("BIO101", "BIO 101", "Introduction to Biology", "Sciences",
					"Cells, genetics and ecosystems, with weekly labs.", 0, 1002, new long[] { 1001, 1003, 1004 },
					"MWF", "9:00 AM", "9:50 AM", "Lecture", "Science Hall", "120", true,
					new Activity(501, "Lab report 1", "assignment", -10), new Activity(502, "Quiz 1", "quiz", -4),
					new Activity(503, "Lab report 2", "assignment", 5), new Activity(504, "Midterm exam", "quiz", 12)),
			new Course("HIS210", "HIS 210", "Modern World History", "Humanities",
					"The world since 1800 through primary sources.", 0, 1005, new long[] { 1001, 1004 }, "TTh",
					"1:00 PM", "2:15 PM", "Seminar", "Liberty Hall", "204", false,
					new Activity(511, "Reading response 1", "assignment", -7),
					new Activity(512, "Essay outline", "assignment", 3)),
			new Course("CHE150", "CHE 150", "General Chemistry", "Sciences",
					"Atoms, bonds and reactions.", 0, 1002, new long[] { 1003, 1008 }, "TTh", "10:00 AM",
					"11:15 AM", "Lecture", "Science Hall", "140", false,
					new Activity(521, "Problem set 1", "assignment", -6),
					new Activity(522, "Problem set 2", "assignment", 6)),
			new Course("MAT220", "MAT 220", "Linear Algebra", "Mathematics",
					"Vectors, matrices and linear maps.", 1, 1002, new long[] { 1001, 1008 }, "MW", "11:00 AM",
					"12:15 PM", "Lecture", "Innovation Center", "305", true,
					new Activity(531, "Problem set 1", "assignment", 140),
					new Activity(532, "Problem set 2", "assignment", 147)));

	static final List<Campus> CAMPUSES = List.of(
			new Campus("main", "Main Campus", "41.3000;-72.9350;41.3120;-72.9180"),
			new Campus("north", "North Campus", "41.3300;-72.9250;41.3380;-72.9120"));

	static final List<Building> BUILDINGS = List.of(
			new Building("SH", "Science Hall", "main", "Academic", "100 College Ave", "41.3050;-72.9260",
					"Lecture halls, teaching labs and the biology department."),
			new Building("LH", "Liberty Hall", "main", "Academic", "120 College Ave", "41.3062;-72.9231",
					"Humanities classrooms and the registrar's office."),
			new Building("KL", "Kessler Library", "main", "Libraries", "130 College Ave", "41.3071;-72.9243",
					"Open late on weeknights; the help desk is on the lower level."),
			new Building("SC", "Student Center", "main", "Student Life", "140 College Ave", "41.3044;-72.9212",
					"Dining, the bookstore and student clubs."),
			new Building("FH", "Field House", "main", "Athletics", "160 Stadium Rd", "41.3021;-72.9197",
					"Home of the indoor track and the basketball courts."),
			new Building("IC", "Innovation Center", "north", "Academic", "5 North Loop", "41.3342;-72.9188",
					"Mathematics and engineering studios."),
			new Building("NC", "North Commons", "north", "Student Life", "9 North Loop", "41.3351;-72.9160",
					"Dining and study rooms on the north campus."));

	static final List<Office> OFFICES = List.of(
			new Office("Admissions Office", "Undergraduate admissions", "555-0110", "admissions@school.example",
					"LH"),
			new Office("Bookstore", "Textbooks and supplies", "555-0111", "bookstore@school.example", "SC"),
			new Office("Campus Police", "Emergencies and escorts", "555-0199", "police@school.example", "SC"),
			new Office("Counseling Center", "Walk-in hours every weekday", "555-0112", "counseling@school.example",
					"SC"),
			new Office("Financial Aid", "Grants, loans and work study", "555-0113", "finaid@school.example", "LH"),
			new Office("Health Services", "Clinic and immunizations", "555-0114", "health@school.example", "SC"),
			new Office("IT Help Desk", "Accounts, wifi and printing", "555-0100", "helpdesk@school.example", "KL"),
			new Office("Registrar", "Records, transcripts and registration", "555-0115",
					"registrar@school.example", "LH"));

	static final List<Story> STORIES = List.of(
			new Story("campus", "Library opens a late-night study hall", 1,
					"Kessler Library now stays open until 2 a.m. on weeknights."),
			new Story("campus", "New teaching labs in Science Hall", 3,
					"Four renovated labs open to biology and chemistry classes."),
			new Story("campus", "Registration for next term opens soon", 6,
					"Meet your advisor before registration opens."),
			new Story("athletics", "Owls win the regional final", 0, "The basketball team won 71 to 64."),
			new Story("athletics", "Field House renovation complete", 2, "The indoor track reopens this week."),
			new Story("athletics", "Intramural sign-ups are open", 5, "Soccer, volleyball and ultimate teams."));

	static final List<Happening> HAPPENINGS = List.of(
			new Happening("academic", "Open House", -1, 10, 0, 120, "Student Center", "Tours for visitors.", null),
			new Happening("academic", "Advising Day", 0, 10, 0, 300, "Liberty Hall", "Meet your advisor.", null),
			new Happening("academic", "Study Break Pancakes", 2, 21, 0, 60, "North Commons",
					"Free pancakes every week.", "FREQ=WEEKLY;COUNT=3"),
			new Happening("academic", "Last day to drop a class", 4, 0, 0, 0, "Registrar",
					"Drop forms are due at the registrar.", null),
			new Happening("academic", "Commencement Rehearsal", 30, 9, 0, 90, "Field House", "For graduates.", null),
			new Happening("arts", "Jazz Ensemble Concert", 1, 19, 30, 90, "Student Center", "Free admission.", null),
			new Happening("arts", "Student Art Exhibition", 6, 10, 0, 420, "Kessler Library",
					"Paintings and prints by students.", null),
			new Happening("arts", "Film Night", 13, 20, 0, 120, "Science Hall", "A classic on the big screen.",
					null));

	/** The person with this name and password, or null. */
	static Person login(String user, String password) {
		for (Person p : PEOPLE) {
			if (p.user() != null && p.user().equals(user) && p.password().equals(password)) {
				return p;
			}
		}
		return null;
	}

	static Person person(long id) {
		for (Person p : PEOPLE) {
			if (p.id() == id) {
				return p;
			}
		}
		return null;
	}

	static Person personByEmail(String email) {
		for (Person p : PEOPLE) {
			if (p.email().equalsIgnoreCase(email)) {
				return p;
			}
		}
		return null;
	}

	/** The course with this short name or section id, or null. */
	static Course course(String key) {
		for (Course c : COURSES) {
			if (c.shortname().equals(key) || c.sectionId().equals(key)) {
				return c;
			}
		}
		return null;
	}

	static List<Course> coursesOf(Person p) {
		List<Course> list = new ArrayList<>();
		for (Course c : COURSES) {
			if (c.has(p.id())) {
				list.add(c);
			}
		}
		return list;
	}

	static Building building(String id) {
		for (Building b : BUILDINGS) {
			if (b.id().equals(id) || b.name().equals(id)) {
				return b;
			}
		}
		return null;
	}
}
