/*
 * Holds a vector of values parsed from JSON. fromJsonParser passes its own empty vector to
 * Value.fromJson, so whatever that call adds is what getValues returns.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Vector;

public class Ims {
	
	private Vector values;
	
	public Ims()
	{
		this.values = new Vector();
	}
	
	public Vector getValues() {
		return values;
	}
	
	public static Ims fromJson(String jsonStr) {
		Json json = new Json(jsonStr);
		return fromJsonParser(json);
	}
	
	public static Ims fromJsonParser(Json json) {
		Ims ims = new Ims();
		Value.fromJson(json, ims.getValues());
		return ims;
	}

}
