/*
 * Wraps a Vector of phone-number entries. Parsing is delegated to Value.fromJson, which is given
 * the parser and this object's Vector to fill. toJson writes the Vector under "Values". setValues
 * replaces the instance, so later reads see the caller's Vector.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class PhoneNumbers implements IModelEntityBase {
	public Vector getValues() {
		return this.values;
	}
	public void setValues(Vector pValues) {
		this.values = pValues;
	}
	private Vector values = new Vector();
	
	public static PhoneNumbers fromJson(String dataJson) {
		return PhoneNumbers.fromJsonParser(new Json(dataJson));
	}
	public static PhoneNumbers fromJsonParser(Json pJParser) {
		PhoneNumbers entries = new PhoneNumbers();
		// Fills the Vector held by the new instance, so the entries are already in place when it
		// is returned.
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
