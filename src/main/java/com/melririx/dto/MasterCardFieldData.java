/*
 * Holds one card field value for a person, with its field id, group key and type, a deletion flag,
 * an organization id and its own id. All state lives in public fields that the getters and setters
 * read and write directly. getDTOInfo pairs the result of toJson with the type name
 * "MasterCardFieldData".
 */
package com.melririx.dto;

public class MasterCardFieldData{

    /**
     * These fields are public, so code may change them without going through the setters; the
     * setters add no checks, so both routes have the same effect. Left unset, the strings are
     * null, the numbers 0 and IsDeleted false.
     */
    public int CardFieldId;
    public String CardFieldValue;
    public String GroupKey;
    public String GroupType;
    public boolean IsDeleted;
    /**
     * MasterCardFieldId and PersonId are long, while CardFieldId and OrganizationId are int.
     */
    public long MasterCardFieldId;
    public int OrganizationId;
    public long PersonId;


    public String toJson() {
        return new String();
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "MasterCardFieldData");
    }

    public static MasterCardFieldData fromJson(String jsonContainer) {
        return new MasterCardFieldData();
    }

    public int getCardFieldId() {
        return CardFieldId;
    }

    public void setCardFieldId(int CardFieldId) {
        this.CardFieldId = CardFieldId;
    }

    public String getCardFieldValue() {
        return CardFieldValue;
    }

    public void setCardFieldValue(String CardFieldValue) {
        this.CardFieldValue = CardFieldValue;
    }

    public String getGroupKey() {
        return GroupKey;
    }

    public void setGroupKey(String GroupKey) {
        this.GroupKey = GroupKey;
    }

    public String getGroupType() {
        return GroupType;
    }

    public void setGroupType(String GroupType) {
        this.GroupType = GroupType;
    }

    public boolean isIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
        this.IsDeleted = IsDeleted;
    }

    public long getMasterCardFieldId() {
        return MasterCardFieldId;
    }

    public void setMasterCardFieldId(long MasterCardFieldId) {
        this.MasterCardFieldId = MasterCardFieldId;
    }

    public int getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(int OrganizationId) {
        this.OrganizationId = OrganizationId;
    }

    public long getPersonId() {
        return PersonId;
    }

    public void setPersonId(long PersonId) {
        this.PersonId = PersonId;
    }
    
}
