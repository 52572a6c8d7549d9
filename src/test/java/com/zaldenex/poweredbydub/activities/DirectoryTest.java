/*
 * Exercises the directory search through Robolectric. The first test searches for two words within
 * the Faculty scope, opens the person's contact detail, checks every contact field and sends the
 * user's card. The second test runs a search that finds someone, then one that finds no one, and
 * opens the contact screen for a key the school does not know. Navigation and row lookups reuse
 * CoursesTest's static helpers.
 */
package com.zaldenex.poweredbydub.activities;

import static com.zaldenex.poweredbydub.activities.CoursesTest.open;
import static com.zaldenex.poweredbydub.activities.CoursesTest.row;
import static com.zaldenex.poweredbydub.activities.CoursesTest.tap;
import static com.zaldenex.poweredbydub.activities.CoursesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.DubManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import stubs.Host;
import stubs.Servers;

/** The directory search, a person's detail, and sending my card. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

	@Rule
	public Servers servers = new Servers();

	@Before
	public void forgetCardPayload() throws Exception {
		// The card payload lives on the ApplicationContextManager instance, so it is cleared
		// before each test; otherwise an earlier test's payload could satisfy the wait for a new
		// one.
		ApplicationContextManager.getInstance().setMasterCardPayloadData(null);
	}

	private static Activity directory() {
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true); // a user who types has touched the screen
		// Same school, module login and credentials as the courses tests; open returns the
		// directory screen that follows a successful login.
		return open(Host.home("Dubois University"), "Directory", "ariley", "river7");
	}

	private static void search(Activity directory, String key) {
		((EditText) directory.findViewById(R.id.search_box)).setText(key);
	}

	@Test
	public void twoWordSearchInAScopeThenThePersonAndSendMyCard() {
		// The user needs a card account before the Dub login below can succeed.
		servers.cards.addPerson("Avery", "Riley", "ariley@school.example", "cards42");
		// A one-element array lets the callback lambda record the login result in a form the
		// settle check can read.
		boolean[] dub = new boolean[1];
		DubManager.getInstance().login("ariley@school.example", "cards42", (ok, token, type) -> dub[0] = ok);
		assertTrue(Host.settle(() -> dub[0]));

		Activity directory = directory();
		Spinner scope = (Spinner) directory.findViewById(R.id.directory_type_chooser);
		// Index 2 is checked before it is selected, so a reordered scope list fails here rather
		// than running the search in the wrong scope.
		assertEquals("Faculty", scope.getItemAtPosition(2).toString());
		scope.setSelection(2);
		// Setting the search box text is all it takes; the test presses no search button.
		search(directory, "Pat Morgan");
		ListView list = (ListView) directory.findViewById(android.R.id.list);
		assertTrue(Host.settle(() -> row(list, "Pat Morgan") != null));
		// The Send Card step at the end relies on the card payload, so the test waits for it to be
		// set before opening the person.
		assertTrue(Host.settle(() -> ApplicationContextManager.getInstance().getMasterCardPayloadData() != null));
		tap(list, "Pat Morgan");

		Activity contact = Host.next();
		String summary = "Pat Morgan\nAssociate Professor\nBiology\n";
		assertTrue(Host.settle(() -> text(contact, R.id.contact_summary).equals(summary)));
		assertTrue(row(contact.findViewById(R.id.emailContainer), "pmorgan@school.example") != null);
		assertTrue(row(contact.findViewById(R.id.phoneContainer), "555-0142") != null);
		// Address lines are joined with newlines: room, street, then city and postal code.
		assertTrue(row(contact.findViewById(R.id.addressContainer), "Science Hall 214\n100 College Ave\nLakeport 01234") != null);
		assertTrue(row(contact.findViewById(R.id.imsContainer), "pat.morgan") != null);
		contact.findViewById(R.id.sendCard).performClick();
		// The latest dialog is looked up again on each check, so a dialog that replaces an earlier
		// one is still seen; the message view is null-checked before its text is read.
		assertTrue(Host.settle(() -> {
			TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message);
			return message != null && "Card Sent".equals(message.getText().toString());
		}));
	}

	@Test
	public void aSearchWithNoResultAndAnUnknownProfile() {
		Activity directory = directory();
		ListView list = (ListView) directory.findViewById(android.R.id.list);
		View empty = directory.findViewById(android.R.id.empty);
		search(directory, "Ch");
		// "Ch" matches Ivy Chen; while results are listed, the empty view must be GONE.
		assertTrue(Host.settle(() -> row(list, "Ivy Chen") != null && empty.getVisibility() == View.GONE));
		search(directory, "Zed");
		// "Zed" matches no one: the adapter holds no rows and the empty view becomes visible.
		assertTrue(Host.settle(() -> list.getAdapter().getCount() == 0 && empty.getVisibility() == View.VISIBLE));

		// The contact screen is started directly with the three extras it reads: the back button
		// label, the detail URL and a key the directory has no entry for.
		directory.startActivity(new Intent(directory, ContactDetailScreen.class).putExtra("back_button_name", "Directory")
				.putExtra("contact_detail_url", servers.school.baseUrl() + "/directory/")
				.putExtra("keyValue", "nobody@school.example"));
		Activity contact = Host.next();
		ViewFlipper photo = (ViewFlipper) contact.findViewById(R.id.contact_photo_container);
		assertTrue(Host.settle(() -> photo.getDisplayedChild() == 1)); // the default picture
		// An unknown profile leaves an empty summary and adds no email rows.
		assertEquals("", text(contact, R.id.contact_summary));
		assertEquals(0, ((ViewGroup) contact.findViewById(R.id.emailContainer)).getChildCount());
	}
}
