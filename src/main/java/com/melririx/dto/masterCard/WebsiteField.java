/*
 * Holds a website URL and a display name for it, each paired with an id string, and converts them
 * to and from a flat JSON object. toJson and fromJsonParser use the same keys: URLName,
 * URLName_id, URL and URL_id.
 */
package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class WebsiteField extends GroupField
{
	/**
	 * Fields default to empty strings, so a key absent from the input leaves "" rather than null.
	 */
	private String urlName = "";
	private String urlNameId = "";
	private String url = "";
	private String urlId = "";
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}


	public String getUrlId() {
		return urlId;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}


	public String getUrlName() {
		return urlName;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}

	public String getUrlNameId() {
		return urlNameId;
	}

	public void setUrlNameId(String urlNameId) {
		this.urlNameId = urlNameId;
	}

	@Override
	public DTOInfo getDTOInfo() 
	{
		// Passes an empty first argument, with the JSON as the second.
		return new DTOInfo("", this.toJson());
	}

	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("URLName", getUrlName());
		jsonWriter.put("URLName_id", getUrlNameId());
		jsonWriter.put("URL", getUrl());
		jsonWriter.put("URL_id", getUrlId());
		
		return jsonWriter.getJson().toString();
	}

	public static WebsiteField fromJsonParser(Json json)
	{
		WebsiteField websiteField = new WebsiteField();
		
		Enumeration enm = json.objectElements();
		
		while(enm.hasMoreElements())
		{
			String key = json.getKey();
			
			// Key matching ignores case, so "url" fills the URL field too. The test is
			// whole-string equality, so "URLName" never matches the "URL" branch and the order of
			// tests does not matter.
			if(key.equalsIgnoreCase("URLName"))
			{
				websiteField.setUrlName(json.getStringValue());
			}
			else if(key.equalsIgnoreCase("URLName_id"))
			{
				websiteField.setUrlNameId(json.getStringValue());
			}
			else if(key.equalsIgnoreCase("URL"))
			{
				websiteField.setUrl(json.getStringValue());
			}
			else if(key.equalsIgnoreCase("URL_id"))
			{
				websiteField.setUrlId(json.getStringValue());
			}
		}
		
		return websiteField;
	}
	
	public static WebsiteField fromJson(String strJson) 
	{
		Json json = new Json(strJson);
		
		return WebsiteField.fromJsonParser(json);
	}

}
