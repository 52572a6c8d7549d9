/*
 * Stands in for the school's servers: one small HTTP server on 127.0.0.1 (plain JDK HttpServer) that
 * serves the institution list, each institution's config (whose URLs point back here), the school login,
 * courses and everything under them, directory search and profiles, photos, news, events, buildings,
 * important numbers and notifications. Every answer is computed from SchoolData and from the request: who
 * is logged in, the query, the course, and today's date.
 *
 * Users who can log in (any other name or password gets 401 on a private call):
 *   student  ariley / river7   (Avery Riley: BIO 101, HIS 210, next term MAT 220)
 *   teacher  pmorgan / chalk42 (Pat Morgan: teaches BIO 101, CHE 150, next term MAT 220)
 *
 * Two request forms, as the app sends them:
 *   GET, with "Authorization: Basic base64(user:password)" on private paths;
 *   POST form "wsusername=<enc>&wspassword=<enc>&wsfunction=<call>&<param>" to the module's own URL
 *   (the app's POST_CREDENTIALS_* fragments), where wsfunction picks the answer.
 */
package stubs.school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import stubs.school.SchoolData.Activity;
import stubs.school.SchoolData.Building;
import stubs.school.SchoolData.Campus;
import stubs.school.SchoolData.Course;
import stubs.school.SchoolData.Happening;
import stubs.school.SchoolData.Institution;
import stubs.school.SchoolData.Office;
import stubs.school.SchoolData.Person;
import stubs.school.SchoolData.Story;

public final class SchoolServer {

	private static final String PLIST = "application/xml; charset=utf-8";
	private static final String JSON = "application/json; charset=utf-8";
	private static final String TEXT = "text/plain; charset=utf-8";
	private static final String HTML = "text/html; charset=utf-8";
	private static final String ICAL = "text/calendar; charset=utf-8";
	private static final String VCARD = "text/vcard; charset=utf-8";

	private final HttpServer server;
	private final ExecutorService executor;
	/** The news stories served: SchoolData's, then those published since the start. */
	private final List<Story> stories = new CopyOnWriteArrayList<>(SchoolData.STORIES);

	private SchoolServer(HttpServer server, ExecutorService executor) {
		this.server = server;
		this.executor = executor;
	}

