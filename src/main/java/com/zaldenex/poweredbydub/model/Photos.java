/*
 * Wraps a vector of photo values; fromJsonParser hands the parser and this instance's vector to
 * Value.fromJson and returns the instance it filled.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Vector;

public class Photos {

	private Vector values;
	
	public Photos() {
		values = new Vector();
	}

	public Vector getValues() {
		return values;
	}

	 public static Photos fromJson(String json)
	 {
		return fromJsonParser(new Json(json));
	} 
    
    public static Photos fromJsonParser(Json json)
    {
    	Photos photos = new Photos();
    	Value.fromJson(json, photos.getValues());
    	return photos;
     }

}
