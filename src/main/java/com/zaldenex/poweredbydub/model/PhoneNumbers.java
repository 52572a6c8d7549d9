/*
 * Wraps a vector of phone number values; fromJsonParser passes the parser and this instance's own
 * vector to Value.fromJson, so elements that call adds end up in the returned object.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Vector;

public class PhoneNumbers {
	
	private Vector values;
	
	public PhoneNumbers() {
		values = new Vector();
	}
	
	public Vector getValues() {
		return values;
	}
  public static PhoneNumbers fromJson(String json)
  {
      return fromJsonParser(new Json(json));
  }

  public static PhoneNumbers fromJsonParser(Json json)
  {
    PhoneNumbers phoneNumbers = new PhoneNumbers();
    Value.fromJson(json, phoneNumbers.getValues());
    return phoneNumbers;
  }

}
