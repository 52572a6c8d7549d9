/*
 * Holds a phone number with its type and extension, each paired with an id string, and converts
 * them to and from a flat JSON object. fromJsonParser pulls keys from the parser and sets the
 * matching field. toJson writes the same six keys in field order.
 */
package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class PhoneNumberField extends GroupField 
{
	/**
	 * All six fields default to the empty string, so absent keys leave "" rather than null.
	 */
	private String strPhoneNumber = "";
	private String strPhoneNumber_id = ""; 
	private String strPhoneNumberType = ""; 
	private String strPhoneNumberType_id = ""; 
	/**
	 * Read and written under the JSON key PhoneExtension, not PhoneNumberExtension. Its id uses
	 * PhoneExtension_id.
	 */
	private String strPhoneNumberExtension = "";
	private String strPhoneNumberExtensionId = "";
	

	public String getStrPhoneNumberType_id() {
		return strPhoneNumberType_id;
	}

	/**
	 * The parameter name differs from the field name, but it sets strPhoneNumberType_id.
	 */
	public void setStrPhoneNumberType_id(String strPhoneNumberTypeId) {
		this.strPhoneNumberType_id = strPhoneNumberTypeId;
	}

	public String getStrPhoneNumberExtension() {
		return strPhoneNumberExtension;
	}

	public void setStrPhoneNumberExtension(String strPhoneNumberExtension) {
		this.strPhoneNumberExtension = strPhoneNumberExtension;
	}

	public String getStrPhoneNumberExtensionId() {
		return strPhoneNumberExtensionId;
	}

	public void setStrPhoneNumberExtensionId(String strPhoneNumberExtensionId) {
		this.strPhoneNumberExtensionId = strPhoneNumberExtensionId;
	}

	public String getStrPhoneNumber() {
		return strPhoneNumber;
	}

	public void setStrPhoneNumber(String strPhoneNumber) {
		this.strPhoneNumber = strPhoneNumber;
	}

	public String getStrPhoneNumberType() {
		return strPhoneNumberType;
	}

	public void setStrPhoneNumberType(String strPhoneNumberType) {
		this.strPhoneNumberType = strPhoneNumberType;
	}

	public String getStrPhoneNumber_id() {
		return strPhoneNumber_id;
	}

	public void setStrPhoneNumber_id(String strPhoneNumber_id) {
		this.strPhoneNumber_id = strPhoneNumber_id;
	}

	public static PhoneNumberField fromJsonParser(Json json)
	{
		PhoneNumberField phoneNumber = new PhoneNumberField();
		
		Enumeration enm = json.objectElements();
		
		while(enm.hasMoreElements())
		{
			String key = json.getKey();
			
			// The constant is on the left, so a null key matches nothing rather than throwing.
			// Matching ignores case.
			if("PhoneNumber".equalsIgnoreCase(key))
			{
				phoneNumber.setStrPhoneNumber(json.getStringValue());
			}
			else if("PhoneNumber_id".equalsIgnoreCase(key))
			{
				phoneNumber.setStrPhoneNumber_id(json.getStringValue());
			}
			else if("PhoneNumberType".equalsIgnoreCase(key))
			{
				phoneNumber.setStrPhoneNumberType(json.getStringValue());
			}
			else if("PhoneExtension_id".equalsIgnoreCase(key))
			{
				// Here the extension id is tested before the type id. The order of tests has no
				// effect, because each key equals at most one constant.
				phoneNumber.setStrPhoneNumberExtensionId(json.getStringValue());
			}
			else if("PhoneNumberType_id".equalsIgnoreCase(key))
			{
				phoneNumber.setStrPhoneNumberType_id(json.getStringValue());
			}
			else if("PhoneExtension".equalsIgnoreCase(key))
			{
				phoneNumber.setStrPhoneNumberExtension(json.getStringValue());
			}
		}
		
		return phoneNumber;
	}
	
	public static PhoneNumberField fromJson(String strJson)
	{
		Json json = new Json(strJson);
		return PhoneNumberField.fromJsonParser(json);
	}
	
	@Override
	public String toJson()
	{
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("PhoneNumber", getStrPhoneNumber());
		jsonWriter.put("PhoneNumber_id", getStrPhoneNumber_id());
		jsonWriter.put("PhoneNumberType", getStrPhoneNumberType());
		jsonWriter.put("PhoneNumberType_id", getStrPhoneNumberType_id());
		jsonWriter.put("PhoneExtension", getStrPhoneNumberExtension());
		jsonWriter.put("PhoneExtension_id", getStrPhoneNumberExtensionId());
		
		return jsonWriter.getJson().toString();
	}
	
	@Override
	public DTOInfo getDTOInfo() 
	{
		// Passes an empty first argument, with the JSON as the second.
		return new DTOInfo("", this.toJson());
	}
}
