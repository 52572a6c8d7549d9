/*
 * Holds a vector of Value entries that Value.fromJson fills from a JSON array of objects, and
 * writes them out under the key "Values".
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class Urls implements IModelEntityBase
{
	private Vector<Value> values = new Vector<Value>();

	public Vector<Value> getValues()
	{
		return this.values;
	}
	
	public Urls() {
	}
	
	public static Urls fromJson(String json) {
		return fromJsonParser(new Json(json));
	}

	public static Urls fromJsonParser(Json parser) {

		Urls entries = new Urls();
		// Appends into the new instance's empty vector, so the result holds one Value per array
		// element.
		Value.fromJson(parser, entries.getValues());
		return entries;
	}

	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("Values", this.getValues());
		return jsonWriter.getJson().toString();

	}

}
