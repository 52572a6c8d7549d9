package com.melririx.dto;

import com.melririx.utils.JsonWriter;

/**
 * RegistrationData
 * 
 */
public class RegistrationData extends ModelEntityBase {

  // <editor-fold defaultstate="collapsed" desc=" Attribute(s)">
  private String strFirstName = "";

  private String strLastName = "";

  private String strEmail = "";

  private String strMobileNumberCountryCode = "";

  private String strMobileNumber = "";

  private String strJobTitle = "";

  private String strCompany = "";

  private String strPassword = "";

  /**
   * Defaults to true, so a fresh instance serializes IsQuickReg as true unless
   * setIsQuickReg(false) is called.
   */
  private boolean isQuickReg = true;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc=" Setter/Getter">
  /**
   * @return the strFirstName
   */
  public String getStrFirstName() {
    // Fields start as empty strings, so getters return "" until a setter stores something else;
    // setters store null unchanged.
    return strFirstName;
  }

  /**
   * @param strFirstName
   *          the strFirstName to set
   */
  public void setStrFirstName(String strFirstName) {
    this.strFirstName = strFirstName;
  }

  /**
   * @return the strLastName
   */
  public String getStrLastName() {
    return strLastName;
  }

  /**
   * @param strLastName
   *          the strLastName to set
   */
  public void setStrLastName(String strLastName) {
    this.strLastName = strLastName;
  }

  /**
   * @return the strEmail
   */
  public String getStrEmail() {
    return strEmail;
  }

  /**
   * @param strEmail
   *          the strEmail to set
   */
  public void setStrEmail(String strEmail) {
    this.strEmail = strEmail;
  }

  /**
   * @return the strMobileNumberCountryCode
   */
  public String getStrMobileNumberCountryCode() {
    return strMobileNumberCountryCode;
  }

  /**
   * @param strMobileNumberConntryCode
   *          the strMobileNumberCountryCode to set
   */
  public void setStrMobileNumberCountryCode(String strMobileNumberConntryCode) {
    this.strMobileNumberCountryCode = strMobileNumberConntryCode;
  }

  /**
   * @return the strMobileNumber
   */
  public String getStrMobileNumber() {
    return strMobileNumber;
  }

  /**
   * @param strMobileNumber
   *          the strMobileNumber to set
   */
  public void setStrMobileNumber(String strMobileNumber) {
    this.strMobileNumber = strMobileNumber;
  }

  /**
   * @return the strJobTitle
   */
  public String getStrJobTitle() {
    return strJobTitle;
  }

  /**
   * @param strJobTitle
   *          the strJobTitle to set
   */
  public void setStrJobTitle(String strJobTitle) {
    this.strJobTitle = strJobTitle;
  }

  /**
   * @return the strCompany
   */
  public String getStrCompany() {
    return strCompany;
  }

  /**
   * @param strCompany
   *          the strCompany to set
   */
  public void setStrCompany(String strCompany) {
    this.strCompany = strCompany;
  }

  /**
   * @return the strPassword
   */
  public String getStrPassword() {
    return strPassword;
  }

  /**
   * @param strPassword
   *          the strPassword to set
   */
  public void setStrPassword(String strPassword) {
    this.strPassword = strPassword;
  }

  /**
   * @return the isQuickReg
   */
  public boolean getIsQuickReg() {
    return isQuickReg;
  }

  /**
   * @param _isQuickReg
   *          the isQuickReg to set
   */
  public void setIsQuickReg(boolean _isQuickReg) {
    this.isQuickReg = _isQuickReg;
  }

  @Override
  public DTOInfo getDTOInfo() {
    // The type name is a string literal, so renaming the class does not change the name sent with
    // the JSON.
    return new DTOInfo(toJson(), "RegistrationData");
  }

  @Override
  public String toJson() {
    JsonWriter jsonWriter = new JsonWriter();
    // Keys are written in this order. Every field is included, the password as well, exactly as it
    // is held.
    jsonWriter.put("FirstName", this.getStrFirstName());
    jsonWriter.put("LastName", this.getStrLastName());
    jsonWriter.put("Email", this.getStrEmail());
    jsonWriter.put("MobileNumber", this.getStrMobileNumber());
    // The wire key MobilePhoneCountryCode differs from the field name. Renaming either one leaves
    // the other as it is, so the JSON key only changes when this literal changes.
    jsonWriter.put("MobilePhoneCountryCode", this.getStrMobileNumberCountryCode());
    jsonWriter.put("JobTitle", this.getStrJobTitle());
    jsonWriter.put("Company", this.getStrCompany());
    jsonWriter.put("Password", this.getStrPassword());
    jsonWriter.put("IsQuickReg", this.getIsQuickReg());
    return jsonWriter.getJson().toString();
  }

  // </editor-fold>
}
