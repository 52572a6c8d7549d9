/*
 * Drives the Courses module through Robolectric, starting from the home screen: it opens the
 * module, logs in and checks the term-grouped course list. It then opens one course's detail and
 * follows a faculty row to the contact screen and a meeting row to the building screen. The static
 * helpers open, row, tap and text are also used by DirectoryTest through static imports. Each step
 * taps a view and then takes Host.next() as the screen that tap started, so the calls must follow
 * the order in which screens open.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;
import stubs.Servers;

/** The courses by term, and a course's detail with its faculty and meetings. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

	@Rule
	public Servers servers = new Servers();

	/** From HomeScreen: the icon with this title, the school login, and the screen it opens. */
	static Activity open(Activity home, String module, String user, String password) {
		Host.tapModule(home, module);
		// The module's first screen is taken to be the login, so a module that opens without one
		// would leave these lookups without the username and password fields.
		Activity login = Host.next();
		((EditText) login.findViewById(R.id.username)).setText(user);
		((EditText) login.findViewById(R.id.password)).setText(password);
		// The screen that Host.next() returns after this click is used as the module's own screen,
		// so the credentials must be ones the login accepts.
		login.findViewById(R.id.login).performClick();
		return Host.next();
	}

	/** From the start, after the login: CoursesScreen. */
	static Activity courses(String user, String password) {
		return open(Host.home("Dubois University"), "Courses", user, password);
	}

	/** The course with this name on CoursesScreen; returns its CourseDetailScreen. */
	static Activity course(Activity courses, String name) {
		ListView list = (ListView) courses.findViewById(android.R.id.list);
		// The course rows appear only after the screen has opened, so settle keeps checking for a
		// row with this name; without the wait, tap could search a list that has no rows yet.
		assertTrue(Host.settle(() -> row(list, name) != null));
		tap(list, name);
		return Host.next();
	}

	/** The view under the group that shows this text, or null. */
	static View row(ViewGroup group, String text) {
		// Depth-first search in child order, matching on exact text; the first match wins and null
		// comes back when nothing matches.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
				return child;
			}
			// This returns the direct child of group that holds the match, not the nested TextView
			// itself, so a ListView caller gets the whole row view that getPositionForView
			// expects.
			if (child instanceof ViewGroup && row((ViewGroup) child, text) != null) {
				return child;
			}
		}
		return null;
	}

	/** Taps the row (or, outside a list, the view) that shows this text. */
	static void tap(View in, String text) {
		if (in instanceof ListView) {
			// Robolectric lays out no list rows by itself, so populateItems creates the child
			// views that row searches through.
			shadowOf((ListView) in).populateItems();
		}
		View row = row((ViewGroup) in, text);
		if (in instanceof ListView) {
			ListView list = (ListView) in;
			// The position comes from the row view found above, and performItemClick passes it on
			// with the adapter's id, as a real tap would.
			int position = list.getPositionForView(row);
			list.performItemClick(row, position, list.getItemIdAtPosition(position));
		} else {
			// Outside a list, the found child may be a container without a listener, so each pass
			// searches inside the current view again and goes one level deeper until it reaches a
			// view that takes clicks.
			while (!row.hasOnClickListeners()) {
				row = row((ViewGroup) row, text);
			}
			row.performClick();
		}
	}

	/**
	 * The id must name a TextView on the screen; the text is returned as a plain String so it can
	 * be compared with equals.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void coursesByTermThenTheCourseItsFacultyAndItsBuilding() {
		Activity courses = courses("ariley", "river7");
		ListView list = (ListView) courses.findViewById(android.R.id.list);
		// two terms and three courses
		assertTrue(Host.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5));
		// Positions count the term headings as well: with five rows, HIS 210 at 2 and MAT 220 at 4
		// put the second term's heading at 3.
		shadowOf(list).populateItems();
		assertEquals(2, list.getPositionForView(row(list, "HIS 210")));
		assertEquals(4, list.getPositionForView(row(list, "MAT 220"))); // under the next term
		Activity detail = course(courses, "BIO 101");
		assertEquals("Introduction to Biology", text(detail, R.id.courseTitle));
		assertEquals("Cells, genetics and ecosystems, with weekly labs.", text(detail, R.id.sessionDescription));
		ViewGroup meetings = (ViewGroup) detail.findViewById(R.id.sessionDetails);
		// The meeting row's text is matched exactly: the meeting type, days and frequency, then
		// the times, a blank line, the building and the room, each separated by a newline.
		assertTrue(row(meetings, "Lecture: MWF (weekly)\n9:00 AM - 9:50 AM\n\nScience Hall\nRm: 120") != null);

		// The faculty container goes through tap, which clicks a list item or walks down to a
		// clickable view depending on the container's type.
		tap(detail.findViewById(R.id.facultylist), "Pat Morgan");
		Activity contact = Host.next();
		String summary = "Pat Morgan\nAssociate Professor\nBiology\n";
		// The contact summary is filled after the screen opens, so it is polled rather than read
		// once.
		assertTrue(Host.settle(() -> text(contact, R.id.contact_summary).equals(summary)));

		// The test waits until the application context's campus list is loaded before it taps the
		// meeting and checks the building's name and address.
		assertTrue(Host.settle(() -> ApplicationContextManager.getInstance().getCampusList() != null));
		tap(meetings, "Lecture: MWF (weekly)\n9:00 AM - 9:50 AM\n\nScience Hall\nRm: 120");
		Activity building = Host.next();
		assertEquals("Science Hall", text(building, R.id.actiontitle));
		assertEquals("100 College Ave Lakeport 01234", text(building, R.id.building_address));
	}
}
