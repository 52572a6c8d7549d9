/*
 * Holds a vector of values parsed from JSON. fromJsonParser passes its own empty vector to
 * Value.fromJson, so whatever that call adds is what getValues returns.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Vector;

public class Emails {
	
	private Vector values;
	
	public Emails()
	{
		this.values = new Vector();
	}
	
	public Vector getValues() {
		return values;
	}
	
	public static Emails fromJson(String jsonStr) {
		Json json = new Json(jsonStr);
		return fromJsonParser(json);
	}
	
	public static Emails fromJsonParser(Json json) {
		Emails emails = new Emails();
		Value.fromJson(json, emails.getValues());
		return emails;
	}

}
