/*
 * Fills a contact detail screen from the contact JSON stored under the "contactId" extra, read
 * through DataBaseManager. render parses the JSON into a DubContact, sets the name, and then calls
 * prepareView. prepareView must run before the five row builders, because they append rows to the
 * containers it looks up. Each builder inflates one row per entry, joins rows with transparent
 * separators and sets the highlight from the row's position. Phone rows start a call, email rows
 * open a mail chooser, address rows geocode and open BuildingMapScreen, and social-profile rows
 * open their value as a URI. IM rows get no click action.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.DataBaseManager;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.dto.DubContact;
import com.melririx.logging.ILogger;
import com.melririx.model.portablecontacts.Address;
import com.melririx.model.portablecontacts.Addresses;
import com.melririx.model.portablecontacts.Emails;
import com.melririx.model.portablecontacts.IMS;
import com.melririx.model.portablecontacts.PhoneNumbers;
import com.melririx.model.portablecontacts.SocialProfiles;
import com.melririx.model.portablecontacts.Value;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public class FriendDetailScreen extends Activity {
	/**
	 * Set in render and shared by all row builders; it is null until render gets non-empty JSON.
	 */
	LayoutInflater inflater;
	/**
	 * These containers are filled in by prepareView; the row builders append to them and never
	 * clear them.
	 */
	LinearLayout emailContainer;
	LinearLayout phoneContainer;
	LinearLayout addressContainer;
	LinearLayout socialProfileContainer;
	LinearLayout instantMessagerContainer;
	/**
	 * Assigned in onCreate; used when an address lookup fails.
	 */
	private ILogger  logger         = null;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		setContentView(R.layout.frienddetail);

		logger = Factory.getLogger(FriendDetailScreen.class);

		DataBaseManager dbManager = DataBaseManager.getInstance(this);
		// A missing extra falls back to 0.
		Long contactId = getIntent().getLongExtra("contactId", 0l);

		String contactJson = dbManager.getContactJsonById(contactId);

		contactId.toString();

		// A null drawable leaves the friend image at whatever the layout sets.
		render(contactJson, null);
	}

	public void showCustomAlert(String message){
		final Dialog dialog;
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
		builder.setMessage(message);
		dialog = builder.create();
		dialog.show();
		// The OK button is looked up in the shown dialog's layout; if it lacks R.id.buttonok,
		// setOnClickListener throws NullPointerException.
		Button buttonok = (Button) dialog.findViewById(R.id.buttonok);
		buttonok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}

	private void render(String contactJson, Drawable imageDrawable) {
		// Null or empty JSON leaves the screen as inflated, with no name and no rows.
		if (contactJson != null && !contactJson.equalsIgnoreCase("")) {

			DubContact friendObj = DubContact.getDubContact(contactJson);
			inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			TextView txtFriendName = (TextView) findViewById(R.id.friend_name);
			// String concatenation turns a null given or family name into the text "null".
			txtFriendName.setText(friendObj.getName().getGivenName() + " " + friendObj.getName().getFamilyName());

			ImageView image = (ImageView) findViewById(R.id.friend_image);
			if (imageDrawable != null) {
				image.setImageDrawable(imageDrawable);
			}

			Addresses addressObj = friendObj.getAddresses();
			Emails emailsObj = friendObj.getEmails();
			PhoneNumbers phoneNumbersObj = friendObj.getPhoneNumbers();
			SocialProfiles socialProfilesObj = friendObj.getSocialProfiles();
			IMS imsObj = friendObj.getIms();

			prepareView();
			renderPhoneNumbers(phoneNumbersObj);
			renderEmails(emailsObj);
			renderAddress(addressObj);
			renderSocialProfiles(socialProfilesObj);
			renderIMs(imsObj);
		}
	}

	private void prepareView() {
		emailContainer = (LinearLayout) findViewById(R.id.emailContainer);
		phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
		addressContainer = (LinearLayout) findViewById(R.id.addressContainer);
		socialProfileContainer = (LinearLayout) findViewById(R.id.socialProfileContainer);
		instantMessagerContainer = (LinearLayout) findViewById(R.id.instantMessagerContainer);
	}

	private void renderPhoneNumbers(PhoneNumbers phoneNumbersObj) {
		if (phoneNumbersObj != null) {
			// index counts only the entries that are rendered, but size() counts every element.
			// The highlight position and the separator check therefore compare against the full
			// vector. With three phone values, separators follow the first two rows and none
			// follows the last.
			Vector phoneNumbersVector = phoneNumbersObj.getValues();
			Enumeration phoneNumbersEnum = phoneNumbersVector.elements();
			int index = 0;
			while (phoneNumbersEnum.hasMoreElements()) {
				Object phoneObj = phoneNumbersEnum.nextElement();
				if (phoneObj instanceof Value) {
					final Value phone = (Value) phoneObj;
					String phoneType = phone.getType();
					String phoneValue = phone.getValue();
					// Inflated with no parent; child 0 is the label text and child 1 the value
					// text.
					RelativeLayout phoneNumbersEntriesWrapper = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
					TextView phoneTypeTxtView = (TextView) phoneNumbersEntriesWrapper.getChildAt(0);
					// A null type falls back to the label "Phone".
					phoneTypeTxtView.setText(phoneType == null ? "Phone" : phoneType);
					ViewHighlightController.enableHighlight(phoneNumbersEntriesWrapper, index, phoneNumbersVector.size());
					TextView phoneValueTxtView = (TextView) phoneNumbersEntriesWrapper.getChildAt(1);
					phoneValueTxtView.setText(phoneValue);
					phoneValueTxtView.setWidth(200);
					phoneContainer.addView(phoneNumbersEntriesWrapper);
					if(index < (phoneNumbersVector.size()-1)){
						phoneContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
					}
					phoneNumbersEntriesWrapper.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							// ACTION_CALL places the call directly rather than opening the dialer,
							// which Android allows only with the CALL_PHONE permission.
							Intent callIntent = new Intent(Intent.ACTION_CALL);
							callIntent.setData(Uri.parse("tel:" + phoneValue));
							startActivity(callIntent);
						}
					});
					index +=1;
				}
			}
		}
	}

	private void renderEmails(Emails emailsObj) {
		if (emailsObj != null) {
			Vector emailsVector = emailsObj.getValues();
			Enumeration emailsEnum = emailsVector.elements();
			int index = 0;
			while (emailsEnum.hasMoreElements()) {
				Object emailObj = emailsEnum.nextElement();
				if (emailObj instanceof Value) {
					final Value email = (Value) emailObj;
					String emailType = email.getType();
					String emailValue = email.getValue();
					RelativeLayout emailEntriesWrapper = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
					TextView emailTypeTxtView = (TextView) emailEntriesWrapper.getChildAt(0);
					emailTypeTxtView.setText(emailType == null ? "Email" : emailType);
					ViewHighlightController.enableHighlight(emailEntriesWrapper, index, emailsVector.size());
					TextView emailValueTxtView = (TextView) emailEntriesWrapper.getChildAt(1);
					emailValueTxtView.setText(emailValue);
					emailValueTxtView.setWidth(200);
					emailContainer.addView(emailEntriesWrapper);
					if(index<(emailsVector.size()-1)){
						emailContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
					}
					// Incrementing before the listener is attached is harmless, because the
					// listener captures emailValue and not index.
					index += 1;
					emailEntriesWrapper.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							Intent emailIntent = new Intent(Intent.ACTION_SEND);
							// The message/rfc822 type steers the chooser toward mail apps;
							// EXTRA_EMAIL takes an array of recipients.
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailValue });
							startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
						}
					});
				}
			}
		}
	}

	private void renderAddress(Addresses addressObj) {
		if (addressObj != null) {
			Vector addressVector = addressObj.getValues();
			Enumeration addressEnum = addressVector.elements();
			int index = 0;
			while (addressEnum.hasMoreElements()) {
				Object addrObj = addressEnum.nextElement();
				if (addrObj instanceof Address) {
					final Address addr = (Address) addrObj;
					String addrType = addr.getAddresstype();
					// Parts are joined by single spaces, and a null part appears as "null" in both
					// the shown text and the geocoder query. For example, a missing second line
					// gives "1 Main St null Springfield …".
					final String addrValue = (addr.getAddress1() + " " + addr.getAddress2() + " " + addr.getCity() + " " + addr.getStateorprovince() + " " + addr.getPostalCode()
							+ " " + addr.getCountryname());

					RelativeLayout addrEntriesWrapper = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
					TextView addrTypeTxtView = (TextView) addrEntriesWrapper.getChildAt(0);
					addrTypeTxtView.setText(addrType == null ? "Address" : addrType);
					ViewHighlightController.enableHighlight(addrEntriesWrapper, index, addressVector.size());
					TextView addrValueTxtView = (TextView) addrEntriesWrapper.getChildAt(1);
					addrValueTxtView.setText(addrValue);
					addrValueTxtView.setWidth(200);
					addressContainer.addView(addrEntriesWrapper);
					if(index<(addressVector.size()-1)){
						addressContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
					}
					addrEntriesWrapper.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							Geocoder geoCoder = new Geocoder(getApplicationContext());
							try {
								// Up to five matches are requested, but only the first is used.
								// With no match nothing happens. Any exception, such as a failed
								// network lookup, shows an alert with the address and logs its
								// message.
								List<android.location.Address> addrList = geoCoder.getFromLocationName(addrValue, 5);
								Intent navigationIntent = new Intent(getApplicationContext(), BuildingMapScreen.class);
								// The zero defaults are replaced before any extra is set, so the
								// map screen only ever receives a geocoded position.
								Float latitude = Float.valueOf(0);
								Float longitude = Float.valueOf(0);
								if (addrList.size() > 0) {
									latitude = (float) addrList.get(0).getLatitude();
									longitude = (float) addrList.get(0).getLongitude();
									// The address type is passed unchanged and may be null here,
									// unlike the row label, which falls back to "Address".
									navigationIntent.putExtra("buildingName", addrType);
									navigationIntent.putExtra("longitude", longitude);
									navigationIntent.putExtra("lattitude", latitude);
									// CLEAR_TOP reuses a BuildingMapScreen already in the task and
									// drops the activities above it.
									navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(navigationIntent);
								}
							} catch (Exception e) {
								showCustomAlert("Not able to locate the address: " + addrValue);
								logger.log(ILogger.DEBUG, e.getMessage());
							}
						}
					});
					index += 1;
				}
			}
		}
	}

	private void renderSocialProfiles(SocialProfiles socialProfilesObj) {
		if (socialProfilesObj != null) {
			Vector socialProfilesVector = socialProfilesObj.getValues();
			Enumeration socialProfilesEnum = socialProfilesVector.elements();
			int index = 0;
			while (socialProfilesEnum.hasMoreElements()) {

				Object socialProfileObj = socialProfilesEnum.nextElement();
				if (socialProfileObj instanceof Value) {
					Value socialProfile = (Value) socialProfileObj;
					// A null type becomes "", so the icon chain below needs no null check; an
					// unmatched type keeps the layout's default image.
					String socialProfileType = socialProfile.getType() == null ? "" : socialProfile.getType();
					final String socialProfileValue = socialProfile.getValue();
					// In this layout, child 0 is the icon and child 1 the text; renderIMs also
					// uses child 2.
					RelativeLayout socialProfileEntriesWrapper = (RelativeLayout) inflater.inflate(R.layout.label_image_rounded_corner, null);
					TextView spTypeTxtView = (TextView) socialProfileEntriesWrapper.getChildAt(1);
					// The row shows the profile value, not its type; a null value shows
					// "SocialProfile".
					spTypeTxtView.setText(socialProfileValue == null ? "SocialProfile" : socialProfileValue);
					spTypeTxtView.setWidth(200);
					ViewHighlightController.enableHighlight(socialProfileEntriesWrapper, index, socialProfilesVector.size());
					ImageView spValueImageView = (ImageView) socialProfileEntriesWrapper.getChildAt(0);
					if (socialProfileType.equalsIgnoreCase("Twitter")) {
						spValueImageView.setImageResource(R.drawable.icon_twitter);

					} else if (socialProfileType.equalsIgnoreCase("Facebook")) {
						spValueImageView.setImageResource(R.drawable.icon_facebook);

					} else if (socialProfileType.equalsIgnoreCase("LinkedIn")) {
						spValueImageView.setImageResource(R.drawable.icon_linkedin);

					} else if (socialProfileType.equalsIgnoreCase("MySpace")) {
						spValueImageView.setImageResource(R.drawable.icon_myspace);

					} else if (socialProfileType.equalsIgnoreCase("YouTube")) {
						spValueImageView.setImageResource(R.drawable.icon_youtube);

					} else if (socialProfileType.equalsIgnoreCase("Brightkite")) {
						spValueImageView.setImageResource(R.drawable.icon_brightkite);

					} else if (socialProfileType.equalsIgnoreCase("Del.icio.us")) {
						spValueImageView.setImageResource(R.drawable.icon_delicious);

					} else if (socialProfileType.equalsIgnoreCase("FriendFeed")) {
						spValueImageView.setImageResource(R.drawable.icon_friendfeed);

					} else if (socialProfileType.equalsIgnoreCase("Google Latitude")) {
						spValueImageView.setImageResource(R.drawable.icon_googlelatitude);

					} else if (socialProfileType.equalsIgnoreCase("Loopt")) {
						spValueImageView.setImageResource(R.drawable.icon_loopt);

					} else if (socialProfileType.equalsIgnoreCase("Digg")) {
						spValueImageView.setImageResource(R.drawable.icon_digg);

					} else if (socialProfileType.equalsIgnoreCase("Flickr")) {
						spValueImageView.setImageResource(R.drawable.icon_flickr);

					}

					socialProfileContainer.addView(socialProfileEntriesWrapper);
					if(index<(socialProfilesVector.size()-1)){
						socialProfileContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
					}

					socialProfileEntriesWrapper.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							Intent browserIntent = new Intent(Intent.ACTION_VIEW);
							// Prefixing "" turns a null value into the string "null", so Uri.parse
							// still gets an argument; the value is otherwise used as the URI
							// exactly as stored.
							browserIntent.setData(Uri.parse("" + socialProfileValue));
							startActivity(browserIntent);
						}
					});
					index += 1;
				}
			}
		}
	}
	private void renderIMs(IMS imsObj) {
		if (imsObj != null) {
			Vector imsVector = imsObj.getValues();
			Enumeration imsEnum = imsVector.elements();
			int index = 0;
			while (imsEnum.hasMoreElements()) {

				Object imObj = imsEnum.nextElement();
				if (imObj instanceof Value) {
					Value im = (Value) imObj;
					// As for social profiles, a null type becomes "" before matching and a null
					// value is shown as "IM".
					String imType = im.getType() == null ? "" : im.getType();
					String imValue = im.getValue();
					RelativeLayout imEntriesWrapper = (RelativeLayout) inflater.inflate(R.layout.label_image_rounded_corner, null);
					TextView imTypeTxtView = (TextView) imEntriesWrapper.getChildAt(1);
					imTypeTxtView.setText(imValue == null ? "IM" : imValue);
					ViewHighlightController.enableHighlight(imEntriesWrapper, index, imsVector.size());
					ImageView imValueImageView = (ImageView) imEntriesWrapper.getChildAt(0);
					ImageView imgNavigate = (ImageView) imEntriesWrapper.getChildAt(2);
					// The navigation arrow keeps its space but is not shown, since these rows have
					// no action.
					imgNavigate.setVisibility(View.INVISIBLE);
					// Types must carry the "IM - " prefix to get an icon; matching ignores case
					// only.
					if (imType.equalsIgnoreCase("IM - Skype")) {
						imValueImageView.setImageResource(R.drawable.icon_skype);

					} else if (imType.equalsIgnoreCase("IM - Google Talk")) {
						imValueImageView.setImageResource(R.drawable.icon_googletalk);

					} else if (imType.equalsIgnoreCase("IM - Yahoo")) {
						imValueImageView.setImageResource(R.drawable.icon_yahoo);

					} else if (imType.equalsIgnoreCase("IM - MSN Messenger")) {
						imValueImageView.setImageResource(R.drawable.icon_msn);

					} else if (imType.equalsIgnoreCase("IM - AIM")) {
						imValueImageView.setImageResource(R.drawable.icon_aim);

					} else if (imType.equalsIgnoreCase("IM - ICQ")) {
						imValueImageView.setImageResource(R.drawable.icon_icq);

					} else if (imType.equalsIgnoreCase("IM - BB Messenger")) {
						imValueImageView.setImageResource(R.drawable.icon_bbmessenger);

					} else if (imType.equalsIgnoreCase("IM - QQ")) {
						imValueImageView.setImageResource(R.drawable.icon_qq);

					} else if (imType.equalsIgnoreCase("IM - Jabber")) {
						imValueImageView.setImageResource(R.drawable.icon_jabber);

					} else if (imType.equalsIgnoreCase("IM - iChat")) {
						imValueImageView.setImageResource(R.drawable.icon_ichat);

					}
					else if (imType.equalsIgnoreCase("IM - Other")) {
						imValueImageView.setImageResource(R.drawable.iconother);

					}

					// IM rows get no click listener, so tapping one does nothing.
					instantMessagerContainer.addView(imEntriesWrapper);
					if(index<(imsVector.size()-1)){
						instantMessagerContainer.addView(inflater.inflate(R.layout.transparent_separator, null));
					}
					index += 1;
				}
			}
		}
	}
}
