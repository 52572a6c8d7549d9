/*
 * Holds one phone call log entry and turns it into JSON for a DTOInfo. The entry covers the
 * source, call type, contact names and addresses, creation time, duration, status and note. The
 * setters and getters only store and return values. toJson reads them through the getters, and
 * getDTOInfo wraps that JSON with the type name "PhoneLogData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;

import java.util.Date;

/**
 * @Description This class holds data describing a phone call log entry
 */

public class PhoneLogData extends ModelEntityBase {
    private String strSourceName = "";
    private String CallType = "";
    /**
     * Null until setContactNames is called, unlike the string fields, which start as empty
     * strings.
     */
    private String[] ContactName = null;
    private String[] ContactAddress = null;
    /**
     * Milliseconds since the epoch; the constructor replaces this 0 with the time the object is
     * created.
     */
    private long CreationDate = 0;
    private long Duration = 0;
    private String Status = "";
    private String Note = "";

    public PhoneLogData() {
        // Stamps the entry with the current time, so a log built without setCreationDate still
        // carries a creation time.
        CreationDate = System.currentTimeMillis();
    }

    //********************* SETTER GETTER METHODS **************//

    /**
     * @param source
     */
    public void setSourceName(String source) {
        strSourceName = source;
    }

    /**
     * @return String
     */
    public String getSourceName() {
        return strSourceName;
    }

    /**
     * @param type
     */
    public void setCallType(String type) {
        CallType = type;
    }

    /**
     * @return String
     */
    public String getCallType() {
        return CallType;
    }

    /**
     * @param contactNames
     */
    public void setContactNames(String contactNames[]) {
        ContactName = contactNames;
    }

    /**
     * @return String[]
     */
    public String[] getContactName() {
        return ContactName;
    }

    /**
     * @param address
     */
    public void setContactAddresses(String address[]) {
        ContactAddress = address;
    }

    /**
     * @return String[]
     */
    public String[] getContactAddress() {
        return ContactAddress;
    }

    /**
     * @param date
     */
    public void setCreationDate(long date) {
        CreationDate = date;
    }

    /**
     * @return long
     */
    public long getCreationDate() {
        return CreationDate;
    }

    /**
     * @param duration
     */
    public void setDuration(long duration) {
        this.Duration = duration;
    }

    /**
     * @return long
     */
    public long getDuration() {
        return Duration;
    }

    /**
     * @param status
     */
    public void setStatus(String status) {
        Status = status;
    }

    /**
     * @return String
     */
    public String getStatus() {
        return Status;
    }

    /**
     * @param note
     */
    public void setNote(String note) {
        Note = note;
    }

    /**
     * @return String
     */
    public String getNote() {
        return Note;
    }

    // ********************** USER DATA MODEL METHODS *******************//

    public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("SourceName", getSourceName());
        jsonWriter.put("CallType", getCallType());
        jsonWriter.put("ContactName", getContactName());
        jsonWriter.put("ContactAddress", getContactAddress());
        // Written under the key CreatedDate rather than CreationDate, and wrapped in a Date so
        // JsonWriter receives a date instead of the raw millisecond count.
        jsonWriter.put("CreatedDate", new Date(getCreationDate()));
        jsonWriter.put("Duration", getDuration());
        jsonWriter.put("Status", getStatus());
        jsonWriter.put("Note", getNote());
        return jsonWriter.getJson().toString();
    }

    public DTOInfo getDTOInfo() {
        // toJson runs on every call, so the JSON reflects the fields as they are at that moment.
        return new DTOInfo(toJson(), "PhoneLogData");
    }

}
