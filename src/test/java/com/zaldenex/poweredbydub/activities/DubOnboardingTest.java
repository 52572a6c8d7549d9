/*
 * Walks the Dub sign-up and sign-in screens through Robolectric. The sign-up test visits the
 * intro's two information pages, then submits the form again and again, correcting one field each
 * time so that each validation alert appears in turn. It ends on the friends module, whose list
 * loads empty for the new account. The sign-in test is refused for a blank password and then for a
 * wrong one, and succeeds with the exact password. The server rule and the reset of the Dub login
 * come from DubScreens.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.DubLoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;

/** The Dub intro and its pages, sign-up, and sign-in (blank fields and a wrong password refused). */
@RunWith(RobolectricTestRunner.class)
public class DubOnboardingTest extends DubScreens {

	@Test
	public void signsUpAfterTheFieldChecksAndOpensTheModule() {
		Host.tapModule(Host.home("Dubois University"), "Friends");
		Activity info = Host.next();
		// The intro's buttons are clicked on info each time, and Host.next() picks up the page
		// that each click started.
		assertTrue(info instanceof DubLoginInfoScreen);
		info.findViewById(R.id.btn_more_about_dub).performClick();
		assertTrue(Host.next() instanceof DubInfoScreen);
		info.findViewById(R.id.btn_privacy_policy).performClick();
		assertTrue(Host.next() instanceof DubPrivacyPolicyScreen);
		info.findViewById(R.id.btn_dublogin_info_continue).performClick();
		Activity signup = Host.next();
		// The first attempt has three errors: an email without a dot, nine phone digits and
		// passwords that differ.
		type(signup, R.id.signup_firstname, "Nora");
		type(signup, R.id.signup_lastname, "Vance");
		type(signup, R.id.signup_emailaddress, "nora@dubois");
		type(signup, R.id.signup_phonenumber, "555010123");
		type(signup, R.id.signup_password, "pass1");
		type(signup, R.id.signup_confirmpassword, "pass2");
		View go = signup.findViewById(R.id.btn_dub_signup_continue);
		go.performClick();
		// The checks run in a fixed order: email, then password confirmation, then phone. Each
		// alert names the first field that fails, and the next attempt fixes only that field.
		assertEquals("please enter a valid email", Host.alert());
		type(signup, R.id.signup_emailaddress, "nora@dubois.example");
		go.performClick();
		assertEquals("please confirm password", Host.alert());
		type(signup, R.id.signup_confirmpassword, "pass1");
		go.performClick();
		assertEquals("Please enter valid phone number", Host.alert());
		// Ten digits are accepted where nine were refused.
		type(signup, R.id.signup_phonenumber, "5550101234");
		go.performClick();
		// Creating the account involves the server, so the alert is awaited rather than read at
		// once.
		assertTrue(Host.settle(() -> "account created".equals(Host.alert())));
		// Pressing OK on the "account created" alert is what moves on to the friends screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		Activity friends = Host.next();
		assertTrue(friends instanceof FriendsScreen);
		// the new account's token lets the friends list load: it is empty
		TextView empty = (TextView) friends.findViewById(android.R.id.empty);
		assertTrue(Host.settle(() -> "No friends found".equals(empty.getText().toString())));
	}

	@Test
	public void signInRefusesBlankFieldsAndAWrongPassword() {
		// a password may end in a space: it is sent as typed
		servers.cards.addPerson("Omar", "Quinn", "omar@dubois.example", "secret9 ");
		// My Card goes through the same intro and sign-up pages as Friends, leaving through their
		// sign-in link.
		Host.tapModule(Host.home("Dubois University"), "My Card");
		Host.next().findViewById(R.id.btn_dublogin_info_continue).performClick();
		Host.next().findViewById(R.id.btn_dubsignup_signin).performClick();
		Activity login = Host.next();
		type(login, R.id.username, "omar@dubois.example");
		// Only the username has been typed, so the blank-password alert comes up; it is compared
		// with the app's string resource.
		login.findViewById(R.id.login).performClick();
		assertEquals(login.getString(R.string.error_login_password_can_not_be_blank), Host.alert());
		type(login, R.id.password, "secret8");
		login.findViewById(R.id.login).performClick();
		// The wrong password reaches the server, which refuses it, and the login manager must not
		// mark the credentials as valid.
		assertTrue(Host.settle(() -> "Authentication Failed".equals(Host.alert())));
		assertFalse(DubLoginManager.getInstance().isValidCredentials());
		type(login, R.id.username, "omar@dubois.example");
		// The trailing space must match the registered password exactly for this attempt to
		// succeed.
		type(login, R.id.password, "secret9 ");
		login.findViewById(R.id.login).performClick();
		// The correct login opens the module itself, and the credentials are now marked valid.
		assertTrue(Host.next() instanceof MyCardScreen);
		assertTrue(DubLoginManager.getInstance().isValidCredentials());
	}
}
