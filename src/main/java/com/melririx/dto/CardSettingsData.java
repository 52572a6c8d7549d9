/*
 * Holds a card's settings record and maps it to and from JSON. The record has its ids,
 * default/public/deleted flags, a name and an invitation message, external integration data, a
 * shared-card count and a list of CardOption entries. fromJson builds a parser and delegates to
 * fromJsonParser, which matches keys case-insensitively. For the CardOptionsList array it hands
 * the same parser to CardOption.fromJsonParser once per element. Any Exception is caught and
 * logged, so fromJsonParser returns an object rather than throwing. toJson writes every field,
 * passing both Vectors straight to JsonWriter.
 */
package com.melririx.dto;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class CardSettingsData extends ModelEntityBase {

    /**
     * Shared by all instances and used only to record parse failures at DEBUG level.
     */
    private static ILogger logger = Factory.getLogger(CardSettingsData.class);

    /**
     * Fields are public as well as exposed through accessors, so callers can change them without
     * the setters; none is initialised, so strings and Vectors start null.
     */
    public long    CardId;
    public long    CardSettingsId;
    public String  ExternalIntegrationHash;
    public Vector  ExternalIntegrationList;
    public String  InvitationMessage;
    public boolean IsDefault;
    public boolean IsDeleted;
    public boolean IsPublic;
    public String  Name;
    public int     sharedCardCount;
    /**
     * When filled by fromJsonParser, this raw Vector holds CardOption objects, one per array
     * element.
     */
    public Vector  cardOptionList;

    public long getCardId() {
        return CardId;
    }

    public void setCardId(long CardId) {
        this.CardId = CardId;
    }

    public long getCardSettingsId() {
        return CardSettingsId;
    }

    public void setCardSettingsId(long CardSettingsId) {
        this.CardSettingsId = CardSettingsId;
    }

    public String getExternalIntegrationHash() {
        return ExternalIntegrationHash;
    }

    public void setExternalIntegrationHash(String ExternalIntegrationHash) {
        this.ExternalIntegrationHash = ExternalIntegrationHash;
    }

    public Vector getExternalIntegrationList() {
        return ExternalIntegrationList;
    }

    public void setExternalIntegrationList(Vector ExternalIntegrationList) {
        this.ExternalIntegrationList = ExternalIntegrationList;
    }

    public String getInvitationMessage() {
        return InvitationMessage;
    }

    public void setInvitationMessage(String InvitationMessage) {
        this.InvitationMessage = InvitationMessage;
    }

    public boolean isIsDefault() {
        return IsDefault;
    }

    public void setIsDefault(boolean IsDefault) {
        this.IsDefault = IsDefault;
    }

    public boolean isIsPublic() {
        return IsPublic;
    }

    public void setIsPublic(boolean IsPublic) {
        this.IsPublic = IsPublic;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSharedCardCount() {
        return sharedCardCount;
    }

    public void setSharedCardCount(int sharedCardCount) {
        this.sharedCardCount = sharedCardCount;
    }

    public Vector getCardOptionList() {
        return cardOptionList;
    }

    public void setCardOptionList(Vector cardOptionList) {
        this.cardOptionList = cardOptionList;
    }

    public DTOInfo getDTOInfo() {
        DTOInfo info = new DTOInfo(toJson(), "CardSettingsData");
        return info;
    }

    public static CardSettingsData fromJson(String s) {
        // The parser is built outside fromJsonParser's try block, so an exception thrown while
        // constructing it reaches the caller.
        Json p = new Json(s);
        return fromJsonParser(p);
    }

    public static CardSettingsData fromJsonParser(Json p) {
        CardSettingsData settingsData = new CardSettingsData();
        // Declared outside the try so the catch can report the last key read; it is still empty if
        // the failure comes before the first key.
        String name = "";
        try {
            Enumeration e = p.objectElements();
            while (e.hasMoreElements()) {
                name = p.getKey();
                // equalsIgnoreCase lets cardsettingsid or CARDSETTINGSID match as well, and only
                // the first matching branch of the else-if chain runs for each key.
                if (name.equalsIgnoreCase("CardSettingsId")) {
                    settingsData.setCardSettingsId(p.getLongValue());
                } else if (name.equalsIgnoreCase("CardId")) {
                    settingsData.setCardId(p.getLongValue());
                } else if (name.equalsIgnoreCase("IsDefault")) {
                    settingsData.setIsDefault(p.getBooleanValue());
                } else if (name.equalsIgnoreCase("IsPublic")) {
                    settingsData.setIsPublic(p.getBooleanValue());
                } else if (name.equalsIgnoreCase("IsDeleted")) {
                    settingsData.setIsDeleted(p.getBooleanValue());
                } else if (name.equalsIgnoreCase("InvitationMessage")) {
                    settingsData.setInvitationMessage(p.getStringValue());
                } else if (name.equalsIgnoreCase("ExternalIntegrationHash")) {
                    settingsData.setExternalIntegrationHash(p.getStringValue());
                } else if (name.equalsIgnoreCase("Name")) {
                    settingsData.setName(p.getStringValue());
                } else if (name.equalsIgnoreCase("CardOptionsList")) {
                    // A new Vector is built each time this key appears, so if it occurs twice the
                    // later list replaces the earlier one.
                    Vector cardOptionList = new Vector();
                    Enumeration cardOptionEnumerator = p.arrayElements();
                    while(cardOptionEnumerator.hasMoreElements()) {
                        // Each element is parsed from the same parser p, so the array enumeration
                        // relies on CardOption.fromJsonParser consuming exactly one object per
                        // pass.
                        CardOption cardOption = CardOption.fromJsonParser(p);
                        cardOptionList.add(cardOption);
                    }
                    settingsData.setCardOptionList(cardOptionList);
                } else if (name.equalsIgnoreCase("SharedCardCount")) {
                    settingsData.setSharedCardCount(p.getIntegerValue());
                }
            }
        } catch (Exception ex) {
            // Any Exception ends parsing: fields set before the failing key keep their values,
            // later keys are never read, and the partly filled object is returned. If the third
            // key fails, for example, the values of the first two survive.
            logger.log(ILogger.DEBUG, "error in CardSettingsData parsing :" + name);
        }
        return settingsData;
    }

    /**
     * Writes every field, including the nulls a fresh instance holds for its strings and Vectors,
     * since nothing assigns them by default.
     */
    public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("CardSettingsId", this.getCardSettingsId());
        jsonWriter.put("CardId", this.getCardId());
        jsonWriter.put("cardOptionList", this.getCardOptionList());
        jsonWriter.put("ExternalIntegrationHash", this.getExternalIntegrationHash());
        jsonWriter.put("ExternalIntegrationList", this.getExternalIntegrationList());
        jsonWriter.put("InvitationMessage", this.getInvitationMessage());
        jsonWriter.put("Name", this.getName());
        jsonWriter.put("sharedCardCount", this.getSharedCardCount());
        jsonWriter.put("IsDefault", this.isIsDefault()); 
        jsonWriter.put("IsDeleted", this.isIsDeleted());
        jsonWriter.put("IsPublic", this.isIsPublic());
        return jsonWriter.getJson().toString();
    }
}
