package com.melririx.dto;

import com.melririx.utils.JsonWriter;

/**
 * VerificationData
 * 
 */
public class VerificationData extends ModelEntityBase {

  // <editor-fold defaultstate="collapsed" desc=" Attribute(s)">
  private String strHashedData;

  private String strAccessId;

  private String strPageName;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Constructor(s)">
  public VerificationData() {
    // Starting as "" means toJson writes empty strings, not nulls, until a setter stores other
    // values.
    strHashedData = "";
    strAccessId = "";
    strPageName = "";
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Setter/Getter">
  /**
   * @return the strHashedData
   */
  public String getStrHashedData() {
    return strHashedData;
  }

  /**
   * @param strHashedData
   *          the strHashedData to set
   */
  public void setStrHashedData(String strHashedData) {
    this.strHashedData = strHashedData;
  }

  /**
   * @return the strAccessId
   */
  public String getStrAccessId() {
    return strAccessId;
  }

  /**
   * @param strAccessId
   *          the strAccessId to set
   */
  public void setStrAccessId(String strAccessId) {
    this.strAccessId = strAccessId;
  }

  /**
   * @return the strPageName
   */
  public String getStrPageName() {
    return strPageName;
  }

  /**
   * @param strPageName
   *          the strPageName to set
   */
  public void setStrPageName(String strPageName) {
    this.strPageName = strPageName;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Methods">
  @Override
  public String toJson() {
    // Keys are written as AccessId, PageName, HashedData, then URI.
    JsonWriter jsonWriter = new JsonWriter();
    jsonWriter.put("AccessId", this.getStrAccessId());
    jsonWriter.put("PageName", this.getStrPageName());
    jsonWriter.put("HashedData", this.getStrHashedData());
    // getUri is inherited. This class holds no URI field of its own.
    jsonWriter.put("URI", this.getUri());
    return jsonWriter.getJson().toString();
  }

  @Override
  public DTOInfo getDTOInfo() {
    // The type name is a literal, so renaming the class does not change it.
    return new DTOInfo(toJson(), "VerificationData");
  }

  // </editor-fold>
}
