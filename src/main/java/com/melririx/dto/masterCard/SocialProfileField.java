/*
 * Holds a social profile URL and a card context value, each paired with an id string, and converts
 * them to and from a flat JSON object. fromJsonParser reads keys from the pull parser and sets the
 * matching field. toJson writes the same four keys.
 */
package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class SocialProfileField extends GroupField {

	/**
	 * Fields default to empty strings, so keys missing from the input leave "" in place.
	 */
	private String strCardContext = ""; 
	private String strURL = "";
	/**
	 * Stored under the JSON key URL_id, not SocialProfile_id.
	 */
	private String strSocialProfile_id = "";
	private String strCardContext_id = "";

	public String getStrCardContext() {
		return strCardContext;
	}

	public void setStrCardContext(String strCardContext) {
		this.strCardContext = strCardContext;
	}

	public String getStrCardContext_id() {
		return strCardContext_id;
	}

	public void setStrCardContext_id(String strCardContext_id) {
		this.strCardContext_id = strCardContext_id;
	}

	public String getStrSocialProfile_id() {
		return strSocialProfile_id;
	}

	public void setStrSocialProfile_id(String strSocialProfile_id) {
		this.strSocialProfile_id = strSocialProfile_id;
	}

	public String getStrURL() {
		return strURL;
	}

	public void setStrURL(String strURL) {
		this.strURL = strURL;
	}
	
	public SocialProfileField() {

	}

	public static SocialProfileField fromJsonParser(Json json) {
		
		SocialProfileField socialProfile = new SocialProfileField();

		Enumeration enm = json.objectElements();

		while (enm.hasMoreElements()) {
			String key = json.getKey();

			// Matching ignores case, and keys other than these four take no branch.
			if (key.equalsIgnoreCase("CardContext")) {
				socialProfile.setStrCardContext(json.getStringValue());
			}
			else if (key.equalsIgnoreCase("CardContext_id")) {
				socialProfile.setStrCardContext_id(json.getStringValue());
			}
			else if (key.equalsIgnoreCase("URL"))
			{
				socialProfile.setStrURL(json.getStringValue());
			}
			else if (key.equalsIgnoreCase("URL_id")) {
				// The URL_id key fills strSocialProfile_id.
				socialProfile.setStrSocialProfile_id(json.getStringValue());
			} 
		}
		
		return socialProfile;
	}

	public static SocialProfileField fromJson(String strJson) {
		Json json = new Json(strJson);

		return SocialProfileField.fromJsonParser(json);
	}
	
	@Override
	public String toJson()
	{
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("CardContext", getStrCardContext());
		jsonWriter.put("CardContext_id", getStrCardContext_id());
		jsonWriter.put("URL", getStrURL());
		jsonWriter.put("URL_id", getStrSocialProfile_id());
		
		return jsonWriter.getJson().toString();
	}

	@Override
	public DTOInfo getDTOInfo() 
	{
		// Passes an empty first argument, with the JSON as the second.
		return new DTOInfo("", this.toJson());
	}
}
