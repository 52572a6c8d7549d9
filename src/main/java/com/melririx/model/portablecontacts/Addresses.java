/*
 * Wraps a Vector of Address objects read from a JSON array. Each element is parsed by
 * Address.fromJsonParser on the shared parser and appended in order. toJson writes the Vector
 * under "Values". setValues replaces the Vector outright, so a later getValues or toJson sees the
 * caller's Vector, including null.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Addresses implements IModelEntityBase {
	public Vector getValues() {
		return this.values;
	}
	/**
	 * Replaces the Vector instance rather than copying into it, so the caller and this object then
	 * share one Vector.
	 */
	public void setValues(Vector pValues) {
		this.values = pValues;
	}
	private Vector values = new Vector();
	
	public static Addresses fromJson(String dataJson) {
		return Addresses.fromJsonParser(new Json(dataJson));
	}
	public static Addresses fromJsonParser(Json pJParser) {
		Addresses addresses = new Addresses();
		Enumeration aenum = pJParser.arrayElements();
		while( aenum.hasMoreElements() ) {
			Address address = Address.fromJsonParser(pJParser);
			addresses.getValues().add(address);
		}
		return addresses;
	}
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
