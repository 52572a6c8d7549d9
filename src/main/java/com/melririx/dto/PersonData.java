/*
 * Holds a person's notification and sync settings and converts them to and from JSON. The
 * constructor stamps both dates with the current time, and fromJson overwrites only the fields
 * whose keys appear in the input. toJson writes eight keys, including a URI taken from the
 * inherited getUri, but neither date. getDTOInfo tags the output with the type name "PersonData".
 */
package com.melririx.dto;

import com.melririx.Persistable;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class PersonData extends ModelEntityBase implements Persistable {
	private long intPersonId = 0;
	private boolean blnIsVerified = false;
	private int intNotificationTypeId = 0;
	/**
	 * Strings start as empty text rather than null, so toJson has a value to write for them even
	 * when they were never set.
	 */
	private String strNotificationTypeName = "";
	private String strDataToNotifyPerson = "";
	/**
	 * A byte holds -128 to 127, and fromJson narrows the parsed number into that range.
	 */
	private byte intSyncInterval = 0;
	private long dtCreatedDate;
	private long dtUpdatedDate;
	private boolean blnIsEnabled = false;

	/**
	 * Both dates get the same millisecond value, so a new object has equal created and updated
	 * times until fromJson or a setter changes one.
	 */
	public PersonData() {
		long currentTimeMillies = System.currentTimeMillis();
        this.dtCreatedDate =currentTimeMillies;
        this.dtUpdatedDate =currentTimeMillies;
}

	public long getIntPersonId() {
		return intPersonId;
	}

	public void setIntPersonId(long intPersonId) {
		this.intPersonId = intPersonId;
	}

	public boolean isBlnIsVerified() {
		return blnIsVerified;
	}

	public void setBlnIsVerified(boolean blnIsVerified) {
		this.blnIsVerified = blnIsVerified;
	}

	public int getIntNotificationTypeId() {
		return intNotificationTypeId;
	}

	public void setIntNotificationTypeId(int intNotificationTypeId) {
		this.intNotificationTypeId = intNotificationTypeId;
	}

	public String getStrNotificationTypeName() {
		return strNotificationTypeName;
	}

	public void setStrNotificationTypeName(String strNotificationTypeName) {
		this.strNotificationTypeName = strNotificationTypeName;
	}

	public String getStrDataToNotifyPerson() {
		return strDataToNotifyPerson;
	}

	public void setStrDataToNotifyPerson(String strDataToNotifyPerson) {
		this.strDataToNotifyPerson = strDataToNotifyPerson;
	}

	public byte getIntSyncInterval() {
		return intSyncInterval;
	}

	public void setIntSyncInterval(byte intSyncInterval) {
		this.intSyncInterval = intSyncInterval;
	}

	public long getDtCreatedDate() {
		return dtCreatedDate;
	}

	public void setDtCreatedDate(long dtCreatedDate) {
		this.dtCreatedDate = dtCreatedDate;
	}

	public long getDtUpdatedDate() {
		return dtUpdatedDate;
	}

	public void setDtUpdatedDate(long dtUpdatedDate) {
		this.dtUpdatedDate = dtUpdatedDate;
	}

	public boolean isBlnIsEnabled() {
		return blnIsEnabled;
	}

	public void setBlnIsEnabled(boolean blnIsEnabled) {
		this.blnIsEnabled = blnIsEnabled;
	}

	@Override
	public DTOInfo getDTOInfo() {
		String json = toJson();
		DTOInfo info = new DTOInfo(json, "PersonData");

		return info;
	}

	public static PersonData fromJson(String json) {
		// Starts from the constructor's timestamps, so input without CreatedDate or UpdatedDate
		// keeps the time of parsing.
		PersonData object = new PersonData();
		Json jsonPullParser = new Json(json);
		Enumeration en = jsonPullParser.objectElements();

		while (en.hasMoreElements()) {
			String key = jsonPullParser.getKey();

			if (key.equals("PersonId")) {
				object.setIntPersonId(jsonPullParser.getIntegerValue());
			} else if (key.equals("IsVerified")) {
				object.setBlnIsVerified(jsonPullParser.getBooleanValue());
			} else if (key.equals("NotificationTypeId")) {
				object.setIntNotificationTypeId(jsonPullParser.getIntegerValue());
			} else if (key.equals("NotificationTypeName")) {
				object.setStrNotificationTypeName(jsonPullParser.getStringValue());
			} else if (key.equals("DataToNotifyPerson")) {
				object.setStrDataToNotifyPerson(jsonPullParser.getStringValue());
			} else if (key.equals("SyncInterval")) {
				// The cast keeps only the low 8 bits. For example, 300 becomes 44 (300 - 256), and
				// 200 becomes -56.
				object.setIntSyncInterval((byte) jsonPullParser.getIntegerValue());
			} else if (key.equals("IsEnabled")) {
				object.setBlnIsEnabled(jsonPullParser.getBooleanValue());
			} else if (key.equals("CreatedDate")) {
				object.setDtCreatedDate(jsonPullParser.getDateValue());
			} else if (key.equals("UpdatedDate")) {
				object.setDtUpdatedDate(jsonPullParser.getDateValue());
			}
		}

		return object;
	}

	/**
	 * Neither date is written, so fromJson of this output falls back to the parse time for them.
	 * The URI key is written, but fromJson has no branch that reads it.
	 */
	@Override
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();

		jsonWriter.put("DataToNotifyPerson", this.getStrDataToNotifyPerson());
		jsonWriter.put("NotificationTypeName", this.getStrNotificationTypeName());
		// getUri is not defined in this class; it is inherited.
		jsonWriter.put("URI", this.getUri());
		jsonWriter.put("NotificationTypeId", this.getIntNotificationTypeId());
		jsonWriter.put("PersonId", this.getIntPersonId());
		jsonWriter.put("SyncInterval", this.getIntSyncInterval());
		jsonWriter.put("IsVerified", this.isBlnIsVerified());
		jsonWriter.put("IsEnabled", this.isBlnIsEnabled());
		String jsonstring = jsonWriter.getJson().toString();
		return jsonstring;

	}

}
