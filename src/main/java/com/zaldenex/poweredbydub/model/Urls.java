/*
 * Collects a JSON array of Value entries into the instance's own Vector. fromJsonParser creates a
 * Urls and lets Value.fromJson append one Value per element.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Vector;

public class Urls {

	private Vector values = new Vector();
	
	public Urls()
	{
	}
	
	public Vector getValues() {
		return values;
	}
	
	public static Urls fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	public static Urls fromJsonParser(Json json) 
	{
		Urls urls = new Urls();
		
		Value.fromJson(json, urls.getValues());
		
		return urls;
    }
}
