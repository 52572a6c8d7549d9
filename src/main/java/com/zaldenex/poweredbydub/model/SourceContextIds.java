/*
 * fromJsonParser returns a new instance without reading anything from the parser. There is no
 * setter, so getValues returns null.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

public class SourceContextIds {

	private String sourcecontextids;
	
	public SourceContextIds()
	{
	}
	
	public String getValues() {
		return sourcecontextids;
	}
	
	public static SourceContextIds fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	public static SourceContextIds fromJsonParser(Json json) 
	{
		SourceContextIds sourcecontextids = new SourceContextIds();
		
		return sourcecontextids;
    }
}
