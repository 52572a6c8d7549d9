/*
 * Checks the Events module, which groups the configured feeds' events per feed and keeps only
 * those that fall within the configured window. The first test compares the whole grouped list as
 * text and opens one event's detail. The second test shows that a stopped feed server, or feeds
 * with every event cleared, leave the empty view showing and the progress bar hidden. HomeGrid
 * supplies the open, shown and tap helpers.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.EventsModule;
import com.zaldenex.poweredbydub.widgets.ActionBar;

import java.util.Enumeration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;
import stubs.Servers;

/** The iCalendar feeds' events inside the configured window, grouped per feed; an event's detail. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	@Rule
	public Servers servers = new Servers();

	@Test
	public void groupsTheEventsOfTheWindowAndOpensOne() {
		Activity events = HomeGrid.open(Host.home("Dubois University"), "Events");
		// The events are read through the grouped list and its adapter rather than through the
		// screen's views.
		ExpandableListView list = ((EventsScreen) events).getExpandableListView();
		// 14 days from today: yesterday's open house, the third weekly pancakes and day 30 fall outside
		assertTrue(Host.settle(() -> ("Academic Calendar[Advising Day, Study Break Pancakes, Last day to drop a class, "
				+ "Study Break Pancakes] Arts and Culture[Jazz Ensemble Concert, Student Art Exhibition, Film Night]")
				.equals(HomeGrid.shown(list))));

		// Group 1 is Arts and Culture and child 0 is its first event, Jazz Ensemble Concert, as
		// the string above lists.
		HomeGrid.tap(list, 1, 0);
		Activity detail = Host.next();
		assertEquals("Jazz Ensemble Concert", ((TextView) detail.findViewById(R.id.event_title)).getText().toString());
		assertEquals("Student Center", ((TextView) detail.findViewById(R.id.event_location_text)).getText().toString());
		assertEquals("Free admission.", ((TextView) detail.findViewById(R.id.event_description_text)).getText().toString());
	}

	@Test
	public void failingFeedsOrNoneShowNoEvents() {
		Activity home = Host.home("Dubois University");
		// The server is stopped before the module opens, so every feed request fails.
		servers.school.stop();
		Activity events = HomeGrid.open(home, "Events");
		assertTrue(Host.settle(() -> events.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE));
		// After the failure the progress bar must be hidden again.
		assertFalse(((ActionBar) events.findViewById(R.id.topbar)).isProgressBarVisible());

		// Every version's event list in the configured EventsModule is emptied, so a second
		// opening has no events to show; the raw Enumeration's elements are cast to String keys.
		EventsModule module = ApplicationContextManager.getInstance().getConfig().getEventsModule();
		for (Enumeration versions = module.versions(); versions.hasMoreElements();) {
			module.getEvents((String) versions.nextElement()).clear();
		}
		// The same home screen opens the module again, now with no events at all.
		Activity none = HomeGrid.open(home, "Events");
		assertTrue(Host.settle(() -> none.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE));
		assertFalse(((ActionBar) none.findViewById(R.id.topbar)).isProgressBarVisible());
	}
}
