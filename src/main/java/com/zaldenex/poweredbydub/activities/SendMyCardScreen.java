/*
 * Collects an email address and sends the user's default card to it through DubManager, then
 * reports the outcome in an alert. The Send button posts a Runnable to the UI handler. The
 * Runnable checks the text, builds a one-element Vector of InvitationData holding the address and
 * the default card id, shows a progress dialog kept in the shared dialog field, and calls
 * sendMyCard with this activity as the listener. processEvent later dismisses that dialog and, for
 * a SendCardStatus, builds the result alert in alertDiaglog. The soft keyboard is forced open on
 * create and hidden on cancel.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.melririx.dto.InvitationData;
import com.melririx.listeners.IDubEventListener;
import com.melririx.service.invite.SendCardStatus;
import com.melririx.utils.Text;

import java.util.Vector;

/**
 * This class creates the UI for sending MyCard.
 * 
 */
public class SendMyCardScreen extends Activity implements IDubEventListener {
	/**
	 * Id that onCreateDialog's switch turns into a progress dialog; any other id gets null.
	 */
	private static final int INT_PROGRESS_DIALOG = 0;

	private final DubManager dubManager = DubManager.getInstance();

	private Button btnSend, btnCancel;

	private ProgressDialog sendCardProgressDialog;

	private EditText editText;

	/**
	 * Shared between the send Runnable, which creates and shows it, and processEvent, which
	 * dismisses it when the result arrives.
	 */
	private Dialog dialog;
	/**
	 * Result alert built in processEvent; dialogOnclick and the OK button listener both close it
	 * through this field.
	 */
	private Dialog alertDiaglog = null;
	private InputMethodManager inputMethodManager;

	private Handler handler = null;
	/**
	 * One Runnable instance is reused for every click; each run reads the text field as it is at
	 * that moment.
	 */
	private final onSendButtonClick sendclick = new onSendButtonClick();

	View.OnClickListener onSendclick = new View.OnClickListener() {

		public void onClick(View v) {
			// Posting to the handler created in onCreate runs the send on the UI thread after this
			// click returns.
			handler.post(sendclick);

		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case INT_PROGRESS_DIALOG:
			CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(
					this);
			builder.setTitle(R.string.please_wait);
			builder.setMessage(R.string.loading_configuration);
			Log.d("TAG", "inside the creat dialog");
			dialog = builder.create();

			break;
		default:

			break;
		}

		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_my_card);

		btnSend = (Button) findViewById(R.id.btn_send);
		// Created before the Send listener is attached, since that listener posts to it.
		handler = new Handler();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard as soon as the screen is created.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.SHOW_IMPLICIT);
		btnSend.setOnClickListener(onSendclick);

		btnCancel = (Button) findViewById(R.id.btn_send_cancel);
		editText = (EditText) findViewById(R.id.send_email);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// The keyboard is hidden before finish so it does not stay open over the previous
				// screen.
				inputMethodManager.hideSoftInputFromWindow(editText
						.getWindowToken(), 0);
				finish();
			}

		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Send");

		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		if ("Send".equals(item.getTitle())) {
		}
		return super.onOptionsItemSelected(item);
	}

	private final class onSendButtonClick implements Runnable {

		public void run() {

			InvitationData invitationData = new InvitationData();
			String emailField = editText.getText().toString();

			// Empty text shows the email_missing alert, and text failing Text.isValidEmailFormat
			// shows the valid-address alert. Only text that passes both checks reaches sendMyCard.
			if (emailField != null && emailField.length() > 0) {
				if (Text.isValidEmailFormat(emailField)) {

					invitationData.setStrDataToNotifyRecipient(editText
							.getText().toString());
					Vector invitationDatas = new Vector();
					// The default card id from the master card payload is cast to int.
					invitationData.setIntRequestorCardId((int) ApplicationContextManager
							.getInstance().getMasterCardPayloadData()
							.getDefaultCardId());
					invitationDatas.add(invitationData);
					// The field is cleared before the request goes out, so the address is no
					// longer on screen while sending.
					editText.setText("");
					CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(
							SendMyCardScreen.this);
					builder.setTitle("Sending Card");
					// Stored in the field, replacing any earlier dialog, so processEvent dismisses
					// this one.
					dialog = builder.create();
					dialog.show();
					// This activity is the event listener, so the outcome comes back through
					// processEvent.
					dubManager.sendMyCard(SendMyCardScreen.this,
							invitationDatas);

				} else {
					
					CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
							SendMyCardScreen.this);
					builder.setMessage("Please enter a valid email address");
					final Dialog alert = builder.create();
					alert.show();
					// The OK button comes from the custom alert layout and is looked up after
					// show(), once the dialog's content is in place.
					Button buttonok = (Button) alert.findViewById(R.id.buttonok);
					buttonok.setOnClickListener(new View.OnClickListener() {
						
						public void onClick(View v) {
							alert.cancel();
						}
					});					
				}
			} else {
				
				CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
						SendMyCardScreen.this);
				builder.setMessage(getString(R.string.email_missing));
				final Dialog alert = builder.create();
				alert.show();
				Button buttonok = (Button) alert.findViewById(R.id.buttonok);
				buttonok.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						alert.cancel();
					}
				});
			}
		}

	}

	DialogInterface.OnClickListener dialogOnclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialogInterface, int i) {
			alertDiaglog.dismiss();
		}
	};

	/**
	 * Handles a successful event carrying a SendCardStatus. A failed event only dismisses the
	 * sending dialog. All other events are ignored.
	 */
	public void processEvent(boolean success, Object object, int eventType) {

		// A failed event only closes the progress dialog; no alert is shown.
		if (!success && dialog != null) {
			dialog.dismiss();
		}

		// instanceof is false for null, so a success event with no status object does nothing.
		if (success && object instanceof SendCardStatus) {
			dialog.dismiss();
			SendCardStatus sendCardStatus = (SendCardStatus) object;
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
					SendMyCardScreen.this);
			if (sendCardStatus.isSentSuccessful()) {
				builder.setMessage("Card Sent");
				alertDiaglog = builder.create();
			} else {
				builder.setMessage(sendCardStatus.getErrorMessage());
				alertDiaglog = builder.create();
				// Only the failure alert gets a title; its message is the error text carried by
				// the status.
				alertDiaglog.setTitle("Card not sent");
			}
			alertDiaglog.show();
			Button buttonok = (Button) alertDiaglog.findViewById(R.id.buttonok);
			buttonok.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					alertDiaglog.cancel();
					}
			});
			
		}

	}
}
