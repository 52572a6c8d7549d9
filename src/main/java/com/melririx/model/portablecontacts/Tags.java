/*
 * Holds a list of plain strings parsed from a JSON array and written back as JSON under the key
 * "Values".
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Tags implements IModelEntityBase
{
	private Vector<String> values = new Vector<String>();

	public Vector<String> getValues()
	{
		return this.values;
	}
	
	public Tags() {
	}
	
	public static Tags fromJson(String json) {
		return fromJsonParser(new Json(json));
	}

	public static Tags fromJsonParser(Json parser) {

		Tags tags = new Tags();
		// Each element the array enumeration reports is read as one string, so the input should be
		// an array of strings. An empty array gives an empty list.
		Enumeration objEnum = parser.arrayElements();
		while (objEnum.hasMoreElements()) {
			String tag = parser.getStringValue();
			tags.getValues().add(tag);
		}
		return tags;
	}

	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("Values", this.getValues());
		return jsonWriter.getJson().toString();

	}

}
