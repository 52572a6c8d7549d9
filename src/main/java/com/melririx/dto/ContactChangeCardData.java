/*
 * Records a person's contact moving from an old card to a new one as four long ids, and converts
 * them to and from JSON under PersonId, ContactId, OldCardId and NewCardId. fromJson only builds a
 * parser and hands it to fromJsonParser, so the key mapping lives in one place.
 */
package com.melririx.dto;

import com.melririx.Persistable;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class ContactChangeCardData extends com.melririx.dto.ModelEntityBase implements Persistable {

	/**
	 * fromJsonParser creates each instance through this no-argument constructor and then fills the
	 * fields by setter.
	 */
	public ContactChangeCardData() {}

	private long personId;
	private long contactId;
	private long oldCardId;
	private long newCardId;

	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}

	public long getNewCardId() {
		return newCardId;
	}

	public void setNewCardId(long newCardId) {
		this.newCardId = newCardId;
	}

	public long getOldCardId() {
		return oldCardId;
	}

	public void setOldCardId(long oldCardId) {
		this.oldCardId = oldCardId;
	}

	public long getPersonId() {
		return personId;
	}

	public void setPersonId(long personId) {
		this.personId = personId;
	}

	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "ContactChangeCardData");
	}

	public String toJson() {
		JsonWriter writer = new JsonWriter();

		writer.put("PersonId", this.getPersonId());
		writer.put("ContactId", this.getContactId());
		writer.put("OldCardId", this.getOldCardId());
		writer.put("NewCardId", this.getNewCardId());

		return writer.getJson().toString();
	}

	public static ContactChangeCardData fromJson(String json) {
		final Json parser = new Json(json);
		return ContactChangeCardData.fromJsonParser(parser);
	}

	/**
	 * Reads every key with getLongValue to match the long fields. An unknown key runs no setter,
	 * and a missing key leaves its id at 0.
	 */
	public static ContactChangeCardData fromJsonParser(Json parser) {
		ContactChangeCardData object = new ContactChangeCardData();

		for (Enumeration j = parser.objectElements(); j.hasMoreElements();) {
			final String key = parser.getKey();

			if (key.equals("PersonId")) object.setPersonId(parser.getLongValue());
			else if (key.equals("ContactId")) object.setContactId(parser.getLongValue());
			else if (key.equals("OldCardId")) object.setOldCardId(parser.getLongValue());
			else if (key.equals("NewCardId")) object.setNewCardId(parser.getLongValue());
		}

		return object;
	}
}
