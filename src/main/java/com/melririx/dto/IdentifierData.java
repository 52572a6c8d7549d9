/*
 * Holds an id string and a type string, writes them as a two-key JSON object, and reads them back;
 * fromJson wraps text in a Json parser and hands it to fromJsonParser, so both entry points share
 * one reading loop.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

public class IdentifierData extends ModelEntityBase {




private String Id = "";
private String DTOType = "";

    

public String get_Id() {
		return Id;
	}

	public void set_Id(String id) {
		this.Id = id;
	}

	public String get_DTOType() {
		return DTOType;
	}

	public void set_DTOType(String type) {
		this.DTOType = type;
	}

	@Override
	public String toJson(){
    	JsonWriter js = new JsonWriter();
        
    	
    	js.put("Id",   get_Id());
    	js.put("DTOType", get_DTOType());
      

    	return js.getJson().toString();
	}

	@Override
	public DTOInfo getDTOInfo() {
	     DTOInfo dtoInfo = new DTOInfo(this.toJson(), "IdentifierData");
	     return dtoInfo;    
	}
	
   
    
    /**
     * Parses the given json into a new IdentifierData.
     * @param jsonText to parse
     */
    public static IdentifierData fromJson(String jsonText){

    	Json parser = new Json(jsonText);
    	return fromJsonParser(parser);
    }
    /**
     * Reads one object from a parser already positioned at it. The value of any key other than Id
     * or DTOType is read with getStringValue and dropped, and an absent key leaves its
     * empty-string default.
     */
    public static IdentifierData fromJsonParser(Json parser){
    	IdentifierData object =new IdentifierData();       	
		String key="";
		
	        parser.objectElements();
	        // 125 is '}', the end of the object
	        while(parser.peekNext() != 125) {        	    	        	
	        	key = parser.getKey();
	        	if(key.equals("Id")) {  		
	        		object.set_Id(parser.getStringValue());
	            } else if(key.equals("DTOType")){
	            	object.set_DTOType(parser.getStringValue());	        
	            } else {
	            	parser.getStringValue();
	            }
	        }
	        // Consumes the closing brace so the parser sits just after this object, letting a
	        // caller go on reading further values from the same parser.
	        parser.eat(125);
    
        return object;
    }
}
