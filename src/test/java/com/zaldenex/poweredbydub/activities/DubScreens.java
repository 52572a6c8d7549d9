package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.widget.EditText;

import com.melririx.dto.InvitationData;
import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.DubManager;

import org.junit.Before;
import org.junit.Rule;

import java.util.Vector;

import stubs.Host;
import stubs.Servers;

/** What the tests of the Dub screens share: the stand-ins, a fresh Dub login and the taps that reach a module. */
public abstract class DubScreens {

	@Rule
	public Servers servers = new Servers();

	/** Robolectric keeps the app's singletons from test to test: the Dub login and the received cards. */
	@Before
	public void forgetDub() {
		DubLoginManager.getInstance().setCredentials(null, null);
		DubLoginManager.getInstance().setSecurityToken(null);
		DubManager.getInstance().setReceivedNotifications(new Vector<InvitationData>());
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** From HomeScreen: a Dub module, the intro, "sign in" on the sign-up page, then the login; gives the module. */
	static Activity signIn(Activity home, String module, String email, String password) {
		Host.tapModule(home, module);
		Host.next().findViewById(R.id.btn_dublogin_info_continue).performClick();
		Host.next().findViewById(R.id.btn_dubsignup_signin).performClick();
		Activity login = Host.next();
		type(login, R.id.username, email);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		return Host.next();
	}
}
