/*
 * Wraps a Vector of email entries. Parsing is delegated to Value.fromJson, which receives the
 * parser together with this object's own Vector to fill. toJson writes that Vector under "Values",
 * and setValues can swap in another Vector.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class Emails implements IModelEntityBase {
	public Vector getValues() {
		return this.values;
	}
	public void setValues(Vector pValues) {
		this.values = pValues;
	}
	private Vector values = new Vector();
	
	public static Emails fromJson(String dataJson) {
		return Emails.fromJsonParser(new Json(dataJson));
	}
	public static Emails fromJsonParser(Json pJParser) {
		Emails emails = new Emails();
		// Passes the live Vector, so whatever Value.fromJson adds lands directly in the returned
		// Emails.
		Value.fromJson(pJParser, emails.getValues());
		return emails;
	}
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
