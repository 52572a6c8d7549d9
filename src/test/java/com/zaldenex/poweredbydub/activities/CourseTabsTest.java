/*
 * Walks a user through a course's tab screens (recent activities, upcoming events, roster, grades,
 * assignments and notifications) with helpers shared from CoursesTest, and starts some screens
 * directly by Intent. Each step clicks a view and takes the screen it started from Host.next().
 * list() and Host.settle wait for data that loads after the screen opens. The servers rule
 * supplies the school's data, and current() reads the course that ApplicationContextManager keeps
 * between screens. One test calls CalendarUtils directly, and another logs out before searching
 * the roster.
 */
package com.zaldenex.poweredbydub.activities;

import static com.zaldenex.poweredbydub.activities.CoursesTest.course;
import static com.zaldenex.poweredbydub.activities.CoursesTest.courses;
import static com.zaldenex.poweredbydub.activities.CoursesTest.open;
import static com.zaldenex.poweredbydub.activities.CoursesTest.row;
import static com.zaldenex.poweredbydub.activities.CoursesTest.tap;
import static com.zaldenex.poweredbydub.activities.CoursesTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.melririx.model.ical.iCalendarVEvent;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.CalendarUtils;
import com.zaldenex.poweredbydub.model.MoodleCourse;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;
import stubs.Servers;

