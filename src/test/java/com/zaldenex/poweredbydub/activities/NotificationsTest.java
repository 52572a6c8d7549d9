/*
 * Follows notifications from the home bar. The bar's tap asks for login, and the list opens with
 * the newest first. A row opens a pager with previous, next and an optional link, and the link
 * loads its page in a web view. After a restart, logout and a second login, the new user sees only
 * his own notifications.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;
import stubs.Servers;

/** The logged-in user's notifications, their detail pager and a link's web view. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	@Rule
	public Servers servers = new Servers();

	/**
	 * Looks inside the row when one is given and otherwise in the screen, so one helper serves
	 * both list rows and the detail pager.
	 */
	private static String text(Activity screen, View row, int id) {
		return ((TextView) (row == null ? screen.findViewById(id) : row.findViewById(id))).getText().toString();
	}

	@Test
	public void listsTheUsersNotificationsNewestFirstAndPagesThroughThem() {
		Activity home = Host.home("Dubois University");
		home.findViewById(R.id.notification_border).performClick();
		Activity login = Host.next();
		((EditText) login.findViewById(R.id.username)).setText("ariley");
		((EditText) login.findViewById(R.id.password)).setText("river7");
		login.findViewById(R.id.login).performClick();

		ListActivity notifications = (ListActivity) Host.next();
		ListView list = notifications.getListView();
		assertTrue(Host.settle(() -> list.getAdapter() != null));
		// ariley has three notifications on the school server, and row 0 is the newest.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertTrue(text(notifications, list.getAdapter().getView(0, null, list), R.id.text1).startsWith("Registration for"));
		assertTrue(text(notifications, row, R.id.text1).startsWith("Grade posted: Reading response 1 (HIS 210)"));
		// Clicking position 1 opens the pager there, hence "2 of 3".
		list.performItemClick(row, 1, 1);

		Activity details = Host.next();
		assertEquals("2 of 3", text(details, null, R.id.index_title));
		details.findViewById(R.id.buttonNext).performClick();
		assertEquals("3 of 3", text(details, null, R.id.index_title));
		assertTrue(text(details, null, R.id.text1).startsWith("Grade posted: Lab report 1 (BIO 101)"));
		details.findViewById(R.id.buttonPrev).performClick();
		// Two previous clicks from "3 of 3" land on the first notification, which has no link.
		details.findViewById(R.id.buttonPrev).performClick();
		assertEquals(View.GONE, details.findViewById(R.id.linklayout).getVisibility()); // no link on the first
		details.findViewById(R.id.buttonNext).performClick();
		assertEquals("View Reading response 1", text(details, null, R.id.textlink));
		details.findViewById(R.id.linklayout).performClick();

		Activity web = Host.next();
		assertEquals(servers.school.baseUrl() + "/mod/511",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		// Back home, logged out, the next user who logs in from the bar sees his own list.
		((HomeScreen) home).onRestart();
		((HomeScreen) home).onResume();
		// After onRestart and onResume the bar shows ariley's count of new notifications.
		assertTrue(Host.settle(() -> "( 3 New )".equals(text(home, null, R.id.notificationNo))));
		home.findViewById(R.id.logbutton).performClick();
		// Confirming the logout dialog means the next bar tap asks for login again.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		home.findViewById(R.id.notification_border).performClick();
		login = Host.next();
		((EditText) login.findViewById(R.id.username)).setText("pmorgan");
		((EditText) login.findViewById(R.id.password)).setText("chalk42");
		login.findViewById(R.id.login).performClick();
		ListView next = ((ListActivity) Host.next()).getListView();
		assertTrue(Host.settle(() -> next.getAdapter() != null));
		assertEquals(2, next.getAdapter().getCount());
		// The row comes from pmorgan's list; notifications is passed only because the helper needs
		// a screen, and it is not used once a row is given.
		assertEquals("3 submissions to grade in BIO 101", text(notifications, next.getAdapter().getView(1, null, next), R.id.text1));
	}
}
