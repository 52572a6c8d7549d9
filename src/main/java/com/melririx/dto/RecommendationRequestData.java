/*
 * Holds a recommendation request: the recommending person, the recommended contact, the recipient
 * contact and three message strings. It writes them as one JSON object, which getDTOInfo tags
 * "RecommendationRequestData". The three object fields are embedded through their own toJson
 * output, while the strings go in as plain values.
 */
package com.melririx.dto;

import com.melririx.model.portablecontacts.Contact;
import com.melririx.utils.JsonWriter;

/**
 * Recommendation data request model entity.
 */
public class RecommendationRequestData {

    /**
     * Public fields can be set directly or through the setters; the three strings default to ""
     * and the object fields to null.
     */
    public PersonData recommendedBy;

    public Contact recommendedContact;

    public String customMessage = "";

    public String dataToNotify = "";

    public String recommendedContactDataToNotify = "";

    public Contact recipientContact;

    public RecommendationRequestData()
    {
    }

    /**
     * Returns a string containing this class instance as JSON data.
     * 
     * @return A string containing this class instance as JSON data
     */
    public String toJson()
    {
        // All three object fields must be set first. Each one is dereferenced to call its toJson,
        // so a null field ends in a NullPointerException before any JSON is returned.
        JsonWriter jsonWriter = new JsonWriter();
        // putObjectJson receives the nested object's JSON text, unlike put, which receives the
        // plain string fields below.
        jsonWriter.putObjectJson("RecommendedContact", getRecommendedContact().toJson());
        jsonWriter.putObjectJson("RecommendedBy", getRecommendedBy().toJson());
        jsonWriter.put("CustomMessage", getCustomMessage());
        jsonWriter.put("DataToNotify", getDataToNotify());
        jsonWriter.put("RecommendedContactDataToNotify", getRecommendedContactDataToNotify());
        jsonWriter.putObjectJson("RecipientContact", getRecipientContact().toJson());
        return jsonWriter.getJson().toString();
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getDataToNotify() {
        return dataToNotify;
    }

    public void setDataToNotify(String dataToNotify) {
        this.dataToNotify = dataToNotify;
    }

    public Contact getRecipientContact() {
        return recipientContact;
    }

    public void setRecipientContact(Contact recipientContact) {
        this.recipientContact = recipientContact;
    }

    public PersonData getRecommendedBy() {
        return recommendedBy;
    }

    public void setRecommendedBy(PersonData recommendedBy) {
        this.recommendedBy = recommendedBy;
    }

    public Contact getRecommendedContact() {
        return recommendedContact;
    }

    public void setRecommendedContact(Contact recommendedContact) {
        this.recommendedContact = recommendedContact;
    }

    public String getRecommendedContactDataToNotify() {
        return recommendedContactDataToNotify;
    }

    public void setRecommendedContactDataToNotify(String recommendedContactDataToNotify) {
        this.recommendedContactDataToNotify = recommendedContactDataToNotify;
    }

    public DTOInfo getDTOInfo()
    {
        return new DTOInfo(toJson(), "RecommendationRequestData");
    }
}