	/** Starts the stand-in on 127.0.0.1 at the port (0 picks a free one). */
	public static SchoolServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ExecutorService executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "school-stand-in");
			t.setDaemon(true);
			return t;
		});
		SchoolServer school = new SchoolServer(server, executor);
		server.createContext("/", school::serve);
		server.setExecutor(executor);
		server.start();
		return school;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Publishes a story of today in a feed ("campus" or "athletics"); a null body gives no content. */
	public void publish(String feed, String title, String body) {
		stories.add(new Story(feed, title, 0, body));
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** An answer other than 200, with a short text. */
	private static final class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Refused(int code, String text) {
			super(text);
			this.code = code;
		}
	}

	private record Answer(String type, byte[] body) {
		Answer(String type, String body) {
			this(type, body.getBytes(StandardCharsets.UTF_8));
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		int code = 200;
		Answer answer;
		try {
			boolean post = "POST".equals(ex.getRequestMethod());
			// StringEntity sends the form in ISO-8859-1; the values in it are URL-encoded.
			Map<String, String> form = form(post ? new String(ex.getRequestBody().readAllBytes(),
					StandardCharsets.ISO_8859_1) : ex.getRequestURI().getRawQuery());
			String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceAll("(.)/$", "$1");
			answer = answer(ex, path.substring(1).split("/"), form, post);
		} catch (Refused r) {
			code = r.code;
			answer = new Answer(TEXT, r.getMessage());
		} catch (RuntimeException e) {
			code = 500;
			answer = new Answer(TEXT, String.valueOf(e));
		}
		ex.getResponseHeaders().set("Content-Type", answer.type());
		ex.sendResponseHeaders(code, answer.body().length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(answer.body());
		}
	}

	private Answer answer(HttpExchange ex, String[] p, Map<String, String> form, boolean post) {
		String call = post ? form.get("wsfunction") : null;
		switch (p[0]) {
		case "institutions":
			return new Answer(PLIST, institutions());
		case "config":
			return new Answer(PLIST, config(institution(p.length > 1 ? p[1] : "", true)));
		case "login": {
			Person user = need(who(ex, form));
			if (post && !("login".equals(call) && user.user().equals(form.get("username")))) {
				throw new Refused(401, "Wrong login call");
			}
			return new Answer(TEXT, "Welcome, " + user.name());
		}
		case "sso": {
			Person user = need(SchoolData.login(form.get("username"), form.get("password")));
			String target = x(form.getOrDefault("wantsurl", baseUrl()));
			return new Answer(HTML, "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + target
					+ "\"></head><body><p>Signed in as " + x(user.name()) + ".</p><p><a href=\"" + target
					+ "\">Continue</a></p></body></html>");
		}
		case "notifications":
			return new Answer(JSON, notifications(need(who(ex, form))));
		case "courses":
			return courses(ex, p, form, call);
		case "directory":
			return directory(ex, p, form, call);
		case "photos": {
			need(who(ex, form));
			Person person = SchoolData.person(number(p.length > 1 ? p[1].replace(".png", "") : ""));
			if (person == null) {
				throw new Refused(404, "No such photo");
			}
			return new Answer("image/png", png(person.name(), true));
		}
		case "images":
			return new Answer("image/png", png(p.length > 1 ? p[1] : "", false));
		case "news":
			if (p.length > 1 && p[1].equals("campus.rss")) {
				return new Answer("application/rss+xml; charset=utf-8", rss("campus", "Campus News"));
			} else if (p.length > 1 && p[1].equals("athletics.atom")) {
				return new Answer("application/atom+xml; charset=utf-8", atom("athletics", "Athletics"));
			}
			int n = 0;
			for (Story s : stories) { // a story's own page, /news/<feed>/<n> as the feeds number them
				if (p.length > 2 && s.feed().equals(p[1]) && String.valueOf(++n).equals(p[2])) {
					return new Answer(HTML, "<html><body><h1>" + x(s.title()) + "</h1>"
							+ (s.body() == null ? "" : "<p>" + x(s.body()) + "</p>") + "</body></html>");
				}
			}
			break;
		case "events":
			if (p.length > 1 && p[1].endsWith(".ics")) {
				return new Answer(ICAL, campusEvents(p[1].replace(".ics", "")));
			}
			break;
		case "maps":
			if (p.length > 1 && p[1].equals("buildings.vcf") && (call == null || call.equals("get_locations"))) {
				return new Answer(VCARD, buildings());
			}
			break;
		case "numbers.vcf":
			return new Answer(VCARD, numbers());
		case "help": {
			Institution i = institution(p.length > 1 ? p[1] : "", false);
			return new Answer(HTML, "<html><body><h1>" + x(i.full()) + " help desk</h1><p>Call 555-0100 or write to "
					+ "helpdesk@school.example.</p></body></html>");
		}
		case "mod": {
			for (Course c : SchoolData.COURSES) {
				for (Activity a : c.activities()) {
					if (p.length > 1 && p[1].equals(String.valueOf(a.cmid()))) {
						return new Answer(HTML, "<html><body><h1>" + x(a.name()) + "</h1><p>" + x(c.name()) + ": "
								+ x(c.title()) + ", due " + x(day(a.dueDays(), "MMM d, yyyy")) + ".</p></body></html>");
					}
				}
			}
			break;
		}
		case "grades": {
			Course c = SchoolData.course(p.length > 1 ? p[1] : "");
			Person person = SchoolData.person(number(p.length > 2 ? p[2] : ""));
			if (c != null && person != null && c.has(person.id())) {
				return new Answer(HTML, "<html><body><h1>" + x(person.name()) + "</h1><p>Grades in " + x(c.name())
						+ ".</p></body></html>");
			}
			break;
		}
		default:
			break;
		}
		throw new Refused(404, "Endpoint not found");
	}

	// ---- who is asking

	/** The user of the POST form's credentials, else of the Basic header; null when they are wrong. */
	private static Person who(HttpExchange ex, Map<String, String> form) {
		if (form.containsKey("wsusername")) {
			return SchoolData.login(form.get("wsusername"), form.get("wspassword"));
		}
		String header = ex.getRequestHeaders().getFirst("Authorization");
		if (header != null && header.startsWith("Basic ")) {
			String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
			int colon = pair.indexOf(':');
			return colon < 0 ? null : SchoolData.login(pair.substring(0, colon), pair.substring(colon + 1));
		}
		return null;
	}

	private static Person need(Person user) {
		if (user == null) {
			throw new Refused(401, "Wrong user name or password");
		}
		return user;
	}

	private static Map<String, String> form(String text) {
		Map<String, String> form = new HashMap<>();
		if (text != null) {
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
				}
			}
		}
		return form;
	}

	/** Some values come unencoded (the e-mail), so a bad escape is kept as is. */
	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return value;
		}
	}

	private static long number(String text) {
		try {
			return Long.parseLong(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	// ---- institutions and config (plist)

	private static Institution institution(String id, boolean open) {
		for (Institution i : SchoolData.INSTITUTIONS) {
			if (i.id().equals(id) && (i.open() || !open)) {
				return i;
			}
		}
		throw new Refused(404, "No configuration here");
	}

	private String institutions() {
		StringBuilder sb = new StringBuilder();
		for (Institution i : SchoolData.INSTITUTIONS) {
			sb.append(d(i.full(), s("configUrl", baseUrl() + "/config/" + i.id()), s("displayName", i.display()),
					s("fullName", i.full()), s("keywords", i.keywords()), s("uniqueId", i.id()),
					n("dubOrgId", i.dubOrgId())));
		}
		return plist(sb.toString());
	}

	private String config(Institution i) {
		String base = baseUrl();
		return plist(d("LoginModule", s("url", base + "/login"), b("enableMoodleSSO", true),
				s("moodleSSOUrl", base + "/sso"))
				+ d("HomeModule", s("logo", "brand_logo"), s("layout", "9"), b("showUniversityNameLabel", true),
						n("bottomButtonMargin", 10), a("moduleList",
								module("CoursesRootVC", "Courses", true, false),
								module("DatatelDirectoryRootVC", "Directory", true, false),
								module("NewsRootVC", "News", false, false),
								module("EventsRootVC", "Events", false, false),
								module("MapsRootVC", "Maps", false, false),
								module("DirectoryRootVC", "Important #'s", false, false),
								module("InfoRootVC", "Info", false, false),
								module("FriendsRootVC", "Friends", false, true),
								module("DUBProfileRootVC", "My Card", false, true)))
				+ d("CoursesModule", versions(s("url", base + "/courses")))
				+ d("DirectoryModule", versions(s("url", base + "/directory/"), a("scopingFields",
						dict(s("key", "all"), s("displayString", "Everyone")),
						dict(s("key", "student"), s("displayString", "Students")),
						dict(s("key", "faculty"), s("displayString", "Faculty")),
						dict(s("key", "staff"), s("displayString", "Staff")))))
				+ d("NewsModule", versions(a("Items", item("Campus News", base + "/news/campus.rss"),
						item("Athletics", base + "/news/athletics.atom"))))
				+ d("EventsModule", versions(n("eventsWindowDays", 14), a("Items",
						item("Academic Calendar", base + "/events/academic.ics"),
						item("Arts and Culture", base + "/events/arts.ics"))))
				+ d("MapsModule", versions(s("buildingsUrl", base + "/maps/buildings.vcf")))
				+ d("ImportantNumbersModule", versions(s("url", base + "/numbers.vcf")))
				+ d("InfoModule", versions(s("aboutText", "The " + i.full() + " app: courses, people, news, events "
						+ "and maps of the campus."),
						d("supportUrl", s("title", "Help desk web site"), s("value", base + "/help/" + i.id())),
						d("supportEmail", s("title", "E-mail the help desk"), s("value", "helpdesk@school.example")),
						d("contactPhone", s("title", "Call the help desk"), s("value", "555-0100")),
						d("appShareUrl", s("title", "Share this app"), s("value", base + "/help/" + i.id()))))
				+ d("NotificationsModule", versions(s("url", base + "/notifications")))
				+ d("FriendsModule", versions(s("url", base + "/friends"))));
	}

	private static String plist(String members) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<plist version=\"1.0\">\n<dict>\n" + members
				+ "</dict>\n</plist>\n";
	}

	private static String s(String key, String value) {
		return "<key>" + x(key) + "</key><string>" + x(value) + "</string>\n";
	}

	private static String b(String key, boolean value) {
		return "<key>" + key + "</key><" + value + "/>\n";
	}

	private static String n(String key, int value) {
		return "<key>" + key + "</key><integer>" + value + "</integer>\n";
	}

	private static String d(String key, String... members) {
		return "<key>" + x(key) + "</key>" + dict(members);
	}

	private static String dict(String... members) {
		return "<dict>\n" + String.join("", members) + "</dict>\n";
	}

	private static String a(String key, String... dicts) {
		return "<key>" + key + "</key><array>\n" + String.join("", dicts) + "</array>\n";
	}

	private static String versions(String... members) {
		return d("versions", d("1.0", members));
	}

	private static String module(String type, String title, boolean isPrivate, boolean dub) {
		return dict(s("type", type), s("title", title), s("icon", type), b("private", isPrivate), b("dub", dub));
	}

	private static String item(String title, String url) {
		return dict(s("title", title), s("url", url), b("private", false), b("visible", true));
	}

	// ---- courses: GET /courses, /courses/c/<shortname>/{assignments,announcements,events},
	// /courses/<section id>/roster; POST /courses with wsfunction

	private Answer courses(HttpExchange ex, String[] p, Map<String, String> form, String call) {
		Person user = need(who(ex, form));
		if (p.length == 1 && call == null) {
			return new Answer(JSON, courseList(user));
		}
		if (p.length == 1) {
			if (call.equals("get_courses")) {
				return new Answer(JSON, courseList(user));
			}
			Course c = enrolled(user, form.get("shortname"));
			switch (call) {
			case "get_roster":
				return new Answer(JSON, roster(c));
			case "get_recent_activities":
				return new Answer(JSON, recentActivities(c));
			case "get_course_events":
				return new Answer(ICAL, courseEvents(c));
			case "get_grades":
				return new Answer(JSON, grades(teaching(user, c)));
			case "get_user_grades":
				return new Answer(JSON, userGrades(user, studying(user, c)));
			case "get_user_final_grades":
				return new Answer(JSON, finalGrades(teaching(user, c)));
			default:
				throw new Refused(400, "Unknown wsfunction " + call);
			}
		}
		if (p.length == 4 && p[1].equals("c") && call == null) {
			Course c = enrolled(user, p[2]);
			switch (p[3]) {
			case "assignments":
				return new Answer(JSON, assignments(c));
			case "announcements":
				return c.atom() ? new Answer("application/atom+xml; charset=utf-8", announcementsAtom(c))
						: new Answer("application/rss+xml; charset=utf-8", announcementsRss(c));
			case "events":
				return new Answer(ICAL, courseEvents(c));
			default:
				break;
			}
		}
		if (p.length == 3 && p[2].equals("roster") && call == null) {
			return new Answer(JSON, roster(enrolled(user, p[1])));
		}
		throw new Refused(404, "Endpoint not found");
	}

	private static Course enrolled(Person user, String key) {
		Course c = SchoolData.course(key == null ? "" : key);
		if (c == null || !c.has(user.id())) {
			throw new Refused(403, "Access denied");
		}
		return c;
	}

	private static Course teaching(Person user, Course c) {
		if (c.teacher() != user.id()) {
			throw new Refused(403, "Access denied");
		}
		return c;
	}

	private static Course studying(Person user, Course c) {
		if (c.teacher() == user.id()) {
			throw new Refused(403, "Access denied");
		}
		return c;
	}

	private static String role(Person user, Course c) {
		return c.teacher() == user.id() ? "Teacher" : "Student";
	}

	/** HIS 210's meetings have no end date (DateEnd null). */
	private String courseList(Person user) {
		List<String> list = new ArrayList<>();
		for (Course c : SchoolData.coursesOf(user)) {
			Person t = SchoolData.person(c.teacher());
			int start = termStart(c.term());
			list.add(obj("CourseName", q(c.name()), "CourseDescription", q(c.description()), "HasAssignments", "true",
					"Instructors", "[" + obj("Name", q(t.name()), "UserName", q(String.valueOf(t.id())), "Email",
							q(t.email())) + "]",
					"Path", q("/c/" + c.shortname()), "PortalGUID", q("guid-" + c.shortname().toLowerCase()),
					"SectionId", q(c.sectionId()),
					"SectionMeetings", "[" + obj("DateStart", q(day(start, "M/d/yyyy")), "DateEnd",
							c.shortname().equals("HIS210") ? "null" : q(day(start + 110, "M/d/yyyy")), "Days",
							q(c.days()), "Id", q(c.sectionId() + "-1"),
							"InstructionalMethod", q(c.method()), "Pattern", q("weekly"), "TimeStart", q(c.start()),
							"TimeEnd", q(c.end()), "Location", obj("BuildingName", q(c.building()), "RoomId",
									q(c.room()))) + "]",
					"SectionTerm", q(termName(c.term())), "SectionTermStartDate", date(at(start, 0, 0)),
					"SectionTitle", q(c.title()), "Category", q(c.category()), "Role", q(role(user, c)),
					"Shortname", q(c.shortname())));
		}
		return obj("CourseList", "[" + String.join(",", list) + "]");
	}

	/** The current term started 30 days ago, the next one starts in 130 days. */
	private static int termStart(int term) {
		return term == 0 ? -30 : 130;
	}

	private static String termName(int term) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(at(termStart(term), 0, 0));
		int month = c.get(Calendar.MONTH);
		return (month < 5 ? "Spring " : month < 7 ? "Summer " : "Fall ") + c.get(Calendar.YEAR);
	}

	private static String roster(Course c) {
		List<Long> ids = new ArrayList<>();
		ids.add(c.teacher());
		for (long s : c.students()) {
			ids.add(s);
		}
		return obj("users", users(ids));
	}

	private static String users(List<Long> ids) {
		List<String> members = new ArrayList<>();
		for (long id : ids) {
			Person p = SchoolData.person(id);
			members.add(q(String.valueOf(id)) + ":" + obj("id", String.valueOf(id), "firstname", q(p.first()),
					"lastname", q(p.last()), "email", q(p.email())));
		}
		return "{" + String.join(",", members) + "}";
	}

	private String assignments(Course c) {
		List<String> list = new ArrayList<>();
		for (Activity a : c.activities()) {
			list.add(obj("Name", q(a.name()), "Description", q("The " + a.kind() + " " + a.name() + " of "
					+ c.name() + "."), "DueDate", date(at(a.dueDays(), 17, 0)), "Url", q(modUrl(a))));
		}
		return obj("Assignments", "[" + String.join(",", list) + "]");
	}

	/** Each activity's "time" is in Unix seconds, as the app's list multiplies it by 1000. */
	private String recentActivities(Course c) {
		Person t = SchoolData.person(c.teacher());
		List<String> list = new ArrayList<>();
		int i = 0;
		for (Activity a : c.activities()) {
			boolean closed = a.dueDays() <= 0;
			long time = closed ? at(a.dueDays(), 17, 0) : System.currentTimeMillis() - (++i) * 3 * 3600 * 1000L;
			list.add(obj("name", q(a.name()), "description", q(closed ? "Submissions for " + a.name() + " closed"
					: t.name() + " posted " + a.name() + ", due " + day(a.dueDays(), "MMM d")), "time",
					q(String.valueOf(time / 1000)), "url", q(modUrl(a)), "userpicture", q(photoUrl(t))));
		}
		return "[" + String.join(",", list) + "]";
	}

	// Work due five days ago or more is graded; work due since then waits for grading.
	private static boolean graded(Activity a) {
		return a.dueDays() <= -5;
	}

	private static int grade(long student, Activity a) {
		return 60 + (int) ((student * 7 + a.cmid() * 13) % 40);
	}

	private static int average(Course c, Activity a) {
		int sum = 0;
		for (long s : c.students()) {
			sum += grade(s, a);
		}
		return Math.round((float) sum / c.students().length);
	}

	/** "requiresgrading" is "1" for closed work that waits for grading, else "0". */
	private String grades(Course c) {
		List<String> list = new ArrayList<>();
		for (Activity a : c.activities()) {
			list.add(obj("name", q(a.name()), "averagegrade", graded(a) ? q(String.valueOf(average(c, a))) : "null",
					"requiresgrading", q(!graded(a) && a.dueDays() <= 0 ? "1" : "0"),
					"url", q(modUrl(a)), "cmid", String.valueOf(a.cmid())));
		}
		return "[" + String.join(",", list) + "]";
	}

	private String userGrades(Person user, Course c) {
		List<String> list = new ArrayList<>();
		for (Activity a : c.activities()) {
			list.add(obj("name", q(a.name()), "grade", graded(a) ? q(String.valueOf(grade(user.id(), a))) : "null",
					"averagegrade", graded(a) ? q(String.valueOf(average(c, a))) : "null", "url", q(modUrl(a)),
					"cmid", String.valueOf(a.cmid())));
		}
		return "[" + String.join(",", list) + "]";
	}

	/** Each student's mean over the graded work, with the class mean, keyed by the student's id. */
	private String finalGrades(Course c) {
		int classSum = 0;
		int[] totals = new int[c.students().length];
		for (int i = 0; i < totals.length; i++) {
			int sum = 0;
			int count = 0;
			for (Activity a : c.activities()) {
				if (graded(a)) {
					sum += grade(c.students()[i], a);
					count++;
				}
			}
			totals[i] = count == 0 ? 0 : Math.round((float) sum / count);
			classSum += totals[i];
		}
		List<String> members = new ArrayList<>();
		for (int i = 0; i < totals.length; i++) {
			Person s = SchoolData.person(c.students()[i]);
			members.add(q(String.valueOf(s.id())) + ":" + obj("firstname", q(s.first()), "lastname", q(s.last()),
					"email", q(s.email()), "grade", q(String.valueOf(totals[i])), "averagegrade",
					q(String.valueOf(Math.round((float) classSum / totals.length))), "url",
					q(baseUrl() + "/grades/" + c.shortname() + "/" + s.id())));
		}
		return "{" + String.join(",", members) + "}";
	}

	private String announcementsAtom(Course c) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<feed xmlns=\"http://www.w3.org/2005/Atom\">\n<title>" + x(c.name()) + " announcements</title>\n"
				+ "<id>" + x(baseUrl() + "/courses/c/" + c.shortname()) + "</id>\n<updated>" + atomDate(0)
				+ "</updated>\n");
		Activity[] list = c.activities();
		for (int i = 0; i < list.length; i++) {
			sb.append(atomEntry(list[i].name() + " posted", modUrl(list[i]), posted(list[i]), announcement(c, list[i])));
		}
		return sb.append("</feed>\n").toString();
	}

	private String announcementsRss(Course c) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">"
				+ "<channel>\n<title>" + x(c.name()) + " announcements</title>\n<link>"
				+ x(baseUrl() + "/courses/c/" + c.shortname()) + "</link>\n<description>" + x(c.title())
				+ "</description>\n");
		Activity[] list = c.activities();
		for (int i = 0; i < list.length; i++) {
			sb.append(rssItem(list[i].name() + " posted", modUrl(list[i]), posted(list[i]), announcement(c, list[i]),
					null));
		}
		return sb.append("</channel></rss>\n").toString();
	}

	/** Work is announced a week before it is due, or today for work due later than that. */
	private static int posted(Activity a) {
		return Math.max(0, 7 - a.dueDays());
	}

	private static String announcement(Course c, Activity a) {
		return "<p>The " + a.kind() + " <b>" + a.name() + "</b> of " + c.name() + " is due "
				+ day(a.dueDays(), "MMM d") + ".</p>";
	}

	/** Weekly meetings (an RRULE) from the start of the course's term, and each piece of work still due. */
	private static String courseEvents(Course c) {
		StringBuilder sb = new StringBuilder();
		int from = Math.max(0, termStart(c.term()));
		long start = at(from, hour(c.start()), minute(c.start()));
		long end = at(from, hour(c.end()), minute(c.end()));
		sb.append(vevent(c.sectionId() + "-meeting", start, end, false, c.name() + " " + c.method(),
				c.building() + " " + c.room(), c.title(), "FREQ=WEEKLY;COUNT=4"));
		for (Activity a : c.activities()) {
			if (a.dueDays() >= 0) {
				sb.append(vevent(c.sectionId() + "-" + a.cmid(), at(a.dueDays(), 17, 0), at(a.dueDays(), 17, 30),
						false, a.name() + " due", c.name(), "The " + a.kind() + " " + a.name() + " is due.", null));
			}
		}
		return calendar(c.name(), sb.toString());
	}

	/** "9:00 AM" gives 9, "1:00 PM" gives 13. */
	private static int hour(String time) {
		int h = Integer.parseInt(time.substring(0, time.indexOf(':'))) % 12;
		return time.endsWith("PM") ? h + 12 : h;
	}

	private static int minute(String time) {
		return Integer.parseInt(time.substring(time.indexOf(':') + 1, time.indexOf(':') + 3));
	}

	// ---- notifications

	private String notifications(Person user) {
		List<String> list = new ArrayList<>();
		for (Course c : SchoolData.coursesOf(user)) {
			for (Activity a : c.term() == 0 ? c.activities() : new Activity[0]) {
				if (c.teacher() == user.id() && !graded(a) && a.dueDays() <= 0) {
					list.add(notification(c.students().length + " submissions to grade in " + c.name(),
							a.name() + " closed on " + day(a.dueDays(), "MMM d") + ".", modUrl(a), "Open "
									+ a.name(), at(a.dueDays(), 18, 0)));
				} else if (c.teacher() != user.id() && graded(a)) {
					list.add(notification("Grade posted: " + a.name() + " (" + c.name() + ")", "You scored "
							+ grade(user.id(), a) + " of 100; the class average is " + average(c, a) + ".",
							modUrl(a), "View " + a.name(), at(a.dueDays() + 2, 9, 0)));
				}
			}
		}
		list.add(notification("Registration for " + termName(1) + " opens " + day(14, "MMM d"),
				"Meet your advisor before registration opens.", null, null, at(0, 8, 0)));
		return obj("NotificationList", "[" + String.join(",", list) + "]");
	}

	private static String notification(String text, String details, String link, String label, long start) {
		return link == null ? obj("Description", q(text), "DescriptionDetails", q(details), "StartDate", date(start))
				: obj("Description", q(text), "DescriptionDetails", q(details), "Hyperlink", q(link), "LinkLabel",
						q(label), "StartDate", date(start));
	}

	// ---- directory: GET /directory/audience/<role>?q=<key>, /directory/user/<id>/profile;
	// POST /directory with wsfunction directory_search (search, role) or get_user_details (email)

	private Answer directory(HttpExchange ex, String[] p, Map<String, String> form, String call) {
		need(who(ex, form));
		if ("directory_search".equals(call) && p.length == 1) {
			return new Answer(JSON, search(form.get("search"), form.get("role")));
		}
		if (call == null && p.length == 3 && p[1].equals("audience")) {
			return new Answer(JSON, search(form.get("q"), p[2]));
		}
		boolean profilePath = p.length == 4 && p[1].equals("user") && p[3].equals("profile");
		if ("get_user_details".equals(call) && (p.length == 1 || profilePath)) {
			Person person = SchoolData.personByEmail(String.valueOf(form.get("email")));
			return new Answer(JSON, profile(person != null || !profilePath ? person
					: SchoolData.person(number(p[2]))));
		}
		if (call == null && profilePath) {
			return new Answer(JSON, profile(SchoolData.person(number(p[2]))));
		}
		throw new Refused(404, "Endpoint not found");
	}

	/** People whose first name, last name or full name starts with the key, in the role asked ("all": any). */
	private static String search(String key, String role) {
		List<Long> ids = new ArrayList<>();
		String k = key == null ? "" : key.trim().toLowerCase();
		for (Person p : SchoolData.PEOPLE) {
			boolean inRole = role == null || role.equals("all") || role.equals("null") || role.equals(p.role());
			if (!k.isEmpty() && inRole && (p.first().toLowerCase().startsWith(k) || p.last().toLowerCase()
					.startsWith(k) || p.name().toLowerCase().startsWith(k))) {
				ids.add(p.id());
			}
		}
		return obj("users", users(ids));
	}

	private String profile(Person p) {
		if (p == null) {
			return "{\"entry\":null}";
		}
		Building b = SchoolData.building(p.building());
		return obj("entry", obj("id", q(String.valueOf(p.id())), "displayName", q(p.name()), "directoryPreference",
				q(p.preference()), "name", obj("givenName", q(p.first()), "familyName", q(p.last()), "formatted",
						q(p.name())),
				"emails", "[" + obj("value", q(p.email()), "type", q("work")) + "]",
				"phoneNumbers", "[" + obj("value", q(p.phone()), "type", q("work")) + "]",
				"ims", "[" + obj("value", q(p.first().toLowerCase() + "." + p.last().toLowerCase()), "type",
						q("chat")) + "]",
				"photos", "[" + obj("value", q(photoUrl(p)), "type", q("thumbnail")) + "]",
				"organizations", "[" + obj("name", q(p.dept()), "title", q(p.title()), "department", q(p.dept()))
						+ "]",
				"addresses", "[" + obj("type", q("work"), "formatted", q(b.name() + " " + p.room() + "\n" + b.street()
						+ "\nLakeport 01234"), "streetAddress", q(b.street()), "locality", q("Lakeport"),
						"postalCode", q("01234"), "country", q("US")) + "]"));
	}

	// ---- news (RSS 2.0 and Atom) from the stories

	private String rss(String feed, String title) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\">"
				+ "<channel>\n<title>" + x(title) + "</title>\n<link>" + x(baseUrl() + "/news/") + "</link>\n"
				+ "<description>" + x(title) + "</description>\n<pubDate>" + rfc822(0) + "</pubDate>\n");
		int i = 0;
		for (Story s : stories) {
			if (s.feed().equals(feed)) {
				i++;
				sb.append(rssItem(s.title(), baseUrl() + "/news/" + feed + "/" + i, s.daysAgo(), "<p>" + s.body()
						+ "</p>", baseUrl() + "/images/" + feed + "-" + i + ".png"));
			}
		}
		return sb.append("</channel></rss>\n").toString();
	}

	private String atom(String feed, String title) {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<feed xmlns=\"http://www.w3.org/2005/Atom\">\n<title>" + x(title) + "</title>\n<id>"
				+ x(baseUrl() + "/news/" + feed) + "</id>\n<updated>" + atomDate(0) + "</updated>\n");
		int i = 0;
		for (Story s : stories) {
			if (s.feed().equals(feed)) {
				sb.append(atomEntry(s.title(), baseUrl() + "/news/" + feed + "/" + (++i), s.daysAgo(),
						s.body() == null ? null : "<p>" + s.body() + "</p>"));
			}
		}
		return sb.append("</feed>\n").toString();
	}

	private static String rssItem(String title, String link, int daysAgo, String html, String image) {
		return "<item><title>" + x(title) + "</title><link>" + x(link) + "</link><guid>" + x(link) + "</guid>"
				+ "<description>" + x(html) + "</description><pubDate>" + rfc822(daysAgo) + "</pubDate>"
				+ (image == null ? "" : "<enclosure url=\"" + x(image) + "\" length=\"0\" type=\"image/png\"/>")
				+ "</item>\n";
	}

	private static String atomEntry(String title, String link, int daysAgo, String html) {
		return "<entry><title type=\"text\">" + x(title) + "</title><link href=\"" + x(link) + "\"/><id>" + x(link)
				+ "</id><updated>" + atomDate(daysAgo) + "</updated><published>" + atomDate(daysAgo) + "</published>"
				+ (html == null ? "" : "<content type=\"html\">" + x(html) + "</content>") + "</entry>\n";
	}

	/** RFC 822 in GMT at 09:00, daysAgo days before today. */
	private static String rfc822(int daysAgo) {
		return gmt("EEE, d MMM yyyy HH:mm:ss 'GMT'", daysAgo);
	}

	/** An Atom (RFC 3339) date in UTC. */
	private static String atomDate(int daysAgo) {
		return gmt("yyyy-MM-dd'T'HH:mm:ss'Z'", daysAgo);
	}

	private static String gmt(String pattern, int daysAgo) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date(at(-daysAgo, 9, 0)));
	}

	// ---- events (iCalendar) from SchoolData.HAPPENINGS, in the default time zone

	private static String campusEvents(String feed) {
		StringBuilder sb = new StringBuilder();
		for (Happening h : SchoolData.HAPPENINGS) {
			if (h.feed().equals(feed)) {
				boolean allDay = h.minutes() == 0;
				long start = allDay ? at(h.day(), 0, 0) : at(h.day(), h.hour(), h.minute());
				long end = allDay ? at(h.day() + 1, 0, 0) : start + h.minutes() * 60000L;
				sb.append(vevent(feed + "-" + h.summary().toLowerCase().replace(' ', '-'), start, end, allDay,
						h.summary(), h.location(), h.description(), h.rrule()));
			}
		}
		if (sb.length() == 0) {
			throw new Refused(404, "Endpoint not found");
		}
		return calendar(feed, sb.toString());
	}

	private static String calendar(String name, String events) {
		TimeZone tz = TimeZone.getDefault();
		int offset = tz.getRawOffset() / 60000;
		String hhmm = String.format("%s%02d%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60);
		return "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//School stand-in//EN\r\nX-WR-CALNAME:" + name + "\r\n"
				+ "BEGIN:VTIMEZONE\r\nTZID:" + tz.getID() + "\r\nBEGIN:STANDARD\r\nDTSTART:19700101T000000\r\n"
				+ "TZOFFSETFROM:" + hhmm + "\r\nTZOFFSETTO:" + hhmm + "\r\nEND:STANDARD\r\nEND:VTIMEZONE\r\n"
				+ events + "END:VCALENDAR\r\n";
	}

	private static String vevent(String uid, long start, long end, boolean allDay, String summary, String location,
			String description, String rrule) {
		String tzid = TimeZone.getDefault().getID();
		String when = allDay ? "DTSTART;VALUE=DATE:" + local("yyyyMMdd", start) + "\r\nDTEND;VALUE=DATE:"
				+ local("yyyyMMdd", end) : "DTSTART;TZID=" + tzid + ":" + local("yyyyMMdd'T'HHmmss", start)
						+ "\r\nDTEND;TZID=" + tzid + ":" + local("yyyyMMdd'T'HHmmss", end);
		return "BEGIN:VEVENT\r\nUID:" + uid + "@school.example\r\nDTSTAMP:" + gmt("yyyyMMdd'T'HHmmss'Z'", 0) + "\r\n"
				+ when + "\r\nSUMMARY:" + summary + "\r\nLOCATION:" + location + "\r\nDESCRIPTION:"
				+ description + "\r\n" + (rrule == null ? "" : "RRULE:" + rrule + "\r\n") + "END:VEVENT\r\n";
	}

	// ---- buildings and important numbers (vCard 3.0, LF line ends)

	private String buildings() {
		StringBuilder sb = new StringBuilder();
		for (Campus c : SchoolData.CAMPUSES) {
			sb.append("BEGIN:VCARD\nVERSION:3.0\nN:").append(c.name()).append("\nFN:").append(c.name())
					.append("\nROLE:CAMPUS\nX-D-LOC:").append(c.loc()).append("\nX-D-GEORECT:").append(c.rect())
					.append("\nEND:VCARD\n");
		}
		for (Building b : SchoolData.BUILDINGS) {
			sb.append("BEGIN:VCARD\nVERSION:3.0\nN:").append(b.name()).append("\nFN:").append(b.name())
					.append("\nROLE:BUILDING\nX-D-BLDG-LOC:").append(b.campus()).append("\nX-D-BLDG-ID:")
					.append(b.id()).append("\nCATEGORIES:").append(b.category()).append("\nGEO:").append(b.geo())
					.append("\nADR:;;").append(b.street()).append(";Lakeport;;01234;\nTEL;TYPE=WORK,VOICE:555-02")
					.append(10 + SchoolData.BUILDINGS.indexOf(b)).append("\nPHOTO;VALUE=uri:").append(baseUrl())
					.append("/images/building-").append(b.id().toLowerCase()).append(".png\nNOTE:").append(b.note())
					.append("\nEND:VCARD\n");
		}
		return sb.toString();
	}

	private String numbers() {
		StringBuilder sb = new StringBuilder();
		for (Office o : SchoolData.OFFICES) {
			Building b = SchoolData.building(o.building());
			sb.append("BEGIN:VCARD\nVERSION:3.0\nN:").append(o.name()).append("\nFN:").append(o.name())
					.append("\nTITLE:").append(o.title()).append("\nTEL;TYPE=WORK:").append(o.phone())
					.append("\nEMAIL;TYPE=WORK:").append(o.email()).append("\nADR:;;").append(b.street())
					.append(";Lakeport;;01234;\nGEO:").append(b.geo()).append("\nX-D-BLDG-ID:").append(b.id())
					.append("\nX-D-BLDG-LOC:").append(b.campus()).append("\nPHOTO;VALUE=uri:").append(baseUrl())
					.append("/images/office-").append(o.phone()).append(".png\nEND:VCARD\n");
		}
		return sb.toString();
	}

	// ---- photos and images: a small generated PNG, a person's silhouette or a plain block

	private static byte[] png(String seed, boolean person) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Color.HSBtoRGB((seed.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.WHITE);
		if (person) {
			g.fillOval(20, 8, 24, 24);
			g.fillOval(8, 36, 48, 40);
		} else {
			g.fillRect(14, 20, 36, 30);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	// ---- small helpers

	private String modUrl(Activity a) {
		return baseUrl() + "/mod/" + a.cmid();
	}

	private String photoUrl(Person p) {
		return baseUrl() + "/photos/" + p.id() + ".png";
	}

	/** Epoch ms of today (default time zone) plus days, at hour:minute. */
	private static long at(int days, int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis() + (hour * 60L + minute) * 60000L;
	}

	private static String day(int days, String pattern) {
		return local(pattern, at(days, 0, 0));
	}

	private static String local(String pattern, long time) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
	}

	/** A JSON date as the app's services write it: "\/Date(ms)\/". */
	private static String date(long time) {
		return "\"\\/Date(" + time + ")\\/\"";
	}

	/** A JSON object from name, value pairs; values are JSON text already. */
	private static String obj(String... pairs) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			sb.append(i == 0 ? "" : ",").append(q(pairs[i])).append(':').append(pairs[i + 1]);
		}
		return sb.append('}').toString();
	}

	/** A JSON string. */
	private static String q(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char ch : s.toCharArray()) {
			if (ch == '"' || ch == '\\') {
				sb.append('\\').append(ch);
			} else if (ch == '\n') {
				sb.append("\\n");
			} else if (ch < ' ') {
				sb.append(String.format("\\u%04x", (int) ch));
			} else {
				sb.append(ch);
			}
		}
		return sb.append('"').toString();
	}

	/** XML text. */
	private static String x(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
