/*
 * Models one postal address as seven value strings, each paired with a companion _id string.
 * fromJson wraps a string in a Json parser and hands it to fromJsonParser, which copies each
 * recognised key into the matching setter. toJson goes the other way through a JsonWriter, and
 * getDTOInfo packages that JSON text. Every field starts as an empty string, so unset parts are
 * written as empty values rather than left out.
 */
package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Model for an address field of the MasterCard payload
 */
public class AddressField extends GroupField
{

	/**
	 * Each value field has a matching _id field, and each pair is read and written under keys that
	 * differ only by the _id suffix, so both must change together. The empty-string defaults keep
	 * getters from returning null unless a setter is handed null.
	 */
	private String strCountryName = "";
	private String strCountryName_id = "";
	private String strPostalCode = "";
	private String strPostalCode_id = "";
	private String strCityName = "";
	private String strCityName_id = "";
	private String strState ="";
	private String strState_id ="";
	private String strAddress1 ="";
	private String strAddress1_id ="";
	private String strAddressType ="";
	private String strAddressType_id ="";
	private String strAddress2 = "";
	private String strAddress2_id = "";

	public String getStrAddress2() {
		return strAddress2;
	}

	public void setStrAddress2(String strAddress2) {
		this.strAddress2 = strAddress2;
	}

	public String getStrAddress2_id() {
		return strAddress2_id;
	}

	public void setStrAddress2_id(String strAddress2Id) {
		strAddress2_id = strAddress2Id;
	}

	public String getStrAddress1() {
		return strAddress1;
	}

	public void setStrAddress1(String strAddress1) {
		this.strAddress1 = strAddress1;
	}

	public String getStrAddress1_id() {
		return strAddress1_id;
	}

	public void setStrAddress1_id(String strAddress1_id) {
		this.strAddress1_id = strAddress1_id;
	}

	public String getStrAddressType() {
		return strAddressType;
	}

	public void setStrAddressType(String strAddressType) {
		this.strAddressType = strAddressType;
	}

	public String getStrAddressType_id() {
		return strAddressType_id;
	}

	public void setStrAddressType_id(String strAddressType_id) {
		this.strAddressType_id = strAddressType_id;
	}

	public String getStrCityName() {
		return strCityName;
	}

	public void setStrCityName(String strCityName) {
		this.strCityName = strCityName;
	}

	public String getStrCityName_id() {
		return strCityName_id;
	}

	public void setStrCityName_id(String strCityName_id) {
		this.strCityName_id = strCityName_id;
	}

	public String getStrCountryName() {
		return strCountryName;
	}

	public void setStrCountryName(String strCountryName) {
		this.strCountryName = strCountryName;
	}

	public String getStrCountryName_id() {
		return strCountryName_id;
	}

	public void setStrCountryName_id(String strCountryName_id) {
		this.strCountryName_id = strCountryName_id;
	}

	public String getStrPostalCode() {
		return strPostalCode;
	}

	public void setStrPostalCode(String strPostalCode) {
		this.strPostalCode = strPostalCode;
	}

	public String getStrPostalCode_id() {
		return strPostalCode_id;
	}

	public void setStrPostalCode_id(String strPostalCode_id) {
		this.strPostalCode_id = strPostalCode_id;
	}

	public String getStrState() {
		return strState;
	}

	public void setStrState(String strState) {
		this.strState = strState;
	}

	public String getStrState_id() {
		return strState_id;
	}

	public void setStrState_id(String strState_id) {
		this.strState_id = strState_id;
	}
	/**
	 * Creates the object using the Json parser
	 *
	 * @param jParser
	 *
	 * @return AddressField object instance
	 */
	public static AddressField fromJsonParser(Json jParser){

		// Each call fills a new instance, so any key that is absent from the input leaves that
		// field at its empty default.
		AddressField address = new AddressField();

		for (Enumeration enm = jParser.objectElements(); enm.hasMoreElements();)
		{
			// Keys are compared with equalsIgnoreCase, so "postalcode" and "PostalCode" both set
			// the postal code. A key that matches none of the fourteen names is skipped without
			// error.
			String key = jParser.getKey();
			if(key.equalsIgnoreCase("CountryName")){
				address.setStrCountryName(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("CountryName_id")){
				address.setStrCountryName_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("PostalCode")){
				address.setStrPostalCode(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("PostalCode_id")){
				address.setStrPostalCode_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("CityName")){
				address.setStrCityName(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("CityName_id")){
				address.setStrCityName_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("StateOrProvince")){
				// The JSON name is StateOrProvince while the Java property is strState, so
				// renaming either side must keep this mapping and the matching put in toJson in
				// step.
				address.setStrState(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("StateOrProvince_id")){
				address.setStrState_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("Address1")){
				address.setStrAddress1(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("Address1_id")){
				address.setStrAddress1_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("Address2")){
				address.setStrAddress2(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("Address2_id")){
				address.setStrAddress2_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("AddressType")){
				address.setStrAddressType(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("AddressType_id")){
				address.setStrAddressType_id(jParser.getStringValue());
			}
		}

		return address;
	}

	/**
	 * Creates the object using a JSON string
	 *
	 * @param strJson
	 *
	 * @return AddressField object instance
	 */
	public static AddressField fromJson(String strJson){

		// The string is handed to a new parser and all reading is delegated to fromJsonParser, so
		// key handling stays in one place.
		Json jParser = new Json(strJson);
		return fromJsonParser(jParser);

	}

	/**
	 * Creates a JSON representation of the object.
	 */
	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();

		// All fourteen keys are written on every call, empty values included, under the same names
		// that fromJsonParser checks, so its output carries every key that method recognises.
		jsonWriter.put("CountryName", getStrCountryName());
		jsonWriter.put("CountryName_id", getStrCountryName_id());
		jsonWriter.put("PostalCode", getStrPostalCode());
		jsonWriter.put("PostalCode_id", getStrPostalCode_id());
		jsonWriter.put("CityName", getStrCityName());
		jsonWriter.put("CityName_id",getStrCityName_id());
		jsonWriter.put("StateOrProvince", getStrState());
		jsonWriter.put("StateOrProvince_id", getStrState_id());
		jsonWriter.put("Address1", getStrAddress1());
		jsonWriter.put("Address1_id", getStrAddress1_id());
		jsonWriter.put("Address2", getStrAddress2());
		jsonWriter.put("Address2_id", getStrAddress2_id());
		jsonWriter.put("AddressType", getStrAddressType());
		jsonWriter.put("AddressType_id", getStrAddressType_id());
		
		return jsonWriter.getJson().toString();
	}

	/**
	 * The DTOInfo is built from a blank first argument and the JSON text of the current field
	 * values. A later setter call does not change an instance that has already been returned,
	 * because the text is a String.
	 */
	@Override
	public DTOInfo getDTOInfo()
	{
		//A permanent dto info set
		return new DTOInfo("", toJson());

	}

}
