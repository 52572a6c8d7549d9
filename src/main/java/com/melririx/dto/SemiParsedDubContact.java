package com.melririx.dto;

import com.melririx.model.portablecontacts.Contact;
import com.melririx.model.portablecontacts.Name;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * SemiParsedDubContact
 * 
 */
public class SemiParsedDubContact extends Contact {

	private long contactId;
	private String json;

	public SemiParsedDubContact() {
		contactId = 0;
		json = null;
	}

	/**
	 * Delegates to fromJson_2. The declared type is SemiParsedDubContact, so that it may hide
	 * Contact.fromJson.
	 */
	public static SemiParsedDubContact fromJson(String json) {
		return fromJson_2(json);
	}

	public String getJson() {
		return json;
	}

	/**
	 * @param json
	 *            the json to set
	 */
	public void setJson(String json) {
		this.json = json;
	}

	/**
	 * @return the contactId
	 */
	public long getContactId() {
		return contactId;
	}

	/**
	 * @param contactId
	 *            the contactId to set
	 */
	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public static SemiParsedDubContact fromJson_2(String json) {
		Json jsonObj = new Json(json);
		SemiParsedDubContact contact = new SemiParsedDubContact();

		Enumeration enu = jsonObj.objectElements();

		// The raw JSON is kept whole, so fields not parsed below remain available from it.
		contact.setJson(json);

		while (enu.hasMoreElements()) {
			String strKey = jsonObj.getKey();
			// Keys compare ignoring case. Only contactId and name are read; other keys are
			// skipped.
			if ("contactId".equalsIgnoreCase(strKey)) {
				contact.setContactId(jsonObj.getLongValue());
			} else if ("name".equalsIgnoreCase(strKey)) {
				// only parse the name when it is a JSON object
				if (jsonObj.peekNext() == '{') {
					// When name is not an object, setName is never called.
					contact.setName(Name.fromJsonParser(jsonObj));
				}
			}
		}

		return contact;
	}
}
