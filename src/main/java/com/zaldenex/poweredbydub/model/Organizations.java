/*
 * Builds a list of Organization objects from a JSON array: each pass over arrayElements hands the
 * same parser to Organization.fromJsonParser and appends the result to the vector returned by
 * getValues.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Organizations {

	private Vector organiztions;
	
	public Organizations() {
		organiztions = new Vector();
	}

	
	public Vector getValues() {
		return organiztions;
	}

	 public static Organizations fromJson(String json)
	 {
		return fromJsonParser(new Json(json));
	} 
  
 public static Organizations fromJsonParser(Json json)
 {
	 Organizations organizations = new Organizations();
  	Enumeration e = json.arrayElements();
  	while (e.hasMoreElements()) {
      	Organization organization = Organization.fromJsonParser(json);
      	organizations.getValues().addElement(organization); 
  	}
  	return organizations;
  }
}
