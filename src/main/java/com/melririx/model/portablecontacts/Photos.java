/*
 * Wraps a Vector of photo entries. Value.fromJson fills it from the parser, working directly on
 * this object's Vector. toJson writes it under "Values", and with no setter the Vector is never
 * replaced.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class Photos implements IModelEntityBase {

	public Vector getValues() {
		return this.values;
	}
	private Vector values = new Vector();
	public static Photos fromJson(String dataJson) {
		return Photos.fromJsonParser(new Json(dataJson));
	}
	public static Photos fromJsonParser(Json pJParser) {
		Photos entries = new Photos();
		Value.fromJson(pJParser, entries.getValues());
		return entries;
	}
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
