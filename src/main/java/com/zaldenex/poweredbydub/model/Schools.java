/*
 * Builds a list of School objects from a JSON array: each pass over arrayElements passes the same
 * parser to School.fromJsonParser and appends the result to the vector exposed by getValues.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Schools {

	private Vector school;
	
	public Schools() {
		school = new Vector();
	}

	
	public Vector getValues() {
		return school;
	}

	 public static Schools fromJson(String json)
	 {
		return fromJsonParser(new Json(json));
	} 
    
 public static Schools fromJsonParser(Json json)
 {
 	Schools schools = new Schools();
 	Enumeration e = json.arrayElements();
 	while (e.hasMoreElements()) {
     	School school = School.fromJsonParser(json);
     	schools.getValues().addElement(school); 
 	}
 	return schools;
 }
}
