package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Read-only value. It has no JSON writer and does not extend ModelEntityBase.
 */
public class MessageTypeData {
	public int messageTypeId;
	public int messageTypeWeight;

	public int getMessageTypeId() {
		return messageTypeId;
	}

	public void setMessageTypeId(int MessageTypeId) {
		this.messageTypeId = MessageTypeId;
	}

	public int getMessageTypeWeight() {
		return messageTypeWeight;
	}

	public void setMessageTypeWeight(int MessageTypeWeight) {
		this.messageTypeWeight = MessageTypeWeight;
	}

	public static MessageTypeData fromJson(String jsonString) {
		MessageTypeData object = new MessageTypeData();
		Json jTemp = new Json(jsonString);
		Enumeration enumerator = jTemp.objectElements();
		while (enumerator.hasMoreElements()) {
			String key = jTemp.getKey();
			if (key.equals("MessageTypeId"))
				object.setMessageTypeId(jTemp.getIntegerValue());
			else if (key.equals("MessageTypeWeight"))
				object.setMessageTypeWeight(jTemp.getIntegerValue());
		}
		return object;
	}

	/**
	 * Unlike the other parsers, this one loops on the next character and consumes the closing
	 * brace itself. It needs the parser positioned at the object.
	 */
	public static MessageTypeData fromJsonParser(Json jTemp) {
		MessageTypeData object = new MessageTypeData();

		jTemp.objectElements();
		while (jTemp.peekNext() != '}') { // read keys until the object's closing brace
			String key = jTemp.getKey();
			if (key.equals("MessageTypeId"))
				object.setMessageTypeId(jTemp.getIntegerValue());
			else if (key.equals("MessageTypeWeight"))
				object.setMessageTypeWeight(jTemp.getIntegerValue());
			else
				jTemp.getStringValue();
		}

		// Consumes the brace so the caller's parser continues with the next key of the enclosing
		// object.
		jTemp.eat('}');
		return object;
	}
}
