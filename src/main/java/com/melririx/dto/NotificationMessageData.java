/*
 * Bundles a message, its recipient and its message type read from one JSON object. fromJson walks
 * the top-level keys and passes the shared cursor to each nested type's parser, which consumes
 * that value in place. A key absent from the input leaves its field null.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class NotificationMessageData {

	public  MessageData message;
	public  MessageRecipientData recipient;
	public  MessageTypeData type;
	
	public MessageData getMessage() {
		return message;
	}
	public void setMessage(MessageData message) {
		this.message = message;
	}
	public MessageRecipientData getRecipient() {
		return recipient;
	}
	public void setRecipient(MessageRecipientData recipient) {
		this.recipient = recipient;
	}
	public MessageTypeData getType() {
		return type;
	}
	public void setType(MessageTypeData type) {
		this.type = type;
	}
	public static NotificationMessageData fromJson(String jsonString) {
	    NotificationMessageData object = new NotificationMessageData();
	    
        Json jTemp = new Json(jsonString);
        Enumeration enumerator = jTemp.objectElements();
        while (enumerator.hasMoreElements()) {
                String key = jTemp.getKey();
                // Separate if statements rather than else-if; since one key can equal at most one
                // of the three names, each pass still runs at most one nested parser.
                if (key.equals("Message"))
                	object.setMessage(MessageData.fromJsonParser(jTemp));
                if (key.equals("Recipient"))
                	object.setRecipient(MessageRecipientData.fromJsonParser(jTemp));
                // MessageTypeData's parser reads up to and eats the closing brace itself, so
                // control returns here positioned after the type object.
                if (key.equals("Type"))
                	object.setType(MessageTypeData.fromJsonParser(jTemp));
        }
        return object;
	}
}
