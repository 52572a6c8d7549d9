/*
 * Records one recipient of a message, with the recipient person, delivery data, a status name and
 * a creation time, and converts it to and from JSON. The two parsers share their key matching; one
 * takes a string and the other a cursor already inside an enclosing object. An ActionInfo object
 * nested in the input is parsed in place, and the MessageData link is set only through its setter.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class MessageRecipientData extends ModelEntityBase {
	
	private long intMessageRecipientId = 0;
	private long intMessageId = 0;
	private String dataToNotify = "";
	private long intRecipientPersonId = 0;
	private String statusType = "";
	/**
	 * Holds whatever long getDateValue returns for CreatedDate; toJson writes it back as a plain
	 * number.
	 */
	private long dtCreated = 0;
	
	/**
	 * Never filled by either parser and never written by toJson; callers attach it with
	 * setMessageData.
	 */
	private MessageData msgData; // not from server.
	/**
	 * Filled from the "ActionInfo" key by the parsers, but toJson does not write it.
	 */
	private ActionInfo actionInfo; // from server.
	
	public void setIntMessageRecipientId(long id) {
		intMessageRecipientId = id;
	}
	
	public long getIntMessageRecipientId() {
		return intMessageRecipientId;
	}
	
	public void setIntMessageId(long id) {
		intMessageId = id;
	}
	
	public long getIntMessageId() {
		return intMessageId;
	}
	
	public void setDataToNotify(String value) {
		dataToNotify = value;
	}
	
	public String getDataToNotify() {
		return dataToNotify;
	}

	public void setIntRecipientPersonId(long id) {
		intRecipientPersonId = id;
	}
	
	public long getIntRecipientPersonId() {
		return intRecipientPersonId;
	}

	public void setStatusType(String status) {
		statusType = status;
	}

	public String getStatusType() {
		return statusType;
	}
	
	public void setCreatedDate(long date) {
		dtCreated = date;
	}
	
	public long getCreatedDate() {
		return dtCreated;
	}
	
	public void setMessageData(MessageData msgData) {
		this.msgData = msgData;
	}
	
	public MessageData getMessageData() {
		return msgData;
	}

	/**
	 * @return the actionInfo
	 */
	public ActionInfo getActionInfo() {
		return actionInfo;
	}

	/**
	 * @param actionInfo the actionInfo to set
	 */
	public void setActionInfo(ActionInfo actionInfo) {
		this.actionInfo = actionInfo;
	}
	
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "MessageRecipientData");	
	}

	/**
	 * The status field is written under the key StatusTypeName, which the parsers read back into
	 * statusType.
	 */
	public String toJson() {
		final JsonWriter jw = new JsonWriter();
		jw.put("MessageRecipientId", getIntMessageRecipientId());
		jw.put("MessageId", getIntMessageId());
		jw.put("DataToNotify", getDataToNotify());
		jw.put("RecipientPersonId", getIntRecipientPersonId());
		jw.put("StatusTypeName", getStatusType());
		jw.put("CreatedDate", getCreatedDate());
		return jw.getJson().toString();
	}

	/**
	 * NotificationMessageData calls this for its "Recipient" value, so it reads from the shared
	 * cursor and leaves it after the recipient object.
	 */
	public static MessageRecipientData fromJsonParser(Json jTemp) {
		MessageRecipientData object = new MessageRecipientData();

		Enumeration objectElementsEnum = jTemp.objectElements();
		while (objectElementsEnum.hasMoreElements()) {
			String key = jTemp.getKey();
			// Exact, case-sensitive matches; ActionInfo hands the cursor to its own parser, which
			// has to consume the whole nested object before the loop reads the next key.
			if (key.equals("MessageRecipientId"))
					object.setIntMessageRecipientId(jTemp.getLongValue());
			else if (key.equals("MessageId"))
					object.setIntMessageId(jTemp.getLongValue());
			else if (key.equals("DataToNotify"))
					object.setDataToNotify(jTemp.getStringValue());
			else if (key.equals("RecipientPersonId"))
					object.setIntRecipientPersonId(jTemp.getLongValue());
			else if (key.equals("StatusTypeName"))
					object.setStatusType(jTemp.getStringValue());
			else if (key.equals("CreatedDate"))
					object.setCreatedDate(jTemp.getDateValue());
			else if (key.equals("ActionInfo"))
					object.setActionInfo(ActionInfo.fromJsonParser(jTemp));
		}
		return object;
	}
	
	/**
	 * Same key handling as fromJsonParser, run on a new parser built from the string.
	 */
	public static MessageRecipientData fromJson(String jsonString) {
		MessageRecipientData object = new MessageRecipientData();
		
		Json jTemp = new Json(jsonString);
		Enumeration enumerator = jTemp.objectElements();
		while (enumerator.hasMoreElements()) {
			String key = jTemp.getKey();
			if (key.equals("MessageRecipientId"))
					object.setIntMessageRecipientId(jTemp.getLongValue());
			else if (key.equals("MessageId"))
					object.setIntMessageId(jTemp.getLongValue());
			else if (key.equals("DataToNotify"))
					object.setDataToNotify(jTemp.getStringValue());
			else if (key.equals("RecipientPersonId"))
					object.setIntRecipientPersonId(jTemp.getLongValue());
			else if (key.equals("StatusTypeName"))
					object.setStatusType(jTemp.getStringValue());
			else if (key.equals("CreatedDate"))
					object.setCreatedDate(jTemp.getDateValue());
			else if (key.equals("ActionInfo"))
					object.setActionInfo(ActionInfo.fromJsonParser(jTemp));
		}
		return object;
	}
}
