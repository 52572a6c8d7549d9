/*
 * Holds one typed entry of a contact, with a type string, a value and a source context id, and
 * converts it to and from JSON. Unlike the other readers here, fromJson and fromJsonParser fill an
 * object the caller supplies instead of returning a new one. A caller can therefore pass an
 * existing instance, and only the keys present in the JSON overwrite its fields.
 */
package com.melririx.dto.contacts;

import com.melririx.Persistable;
import com.melririx.dto.DTOInfo;
import com.melririx.dto.ModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class ContactDataListItem extends ModelEntityBase implements Persistable {
	
	public String value = "";
	public String type = "";
	public int sourceContextId = 0;
	
	public int getSourceContextId() {
		return sourceContextId;
	}

	public void setSourceContextId(int sourceContextId) {
		this.sourceContextId = sourceContextId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Keys other than "sourceContextId", "type" and "value" leave the supplied object unchanged.
	 */
	public static void fromJson(String jsonData, ContactDataListItem object) {
							
		Json parser = new Json(jsonData);	
		Enumeration enumerator;
		String key = "";		
		enumerator = parser.objectElements();	
				
		while (enumerator.hasMoreElements()) {	
		
			key = parser.getKey();
			
			if(key.equals("sourceContextId")) {
				object.setSourceContextId(parser.getIntegerValue());				
			}
			else if(key.equals("type")) {
				object.setType(parser.getStringValue());				
			}
			else if(key.equals("value")) {
				object.setValue(parser.getStringValue());
			}						
		}		
	}
	
	@Override
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();	
		
		jsonWriter.put("type", getType());
		jsonWriter.put("value", getValue());
		jsonWriter.put("sourceContextId", getSourceContextId());
		
		return jsonWriter.getJson().toString();	
	}

	@Override
	public DTOInfo getDTOInfo() {		
		// The JSON goes in as the second argument, with an empty string as the first.
		return new DTOInfo("", toJson());
	}
	
	
	public static void fromJsonParser(Json parser, ContactDataListItem object) {
	
		Enumeration enumerator = parser.objectElements();		
		String key = "";
		
		while (enumerator.hasMoreElements()) {	
		
			try{
			
			// A key that throws is skipped by the catch below; fields already set stay as they
			// are, and the loop moves on to the next element.
			key = parser.getKey();
			
			if(key.equals("sourceContextId")) {
				object.setSourceContextId(parser.getIntegerValue());				
			}
			else if(key.equals("type")) {
				object.setType(parser.getStringValue());				
			}
			else if(key.equals("value")) {
				object.setValue(parser.getStringValue());				
			} 
			}
			catch(Exception ex)
			{
				// skip entries that fail to parse
				continue;
			}
		}			
	}
	
} // end class
