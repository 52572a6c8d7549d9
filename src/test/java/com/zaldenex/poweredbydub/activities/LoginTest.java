/*
 * Checks the login screen reached by tapping a private module on the home grid. An empty form is
 * refused with the blank-password alert and a wrong password with the login error. The right
 * password starts the courses screen and finishes the login screen.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.Servers;

/** The school login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Rule
	public Servers servers = new Servers();

	@Test
	public void refusesBlankAndWrongThenOpensTheScreenAskedFor() {
		Activity home = Host.home("Dubois University");
		// The first row's first cell is the module tapped; another index would open a different
		// module.
		ViewGroup row = (ViewGroup) ((TableLayout) home.findViewById(R.id.modulesTable)).getChildAt(0);
		row.getChildAt(0).performClick(); // Courses, a private module
		Activity login = Host.next();
		login.findViewById(R.id.login).performClick();
		// The blank-form alert is asserted right away, while the wrong-password alert below is
		// checked through Host.settle.
		assertEquals(login.getString(R.string.error_login_password_can_not_be_blank), Host.alert());

		((EditText) login.findViewById(R.id.username)).setText("ariley");
		((EditText) login.findViewById(R.id.password)).setText("wrong");
		login.findViewById(R.id.login).performClick();
		assertTrue(Host.settle(() -> login.getString(R.string.login_error_message).equals(Host.alert())));

		((EditText) login.findViewById(R.id.password)).setText("river7");
		login.findViewById(R.id.login).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
		// line still returns it.
		assertTrue(Host.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CoursesScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
