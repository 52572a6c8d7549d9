/*
 * Holds a list of Value entries read from a JSON array and writes them back as JSON under the key
 * "Values". Parsing goes through Value.fromJson, which appends to the live vector that getValues
 * returns.
 */
package com.melririx.model.portablecontacts;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class SocialProfiles {

	public Vector<Value> getValues() {
		return this.values;
	}

	private final Vector<Value> values = new Vector<Value>();

	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("Values", this.getValues());
		return jsonWriter.getJson().toString();

	}

	public SocialProfiles() {
	}

	public static SocialProfiles fromJson(String json) {
		return fromJsonParser(new Json(json));
	}

	public static SocialProfiles fromJsonParser(Json parser) {

		SocialProfiles socialProfiles = new SocialProfiles();
		Value.fromJson(parser, socialProfiles.getValues());
		return socialProfiles;
	}

}
