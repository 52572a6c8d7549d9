/*
 * Holds one log entry behind plain getters and setters: ids, a source name, a thread, a level, a
 * message, exception text, an application name, two dates and an enabled flag. toJson writes only
 * part of this as a flat JSON object, and getDTOInfo pairs that text with the type name "LogData".
 * Nothing here reads an entry back from JSON.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;

import java.util.Date;

public class LogData {
    /**
     * Strings start as "" and dates as null, so an entry built without calling setters serializes
     * empty text fields and a PersonId of 0.
     */
    private int intLogId = 0;
    private String strSourceName = "";
    private int intPersonId = 0;
    private int intSourceId = 0;
    private String strThread = "";
    private String strLevel = "";
    private String strMessage = "";
    private String strException = "";
    private String strApplication = "";
    private Date dtCreatedDate = null;
    private Date dtUpdatedDate = null;
    private boolean blnIsEnabled = false;

    public int getIntLogId() {
        return intLogId;
    }

    public void setIntLogId(int intLogId) {
        this.intLogId = intLogId;
    }

    public String getStrSourceName() {
        return strSourceName;
    }

    public void setStrSourceName(String strSourceName) {
        this.strSourceName = strSourceName;
    }

    public int getIntPersonId() {
        return intPersonId;
    }

    public void setIntPersonId(int intPersonId) {
        this.intPersonId = intPersonId;
    }

    public int getIntSourceId() {
        return intSourceId;
    }

    public void setIntSourceId(int intSourceId) {
        this.intSourceId = intSourceId;
    }

    public String getStrThread() {
        return strThread;
    }

    public void setStrThread(String strThread) {
        this.strThread = strThread;
    }

    public String getStrLevel() {
        return strLevel;
    }

    public void setStrLevel(String strLevel) {
        this.strLevel = strLevel;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public void setStrMessage(String strMessage) {
        this.strMessage = strMessage;
    }

    public String getStrException() {
        return strException;
    }

    public void setStrException(String strException) {
        this.strException = strException;
    }

    public String getStrApplication() {
        return strApplication;
    }

    public void setStrApplication(String strApplication) {
        this.strApplication = strApplication;
    }

    public Date getDtCreatedDate() {
        return dtCreatedDate;
    }

    public void setDtCreatedDate(Date dtCreatedDate) {
        this.dtCreatedDate = dtCreatedDate;
    }

    public Date getDtUpdatedDate() {
        return dtUpdatedDate;
    }

    public void setDtUpdatedDate(Date dtUpdatedDate) {
        this.dtUpdatedDate = dtUpdatedDate;
    }

    public boolean isBlnIsEnabled() {
        return blnIsEnabled;
    }

    public void setBlnIsEnabled(boolean blnIsEnabled) {
        this.blnIsEnabled = blnIsEnabled;
    }

    /**
     * Writes eight keys; intLogId, both dates and blnIsEnabled are never serialized, so setting
     * them has no effect on the JSON.
     */
    public String toJson() {

        JsonWriter jsonWriter = new JsonWriter();
        // SourceName and SourceId are written as fixed values instead of strSourceName and
        // intSourceId, so those two setters do not reach the output either.
        jsonWriter.put("SourceName", "BlackBerry");
        jsonWriter.put("SourceId", 6);
        jsonWriter.put("Thread", getStrThread());
        jsonWriter.put("Level", getStrLevel());
        jsonWriter.put("Message", getStrMessage());
        jsonWriter.put("Exception", getStrException());
        jsonWriter.put("Application", getStrApplication());
        jsonWriter.put("PersonId", getIntPersonId());

        return jsonWriter.getJson().toString();
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "LogData");
    }
}
