/*
 * Holds three int ids, CardFieldId, MasterCardTemplateFieldId and MasterCardTemplateId, in public
 * fields that its getters and setters read and write directly; getDTOInfo pairs the result of
 * toJson with the type name "MasterCardTemplateFieldData".
 */
package com.melririx.dto;

public class MasterCardTemplateFieldData{

    /**
     * All three ids default to 0 when unset, and since the fields are public they can change
     * without the setters, which add no checks anyway.
     */
    public int CardFieldId;
    public int MasterCardTemplateFieldId;
    public int MasterCardTemplateId;


    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "MasterCardTemplateFieldData");
    }

    public static MasterCardTemplateFieldData fromJson(String jsonContainer) {
        return new MasterCardTemplateFieldData();
    }

    public String toJson() {
        return new String();
    }

    public int getCardFieldId() {
        return CardFieldId;
    }

    public void setCardFieldId(int CardFieldId) {
        this.CardFieldId = CardFieldId;
    }

    public int getMasterCardTemplateFieldId() {
        return MasterCardTemplateFieldId;
    }

    public void setMasterCardTemplateFieldId(int MasterCardTemplateFieldId) {
        this.MasterCardTemplateFieldId = MasterCardTemplateFieldId;
    }

    public int getMasterCardTemplateId() {
        return MasterCardTemplateId;
    }

    public void setMasterCardTemplateId(int MasterCardTemplateId) {
        this.MasterCardTemplateId = MasterCardTemplateId;
    }
}
