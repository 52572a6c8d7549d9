/*
 * Holds one group of card fields together with its card markers, ordering, type and delete flags,
 * and converts it to and from JSON. fromJsonParser walks the object keys on a shared pull-parser
 * cursor. For the FieldIdList value it picks which GroupField parser to call by looking up the
 * GroupType label already read from the same object, so GroupType has to come before FieldIdList
 * in the input. toJson writes the same keys back, nesting the chosen field's own JSON under
 * FieldIdList.
 */
package com.melririx.dto;

import com.melririx.common.Factory;
import com.melririx.dto.lookups.LookupData;
import com.melririx.dto.lookups.WrapperGroupFieldLookup;
import com.melririx.dto.masterCard.AddressField;
import com.melririx.dto.masterCard.EmailField;
import com.melririx.dto.masterCard.GroupField;
import com.melririx.dto.masterCard.IMField;
import com.melririx.dto.masterCard.OrgTitleField;
import com.melririx.dto.masterCard.PersonNameField;
import com.melririx.dto.masterCard.PhoneNumberField;
import com.melririx.dto.masterCard.SocialProfileField;
import com.melririx.dto.masterCard.WebsiteField;
import com.melririx.logging.ILogger;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class MasterCardWrapperGroupData  extends ModelEntityBase {

    /**
     * Logger shared by all instances; fromJsonParser uses it to report the key at which parsing
     * stopped.
     */
    private static ILogger logger = Factory
            .getLogger(MasterCardWrapperGroupData.class);

    /**
     * Raw Vector; fromJsonParser fills it with one entry per array element, each read with
     * getLongValue.
     */
    public Vector CardIdMarkerList;
    /**
     * Boxed so that null can mean the key was never set; toJson leaves out IsDeleted while this is
     * null. The JSON key is IsDeleted, matched case-insensitively on input.
     */
    public Boolean ISDeleted;
    /**
     * Holds whichever GroupField subtype matched GroupType, or null when the lookup found no
     * match.
     */
    public GroupField FieldIdList;

    public String GroupKey;
    public String GroupType;
    public int ItemOrder;
    public boolean NukeGroup;
    public int SourceContextId;

    public Vector getCardIdMarkerList() {
        return CardIdMarkerList;
    }
    public void setCardIdMarkerList(Vector cardIdMarkerList) {
        CardIdMarkerList = cardIdMarkerList;
    }
    public Boolean getISDeleted() {
        return ISDeleted;
    }
    public void setISDeleted(Boolean iSDeleted) {
        ISDeleted = iSDeleted;
    }
    public GroupField getFieldIdList() {
        return FieldIdList;
    }
    public void setFieldIdList(GroupField fieldIdList) {
        FieldIdList = fieldIdList;
    }
    public String getGroupKey() {
        return GroupKey;
    }
    public void setGroupKey(String groupKey) {
        GroupKey = groupKey;
    }
    public String getGroupType() {
        return GroupType;
    }
    public void setGroupType(String groupType) {
        GroupType = groupType;
    }
    public int getItemOrder() {
        return ItemOrder;
    }
    public void setItemOrder(int itemOrder) {
        ItemOrder = itemOrder;
    }
    public boolean isNukeGroup() {
        return NukeGroup;
    }
    public void setNukeGroup(boolean nukeGroup) {
        NukeGroup = nukeGroup;
    }
    public int getSourceContextId() {
        return SourceContextId;
    }
    public void setSourceContextId(int sourceContextId) {
        SourceContextId = sourceContextId;
    }
    @Override
    public DTOInfo getDTOInfo() {
        // Pairs the serialized JSON with the type name string.
        return new DTOInfo(toJson(), "MasterCardWrapperGroupData");
    }

    /**
     * Wraps the string in a new parser and hands it to fromJsonParser, so both entry points share
     * one parsing path.
     */
    public static MasterCardWrapperGroupData fromJson(String jsonString) {
        Json jTemp = new Json(jsonString);
        return fromJsonParser(jTemp);
    }

    public static MasterCardWrapperGroupData fromJsonParser(Json jTemp) {
        MasterCardWrapperGroupData TempGroup = new MasterCardWrapperGroupData();
        // Declared outside the try so the catch block can log the last key read before the
        // failure.
        String key="";
        try {
            // Each pass reads a key and then the value for the matching branch, which moves the
            // shared cursor forward.
            Enumeration objectElements = jTemp.objectElements();
            while (objectElements.hasMoreElements()) {
                key = jTemp.getKey();
                // Keys are compared ignoring case, so "cardidmarkerlist" also matches.
                if (key.equalsIgnoreCase("CardIdMarkerList")) {
                    // Reads every array element in turn; an empty array yields an empty Vector
                    // rather than null.
                    Enumeration enm = jTemp.arrayElements();
                    Vector listData = new Vector();
                    while (enm.hasMoreElements()) {
                        listData.addElement(jTemp.getLongValue());
                    }
                    TempGroup.setCardIdMarkerList(listData);
                } else if (key.equalsIgnoreCase("GroupKey")) {
                    TempGroup.setGroupKey(jTemp.getStringValue());
                } else if (key.equalsIgnoreCase("ItemOrder")) {
                    TempGroup.setItemOrder(jTemp.getIntegerValue());
                } else if (key.equalsIgnoreCase("GroupType")) {
                    TempGroup.setGroupType(jTemp.getStringValue());
                } else if (key.equalsIgnoreCase("IsDeleted")) {
                    TempGroup.setISDeleted(jTemp.getBooleanValue());
                } else if (key.equalsIgnoreCase("NukeGroup")) {
                    TempGroup.setNukeGroup(jTemp.getBooleanValue());
                } else if (key.equalsIgnoreCase("SourceContextId")) {
                    TempGroup.setSourceContextId(jTemp.getIntegerValue());
                } else if (key.equalsIgnoreCase("FieldIdList")) {
                    // Whatever GroupType holds at this moment decides the subtype, which is why
                    // GroupType must be parsed earlier in the same object.
                    String groupType =  TempGroup.getGroupType();
                    // A new lookup is built for each FieldIdList key; its label lookup and the
                    // eight constants below are compared by ID.
                    WrapperGroupFieldLookup groupFieldLookup = new WrapperGroupFieldLookup();
                    LookupData lookupData = groupFieldLookup.GetLookupDataByLabel(groupType);
                    GroupField TempField = null;
                    // If the lookup gives null, or an ID that matches none of the eight branches,
                    // TempField stays null and FieldIdList is set to null.
                    if(lookupData != null){
                        if(lookupData.getID() == groupFieldLookup.getADDRESS().getID()){
                            TempField = AddressField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getEMAIL().getID()){
                            TempField = EmailField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getPERSON_NAME().getID()){
                            TempField = PersonNameField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getPHONE().getID()){
                            TempField = PhoneNumberField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getIM().getID()){
                            TempField = IMField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getSOCIAL_PROFILE().getID()){
                            TempField = SocialProfileField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getTITLE_COMPANY().getID()){
                            TempField = OrgTitleField.fromJsonParser(jTemp);
                        }
                        else if(lookupData.getID() == groupFieldLookup.getWEBSITE().getID()){
                            TempField = WebsiteField.fromJsonParser(jTemp);
                        }
                    }
                    // Set even when null, which replaces any earlier FieldIdList value.
                    TempGroup.setFieldIdList(TempField);
                }
            }
        } catch (Exception e) {
            // Any exception ends the loop, and the partly filled object is still returned; for
            // example, a failure inside GroupKey returns an object with CardIdMarkerList set and
            // the rest at defaults.
            logger.log(ILogger.DEBUG,"error in MasterCardWrapperGroupData parsing :"+key);
        }
        return TempGroup;
    }
    /**
     * Writes every scalar key on each call, even when its value is null or zero; only IsDeleted
     * and FieldIdList are written conditionally.
     */
    @Override
    public String toJson() {
        final JsonWriter jw = new JsonWriter();
        jw.put("CardIdMarkerList", getCardIdMarkerList());
        jw.put(
                "GroupKey",
                getGroupKey());
        jw.put("ItemOrder", getItemOrder());
        jw.put("GroupType", getGroupType());
        jw.put("NukeGroup", isNukeGroup());
        jw.put("SourceContextId", getSourceContextId());
        if (ISDeleted != null) {
            jw.put("IsDeleted", ISDeleted.booleanValue());
        }
        if (getFieldIdList() != null) {
            // Embeds the subtype's JSON as a nested object instead of a quoted string, so
            // fromJsonParser can read it back with the matching field parser.
            jw.putObjectJson("FieldIdList", getFieldIdList().toJson());
        }
        return jw.getJson().toString();
    }
}
