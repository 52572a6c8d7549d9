/*
 * Opens the info screen from the home grid and checks its about text. It then checks each of its
 * four buttons by the intent it starts, and the browser button of the help-desk page.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.Servers;

/** The info screen's about text and its call, e-mail, share and help desk buttons. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

	@Rule
	public Servers servers = new Servers();

	/** Taps the button and returns the intent it starts (the one inside a chooser). */
	private static Intent tap(Activity info, int button) {
		info.findViewById(button).performClick();
		// Reads from the application's shadow, so the intent is found whichever of these
		// activities started it.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	@Test
	public void showsTheAboutTextAndStartsCallEmailShareAndTheHelpDeskSite() {
		TableLayout grid = (TableLayout) Host.home("Dubois University").findViewById(R.id.modulesTable);
		((ViewGroup) grid.getChildAt(2)).getChildAt(0).performClick(); // Info
		Activity info = Host.next();
		assertTrue(((TextView) info.findViewById(R.id.about_text_view)).getText().toString()
				.startsWith("The Dubois University app: courses, people, news, events and maps of the campus."));
		assertEquals("Call the help desk", ((TextView) info.findViewById(R.id.callHelpDeskButton)).getText().toString());

		Intent call = tap(info, R.id.callHelpDeskButton);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:555-0100", call.getDataString());
		Intent mail = tap(info, R.id.emailHelpDeskButton);
		assertArrayEquals(new String[] { "helpdesk@school.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The help address is built from the school server's base URL and not from a fixed host.
		String help = servers.school.baseUrl() + "/help/dubu";
		// Only the start of the share text is compared, so any words after the address are not
		// checked.
		assertTrue(tap(info, R.id.tellAFriend).getStringExtra(Intent.EXTRA_TEXT).startsWith(help));
		Intent site = tap(info, R.id.helpDeskWebSiteButton);
		// The help-desk activity receives the address in its "url" extra, and that extra is
		// overwritten below.
		assertEquals(help, site.getStringExtra("url"));
		// the browser gets the address with its case kept
		Activity page = Robolectric.buildActivity(HelpDeskWebsiteActivity.class, site.putExtra("url", help + "?Page=FAQ")).setup().get();
		// The intent from the help-desk tap is reused with a new url, so the page is built the way
		// the button would start it; tap then returns the view intent sent by its browser button.
		assertEquals(help + "?Page=FAQ", tap(page, R.id.browserbutton).getDataString());
	}
}
