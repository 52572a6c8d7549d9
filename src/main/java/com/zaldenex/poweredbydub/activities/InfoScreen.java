/*
 * Fills the info screen from the Info object in the configuration held by
 * ApplicationContextManager: the about text, the logo and four buttons for calling, the support
 * website, sharing and emailing support. Each button takes its label from an entry's title and its
 * action from the entry's value. The buttons differ in when a missing or blank entry hides them.
 * All setup runs inside one try, so an exception logs and skips the remaining buttons.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.configuration.StaticImageMap;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.Info;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.melririx.utils.Text;

public class InfoScreen extends Activity {

	private TextView textView;
	private Button callHelpDeskButton, tellAFriend;
	private Button helpDeskWebSiteButton;
	private Button emailHelpDeskButton;
	private TextView aboutTextView;
	private ActionBar actionBar;
	private String value, deviceInfo;
	private ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.info);

			aboutTextView = (TextView) findViewById(R.id.about_text_view);
			callHelpDeskButton = (Button) findViewById(R.id.callHelpDeskButton);
			 tellAFriend = (Button) findViewById(R.id.tellAFriend);
			helpDeskWebSiteButton = (Button) findViewById(R.id.helpDeskWebSiteButton);
			emailHelpDeskButton = (Button) findViewById(R.id.emailHelpDeskButton);
			imageView = (ImageView) findViewById(R.id.brandLogo);

			Config config = ApplicationContextManager.getInstance().getConfig();

			Info info = (Info) config.getInfoModule().getInfo();
			// Text.unescapeText is applied to the configured about text, and a fixed version line
			// is appended after a blank line.
			aboutTextView.setText(Text.unescapeText(info.getAboutText()) + "\n\n Version: 1.0.4 (RC 1.008)");

			Button button = (Button) findViewById(R.id.backButton);

			imageView.setImageResource(StaticImageMap.getSplashLogo());

			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(InfoScreen.this.getApplicationContext(), HomeScreen.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					InfoScreen.this.startActivity(i);
				}
			});

			// The phone button is hidden only when the entry exists and its value is blank; a
			// missing entry leaves the button as laid out. A null value counts as blank.
			if (info.getContactPhoneDatatel() != null) {
				if (hasText(info.getContactPhoneDatatel().getValue())) {
					final String displayText = info.getContactPhoneDatatel().getTitle();
					final String value = info.getContactPhoneDatatel().getValue();
					// The value is known non-blank here, so a blank title leaves the button
					// visible with its layout text and no call action.
					if (hasText(displayText)) {
						callHelpDeskButton.setClickable(true);
						callHelpDeskButton.setText(displayText);
						if (hasText(value)) {
							callHelpDeskButton.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									Intent intent = new Intent(Intent.ACTION_CALL);
									intent.setData(Uri.parse("tel:" + value));
									InfoScreen.this.startActivity(intent);
								}
							});
						}
					}
				} else {
					callHelpDeskButton.setVisibility(View.GONE);
				}
			}
			// The website button is hidden only when the entry is missing. A blank title leaves it
			// as laid out, and a blank value gives it a label but no action.
			if (info.getSupportUrlDatatel() != null) {
				final String displayText = info.getSupportUrlDatatel().getTitle();
				final String value = info.getSupportUrlDatatel().getValue();
				if (hasText(displayText)) {
					helpDeskWebSiteButton.setText(displayText);
					if (hasText(value)) {
						helpDeskWebSiteButton.setClickable(true);
						helpDeskWebSiteButton.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								final Intent i = new Intent(InfoScreen.this.getApplicationContext(),
										HelpDeskWebsiteActivity.class);
								// The value is handed to HelpDeskWebsiteActivity under the "url"
								// extra.
								i.putExtra("url", value);
								InfoScreen.this.startActivity(i);
							}
						});
					}
				}
			} else {
				helpDeskWebSiteButton.setVisibility(View.GONE);
			}
			
			
			// The share button is never hidden. Its value goes into the value field rather than a
			// local, and the listener reads that field when tapped.
			if (info.getAppShareUrlDatatel() != null) {
				final String displayText = info.getAppShareUrlDatatel().getTitle();
				value = info.getAppShareUrlDatatel().getValue();
				if (hasText(displayText)) {
					tellAFriend.setText(displayText);
					if (hasText(value)) {
						tellAFriend.setClickable(true);
						tellAFriend.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
														Intent i = new Intent(android.content.Intent.ACTION_SEND);
														String device = android.os.Build.DEVICE;
														String os = android.os.Build.VERSION.SDK;
														// The body is the configured share value, then a
														// rule line, a fixed app version, Build.DEVICE and
														// the API level string from Build.VERSION.SDK, for
														// example "...\nDevice: generic\nOS: 30".
														String shareText = value + ("\n\n\n\n_________________\n"+ "App Version:"+ "1.0"+ "\nDevice: "+ device + "\nOS: " + os);
														i.setType("message/rfc822");
														// No EXTRA_EMAIL is set, so the user chooses the
														// recipient in the mail app.
														i.putExtra(android.content.Intent.EXTRA_SUBJECT,"Check out this App.");
														i.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
														startActivity(Intent.createChooser(i,"Send mail..."));
											}
										});
					}
				}
			}
			
			
			
			
			
			if (info.getSupportEmailDatatel() != null) {
				final String displayText = info.getSupportEmailDatatel().getTitle();
				final String value = info.getSupportEmailDatatel().getValue();
				// As with the phone button, only a blank value hides the button, and a null value
				// counts as blank.
				if (hasText(value)) {
					if (hasText(displayText)) {
						emailHelpDeskButton.setText(displayText);
						if (hasText(value)) {
							emailHelpDeskButton.setClickable(true);

							// Built once here with the same device footer as the share text, and
							// read from the field when the button is tapped.
							deviceInfo = "";

							String device = android.os.Build.DEVICE;
							String os = android.os.Build.VERSION.SDK;
							deviceInfo += ("\n\n\n\n_________________\n"
									+ "App Version:" + "1.0"
									+ "\nDevice: " + device + "\nOS: " + os);

							emailHelpDeskButton
									.setOnClickListener(new View.OnClickListener() {
										public void onClick(View v) {
											Intent i = new Intent(
													android.content.Intent.ACTION_SEND);
											i.setType("message/rfc822");
											// The configured support address is the only
											// recipient, and the body holds just the device
											// footer.
											i.putExtra(
													android.content.Intent.EXTRA_EMAIL,
													new String[] { value });
											i.putExtra(
													android.content.Intent.EXTRA_TEXT,
													deviceInfo);
											startActivity(Intent.createChooser(
													i, "Send mail..."));
										}
									});
						}
					}
				} else {
					emailHelpDeskButton.setVisibility(View.GONE);
				}
			}

		} catch (Exception e) {
			Log.e("ERROR", "Got following exception in EmbeddedMapScreen");
			e.printStackTrace();
		}
	}

	// True when the text has visible content
	private boolean hasText(String displayText) {
		// Null, "" and "   " all give false.
		return (displayText != null && displayText.trim().length() > 0);
	}

}
