/*
 * Collects sign-up details from a form, validates them and registers the user through the shared
 * DubManager, passing this activity in as the event listener. A Continue click copies the fields
 * into a RegistrationData and checks the email format, matching passwords and a ten-character
 * phone number. It then shows a progress dialog and posts the registration call to the main-thread
 * handler. The result comes back through processEvent: on success a SecurityToken is stored with
 * the credentials in DubLoginManager and the user can go on to the activity named in the
 * nextActivityClassName extra, while a String is shown as an error.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.melririx.dto.RegistrationData;
import com.melririx.dto.SecurityToken;
import com.melririx.listeners.IDubEventListener;
import com.melririx.utils.Text;

/**
 * 
 * Activity class prompts user for registration details and signs the user up.
 * 
 */
public class DubSignupScreen extends Activity implements IDubEventListener, View.OnFocusChangeListener{

	/* Id passed to showDialog and onCreateDialog to display an progress dialog */
	private static final int INT_PROGRESS_DIALOG = 1;

	/* UI Elements */
	private EditText editEmail;
	private EditText editPassword;
	private Button btnSignin;
	private Button btnContinue;
	private Button btnCancel;

	/* object of DubManager */
	private final DubManager dubManager = DubManager.getInstance();

	/* QR Scanner success activity class name */
	private String nextActivityClassName;

	/**
	 * Created in onCreate on the main thread, so runnables posted to it run on that thread's
	 * looper, not in the background.
	 */
	private Handler handler;
	private Dialog dialog;
	
