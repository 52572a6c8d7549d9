/*
 * Seeds the cards server with three people and two invitations to Omar, then follows them from the
 * Friends bar. It checks the received list, the detail pager, accepting one card and ignoring the
 * other after a confirmation. Finally, the friends list must show only the accepted sender, with
 * no card waiting. DeviceContacts is registered as the contacts provider before anything else
 * runs.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.DeviceContacts;
import stubs.Host;

/** Received cards in the bar and their list, the detail pager, accept and ignore. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedCardsTest extends DubScreens {

	/**
	 * Lays out the rows, asserts how many there are and returns the list, so a caller can click a
	 * laid-out child.
	 */
	private static ListView shown(Activity cards, int count) {
		ListView list = ((ListActivity) cards).getListView();
		shadowOf(list).populateItems();
		assertEquals(count, list.getAdapter().getCount());
		return list;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void pagesAcceptsAndIgnoresReceivedCards() {
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		servers.cards.addPerson("Omar", "Quinn", "omar@dubois.example", "secret9");
		servers.cards.addPerson("Ada", "Ruiz", "ada@dubois.example", "pw3");
		servers.cards.addPerson("Ivo", "Quist", "ivo@dubois.example", "pw2");
		servers.cards.invite("ada@dubois.example", "omar@dubois.example");
		servers.cards.invite("ivo@dubois.example", "omar@dubois.example");
		Activity home = Host.home("Dubois University");
		Activity friends = signIn(home, "Friends", "omar@dubois.example", "secret9");
		// Two invitations give the bar's count of 2 received cards.
		assertTrue(Host.settle(() -> text(friends, R.id.notificationNo).equals("( 2 Received Cards )")));

		friends.findViewById(R.id.notification_border).performClick();
		ListView list = shown(Host.next(), 2);
		assertEquals("Ada Ruiz", ((TextView) list.getChildAt(0).findViewById(R.id.text1)).getText().toString());
		// Position 0 is Ada Ruiz, so the pager opens at "1 of 2".
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity detail = Host.next();
		assertEquals("Ada Ruiz 1 of 2", text(detail, R.id.requestor_name) + " " + text(detail, R.id.index_title));
		detail.findViewById(R.id.buttonNext).performClick();
		assertEquals("Ivo Quist 2 of 2", text(detail, R.id.requestor_name) + " " + text(detail, R.id.index_title));
		detail.findViewById(R.id.linklayout1).performClick(); // accept
		// Accepting returns to the list, now with one card fewer.
		list = shown(Host.next(), 1);
		assertEquals("Contact Added", ShadowToast.getTextOfLatestToast());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Host.next().findViewById(R.id.linklayout2).performClick(); // ignore, then confirm
		// Host.run(100) comes before the latest dialog is read, so the confirmation is the dialog
		// clicked.
		Host.run(100);
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		shown(Host.next(), 0);
		assertEquals("Contact Ignored", ShadowToast.getTextOfLatestToast());

		// on the server the sender is now a friend, and no card is waiting
		Host.tapModule(home, "Friends");
		Activity again = Host.next();
		ExpandableListView friendList = ((FriendsScreen) again).getExpandableListView();
		assertTrue(Host.settle(() -> friendList.getExpandableListAdapter() != null));
		// Ivo was accepted, so only he is listed, under the letter of his surname; Ada was ignored
		// and does not appear.
		assertEquals("[#Q, Quist Ivo]", FriendsTest.rows(friendList));
		assertEquals(View.GONE, again.findViewById(R.id.friends_notification_bar).getVisibility());
	}
}
