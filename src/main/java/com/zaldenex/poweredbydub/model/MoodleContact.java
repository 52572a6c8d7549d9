package com.zaldenex.poweredbydub.model;

import com.melririx.model.portablecontacts.Emails;
import com.melririx.model.portablecontacts.IMS;
import com.melririx.model.portablecontacts.Organizations;
import com.melririx.model.portablecontacts.PhoneNumbers;
import com.melririx.model.portablecontacts.Photos;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A directory profile in the Portable Contacts form: display name, directory preference,
 * organizations, e-mails, phone numbers, IMs, photos and addresses. The collections are the
 * portablecontacts ones, except addresses, which are read as MoodleAddress objects.
 */
public class MoodleContact {

	/**
	 * These keys are matched case-sensitively against the JSON, as in model.Contact.
	 */
	private static final String KEY_ENTRY = "entry";
	private static final String KEY_ADDRESSES = "addresses";
	private static final String KEY_DIRECTORY_PREFERENCE = "directoryPreference";
	private static final String KEY_DISPLAY_NAME = "displayName";
	private static final String KEY_EMAILS = "emails";
	private static final String KEY_IMS = "ims";
	private static final String KEY_ORGANIZATIONS = "organizations";
	private static final String KEY_PHONE_NUMBERS = "phoneNumbers";
	private static final String KEY_PHOTOS = "photos";

	/**
	 * A key absent from the JSON leaves its field null.
	 */
	private MoodleAddresses addresses;
	private String directoryPreference;
	private String displayName;
	private Emails emails;
	private IMS ims;
	private Organizations organizations;
	private PhoneNumbers phoneNumbers;
	private Photos photos;

	public MoodleAddresses getAddresses() {
		return addresses;
	}

	/**
	 * "visible" when the person lets the directory show the contact details.
	 */
	public String getDirectoryPreference() {
		return directoryPreference;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Emails getEmails() {
		return emails;
	}

	public IMS getIms() {
		return ims;
	}

	public Organizations getOrganizations() {
		return organizations;
	}

	public PhoneNumbers getPhoneNumbers() {
		return phoneNumbers;
	}

	public Photos getPhotos() {
		return photos;
	}

	/**
	 * Reads the response envelope {"entry": ...} and returns its contacts in order. The entry may
	 * be an array of contacts or a single contact object. Other keys of the envelope are skipped.
	 */
	public static Vector fromMoodleJson(String json) {
		Vector contacts = new Vector();
		Json parser = new Json(json);

		Enumeration keys = parser.objectElements();
		while (keys.hasMoreElements()) {
			String key = parser.getKey();
			if (KEY_ENTRY.equals(key)) {
				if (parser.peekNext() == '[') {
					Enumeration entries = parser.arrayElements();
					while (entries.hasMoreElements()) {
						contacts.addElement(fromJsonParser(parser));
					}
				} else {
					contacts.addElement(fromJsonParser(parser));
				}
			}
		}
		return contacts;
	}

	/**
	 * Reads one contact object. Keys not listed above are skipped.
	 */
	public static MoodleContact fromJsonParser(Json parser) {
		MoodleContact contact = new MoodleContact();

		Enumeration keys = parser.objectElements();
		while (keys.hasMoreElements()) {
			String key = parser.getKey();
			if (KEY_ADDRESSES.equals(key)) {
				contact.addresses = MoodleAddresses.fromJsonParser(parser);
			} else if (KEY_DIRECTORY_PREFERENCE.equals(key)) {
				contact.directoryPreference = parser.getStringValue();
			} else if (KEY_DISPLAY_NAME.equals(key)) {
				contact.displayName = parser.getStringValue();
			} else if (KEY_EMAILS.equals(key)) {
				contact.emails = Emails.fromJsonParser(parser);
			} else if (KEY_IMS.equals(key)) {
				contact.ims = IMS.fromJsonParser(parser);
			} else if (KEY_ORGANIZATIONS.equals(key)) {
				contact.organizations = Organizations.fromJsonParser(parser);
			} else if (KEY_PHONE_NUMBERS.equals(key)) {
				contact.phoneNumbers = PhoneNumbers.fromJsonParser(parser);
			} else if (KEY_PHOTOS.equals(key)) {
				contact.photos = Photos.fromJsonParser(parser);
			}
		}
		return contact;
	}
}
