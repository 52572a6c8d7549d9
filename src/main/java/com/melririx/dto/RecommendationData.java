/*
 * Holds one recommendation: owner, requestor and recipient ids, contact ids, notification texts,
 * status, created and updated times, a deleted flag and three nested ContactData objects. fromJson
 * reads a single JSON object key by key and fills these fields through the setters. It hands the
 * nested contacts to ContactData.fromJsonParser on the same parser. toJson writes the scalar
 * fields back, and getDTOInfo wraps that text with the type name "RecommendationData". Unlike the
 * other data classes here, it does not extend ModelEntityBase. Its fields are public, so callers
 * can bypass the setters.
 */
package com.melririx.dto;

import com.melririx.dto.contacts.ContactData;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Recommendation data model entity.
 */
public class RecommendationData {

    /**
     * Fields are named like the JSON keys they carry; ids default to 0, and strings and contacts
     * to null.
     */
    public long RecommendationId;
    public long OwnerPersonId;
    public long RecipientPersonId;
    public String CustomMessage;
    public long RequestorPersonId;
    public long RecipientContactId;
    public long RequestorContactId;
    public String DataToNotify;
    /**
     * Holds the value getDateValue yields for CreatedDate; UpdatedDate is read and stored the same
     * way.
     */
    public long CreatedDate;
    public long UpdatedDate;
    public String StatusName;
    public boolean IsDeleted;
    /**
     * Filled only by fromJson or the setter; toJson does not write this field or the other two
     * ContactData fields.
     */
    public ContactData RecommendedBy;
    public ContactData Recipient;
    public ContactData RecommendedContact;
    public String RecommendedContactDataToNotify;

    public RecommendationData()
    {
    }

    public long getRecommendationId() {
        return RecommendationId;
    }

    public void setRecommendationId(long recommendationId) {
        RecommendationId = recommendationId;
    }

    public long getOwnerPersonId() {
        return OwnerPersonId;
    }

    public void setOwnerPersonId(long ownerPersonId) {
        OwnerPersonId = ownerPersonId;
    }

    public long getRecipientPersonId() {
        return RecipientPersonId;
    }

    public void setRecipientPersonId(long recipientPersonId) {
        RecipientPersonId = recipientPersonId;
    }

    public String getCustomMessage() {
        return CustomMessage;
    }

    public void setCustomMessage(String customMessage) {
        CustomMessage = customMessage;
    }

    public long getRequestorPersonId() {
        return RequestorPersonId;
    }

    public void setRequestorPersonId(long requestorPersonId) {
        RequestorPersonId = requestorPersonId;
    }

    public long getRecipientContactId() {
        return RecipientContactId;
    }

    public void setRecipientContactId(long recipientContactId) {
        RecipientContactId = recipientContactId;
    }

    public long getRequestorContactId() {
        return RequestorContactId;
    }

    public void setRequestorContactId(long requestorContactId) {
        RequestorContactId = requestorContactId;
    }

    public String getDataToNotify() {
        return DataToNotify;
    }

    public void setDataToNotify(String dataToNotify) {
        DataToNotify = dataToNotify;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public long getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(long createdDate) {
        CreatedDate = createdDate;
    }

    public long getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        UpdatedDate = updatedDate;
    }

