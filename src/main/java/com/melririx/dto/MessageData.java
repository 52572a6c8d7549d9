/*
 * Carries one message with its id, parent id, body, requestor, type and deleted flag, and converts
 * it to and from JSON. The constructor stamps the created and updated times with the current
 * clock. fromJson parses a standalone string, while fromJsonParser reads from a cursor another
 * parser already holds; both run the same key matching.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class MessageData extends ModelEntityBase {
    /**
     * Defaults of zero, empty and false stay in place for any key the incoming JSON leaves out.
     */
    private long intMessageId = 0;
    private long intParentMessageId = 0;
    private String body = "";
    private long intRequestorPersonId = 0;
    private boolean isDeleted = false;
    private long intMessageType = 0;

    private long dtCreatedDate;
    private long dtUpdatedDate;

    /**
     * Both timestamps get the same millisecond value, taken once, so a new object starts with
     * equal created and updated times.
     */
    public MessageData() {
        long currentTimeMillies = System.currentTimeMillis();
        this.dtCreatedDate = currentTimeMillies;
        this.dtUpdatedDate = this.dtCreatedDate;
    }

    public long getIntMessageId() {
        return intMessageId;
    }

    public void setIntMessageId(long intMessageId) {
        this.intMessageId = intMessageId;
    }

    public long getIntMessageType() {
        return intMessageType;
    }

    public void setIntMessageType(long intMessageType) {
        this.intMessageType = intMessageType;
    }

    public long getIntParentMessageId() {
        return intParentMessageId;
    }

    public void setIntParentMessageId(long intParentMessageId) {
        this.intParentMessageId = intParentMessageId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getIntRequestorPersonId() {
        return intRequestorPersonId;
    }

    public void setIntRequestorPersonId(long requestorId) {
        this.intRequestorPersonId = requestorId;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "MessageData");
    }

    /**
     * Keys are matched exactly, case included, so "messageId" sets nothing. Each matched key reads
     * its value with the getter for its type: long for ids and type, string for body, boolean for
     * the flag.
     */
    public static MessageData fromJson(String jsonString) {
        MessageData object = new MessageData();

        Json jTemp = new Json(jsonString);
        Enumeration enumerator = jTemp.objectElements();
        while (enumerator.hasMoreElements()) {
            String key = jTemp.getKey();
            if (key.equals("MessageId")) {
                object.setIntMessageId(jTemp.getLongValue());
            } else if (key.equals("MessageType")) {
                object.setIntMessageType(jTemp.getLongValue());
            } else if (key.equals("Body")) {
                object.setBody(jTemp.getStringValue());
            } else if (key.equals("RequestorPersonId")) {
                object.setIntRequestorPersonId(jTemp.getLongValue());
            } else if (key.equals("ParentMessageId")) {
                object.setIntParentMessageId(jTemp.getLongValue());
            } else if (key.equals("IsDeleted")) {
                object.setIsDeleted(jTemp.getBooleanValue());
            }
        }
        return object;
    }

    /**
     * Same matching as fromJson, but it consumes a nested object from the caller's parser;
     * NotificationMessageData uses it for the "Message" value, so the cursor has to sit at that
     * object.
     */
    public static MessageData fromJsonParser(Json jTemp) {
        MessageData object = new MessageData();

        Enumeration objectElementsEnum = jTemp.objectElements();
        while (objectElementsEnum.hasMoreElements()) {
            String key = jTemp.getKey();
            if (key.equals("MessageId")) {
                object.setIntMessageId(jTemp.getLongValue());
            } else if (key.equals("MessageType")) {
                object.setIntMessageType(jTemp.getLongValue());
            } else if (key.equals("Body")) {
                object.setBody(jTemp.getStringValue());
            } else if (key.equals("RequestorPersonId")) {
                object.setIntRequestorPersonId(jTemp.getLongValue());
            } else if (key.equals("ParentMessageId")) {
                object.setIntParentMessageId(jTemp.getLongValue());
            } else if (key.equals("IsDeleted")) {
                object.setIsDeleted(jTemp.getBooleanValue());
            }
        }
        return object;
    }

    /**
     * Writes six keys whose names match the ones the parsers accept, so output from here can be
     * read back by fromJson. Neither timestamp field is written.
     */
    public String toJson() {
        final JsonWriter jw = new JsonWriter();
        jw.put("MessageId", getIntMessageId());
        jw.put("Body", getBody());
        jw.put("MessageType", getIntMessageType());
        jw.put("RequestorPersonId", getIntRequestorPersonId());
        jw.put("ParentMessageId", getIntParentMessageId());
        jw.put("IsDeleted", getIsDeleted());
        return jw.getJson().toString();
    }
}
