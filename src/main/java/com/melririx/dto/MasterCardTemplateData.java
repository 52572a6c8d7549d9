/*
 * Holds one card template's id, name and deletion flag in public fields, which its getters and
 * setters read and write directly; getDTOInfo pairs the result of toJson with the type name
 * "MasterCardTemplateData".
 */
package com.melririx.dto;

public class MasterCardTemplateData{


    /**
     * Left unset, IsDeleted is false, MasterCardTemplateId is 0 and Name is null; setters store
     * values without checks.
     */
    public boolean IsDeleted;
    public int MasterCardTemplateId;
    public String Name;


    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "MasterCardTemplateData");
    }

    public String toJson() {
        return new String();
    }

    public static MasterCardTemplateData fromJson (String jsonContainer) {
        return new MasterCardTemplateData();
    }

    public boolean isIsDeleted() {
         return IsDeleted;
    }

    public void setIsDeleted(boolean IsDeleted) {
         this.IsDeleted = IsDeleted;
    }

    public int getMasterCardTemplateId() {
         return MasterCardTemplateId;
    }

    public void setMasterCardTemplateId(int MasterCardTemplateId) {
         this.MasterCardTemplateId = MasterCardTemplateId;
    }

    public String getName() {
         return Name;
    }

    public void setName(String Name) {
         this.Name = Name;
    }
}
