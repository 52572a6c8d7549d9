/*
 * Carries one update on a connection: its status, the person it is for, how that recipient is
 * notified, who created and changed it, and when. All thirteen fields serialize to JSON and back.
 * toJson writes every field under its name without the type prefix. fromJson reads the same keys
 * and also accepts a second spelling for the notification value. getDTOInfo labels the JSON
 * ConnectionUpdateData.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Has no base class, no interface and no field initializers. Ints and longs therefore start at 0,
 * the boolean at false, and the three string fields at null rather than empty.
 */
public class ConnectionUpdateData {
	private int intUpdateId;
	private int intConnectionId;
	private int intStatusTypeId;
	private String strStatusTypeName;
	private int intUpdateRecipientPersonId;
	private int intRecipientNotificationTypeId;
	private String strRecipientNotificationTypeName;
	/**
	 * Serialized as RecipientNotificationValue, but parsed from either that key or
	 * RecipientNotificationTypeValue.
	 */
	private String strRecipientNotificationValue;
	private int intCreatedByPersonId;
	private int intUpdatedByPersonId;
	/**
	 * Both dates are raw longs from Json.getDateValue. Unlike the date fields in ConnectionData,
	 * toJson writes them back out, under CreatedDate and UpdatedDate.
	 */
	private long dtCreatedDate;
	private long dtUpdatedDate;
	private boolean blnIsEnabled;

	public int getIntUpdateId() {
		return intUpdateId;
	}

	public void setIntUpdateId(int intUpdateId) {
		this.intUpdateId = intUpdateId;
	}

	public int getIntConnectionId() {
		return intConnectionId;
	}

	public void setIntConnectionId(int intConnectionId) {
		this.intConnectionId = intConnectionId;
	}

	public int getIntStatusTypeId() {
		return intStatusTypeId;
	}

	public void setIntStatusTypeId(int intStatusTypeId) {
		this.intStatusTypeId = intStatusTypeId;
	}

	public String getStrStatusTypeName() {
		return strStatusTypeName;
	}

	public void setStrStatusTypeName(String strStatusTypeName) {
		this.strStatusTypeName = strStatusTypeName;
	}

	public int getIntUpdateRecipientPersonId() {
		return intUpdateRecipientPersonId;
	}

	public void setIntUpdateRecipientPersonId(int intUpdateRecipientPersonId) {
		this.intUpdateRecipientPersonId = intUpdateRecipientPersonId;
	}

	public int getIntRecipientNotificationTypeId() {
		return intRecipientNotificationTypeId;
	}

	public void setIntRecipientNotificationTypeId(int intRecipientNotificationTypeId) {
		this.intRecipientNotificationTypeId = intRecipientNotificationTypeId;
	}

	public String getStrRecipientNotificationTypeName() {
		return strRecipientNotificationTypeName;
	}

	public void setStrRecipientNotificationTypeName(String strRecipientNotificationTypeName) {
		this.strRecipientNotificationTypeName = strRecipientNotificationTypeName;
	}

	public String getStrRecipientNotificationValue() {
		return strRecipientNotificationValue;
	}

	public void setStrRecipientNotificationValue(String strRecipientNotificationValue) {
		this.strRecipientNotificationValue = strRecipientNotificationValue;
	}

	public int getIntCreatedByPersonId() {
		return intCreatedByPersonId;
	}

	public void setIntCreatedByPersonId(int intCreatedByPersonId) {
		this.intCreatedByPersonId = intCreatedByPersonId;
	}

	public int getIntUpdatedByPersonId() {
		return intUpdatedByPersonId;
	}

	public void setIntUpdatedByPersonId(int intUpdatedByPersonId) {
		this.intUpdatedByPersonId = intUpdatedByPersonId;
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

	/**
	 * Uses the get prefix for a boolean, unlike isBlnIsEnabled in ConnectionData. toJson calls it
	 * by this name.
	 */
	public boolean getBlnIsEnabled() {
		return blnIsEnabled;
	}

	public void setBlnIsEnabled(boolean blnIsEnabled) {
		this.blnIsEnabled = blnIsEnabled;
	}

	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "ConnectionUpdateData");
	}

	/**
	 * Writes all thirteen fields, each under a key that fromJson reads back. Strings that were
	 * never set are passed to JsonWriter as null.
	 */
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();

		jsonWriter.put("UpdateId", getIntUpdateId());
		jsonWriter.put("ConnectionId", getIntConnectionId());
		jsonWriter.put("StatusTypeId", getIntStatusTypeId());
		jsonWriter.put("StatusTypeName", getStrStatusTypeName());
		jsonWriter.put("UpdateRecipientPersonId", getIntUpdateRecipientPersonId());
		jsonWriter.put("RecipientNotificationTypeId", getIntRecipientNotificationTypeId());
		jsonWriter.put("RecipientNotificationTypeName", getStrRecipientNotificationTypeName());
		jsonWriter.put("RecipientNotificationValue", getStrRecipientNotificationValue());
		jsonWriter.put("CreatedByPersonId", getIntCreatedByPersonId());
		jsonWriter.put("UpdatedByPersonId", getIntUpdatedByPersonId());
		jsonWriter.put("CreatedDate", getDtCreatedDate());
		jsonWriter.put("UpdatedDate", getDtUpdatedDate());
		jsonWriter.put("IsEnabled", getBlnIsEnabled());

		return jsonWriter.getJson().toString();
	}

	/**
	 * Builds a parser from the string and maps each known key to its setter. Unknown keys run no
	 * setter, and a repeated key keeps the later value. Unlike ConnectionData, there is no variant
	 * here that accepts an existing parser.
	 */
	public static ConnectionUpdateData fromJson(String json) {
		ConnectionUpdateData object = new ConnectionUpdateData();
		final Json parser = new Json(json);
		for(Enumeration j=parser.objectElements();j.hasMoreElements();) {
			String key = parser.getKey();
			// The notification value branch tests two keys, so input using either spelling lands
			// in the same field. If both appear, whichever is read later wins.
			if (key.equals("UpdateId")) object.setIntUpdateId(parser.getIntegerValue());
			else if (key.equals("ConnectionId")) object.setIntConnectionId(parser.getIntegerValue());
			else if (key.equals("StatusTypeId")) object.setIntStatusTypeId(parser.getIntegerValue());
			else if (key.equals("StatusTypeName")) object.setStrStatusTypeName(parser.getStringValue());
			else if (key.equals("UpdateRecipientPersonId")) object.setIntUpdateRecipientPersonId(parser.getIntegerValue());
			else if (key.equals("RecipientNotificationTypeId")) object.setIntRecipientNotificationTypeId(parser.getIntegerValue());
			else if (key.equals("RecipientNotificationTypeName")) object.setStrRecipientNotificationTypeName(parser.getStringValue());
			else if (key.equals("RecipientNotificationTypeValue") || key.equals("RecipientNotificationValue")) object.setStrRecipientNotificationValue(parser.getStringValue());
			else if (key.equals("CreatedByPersonId")) object.setIntCreatedByPersonId(parser.getIntegerValue());
			else if (key.equals("UpdatedByPersonId")) object.setIntUpdatedByPersonId(parser.getIntegerValue());
			else if (key.equals("CreatedDate")) object.setDtCreatedDate(parser.getDateValue());
			else if (key.equals("UpdatedDate")) object.setDtUpdatedDate(parser.getDateValue());
			else if (key.equals("IsEnabled")) object.setBlnIsEnabled(parser.getBooleanValue());
		}
		// String fields absent from the input remain null, not empty.
		return object;
	}
}