	private EditText editFirstName;
	private EditText editMobileNo;
	private EditText editLastName;
	private EditText editConfirmPassword;
	/**
	 * Rebuilt by fetchScreenData on every Continue click and read by PerformSignup when the posted
	 * runnable runs.
	 */
	private RegistrationData registrationData;
	private Thread thread;
	private InputMethodManager inputMethodManager;


	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dub_signup);
		handler = new Handler();


		editEmail = (EditText)findViewById(R.id.signup_emailaddress);
		editPassword = (EditText)findViewById(R.id.signup_password);
		editFirstName = (EditText)findViewById(R.id.signup_firstname);
		editMobileNo = (EditText)findViewById(R.id.signup_phonenumber); 
		editLastName = (EditText)findViewById(R.id.signup_lastname);
		editConfirmPassword = (EditText)findViewById(R.id.signup_confirmpassword); 

		btnSignin = (Button) findViewById(R.id.btn_dubsignup_signin);
		btnSignin.setOnClickListener(onClickListener);

		// Stays null when the extra is absent; it is forwarded to the login screen and later
		// loaded with Class.forName after a successful sign-up.
		nextActivityClassName = getIntent().getStringExtra("nextActivityClassName");

		btnContinue = (Button) findViewById(R.id.btn_dub_signup_continue);
		btnContinue.setOnClickListener(onClickListener);
		btnCancel = (Button) findViewById(R.id.btn_dub_signup_cancel);
		btnCancel.setOnClickListener(onClickListener);


	}
	
	/**
	 * toggleSoftInput flips the current keyboard state, so calling this while the keyboard is up
	 * hides it.
	 */
	private void showKeyBoard()
	{
		/* Gets the input method service */
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		/* Toggles the Keyboard to Visible State */
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
                InputMethodManager.HIDE_NOT_ALWAYS);
		
	}

	/* Create the progress dialog with a message. */
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// Any id other than INT_PROGRESS_DIALOG falls through and returns null.
		Dialog dialog = null;

		switch (id) 
		{
		case INT_PROGRESS_DIALOG :

			CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(this);
			builder.setTitle(R.string.please_wait);
			builder.setMessage("Loading...");
			dialog = builder.create();
		}
		return dialog;
	}
	/* Stops the progress dialog. */
	private void stopProgressDialog() 
	{
		// dismissDialog throws IllegalArgumentException when no dialog with this id was ever shown
		// through showDialog; swallowing it lets onPause and processEvent call this whether or not
		// the dialog is up.
		try 
		{
			dismissDialog(INT_PROGRESS_DIALOG);
		}
		catch (IllegalArgumentException exception) {}
	}

	@Override
	protected void onPause() 
	{
		super.onPause();    
		// Dismissing here keeps a progress dialog from lingering once the screen leaves the
		// foreground, including the one started just before the next activity launches.
		stopProgressDialog();
	}

	private void startProgressDialog()
	{
		showDialog(INT_PROGRESS_DIALOG);
	}
	/* Reads the registration data entered on the screen. */
	public void fetchScreenData() 
	{
		// A fresh object on each call, so values from an earlier attempt never carry over;
		// confirm-password is not copied and only feeds validFields.
		registrationData = new RegistrationData();
		registrationData.setIsQuickReg(false);
		registrationData.setStrEmail(editEmail.getText().toString());
		registrationData.setStrFirstName(editFirstName.getText().toString());
		registrationData.setStrLastName(editLastName.getText().toString());
		registrationData.setStrPassword(editPassword.getText().toString());
		registrationData.setStrMobileNumber(editMobileNo.getText().toString());

	}

	/**
	 * Checks run in a fixed order and stop at the first failure, which gets one alert; a valid
	 * email, matching passwords and the phone "555123" fail on length 6 and show the phone
	 * message. The phone check counts characters, not digits, and the names are not checked.
	 */
	private Boolean validFields() 
	{
		if(Text.isValidEmailFormat(editEmail.getText().toString()))
		{
			if(editPassword.getText().toString().equals(editConfirmPassword.getText().toString()))
			{
				if(editMobileNo.getText().toString().length()==10)
					return true;
				else
					showAlertDialog("Please enter valid phone number");

			}
			else
				showAlertDialog("please confirm password");
		}
		else
		{
			showAlertDialog("please enter a valid email");
		}
		return false;
	}

	private void showAlertDialog(String msg)
	{
		// Builds a one-button alert from the custom layout; the OK button is looked up after
		// show() and only cancels the dialog.
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(msg);

		final Dialog alert = builder.create();

		alert.show();
		final Button buttonok = (Button) alert.findViewById(R.id.buttonok);
		buttonok.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				alert.cancel();
			}
		});
	}


	/**
	 * Runs on the thread the handler belongs to, the main thread, and hands this activity to
	 * DUBregistration along with the data read from the form.
	 */
	private class PerformSignup implements Runnable
	{
		public void run()
		{
			dubManager.DUBregistration(DubSignupScreen.this, registrationData);


		}
	}

	/* Listener for the button click events. */
	View.OnClickListener onClickListener = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			// Opens the login screen and forwards the target activity name; this screen is not
			// finished, so Back returns to it.
			if(v == btnSignin)
			{
				final Intent intent = new Intent(DubSignupScreen.this.getApplicationContext(), DubLoginScreen.class); 
				intent.putExtra("nextActivityClassName",nextActivityClassName);
				startActivity(intent);
			}
			else if(v == DubSignupScreen.this.btnContinue)
			{

				fetchScreenData();
				if(validFields())
				{
					// Shown before posting so it is up while registration runs; processEvent or
					// onPause dismisses it.
					startProgressDialog();

					final PerformSignup performSignup = new PerformSignup();
					handler.post(performSignup);

				}

			}
			else if(v == DubSignupScreen.this.btnCancel)
			{
				finish();
			}
		}
	};

	/* On processing the events from the server progress dialog will be stopped 
	 * Or error dialog will be shown.
	 */
	public void processEvent(boolean isSuccess, Object responseObject,int categoryEvent) 
	{
		// Success needs both a SecurityToken response and isSuccess; any String response is shown
		// as an error whatever isSuccess is, and any other response leaves the progress dialog up
		// until onPause.
		if(responseObject instanceof SecurityToken && isSuccess)
		{
			stopProgressDialog();

			final SecurityToken securityToken = (SecurityToken)responseObject;
			final DubLoginManager dubLoginManager = DubLoginManager.getInstance();
			dubLoginManager.setSecurityToken(securityToken);
			// The credentials are read from the fields at callback time, so edits made while the
			// request was pending are what get stored.
			dubLoginManager.setCredentials(editEmail.getText().toString(), editPassword.getText().toString());
			dubLoginManager.setValidCredentials(true);

			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setMessage("account created");
			final Dialog alert = builder.create();
			alert.show();
			final Button buttonok = (Button) alert.findViewById(R.id.buttonok);
			buttonok.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) 
				{
					alert.cancel();
					try 
					{
						// A progress dialog covers the switch to the next activity and onPause
						// dismisses it once this screen is hidden; if the class cannot be found
						// the trace is printed and the user stays here.
						startProgressDialog();
						Intent intent = new Intent(DubSignupScreen.this.getApplicationContext(),Class.forName(nextActivityClassName));
						startActivity(intent);
					} catch (ClassNotFoundException e) 
					{
						e.printStackTrace();
					}
				}
			});

		}
		else if(responseObject instanceof String)
		{
			stopProgressDialog();
			String errorMsg = (String) responseObject;

			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setMessage(errorMsg);

			final Dialog alert = builder.create();

			alert.show();
			final Button buttonok = (Button) alert.findViewById(R.id.buttonok);
			buttonok.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v) 
				{
					alert.cancel();
				}
			});
		}
	}

	public void onFocusChange(View v, boolean hasFocus)
	{
		
		// Every focus change on an EditText toggles the keyboard, both when focus is gained and
		// when it is lost, since hasFocus is not read.
		if(v instanceof EditText )
		{
			inputMethodManager = ( InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 
	                InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
	}
}
