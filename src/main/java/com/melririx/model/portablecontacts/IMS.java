/*
 * Wraps a Vector of instant-messaging entries, filled by Value.fromJson, which is given the parser
 * and this object's Vector. There is no setter, so the Vector created here is the one toJson
 * writes under "Values".
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class IMS implements IModelEntityBase {
	public Vector getValues() {
		return this.values;
	}
	private Vector values = new Vector();
	
	public static IMS fromJson(String dataJson) {
		return IMS.fromJsonParser(new Json(dataJson));
	}
	public static IMS fromJsonParser(Json pJParser) {
		IMS ims = new IMS();
		Value.fromJson(pJParser, ims.getValues());
		return ims;
	}
	
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Values", this.getValues());
		return jwriter.getJson().toString();
	}
}
