/*
 * Models one entry with a value, a type, a primary flag and an extension, read from a JSON object
 * and written back as JSON. The list form of fromJson walks a JSON array, parses each element with
 * fromJsonParser and appends the results to a vector the caller supplies.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Value implements IModelEntityBase
{
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isPrimary() {
		return primary;
	}

	public void setPrimary(boolean primary) {
		this.primary = primary;
	}

	private String value;
	private String type;
	private boolean primary;
	private String extension;
	
	public Value() {
	}
	
	public static void fromJson(String json, Vector<Value> values) {
		fromJson(new Json(json), values);
	}
	
	/**
	 * Appends to the given vector rather than replacing its contents, so entries already in it are
	 * kept.
	 */
	public static void fromJson(Json parser, Vector<Value> values) {

		Enumeration objEnum = parser.arrayElements();
		while (objEnum.hasMoreElements()) {
			values.add(fromJsonParser(parser));
		}
	}

	public static Value fromJson(String json) {
		return fromJsonParser(new Json(json));
	}

	public static Value fromJsonParser(Json parser) {

		Value value = new Value();
		Enumeration objEnum = parser.objectElements();
		while (objEnum.hasMoreElements()) {
			// Keys other than the four matched below are not stored in any field.
			String key = parser.getKey();

			if ("value".equals(key)) {
				value.setValue(parser.getStringValue());
			} else if ("type".equals(key)) {
				value.setType(parser.getStringValue());
			} else if ("primary".equals(key)) {
				// Boolean.valueOf gives true only for "true" in any letter case; any other text,
				// or null, leaves primary false.
				value.setPrimary(Boolean.valueOf(parser.getStringValue()));
			} else if ("extension".equals(key)) {
				value.setExtension(parser.getStringValue());
			} 

		}

		return value;
	}

	@Override
	public String toJson() {
		// Writes the capitalized keys "Value", "Type" and "Primary", which differ from the
		// lowercase keys that fromJsonParser matches.
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("Value", this.getValue());
		jsonWriter.put("Type", this.getType());
		jsonWriter.put("Primary", this.isPrimary());

		return jsonWriter.getJson().toString();
	}

}
