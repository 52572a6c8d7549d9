/*
 * Holds a person's first name, last name and name prefix, each paired with an id string, and maps
 * them to and from a flat JSON object. fromJson wraps a raw string for fromJsonParser, which reads
 * keys one at a time from the pull parser. toJson writes the same six keys back.
 */
package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class PersonNameField extends GroupField 
{
	/**
	 * Each field starts as an empty string, so a key absent from the input leaves "" in place.
	 */
	private String strFirstName = ""; 
	private String strFirstName_id = "";
	private String strLastName = "";
	private String strLastName_id = "";
	private String strNamePrefix = "";
	/**
	 * This id field has no underscore in its name, but its JSON key is still NamePrefix_id.
	 */
	private String strNamePrefixId = "";
	
	public String getStrNamePrefix() {
		return strNamePrefix;
	}

	public void setStrNamePrefix(String strNamePrefix) {
		this.strNamePrefix = strNamePrefix;
	}

	public String getStrNamePrefixId() {
		return strNamePrefixId;
	}

	public void setStrNamePrefixId(String strNamePrefixId) {
		this.strNamePrefixId = strNamePrefixId;
	}

	public String getStrFirstName() {
		return strFirstName;
	}

	public void setStrFirstName(String strFirstName) {
		this.strFirstName = strFirstName;
	}

	public String getStrFirstName_id() {
		return strFirstName_id;
	}

	public void setStrFirstName_id(String strFirstName_id) {
		this.strFirstName_id = strFirstName_id;
	}

	public String getStrLastName() {
		return strLastName;
	}

	public void setStrLastName(String strLastName) {
		this.strLastName = strLastName;
	}

	public String getStrLastName_id() {
		return strLastName_id;
	}

	public void setStrLastName_id(String strLastName_id) {
		this.strLastName_id = strLastName_id;
	}

	public PersonNameField() {
		
	}
	
	public static PersonNameField fromJsonParser(Json json)
	{
		PersonNameField personName = new PersonNameField();
		
		Enumeration enm = json.objectElements();
		
		while(enm.hasMoreElements())
		{
			String key = json.getKey();
			
			// The constant is on the left, so a null key compares false instead of throwing.
			if("FirstName".equalsIgnoreCase(key))
			{
				personName.setStrFirstName(json.getStringValue());
			}
			else if("FirstName_id".equalsIgnoreCase(key))
			{
				personName.setStrFirstName_id(json.getStringValue());	
			}
			else if("LastName".equalsIgnoreCase(key))
			{
				personName.setStrLastName(json.getStringValue());
			}
			else if("LastName_id".equalsIgnoreCase(key))
			{
				personName.setStrLastName_id(json.getStringValue());
			}
			else if("NamePrefix".equalsIgnoreCase(key))
			{
				personName.setStrNamePrefix(json.getStringValue());
			}
			else if("NamePrefix_id".equalsIgnoreCase(key))
			{
				// The NamePrefix_id key in the input fills strNamePrefixId.
				personName.setStrNamePrefixId(json.getStringValue());
			}
		}
		
		return personName;
	}
	
	public static PersonNameField fromJson(String strJson)
	{
		Json json = new Json(strJson);
		return PersonNameField.fromJsonParser(json);
	}
	
	@Override
	public String toJson()
	{
		JsonWriter jsonWriter = new JsonWriter();
		
		// Keys are written as first name, last name, then prefix, each followed by its _id key.
		jsonWriter.put("FirstName", getStrFirstName());
		jsonWriter.put("FirstName_id", getStrFirstName_id());
		jsonWriter.put("LastName", getStrLastName());
		jsonWriter.put("LastName_id", getStrLastName_id());
		jsonWriter.put("NamePrefix", getStrNamePrefix());
		jsonWriter.put("NamePrefix_id", getStrNamePrefixId());
		
		return jsonWriter.getJson().toString();
	}
	
	@Override
	public DTOInfo getDTOInfo() 
	{
		// Passes an empty first argument, with the JSON as the second.
		return new DTOInfo("", this.toJson());
	}
}
