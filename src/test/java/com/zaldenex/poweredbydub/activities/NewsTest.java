/*
 * Checks the news screen against feeds served by the school server. It checks items grouped under
 * each feed, entries published later appearing after a menu refresh, and an entry opening its link
 * in a web view. It also checks the empty view when the server is stopped or no feed is
 * configured.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.widgets.ActionBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;
import stubs.Servers;

/** The RSS and Atom feeds grouped, refresh, an item's detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	/**
	 * These constants are the groups as HomeGrid.shown prints them; ATHLETICS lacks its closing
	 * bracket, so later entries can be appended before "]" is added.
	 */
	private static final String CAMPUS = "Campus News[Library opens a late-night study hall, New teaching labs in "
			+ "Science Hall, Registration for next term opens soon]";
	private static final String ATHLETICS = " Athletics[Owls win the regional final, Field House renovation "
			+ "complete, Intramural sign-ups are open";

	@Rule
	public Servers servers = new Servers();

	@Test
	public void groupsTheFeedsRefreshesAndOpensAnEntryByItsLink() {
		Activity news = HomeGrid.open(Host.home("Dubois University"), "News");
		ExpandableListView list = ((NewsScreen) news).getExpandableListView();
		assertTrue(Host.settle(() -> (CAMPUS + ATHLETICS + "]").equals(HomeGrid.shown(list))));

		servers.school.publish("athletics", "Owls sign a new coach", null); // an Atom entry without content
		shadowOf(news).clickMenuItem(R.id.refresh);
		assertTrue(Host.settle(() -> (CAMPUS + ATHLETICS + ", Owls sign a new coach]").equals(HomeGrid.shown(list))));
		servers.school.publish("athletics", "Season tickets on sale", "From Monday at the Field House.");
		shadowOf(news).clickMenuItem(R.id.refresh); // fetches again, inside the refresh interval
		assertTrue(Host.settle(() -> (CAMPUS + ATHLETICS + ", Owls sign a new coach, Season tickets on sale]")
				.equals(HomeGrid.shown(list))));

		// Group 1, child 3 is the first published entry, the fourth athletics item, whose link
		// ends in /4.
		HomeGrid.tap(list, 1, 3);
		Activity detail = Host.next();
		assertEquals(servers.school.baseUrl() + "/news/athletics/4",
				shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void failingFeedsOrNoneShowNoNews() {
		Activity home = Host.home("Dubois University");
		// The server is stopped after home is built, so only the news fetch fails.
		servers.school.stop();
		Activity news = HomeGrid.open(home, "News");
		assertTrue(Host.settle(() -> news.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE));
		// After a failure the action bar's progress bar must be hidden again.
		assertFalse(((ActionBar) news.findViewById(R.id.topbar)).isProgressBarVisible());

		// Clearing the configured news list leaves no feed to fetch, which is the second empty
		// case.
		ApplicationContextManager.getInstance().getConfig().getNewsModule().getNews().clear();
		Activity none = HomeGrid.open(home, "News");
		assertTrue(Host.settle(() -> none.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE));
		assertFalse(((ActionBar) none.findViewById(R.id.topbar)).isProgressBarVisible());
	}
}
