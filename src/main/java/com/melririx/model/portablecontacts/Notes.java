/*
 * Wraps a Vector of Note objects read from a JSON array. Each element is parsed by
 * Note.fromJsonParser on the shared parser and appended in array order. Like Note, it does not
 * implement IModelEntityBase. toJson writes the Vector under "Values".
 */
package com.melririx.model.portablecontacts;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Notes {
	public Vector getValues() {
		return this.values;
	}
	private Vector values = new Vector();
	
	public static Notes fromJson(String dataJson) {
		return Notes.fromJsonParser(new Json(dataJson));
	}
	public static Notes fromJsonParser(Json pJParser) {
		Notes notes = new Notes();
		Enumeration nenum = pJParser.arrayElements();
		while( nenum.hasMoreElements() ) {
			Note note = Note.fromJsonParser(pJParser);
			notes.getValues().add(note);
		}
		return notes;
	}
	
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
