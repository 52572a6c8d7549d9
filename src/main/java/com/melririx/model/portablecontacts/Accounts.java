/*
 * Wraps a Vector of Account objects. fromJsonParser walks a JSON array and hands the same parser
 * to Account.fromJsonParser for each element, so each element must be an object. toJson writes the
 * whole Vector under the key "Values".
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Accounts implements IModelEntityBase {
	public Vector getValues() {
		return this.values;
	}
	private Vector values = new Vector();
	
	public static Accounts fromJson(String dataJson) {
		return Accounts.fromJsonParser(new Json(dataJson));
	}
	public static Accounts fromJsonParser(Json pJParser) {
		Accounts accounts = new Accounts();
		Enumeration aenum = pJParser.arrayElements();
		while( aenum.hasMoreElements() ) {
			Account account = Account.fromJsonParser(pJParser);
			// Appends in array order, so a two-element array yields values of size 2 with index 0
			// holding the first object.
			accounts.getValues().add(account);
		}
		return accounts;
	}
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
