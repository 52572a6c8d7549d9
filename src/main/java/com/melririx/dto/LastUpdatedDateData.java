/*
 * Carries one last-updated timestamp as a long, read from the LastUpdatedDate key of a JSON object
 * and written back under the same key; unlike the other DTOs here it has no base class, so
 * getDTOInfo is a plain method.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class LastUpdatedDateData {

    private long date;

    public LastUpdatedDateData(){
        
    }
    
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public static LastUpdatedDateData fromJson(String jsonText){
        LastUpdatedDateData object = new LastUpdatedDateData();
        String key = "";
        Json parser = new Json(jsonText);
        Enumeration e = parser.objectElements();
        while(e.hasMoreElements()) {
            key = parser.getKey();
            if(key.equals("LastUpdatedDate")) {   
                object.setDate(parser.getDateValue());
            }  
        }
        
        return object;
    }
    
    public String toJson(){
    	JsonWriter js = new JsonWriter();
       
    	// Wraps the number in a string instead of writing it bare, e.g. a date of 1234 gives put
    	// the value \/Date(1234)\/ with literal backslashes.
    	js.put("LastUpdatedDate", "\\/Date(" + this.getDate() + ")\\/");

    	return js.getJson().toString();
    }

	
	public DTOInfo getDTOInfo() {
	     DTOInfo dtoInfo = new DTOInfo(this.toJson(), "LastUpdatedDateData");
	     return dtoInfo; 
	}
 
}
