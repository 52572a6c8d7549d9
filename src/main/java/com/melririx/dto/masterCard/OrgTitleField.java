/*
 * Holds an organization name and a job title, each paired with an id string, and maps them to and
 * from a flat JSON object. fromJsonParser pulls keys from the parser and sets the matching field.
 * toJson writes the same four key names.
 */
package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class OrgTitleField extends GroupField
{

	/**
	 * All four fields start as empty strings, so keys missing from the input leave "" rather than
	 * null.
	 */
	private String strOrganization = "";
	private String strOrganization_id = "";
	private String strTitle = "";
	private String strTitle_id = "";

	public String getStrOrganization() {
		return strOrganization;
	}

	public void setStrOrganization(String strOrganization) {
		this.strOrganization = strOrganization;
	}

	public String getStrOrganization_id() {
		return strOrganization_id;
	}

	public void setStrOrganization_id(String strOrganization_id) {
		this.strOrganization_id = strOrganization_id;
	}

	public String getStrTitle() {
		return strTitle;
	}

	public void setStrTitle(String strTitle) {
		this.strTitle = strTitle;
	}

	public String getStrTitle_id() {
		return strTitle_id;
	}

	public void setStrTitle_id(String strTitle_id) {
		this.strTitle_id = strTitle_id;
	}

	public static OrgTitleField fromJsonParser(Json json)
	{
		OrgTitleField orgTitle = new OrgTitleField();
		
		Enumeration enm = json.objectElements();
		
		while(enm.hasMoreElements())
		{
			String key = json.getKey();
			
			// Key matching ignores case, so "organization" also fills this field. Keys not listed
			// here take no branch.
			if(key.equalsIgnoreCase("Organization"))
			{
				orgTitle.setStrOrganization(json.getStringValue());
			}
			else if(key.equalsIgnoreCase("Organization_id"))
			{
				orgTitle.setStrOrganization_id(json.getStringValue());
			}
			else if(key.equalsIgnoreCase("JobTitle"))
			{
				// The JSON key is JobTitle, while the field is strTitle.
				orgTitle.setStrTitle(json.getStringValue());
			}
			else if(key.equalsIgnoreCase("JobTitle_id"))
			{
				orgTitle.setStrTitle_id(json.getStringValue());
			}
		}
		
		return orgTitle;
	}

	public static OrgTitleField fromJson(String strJson) {
		Json json = new Json(strJson);
		
		return OrgTitleField.fromJsonParser(json);
	}

	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("Organization", getStrOrganization());
		jsonWriter.put("Organization_id", getStrOrganization_id());
		jsonWriter.put("JobTitle", getStrTitle());		
		jsonWriter.put("JobTitle_id", getStrTitle_id());
	
		return jsonWriter.getJson().toString();
	}
		
	@Override
	public DTOInfo getDTOInfo() 
	{
		// Passes an empty first argument, with the JSON as the second.
		return new DTOInfo("", toJson());
	}
}
