/*
 * Wraps a Vector of Value entries parsed from a JSON array. fromJsonParser fills the new
 * instance's own list through Value.fromJson, one Value per array element.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Vector;

public class SocialProfiles {

	private Vector values = new Vector();
	
	public SocialProfiles()
	{
	}
	
	public Vector getValues() {
		return values;
	}
	
	public static SocialProfiles fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	public static SocialProfiles fromJsonParser(Json json) 
	{
		SocialProfiles socialProfiles = new SocialProfiles();
		
		Value.fromJson(json, socialProfiles.getValues());
		
		return socialProfiles;
    }
}