    public boolean getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        IsDeleted = isDeleted;
    }

    public ContactData getRecommendedBy() {
        return RecommendedBy;
    }

    public void setRecommendedBy(ContactData recommendedBy) {
        RecommendedBy = recommendedBy;
    }

    public ContactData getRecipient() {
        return Recipient;
    }

    public void setRecipient(ContactData recipient) {
        Recipient = recipient;
    }

    public ContactData getRecommendedContact() {
        return RecommendedContact;
    }

    public void setRecommendedContact(ContactData recommendedContact) {
        RecommendedContact = recommendedContact;
    }

    public String getRecommendedContactDataToNotify() {
        return RecommendedContactDataToNotify;
    }

    public void setRecommendedContactDataToNotify(String recommendedContactDataToNotify) {
        RecommendedContactDataToNotify = recommendedContactDataToNotify;
    }

    /**
     * Constructs an instance of RecommendationData based on JSON data.
     *
     * @param json A string containing JSON data describing an instance of RecommendationData
     * @return An instance of RecommendationData based on the supplied Json data
     */
    public static RecommendationData fromJson(String json)
    {
        RecommendationData recommendationData = new RecommendationData();
        Json parser = new Json(json);

        // Each pass takes the next key and then reads its value with the getter that matches that
        // key's type; keys not listed here set nothing.
        Enumeration enumeration = parser.objectElements();
        // Example: {"RecommendationId":12,"IsDeleted":true,"StatusName":"Sent"} gives id 12,
        // deleted true and status "Sent", with every other long at 0 and every other String and
        // ContactData at null.
        while (enumeration.hasMoreElements())
        {
            String key = parser.getKey();
            if (key.equals("RecommendationId"))
            {
                recommendationData.setRecommendationId(parser.getLongValue());
            }
            else if (key.equals("OwnerPersonId"))
            {
                recommendationData.setOwnerPersonId(parser.getLongValue());
            }
            else if (key.equals("RecipientPersonId"))
            {
                recommendationData.setRecipientPersonId(parser.getLongValue());
            }
            else if (key.equals("CustomMessage"))
            {
                recommendationData.setCustomMessage(parser.getStringValue());
            }
            else if (key.equals("RequestorPersonId"))
            {
                recommendationData.setRequestorPersonId(parser.getLongValue());
            }
            else if (key.equals("RecipientContactId"))
            {
                recommendationData.setRecipientContactId(parser.getLongValue());
            }
            else if (key.equals("RequestorContactId"))
            {
                recommendationData.setRequestorContactId(parser.getLongValue());
            }
            else if (key.equals("DataToNotify"))
            {
                recommendationData.setDataToNotify(parser.getStringValue());
            }
            else if (key.equals("StatusName"))
            {
                recommendationData.setStatusName(parser.getStringValue());
            }
            else if (key.equals("CreatedDate"))
            {
                // Dates are read with getDateValue, not getLongValue, and stored as the long it
                // yields.
                recommendationData.setCreatedDate(parser.getDateValue());
            }
            else if (key.equals("UpdatedDate"))
            {
                recommendationData.setUpdatedDate(parser.getDateValue());
            }
            else if (key.equals("IsDeleted"))
            {
                recommendationData.setIsDeleted(parser.getBooleanValue());
            }
            else if (key.equals("RecommendedBy"))
            {
                // ContactData.fromJsonParser gets this same parser and reads the nested object in
                // place, so the loop resumes with the key after it. Its result is cast to
                // ContactData. Recipient and RecommendedContact follow the same steps.
                ContactData contactData = (ContactData) ContactData.fromJsonParser(parser);
                recommendationData.setRecommendedBy(contactData);
            }
            else if (key.equals("Recipient"))
            {
                ContactData contactData = (ContactData) ContactData.fromJsonParser(parser);
                recommendationData.setRecipient(contactData);
            }
            else if (key.equals("RecommendedContact"))
            {
                ContactData contactData = (ContactData) ContactData.fromJsonParser(parser);
                recommendationData.setRecommendedContact(contactData);
            }
            else if (key.equals("RecommendedContactDataToNotify"))
            {
                recommendationData.setRecommendedContactDataToNotify(parser.getStringValue());
            }
        }

        return recommendationData;
    }

    /**
     * Returns a string containing this class instance as JSON data.
     *
     * @return A string containing this class instance as JSON data
     */
    public String toJson()
    {
        // Thirteen scalar fields are written. RecommendedBy, Recipient and RecommendedContact are
        // not, so a reader of this text gets no nested contacts.
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("RecommendationId", getRecommendationId());
        jsonWriter.put("OwnerPersonId", getOwnerPersonId());
        jsonWriter.put("RecipientPersonId", getRecipientPersonId());
        jsonWriter.put("CustomMessage", getCustomMessage());
        jsonWriter.put("RequestorPersonId", getRequestorPersonId());
        jsonWriter.put("RecipientContactId", getRecipientContactId());
        jsonWriter.put("RequestorContactId", getRequestorContactId());
        jsonWriter.put("DataToNotify", getDataToNotify());
        jsonWriter.put("StatusName", getStatusName());
        // Both times go in as plain long values, not wrapped in Date as PhoneLogData and
        // PrincipleData do.
        jsonWriter.put("CreatedDate", getCreatedDate());
        jsonWriter.put("UpdatedDate", getUpdatedDate());
        jsonWriter.put("IsDeleted", getIsDeleted());
        jsonWriter.put("RecommendedContactDataToNotify", getRecommendedContactDataToNotify());
        return jsonWriter.getJson().toString();
    }

    public DTOInfo getDTOInfo()
    {
        // Not an override, since this class extends no type that declares getDTOInfo; the JSON is
        // rebuilt on each call.
        return new DTOInfo(toJson(), "RecommendationData");
    }
}
