/*
 * fromJsonParser returns an empty Tags without reading the parser. There is no setter, so
 * getValues returns null.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

public class Tags {

	private String tags;
	
	public Tags()
	{
	}
	
	public String getValues() {
		return tags;
	}
	
	public static Tags fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	public static Tags fromJsonParser(Json json) 
	{
		Tags tags = new Tags();
		
		return tags;
    }
}
