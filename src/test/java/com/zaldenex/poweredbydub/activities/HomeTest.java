/*
 * Tests HomeScreen: which screen each grid icon starts, the login button with its notification
 * count, and the options menu leading to Info and Settings, whose returned choices HomeScreen
 * carries out. started() takes the next started intent from the application's shadow and turns it
 * into the screen's short class name, followed by the screens the intent asks to go on to.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.Host;
import stubs.Servers;

/** The home grid, the login button and the notification bar, the menu and the settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Rule
	public Servers servers = new Servers();

	/** The screen the app starts next, with the screens it is asked to go on to. */
	private static String started() {
		// Each call takes the next intent from Robolectric's record of started activities, so
		// calls read the starts in order.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		String next = i.getStringExtra("nextActivityClassName"), dub = i.getStringExtra("nextDubActivityClassName");
		// For example, an intent for .activities.LoginScreen whose nextActivityClassName ends in
		// ".CoursesScreen" becomes "LoginScreen>CoursesScreen"; the greedy pattern strips
		// everything up to the last dot.
		return i.getComponent().getShortClassName().replace(".activities.", "")
				+ (next == null ? "" : ">" + next.replaceAll(".*\\.", ""))
				+ (dub == null ? "" : ">" + dub.replaceAll(".*\\.", ""));
	}

	@Test
	public void eachIconOpensItsScreenPrivateOnesAfterLoginDubOnesAfterTheDubIntro() {
		TableLayout grid = (TableLayout) Host.home("Dubois University").findViewById(R.id.modulesTable);
		String[] expected = { "LoginScreen>CoursesScreen", "ImportantNoScreen", "NewsScreen", "EventsScreen",
				"MapsScreen", "LoginScreen>DirectorySearchScreen", "InfoScreen", "DubLoginInfoScreen>FriendsScreen",
				"DubLoginInfoScreen>MyCardScreen" };
		// The grid has three icons per row: i / 3 picks the table row and i % 3 the column, so the
		// nine entries fill three rows.
		for (int i = 0; i < expected.length; i++) {
			((ViewGroup) grid.getChildAt(i / 3)).getChildAt(i % 3).performClick();
			assertEquals(expected[i], started());
		}
	}

	@Test
	public void loginShowsTheNotificationCountAndLogoutClearsIt() {
		Activity home = Host.home("Dubois University");
		TextView button = (TextView) home.findViewById(R.id.logbutton);
		TextView count = (TextView) home.findViewById(R.id.notificationNo);
		assertEquals("Login", button.getText().toString());
		button.performClick();
		Activity login = Host.next();
		((EditText) login.findViewById(R.id.username)).setText("ariley");
		((EditText) login.findViewById(R.id.password)).setText("river7");
		login.findViewById(R.id.login).performClick();
		// A successful login finishes the login screen.
		assertTrue(Host.settle(login::isFinishing));
		((HomeScreen) home).onRestart(); // back on the home screen
		((HomeScreen) home).onResume();
		// Once the home screen resumes after login, the count shows three new notifications.
		assertTrue(Host.settle(() -> "( 3 New )".equals(count.getText().toString())));
		assertEquals("Logout", button.getText().toString());

		button.performClick();
		// Logout asks for confirmation; pressing OK resets the button label and the count to zero.
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		assertEquals("Login", button.getText().toString());
		assertEquals("( 0 New )", count.getText().toString());
	}

	@Test
	public void menuOpensInfoAndSettingsWhoseChoicesHomeCarriesOut() throws Exception {
		Activity home = Host.home("Dubois University");
		shadowOf(home).clickMenuItem(R.id.info);
		assertEquals("InfoScreen", started());

		// A file whose name starts with IMAGE_MODULE is placed in the files directory so that
		// emptying the image cache has something to delete.
		File image = new File(home.getFilesDir(), "IMAGE_MODULE-1");
		assertTrue(image.createNewFile());
		settings(home, R.id.empty_image_cache_checkbox);
		assertFalse(image.exists());
		assertTrue(home.getFilesDir().list().length > 0); // the config's cache stays

		// Credentials are stored as valid beforehand; the reset must clear them, which is checked
		// through this same object.
		LoginManager login = new LoginManager();
		login.setCredentials("ariley", "river7");
		login.setValidCredentials(true);
		settings(home, R.id.reset_user_settings_checkbox, R.id.repair_database_checkbox, R.id.forget_university_checkbox);
		// Together the three choices empty the files directory, clear the login and forget the
		// chosen school, after which home starts the school selector and finishes.
		assertEquals(0, home.getFilesDir().list().length);
		assertFalse(login.isValidCredentials());
		assertNull(ApplicationContextManager.getInstance().getInstitutionManager().getPreferredConfigUrl());
		assertEquals("InstitutionSelectorScreen", started());
		assertTrue(home.isFinishing());
	}

	/** Opens SettingsScreen from the menu, ticks the choices, applies them and hands the result home. */
	private static void settings(Activity home, int... choices) {
		// SettingsScreen is opened through the menu, and Host.next() returns it.
		shadowOf(home).clickMenuItem(R.id.settings);
		Activity settings = Host.next();
		for (int choice : choices) {
			settings.findViewById(choice).performClick();
		}
		settings.findViewById(R.id.apply).performClick();
		// Robolectric does not hand a screen's result back to the caller on its own, so the
		// settings screen's result code and intent are passed to home explicitly.
		shadowOf(home).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(),
				shadowOf(settings).getResultIntent());
	}
}
