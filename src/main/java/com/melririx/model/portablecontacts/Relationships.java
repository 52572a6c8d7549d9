/*
 * Wraps a Vector under "Values" like the other list types. fromJsonParser reads nothing from the
 * parser, so the result always starts empty, and there is no fromJson(String) overload.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class Relationships implements IModelEntityBase {
	public Vector getValues() {
		return this.values;
	}
	private Vector values = new Vector();
	
	/**
	 * The parser argument is unused, so the returned instance has an empty values Vector.
	 */
	public static Relationships fromJsonParser(Json pJParser) {
		Relationships relationships = new Relationships();
		return relationships;
	}
	
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
