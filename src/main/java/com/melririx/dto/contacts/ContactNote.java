/*
 * Holds a note's text with its created and updated times, and converts it to and from JSON. Times
 * are held as long values: toJson wraps each one in a Date, and both readers store the long
 * returned by getDateValue. fromJson parses a string on its own, while fromJsonParser reads from a
 * parser the caller already holds; both recognise the same three keys.
 */
package com.melririx.dto.contacts;

import com.melririx.dto.DTOInfo;
import com.melririx.dto.ModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

public class ContactNote extends ModelEntityBase {
	
	public String note = "";
	public long updatedDate;
	/**
	 * Both times stay 0 when their key is absent, and toJson then writes new Date(0).
	 */
	public long createdDate;
	
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("note", getNote());
		jsonWriter.put("updatedDate", new Date(getUpdatedDate()));
		jsonWriter.put("createdDate", new Date(getCreatedDate()));
		
		return jsonWriter.getJson().toString();	
	}
	
	public DTOInfo getDTOInfo() {
		// Pairs the label "contactnote" with the serialised JSON.
		return new DTOInfo("contactnote", toJson());
	}
	
	public static ContactNote fromJson(String jsonData) {
				
		ContactNote object = new ContactNote();
				
		Json parser = new Json(jsonData);	
		Enumeration enumerator;
		String key = "";		
		enumerator = parser.objectElements();	
				
		while (enumerator.hasMoreElements()) {	
		
			key = parser.getKey();
			
			if(key.equals("note")) {
				object.setNote(parser.getStringValue());				
			}
			else if(key.equals("updatedDate")) {									
				object.setUpdatedDate(parser.getDateValue());
			}
			else if(key.equals("createdDate")) {					
				object.setCreatedDate(parser.getDateValue());					
			}			
		}		
		
		return object;		
	}
	
	public static ContactNote fromJsonParser(Json parser) {
		
		ContactNote object = new ContactNote();
	
		Enumeration enumerator = parser.objectElements();	
		
		String key = "";
		
		while (enumerator.hasMoreElements()) {	
		
			key = parser.getKey();
			
			if(key.equals("note")) {
				object.setNote(parser.getStringValue());				
			}
			else if(key.equals("updatedDate")) {									
			 object.setUpdatedDate(parser.getDateValue());
			}
			else if(key.equals("createdDate")) {					
				object.setCreatedDate(parser.getDateValue());					
			}			
		}
	
		return object;
				
	}
	
	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public long getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(long updatedDate) {
		this.updatedDate = updatedDate;
	}
}
