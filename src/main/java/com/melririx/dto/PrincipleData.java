/*
 * Holds one principal of a person: the ids and names of the principal type, crypto type and
 * context, plus a name, a value, a password and created and updated times. The constructor stamps
 * both times, and the setters replace any field. toJson writes the fields, plus the inherited Uri,
 * as one JSON object, which getDTOInfo wraps with the type name "PrincipleData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;

import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * <p>
 * Model class holding a principal of a person (name, value, password, crypto type and context).
 * The object is mapped to a JSON object through toJson().
 * </p>
 * 
 */
public class PrincipleData extends ModelEntityBase {


    /**
     * Ids start at 0 and strings at "", so these fields hold no null unless a setter stores one.
     */
    private int intPersonId = 0;
    private int intPrincipalTypeId = 0;
    private String strPrincipleTypeName = "";
    private int intCryptoTypeId = 0;
    private String strCryptoTypeName = "";
    private int intContextId = 0;
    private String strContextName = "";
    private String strName = "";
    private String strPassword = "";
    private String strValue = "";
    /**
     * Both times are milliseconds since the epoch.
     */
    private long dtCreatedDate = 0;
    private long dtUpdatedDate = 0;

    public PrincipleData() {
        // A single clock reading serves both stamps, so a new object has identical created and
        // updated times; two separate calls could differ.
        long currentTime=System.currentTimeMillis();
        dtCreatedDate = currentTime;
        dtUpdatedDate = currentTime;
    }

    public int getIntPersonId() {
        return intPersonId;
    }

    public void setIntPersonId(int intPersonId) {
        this.intPersonId = intPersonId;
    }

    public int getIntPrincipalTypeId() {
        return intPrincipalTypeId;
    }

    public void setIntPrincipalTypeId(int intPrincipalTypeId) {
        this.intPrincipalTypeId = intPrincipalTypeId;
    }

    public String getStrPrincipleTypeName() {
        return strPrincipleTypeName;
    }

    public void setStrPrincipleTypeName(String strPrincipleTypeName) {
        this.strPrincipleTypeName = strPrincipleTypeName;
    }

    public int getIntCryptoTypeId() {
        return intCryptoTypeId;
    }

    public void setIntCryptoTypeId(int intCryptoTypeId) {
        this.intCryptoTypeId = intCryptoTypeId;
    }

    public String getStrCryptoTypeName() {
        return strCryptoTypeName;
    }

    public void setStrCryptoTypeName(String strCryptoTypeName) {
        this.strCryptoTypeName = strCryptoTypeName;
    }

    public int getIntContextId() {
        return intContextId;
    }

    public void setIntContextId(int intContextId) {
        this.intContextId = intContextId;
    }

    public String getStrContextName() {
        return strContextName;
    }

    public void setStrContextName(String strContextName) {
        this.strContextName = strContextName;
    }

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public String getStrPassword() {
        return strPassword;
    }

    public void setStrPassword(String strPassword) {
        this.strPassword = strPassword;
    }

    public String getStrValue() {
        return strValue;
    }

    public void setStrValue(String strValue) {
        this.strValue = strValue;
    }

    public long getDtCreatedDate() {
        return dtCreatedDate;
    }

    public void setDtCreatedDate(long dtCreatedDate) {
        this.dtCreatedDate = dtCreatedDate;
    }

    public long getDtUpdatedDate() {
        return dtUpdatedDate;
    }

    public void setDtUpdatedDate(long dtUpdatedDate) {
        this.dtUpdatedDate = dtUpdatedDate;
    }

    /*
     * @see com.melririx.dto.ModelEntityBase#getDTOInfo()
     */
    public DTOInfo getDTOInfo() {
        // The JSON is built anew on each call, so it reflects the current field values.
        return new DTOInfo(toJson(), "PrincipleData");
    }

    public String toJson()
    {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("ContextId",getIntContextId());
        jsonWriter.put("ContextName",getStrContextName());
        // CreatedDate and UpdatedDate are wrapped in Date objects, so JsonWriter receives dates
        // rather than raw millisecond counts.
        jsonWriter.put("CreatedDate",new Date(getDtCreatedDate()));
        jsonWriter.put("CryptoTypeId",getIntCryptoTypeId());
        jsonWriter.put("Name",getStrName());
        // escapeJava applies Java string escaping before JsonWriter sees the text, so a value a"b
        // becomes a\"b and each backslash is doubled. Password is treated the same way, while Name
        // and ContextName are written unescaped.
        jsonWriter.put("Value",StringEscapeUtils.escapeJava(getStrValue()));
        jsonWriter.put("Password",StringEscapeUtils.escapeJava(getStrPassword()));
        jsonWriter.put("PersonId",getIntPersonId());
        jsonWriter.put("PrincipalTypeId",getIntPrincipalTypeId());
        jsonWriter.put("UpdatedDate",new Date(getDtUpdatedDate()));
        // getUri is not declared here; it is inherited, and this class never sets it.
        jsonWriter.put("Uri",getUri());
        return jsonWriter.getJson().toString();
    }
}
