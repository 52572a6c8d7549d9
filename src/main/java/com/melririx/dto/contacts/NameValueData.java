/*
 * Holds one name/value pair under the capitalised keys "Name" and "Value", which toJson writes and
 * either reader reads back. ContactData reads each element of its "customfields" array through
 * fromJsonParser, which stops after the element's closing brace.
 */
package com.melririx.dto.contacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class NameValueData  implements IModelEntityBase {

	public String name = "";
	public String value = "";

	public static NameValueData fromJson(String jsonData) {

		NameValueData object = new NameValueData();
				
		Json parser = new Json(jsonData);	
		Enumeration enumerator;
		String key = "";		
		enumerator = parser.objectElements();	
				
		while (enumerator.hasMoreElements()) {	
		
			key = parser.getKey();
			
			if(key.equals("Name")) {
				object.setName(parser.getStringValue());				
			}
			else if(key.equals("Value")) {
				object.setValue(parser.getStringValue());				
			}								
		}
		
		return object;		
	}
	
	
	public static NameValueData fromJsonParser(Json parser) {
		
		NameValueData object = new NameValueData();
	
		
		String key = "";
		
		parser.objectElements();
		// 125 is '}', the end of the current object
		while (parser.peekNext() != 125) {
			key = parser.getKey();
		
			if(key.equals("Name")) {
				object.setName(parser.getStringValue());				
			}
			else if(key.equals("Value")) {
				object.setValue(parser.getStringValue());				
			} 						
			else {
				// The value of any other key is read and dropped, so the next getKey call starts
				// at a key.
				parser.getStringValue();
			}
		}
		
		// Eating the closing brace leaves the parser at the next array element or at the end of
		// the array.
		parser.eat(125);
		return object;
				
	}
	
	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();		
		jsonWriter.put("Name", getName());
		jsonWriter.put("Value", getValue());
		
		return jsonWriter.getJson().toString();			
	}	

	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