/** A course's tabs, and the course screens that an Intent starts. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabsTest {

	@Rule
	public Servers servers = new Servers();

	/**
	 * The wait ends only when the adapter exists and holds exactly the given number of rows, which
	 * confirms the whole data set arrived; if settle returns false, the assertion fails the test.
	 */
	private static ListView list(Activity screen, int id, int rows) {
		ListView list = (ListView) screen.findViewById(id);
		assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows));
		return list;
	}

	/**
	 * The screens store fetched course notifications on this shared course object, which is how
	 * the notification test knows a refresh has finished.
	 */
	private static MoodleCourse current() {
		return ApplicationContextManager.getInstance().getCurrentCourse();
	}

	/**
	 * Robolectric's application shadow removes and returns the oldest recorded Intent. This is
	 * used for mail and browser Intents, for which no screen is built.
	 */
	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * The extra is added as a String, and the screen that starts is taken from Host.next().
	 */
	private static Activity start(Activity from, Class<? extends Activity> screen, String key, String value) {
		from.startActivity(new Intent(from, screen).putExtra(key, value));
		return Host.next();
	}

	/** The titles of the events in a month list. */
	private static List<String> events(ListView list) {
		// The ListView is cast to ExpandableListView so the month groups and their events can be
		// read. Before an adapter is set, the list stays empty, so settle keeps polling.
		ExpandableListAdapter months = ((ExpandableListView) list).getExpandableListAdapter();
		List<String> events = new ArrayList<>();
		for (int i = 0; months != null && i < months.getGroupCount(); i++) {
			for (int j = 0; j < months.getChildrenCount(i); j++) {
				events.add(((iCalendarVEvent) months.getChild(i, j)).getSummary());
			}
		}
		return events;
	}

	@Test
	public void recentActivitiesThenTheirPagerAndALinkThroughSso() {
		Activity detail = course(courses("ariley", "river7"), "BIO 101");
		detail.findViewById(R.id.course_recent_button).performClick();
		ListView list = list(Host.next(), android.R.id.list, 4);
		tap(list, "Lab report 2");
		Activity activity = Host.next();
		assertEquals("Lab report 2", text(activity, R.id.activity_name));
		// The recent item that was tapped first is shown as 1 of 4 in its pager.
		assertEquals("1 of 4", text(activity, R.id.index_title));
		// Taking the year of a moment three hours ago in UTC keeps the check right just after New
		// Year, when that year differs from the current one.
		String year = String.valueOf(ZonedDateTime.now(ZoneOffset.UTC).minusHours(3).getYear()); // posted 3 h ago
		assertTrue(text(activity, R.id.duedate), text(activity, R.id.duedate).contains(year));
		activity.findViewById(R.id.buttonNext).performClick();
		assertEquals("Midterm exam", text(activity, R.id.activity_name));
		activity.findViewById(R.id.view_recent_activity_layout).performClick();
		Activity web = Host.next();
		assertTrue(web instanceof WebViewScreen);
		// The link opens the in-app WebViewScreen at the module's address under the school's base
		// URL, not the system browser.
		assertEquals(servers.school.baseUrl() + "/mod/504", web.getIntent().getStringExtra("url"));
	}

	@Test
	public void upcomingEventsByMonthEvenAfterTheCampusEventsThenOne() {
		Activity home = Host.home("Dubois University");
		tap(home.findViewById(R.id.modulesTable), "Events");
		Activity events = Host.next();
		// The campus Events list is opened and loaded first, so the course's upcoming list is
		// checked after those events have already been fetched.
		assertTrue(Host.settle(() -> ((ListView) events.findViewById(android.R.id.list)).getChildCount() > 0));
		Activity detail = course(open(home, "Courses", "ariley", "river7"), "BIO 101");
		detail.findViewById(R.id.course_upcoming_button).performClick();
		Activity upcoming = Host.next();
		ListView list = (ListView) upcoming.findViewById(android.R.id.list);
		// four weekly meetings from today, and two pieces of work due
		assertTrue(Host.settle(() -> events(list).size() == 6));
		tap(list, "Lab report 2 due");
		Activity event = Host.next();
		assertEquals("Lab report 2 due", text(event, R.id.event_title));
		// The event screen shows the course code as the event's location.
		assertEquals("BIO 101", text(event, R.id.event_location_text));
	}

	@Test
	public void upcomingEventsOfACourseWhoseMeetingsHaveNoEndDate() {
		Activity detail = course(courses("ariley", "river7"), "HIS 210");
		detail.findViewById(R.id.course_upcoming_button).performClick();
		ListView list = (ListView) Host.next().findViewById(android.R.id.list);
		// This waits only for the due item, since these meetings have no end date to count
		// occurrences from.
		assertTrue(Host.settle(() -> events(list).contains("Essay outline due")));
	}

	@Test
	public void theEventWindowTakesInItsWholeLastDay() {
		Date now = new Date();
		iCalendarVEvent noon = new iCalendarVEvent();
		// The deprecated Date constructor builds noon today in local time; with a window of 0, the
		// event must still be returned, because the window covers the whole of its last day.
		noon.setDateStart(new Date(now.getYear(), now.getMonth(), now.getDate(), 12, 0));
		assertEquals(1, CalendarUtils.getEventsByMonthInWindow(new Vector<>(List.of(noon)), 0).size());
	}

	@Test
	public void rosterThenAPersonThenAnEMailToTwoThenTheRosterSearch() {
		Activity detail = course(courses("ariley", "river7"), "BIO 101");
		detail.findViewById(R.id.course_roster_button).performClick();
		Activity roster = Host.next();
		ListView list = list(roster, android.R.id.list, 4);
		tap(list, "Pat Morgan");
		Activity contact = Host.next();
		assertTrue(Host.settle(() -> text(contact, R.id.contact_summary).startsWith("Pat Morgan")));

		// The multiselect menu switches tapping from opening a person to selecting them; send then
		// starts a chooser whose EXTRA_INTENT holds the mail.
		shadowOf(roster).clickMenuItem(R.id.multiselect);
		tap(list, "Dana Brooks");
		tap(list, "Grace Hall");
		roster.findViewById(R.id.send_button).performClick();
		Intent mail = started().getParcelableExtra(Intent.EXTRA_INTENT);
		String[] to = mail.getStringArrayExtra(Intent.EXTRA_EMAIL);
		// The addresses are sorted so the check does not depend on the order they were selected
		// in.
		Arrays.sort(to);
		assertArrayEquals(new String[] { "dbrooks@school.example", "ghall@school.example" }, to);

		Activity search = start(roster, CourseRosterSearchScreen.class, null, null);
		ListView found = list(search, android.R.id.list, 4);
		((EditText) search.findViewById(R.id.search_box)).setText("ri");
		// The count is checked at once without settle, so setting the text must filter the adapter
		// synchronously. "ri" matches "Riley" despite its capital R, leaving only Avery Riley out
		// of four.
		assertEquals(1, found.getAdapter().getCount());
		tap(found, "Avery Riley");
		Activity me = Host.next();
		assertTrue(Host.settle(() -> text(me, R.id.contact_summary).startsWith("Avery Riley")));
	}

	@Test
	public void aStudentsGradesThenTheirPager() {
		Activity detail = course(courses("ariley", "river7"), "BIO 101");
		detail.findViewById(R.id.course_grades_button).performClick();
		Activity grades = Host.next();
		ListView list = list(grades, R.id.list0, 4);
		// For a student, the bar that switches between the activity and student lists is hidden.
		assertEquals(View.GONE, grades.findViewById(R.id.bottom_selection_bar).getVisibility());
		tap(list, "Lab report 1");
		Activity grade = Host.next();
		// The grade texts begin with a space, and the assertions include it.
		assertEquals(" Grade: 60", text(grade, R.id.course_grade));
		assertEquals(" Average Grade: 72", text(grade, R.id.course_average_grade));
		grade.findViewById(R.id.buttonNext).performClick();
		assertEquals("Quiz 1", text(grade, R.id.course_grade_name));
		// An activity with no grade shows N/A.
		assertEquals(" Grade: N/A", text(grade, R.id.course_grade));
	}

	@Test
	public void aTeachersActivityAndStudentGradesThenTheirPagers() {
		Activity detail = course(courses("pmorgan", "chalk42"), "BIO 101");
		detail.findViewById(R.id.course_grades_button).performClick();
		Activity grades = Host.next();
		ListView activities = list(grades, R.id.list0, 4);
		tap(activities, "Lab report 1");
		Activity grade = Host.next();
		ViewFlipper needsGrading = (ViewFlipper) grade.findViewById(R.id.course_grading_container);
		assertEquals(0, needsGrading.getDisplayedChild());
		grade.findViewById(R.id.buttonNext).performClick();
		assertEquals(1, needsGrading.getDisplayedChild()); // Quiz 1 closed and waits for grading
		grade.findViewById(R.id.buttonNext).performClick();
		assertEquals(0, needsGrading.getDisplayedChild());

		grades.findViewById(R.id.student_button).performClick();
		// The student tab fills the second list, with three students, on the same screen.
		ListView students = list(grades, R.id.list1, 3);
		tap(students, "Dana Brooks");
		Activity student = Host.next();
		assertTrue(student instanceof CourseStudentGradeDetailsScreen);
		assertTrue(row((ViewGroup) student.findViewById(R.id.emailContainer), "dbrooks@school.example") != null);
	}

	@Test
	public void assignmentsByIntentThenTheirPagerAndTheBrowser() {
		Activity detail = course(courses("ariley", "river7"), "BIO 101");
		// The assignments screen is started by Intent rather than by a button.
		Activity assignments = start(detail, CourseAssignmentsScreen.class, null, null);
		ListView list = list(assignments, android.R.id.list, 4);
		tap(list, "Lab report 2");
		Activity assignment = Host.next();
		assertEquals("Lab report 2", text(assignment, R.id.assignment_name));
		// The same item that was first of four in recent activities is third of four here, so the
		// two pagers order items differently.
		assertEquals("3 of 4", text(assignment, R.id.index_title));
		assignment.findViewById(R.id.view_assignment_layout).performClick();
		// The assignment opens as an Intent whose data is the module's URL, checked without
		// building a screen.
		assertEquals(servers.school.baseUrl() + "/mod/503", started().getDataString());
	}

	@Test
	public void courseNotificationsByIntentAsAtomThenTheirPagerAndAsRss() {
		Activity courses = courses("ariley", "river7");
		Activity detail = course(courses, "BIO 101");
		// Refresh fetches the course's notifications, and the Feed screen is started only after
		// they are stored on the current course.
		shadowOf(detail).clickMenuItem(R.id.refresh);
		assertTrue(Host.settle(() -> current().getCourseNotification() != null));
		Activity feed = start(detail, CourseNotificationsScreen.class, "Type", "Feed");
		ListView list = list(feed, android.R.id.list, 4);
		tap(list, "Midterm exam posted");
		Activity item = Host.next();
		assertEquals("Midterm exam posted", text(item, R.id.text1));

		Activity other = course(courses, "HIS 210");
		shadowOf(other).clickMenuItem(R.id.refresh);
		assertTrue(Host.settle(() -> current().getCourseNotificationRSS() != null));
		// The other course's feed is read as RSS and gives two rows.
		list(start(other, CourseNotificationsScreen.class, "Type", "RSS"), android.R.id.list, 2);
	}

	@Test
	public void notLoggedInAnyMoreTheRosterSearchFindsNoOne() {
		course(courses("ariley", "river7"), "BIO 101");
		// Building the splash screen again while logged in goes straight to home.
		Robolectric.buildActivity(SplashScreen.class).setup(); // a later start goes straight home
		Activity home = Host.next();
		assertEquals("Logout", text(home, R.id.logbutton));
		home.findViewById(R.id.logbutton).performClick();
		// Logging out asks for confirmation first; pressing OK turns the button back to Login.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		assertEquals("Login", text(home, R.id.logbutton));
		Activity search = start(home, CourseRosterSearchScreen.class, null, null);
		// With no logged-in user, the search shows its empty view and never sets an adapter.
		assertTrue(Host.settle(() -> search.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE));
		assertNull(((ListView) search.findViewById(android.R.id.list)).getAdapter());
	}

	@Test
	public void theRosterSearchWithoutACourseStillGoesBack() {
		Activity home = Host.home("Dubois University");
		// With no current course set, the back button still starts CourseRosterScreen.
		ApplicationContextManager.getInstance().setCurrentCourse(null);
		start(home, CourseRosterSearchScreen.class, null, null).findViewById(R.id.backButton).performClick();
		assertEquals(CourseRosterScreen.class.getName(), started().getComponent().getClassName());
	}
}
