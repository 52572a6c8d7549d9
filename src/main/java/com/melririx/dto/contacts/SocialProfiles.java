/*
 * Holds a list of social profile values and converts it to and from JSON text. fromJson wraps the
 * text in a parser, fromJsonParser hands that parser and the shared Vector to Value.fromJson, and
 * toJson writes the same Vector under the key "Values".
 */
package com.melririx.dto.contacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.model.portablecontacts.Value;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Vector;

public class SocialProfiles implements IModelEntityBase {
	
	/**
	 * Final and created once, so getValues, parsing and toJson all work on this one Vector.
	 */
	private final Vector values = new Vector();
	
	public SocialProfiles()
    {
        
    }
	
	public Vector getValues() {
		return values;
	}
		
	public static SocialProfiles fromJson(String json){ 
		
		Json parser=new Json(json);
		return SocialProfiles.fromJsonParser(parser);
	}
	
    public static SocialProfiles fromJsonParser(Json parser){
    	
    	SocialProfiles entries = new SocialProfiles();
    	Value.fromJson(parser, entries.getValues());
        return entries;
    }
    
    @Override
    public String toJson()  {
    	
    	   JsonWriter jsonWriter = new JsonWriter();   	   
    	   jsonWriter.put("Values", this.getValues()); 
    	   
    	   return jsonWriter.getJson().toString();
    }


}
