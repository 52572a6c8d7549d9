/*
 * Wraps a Vector of Organization objects. fromJsonParser walks a JSON array and calls
 * Organization.fromJsonParser on the same parser for each element, appending the results in order.
 * toJson writes the Vector under "Values"; with no setter, that is always the Vector created at
 * construction.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Organizations implements IModelEntityBase {
	// collection of Organization
	public Vector getValues() {
		return this.values;
	}
	private Vector values = new Vector();
	
	public static Organizations fromJson(String dataJson) {
		return Organizations.fromJsonParser(new Json(dataJson));
	}
	public static Organizations fromJsonParser(Json pJParser) {
		Organizations organizations = new Organizations();
		Enumeration oenum = pJParser.arrayElements();
		while( oenum.hasMoreElements() ) {
			// Uses the shared parser rather than the enumerated element, so the parser must be
			// positioned on each array element in turn.
			Organization organization = Organization.fromJsonParser(pJParser);
			organizations.getValues().add(organization);
		}
		return organizations;
	}
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
