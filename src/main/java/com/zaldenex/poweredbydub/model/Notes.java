/*
 * Holds a notes string read through getValues, with static factories that accept either raw JSON
 * text or an existing Json parser.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

public class Notes {

	private String notes;
	
	public String getValues() {
		return notes;
	}
	
	 public static Notes fromJson(String json)
	    {
		 	return fromJsonParser(new Json(json));
	    }

    public static Notes fromJsonParser(Json json)
    {
    	Notes notes = new Notes();
    	return notes;
    }
}
