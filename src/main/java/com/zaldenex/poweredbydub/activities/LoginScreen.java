/*
 * Collects a user name and password, passes them to LoginManager, and on reported success moves on
 * to the activity named in the "nextActivityClassName" extra. The login button rejects blank
 * trimmed fields, then sets credentials, shows progress and calls login with this activity as
 * listener. processEvent reacts to status 5 by showing progress and to status 3 by handling the
 * result. On success the user name is saved for prefilling next time; on failure the response is
 * shown and the password cleared. Back and Cancel both return to HomeScreen with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.melririx.listeners.IDubEventListener;

public class LoginScreen extends Activity implements IDubEventListener {
	// Dialog
	private static final int INT_PROGRESS_DIALOG = 1;
	/**
	 * Read from the launching intent; names the class opened after a successful login.
	 */
	private String nextActivityClassName;
	private final LoginManager loginManager = new LoginManager();
	private EditText userName;
	private EditText password;
	private final Dialog progressDialog = null;
	/**
	 * Trimmed text from the last login press; processEvent saves the user name from here on
	 * success.
	 */
	private String userNameText;
	private String passwordText;

	/**
	 * Only INT_PROGRESS_DIALOG builds a dialog; other ids return null.
	 */
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		CustomProgressDialog.Builder builder = null;
		switch (id) {

		case INT_PROGRESS_DIALOG:
			builder = new CustomProgressDialog.Builder(this);
			builder.setTitle(R.string.please_wait);
			builder.setMessage(R.string.loading_login);
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.login);

			nextActivityClassName = getIntent().getStringExtra(
					"nextActivityClassName");
			Button cancelButton = (Button) findViewById(R.id.cancel);
			Button loginButton = (Button) findViewById(R.id.login);

			userName = (EditText) findViewById(R.id.username);
			password = (EditText) findViewById(R.id.password);
			final Button backButton = (Button) findViewById(R.id.backButton);

			// If user had logged before reuse login name, may be with new
			// password
			SharedPreferences app_preferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			// The user name saved after a previous successful login prefills the field, leaving
			// only the password to type.
			String loginUserName = app_preferences.getString("userName", null);
			if (loginUserName != null) {
				userName.setText(loginUserName);
			}

			backButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent homeIntent = new Intent(getApplicationContext(),
							HomeScreen.class);
					// CLEAR_TOP finishes every activity above an existing HomeScreen in the task,
					// this one included.
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(homeIntent);
				}
			});
			cancelButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent homeIntent = new Intent(getApplicationContext(),
							HomeScreen.class);
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(homeIntent);
				}
			});

			loginButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Trimming makes whitespace-only input count as blank and be rejected by the
					// check below.
					userNameText = userName.getText().toString().trim();
					passwordText = password.getText().toString().trim();
					if ((userNameText == null || userNameText.length() <= 0)
							|| (passwordText == null || passwordText.length() <= 0)) {
						CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
								LoginScreen.this);
						builder
								.setMessage(getString(R.string.error_login_password_can_not_be_blank));

						final Dialog alert = builder.create();

						alert.show();

						Button buttonok = (Button) alert
								.findViewById(R.id.buttonok);

						buttonok
								.setOnClickListener(new android.view.View.OnClickListener() {
									public void onClick(View v) {
										alert.cancel();
									}
								});

					} else {

						loginManager
								.setCredentials(userNameText, passwordText);
						// Progress is shown before login starts; processEvent dismisses it when
						// status 3 arrives.
						startProgressDialog();
						loginManager.login(LoginScreen.this);

					}
				}
			});

		} catch (Exception e) {
			Log.e("ERROR", "Got following exception LoginScreen");
			e.printStackTrace();
		}
	}

	private void stopProgressDialog() {
		try {
			dismissDialog(INT_PROGRESS_DIALOG);
		} catch (IllegalArgumentException e) {
		} // means already its dismissed
	}

	private void startProgressDialog() {
		showDialog(INT_PROGRESS_DIALOG);
	}

	public void processEvent(boolean isValid, Object inData, int dataStatus) {
		// Statuses other than 5 and 3 are ignored.
		if (5 == dataStatus) {
			startProgressDialog();
		} else if (3 == dataStatus) {
			stopProgressDialog();
			// On failure this string becomes the alert message.
			String response = (String) inData;
			if (isValid) {
				// Put the username in the preference
				SharedPreferences.Editor editor = null;
				SharedPreferences app_preferences = PreferenceManager
						.getDefaultSharedPreferences(this);
				editor = app_preferences.edit();
				editor.putString("userName", userNameText);
				editor.commit();

				loginManager.setValidCredentials(true);

				Intent navigationIntent;
				try {
					// An unknown class name throws ClassNotFoundException, which is only printed,
					// so the screen stays open. When the target is HomeScreen nothing is started
					// and finish alone returns to it.
					navigationIntent = new Intent(getApplicationContext(),
							Class.forName(nextActivityClassName));
					// if this is going to the home screen then do not
					// navigate

					if (HomeScreen.class.getName().equals(nextActivityClassName) ) {
						
					} else {
						// Both extras are copied from this screen's own intent onto the next one.
						navigationIntent
								.putExtra(
										"nextActivityClassName",
										getIntent()
												.getStringExtra(
														"nextActivityClassName"));
						navigationIntent
								.putExtra(
										"nextDubActivityClassName",
										getIntent()
												.getStringExtra(
														"nextDubActivityClassName"));
						startActivity(navigationIntent);
						
					}
					finish();

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			} else {
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
						LoginScreen.this);
				builder.setMessage(response);

				final Dialog alert = builder.create();

				alert.show();

				Button buttonok = (Button) alert.findViewById(R.id.buttonok);

				buttonok
						.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								alert.cancel();
							}
						});
				// After a failed login, the password is cleared and focus goes back to the user
				// name.
				password.getText().clear();
				userName.requestFocus();

			}

		}
	}
}
