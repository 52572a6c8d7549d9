/*
 * Tests the Friends module after a Dub sign-in. It checks the friends listed under surname-initial
 * headings, the received-cards bar, the search, a friend's detail with a phone call, and the copy
 * of friends written into the device contacts, including an update after a refresh. The second
 * test starts with stored credentials that the server refuses and checks that the screen reports
 * the failure. DeviceContacts is registered as the contacts provider so the test can read the
 * app's writes back for each contact.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.widgets.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.DeviceContacts;
import stubs.Host;

/** Friends by surname, search in the local store, received-cards bar, refresh, detail, device contacts. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest extends DubScreens {

	/** The shown rows: section headings as "#X", friends as "Surname Given". */
	static String rows(ExpandableListView list) {
		// Rows are laid out first, because Robolectric creates none for an expandable list by
		// itself.
		shadowOf(list).populateItems();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Friend rows have a text1 view; heading rows have only rowText1, which is prefixed
			// with "#", giving for example "[#P, Park Lena]".
			TextView friend = (TextView) list.getChildAt(i).findViewById(R.id.text1);
			rows.add(friend != null ? friend.getText().toString()
					: "#" + ((TextView) list.getChildAt(i).findViewById(R.id.rowText1)).getText());
		}
		return rows.toString();
	}

	private static String value(ViewGroup container, int row) {
		// The value is read from the row's second child.
		return ((TextView) ((ViewGroup) container.getChildAt(row)).getChildAt(1)).getText().toString();
	}

	@Test
	public void listsSearchesOpensAndMirrorsFriends() {
		// Registering the provider under the contacts authority routes the app's contact writes to
		// DeviceContacts.
		DeviceContacts device = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		servers.cards.addPerson("Omar", "Quinn", "omar@dubois.example", "secret9");
		servers.cards.addPerson("Lena", "Park", "lena@dubois.example", "pw1");
		servers.cards.addPerson("Ivo", "Quist", "ivo@dubois.example", "pw2");
		servers.cards.addPerson("Ada", "Ruiz", "ada@dubois.example", "pw3");
		servers.cards.addField("lena@dubois.example", "Phone", "PhoneNumber", "5550142", "PhoneNumberType", "Work");
		servers.cards.addField("lena@dubois.example", "Address", "Address1", "12 Elm St", "CityName", "Dubois", "AddressType", "Home");
		servers.cards.addField("lena@dubois.example", "SocialProfile", "URL", "http://social.example/lena", "CardContext", "Twitter");
		servers.cards.addField("lena@dubois.example", "IM", "URL", "lena.park", "CardContext", "IM - Skype");
		// connect returns an id as a string; it is parsed to the long used later to look up Lena's
		// device contact.
		long lena = Long.parseLong(servers.cards.connect("omar@dubois.example", "lena@dubois.example"));
		servers.cards.connect("omar@dubois.example", "ivo@dubois.example");
		// Ada's invitation is not a connection, so it counts as a received card instead of a
		// listed friend.
		servers.cards.invite("ada@dubois.example", "omar@dubois.example");

		Activity friends = signIn(Host.home("Dubois University"), "Friends", "omar@dubois.example", "secret9");
		ExpandableListView list = ((FriendsScreen) friends).getExpandableListView();
		TextView received = (TextView) friends.findViewById(R.id.notificationNo);
		assertTrue(Host.settle(() -> list.getExpandableListAdapter() != null && received.getText().length() > 0));
		// Only connected people are listed, sorted by surname under their initials; the signed-in
		// user and Ada are absent.
		assertEquals("[#P, Park Lena, #Q, Quist Ivo]", rows(list));
		assertEquals("( 1 Received Cards )", received.getText().toString());
		assertEquals(View.VISIBLE, friends.findViewById(R.id.friends_notification_bar).getVisibility());
		// The copy into device contacts happens after the list loads, so it is awaited.
		assertTrue(Host.settle(() -> device.values(lena, StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME).equals(List.of("Lena"))));
		assertEquals(List.of("5550142"), device.values(lena, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER));

		type(friends, R.id.search_box, "Pa");
		// "Pa" matches only Park, and her heading stays with her.
		assertTrue(Host.settle(() -> rows(list).equals("[#P, Park Lena]")));
		// Flat position 1 is Park Lena, because the heading P takes position 0.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity detail = Host.next();
		assertEquals("Lena Park", ((TextView) detail.findViewById(R.id.friend_name)).getText().toString());
		ViewGroup phones = (ViewGroup) detail.findViewById(R.id.phoneContainer);
		assertEquals("5550142", value(phones, 0));
		assertTrue(value((ViewGroup) detail.findViewById(R.id.addressContainer), 0).startsWith("12 Elm St"));
		assertEquals("http://social.example/lena", value((ViewGroup) detail.findViewById(R.id.socialProfileContainer), 0));
		assertEquals("lena.park", value((ViewGroup) detail.findViewById(R.id.instantMessagerContainer), 0));
		// Tapping the first phone row starts a call intent whose data is the number as a tel URI.
		phones.getChildAt(0).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:5550142", call.getAction() + " " + call.getData());

		// a friend's changed card comes with a refresh, into the store and the device contact
		servers.cards.addField("lena@dubois.example", "Phone", "PhoneNumber", "5550143", "PhoneNumberType", "Mobile");
		shadowOf(friends).clickMenuItem(FriendsScreen.Menu_Refresh);
		// After the refresh the device contact holds both numbers.
		assertTrue(Host.settle(() -> device.values(lena, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER).equals(List.of("5550142", "5550143"))));
		// There are still two raw contacts, for Lena and Ivo, so the refresh updated Lena's
		// contact rather than adding another.
		assertEquals(2, device.rawContacts.size());
	}

	@Test
	public void aStoredPasswordTheServerRefusesEndsTheWait() {
		servers.cards.addPerson("Omar", "Quinn", "omar@dubois.example", "secret9");
		// Stored credentials marked valid send the module straight to the friends screen, skipping
		// the intro and login; the stored password is wrong.
		DubLoginManager.getInstance().setCredentials("omar@dubois.example", "secret8");
		DubLoginManager.getInstance().setValidCredentials(true);
		Host.tapModule(Host.home("Dubois University"), "Friends");
		Activity friends = Host.next();
		TextView empty = (TextView) friends.findViewById(android.R.id.empty);
		// The refusal ends up as the empty view's text, and the latest dialog must no longer be
		// showing.
		assertTrue(Host.settle(() -> "Authentication Failed".equals(empty.getText().toString())));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// With no friends loaded, a search must still end with the progress bar hidden.
		type(friends, R.id.search_box, "Qu"); // no friends came, so the search finds no one
		assertTrue(Host.settle(() -> !((ActionBar) friends.findViewById(R.id.topbar)).isProgressBarVisible()));
	}
}
