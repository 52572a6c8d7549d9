/*
 * Exercises the signed-in user's card against the cards server from the DubScreens base. myCard
 * seeds a person with one work phone and signs in. One test removes that phone, adds a new number,
 * saves with Done and checks the shown card. The other walks the send-card form through its
 * refusals to a sent card.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubs.Host;

/** The primary card, its editing (a field added, one removed, "Done") and sending it by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class MyCardTest extends DubScreens {

	/**
	 * Seeds the person and the phone field before signIn, then waits until the screen shows the
	 * seeded name.
	 */
	private Activity myCard() {
		servers.cards.addPerson("Omar", "Quinn", "omar@dubois.example", "secret9");
		servers.cards.addField("omar@dubois.example", "Phone", "PhoneNumber", "5550111", "PhoneNumberType", "Work");
		Activity card = signIn(Host.home("Dubois University"), "My Card", "omar@dubois.example", "secret9");
		TextView name = (TextView) card.findViewById(R.id.contact_summary);
		assertTrue(Host.settle(() -> name.getText().toString().equals("Omar Quinn")));
		return card;
	}

	/** The phone and e-mail rows of MyCardScreen, as "label value". */
	private static String phonesAndEmails(Activity card) {
		ViewGroup container = (ViewGroup) card.findViewById(R.id.phoneContainer);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < container.getChildCount(); i += 2) { // each row is followed by a divider
			ViewGroup row = (ViewGroup) container.getChildAt(i);
			rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
		}
		// List.toString gives the "[a, b]" form that the test compares.
		return rows.toString();
	}

	@Test
	public void editsTheCardOnTheServerAndShowsTheChange() {
		Activity card = myCard();
		assertEquals("[Work 5550111, Work omar@dubois.example]", phonesAndEmails(card));
		card.findViewById(R.id.name_title_layout).performClick();
		Activity edit = Host.next();
		// the phone section: its header, then the container of the phone groups
		ViewGroup phones = (ViewGroup) ((ViewGroup) edit.findViewById(R.id.editcardphonenumbers)).getChildAt(1);
		// The first child of the first phone group is the existing number, and its child 0 is the
		// minus button clicked next.
		ViewGroup old = (ViewGroup) ((ViewGroup) phones.getChildAt(0)).getChildAt(0);
		old.getChildAt(0).performClick(); // its minus
		edit.findViewById(R.id.phoneNumberPlus).performClick();
		// The added row is reached by the same path as the old one and then child 1, and its child
		// 1 is the number field typed into.
		ViewGroup added = (ViewGroup) ((ViewGroup) ((ViewGroup) phones.getChildAt(0)).getChildAt(0)).getChildAt(1);
		((EditText) added.getChildAt(1)).setText("5550199");
		// The menu is filled by the screen's own onCreateOptionsMenu, so item 0 is whatever that
		// method adds first.
		RoboMenu menu = new RoboMenu(edit);
		edit.onCreateOptionsMenu(menu);
		edit.onOptionsItemSelected(menu.getItem(0)); // "Done"
		// Host.run(100) runs before the latest dialog is read, so the dialog captured is the one
		// shown after Done.
		Host.run(100);
		Dialog updating = ShadowDialog.getLatestDialog();
		Activity shown = Host.next();
		assertTrue(shown instanceof MyCardScreen);
		assertTrue(Host.settle(() -> phonesAndEmails(shown).equals("[Work 5550199, Work omar@dubois.example]")));
		// The dialog is checked only after the new number appears, and it must be closed by then.
		assertTrue(Host.settle(() -> !updating.isShowing()));
	}

	@Test
	public void sendsTheCardAndRefusesABlankOrBadAddress() {
		myCard().findViewById(R.id.btn_send_mycard).performClick();
		Activity send = Host.next();
		send.findViewById(R.id.btn_send).performClick();
		assertTrue(Host.settle(() -> send.getString(R.string.email_missing).equals(Host.alert())));
		type(send, R.id.send_email, "kim@elsewhere");
		send.findViewById(R.id.btn_send).performClick();
		assertTrue(Host.settle(() -> "Please enter a valid email address".equals(Host.alert())));
		type(send, R.id.send_email, "omar@dubois.example"); // the server refuses one's own address
		send.findViewById(R.id.btn_send).performClick();
		assertTrue(Host.settle(() -> "You cannot send your card to yourself".equals(Host.alert())));
		type(send, R.id.send_email, "kim@elsewhere.example");
		send.findViewById(R.id.btn_send).performClick();
		assertTrue(Host.settle(() -> "Card Sent".equals(Host.alert())));
	}
}
