/*
 * Holds a label and a name and converts them to and from a two-key JSON object whose keys are
 * "Label" and "Name" rather than the field names. getDTOInfo tags the JSON as "ContextData", the
 * name that DTOInfo.fromJson maps back to ContextData.fromJson.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class ContextData extends ModelEntityBase {

    /**
     * Starts as "", so an object parsed without a Label or Name key yields empty strings, not
     * null.
     */
    private String strLabel = "";
    private String strName = "";

    /**
     * @return the strLabel
     */
    public String getStrLabel() {
        return strLabel;
    }

    /**
     * @param strLabel the strLabel to set
     */
    public void setStrLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    /**
     * @return the strName
     */
    public String getStrName() {
        return strName;
    }

    /**
     * @param strName the strName to set
     */
    public void setStrName(String strName) {
        this.strName = strName;
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(this.toJson(), "ContextData");
    }

    public String toJson() {
        JsonWriter theJson = new JsonWriter();
        theJson.put("Label", getStrLabel());
        theJson.put("Name", getStrName());
        return theJson.getJson().toString();
    }

    public static ContextData fromJson(String j) {
        ContextData aContextData = new ContextData();
        Json theJsonParser = new Json(j);
			Enumeration contextEnumerator = theJsonParser.objectElements();	
			while(contextEnumerator.hasMoreElements()){
			   	 String theKey = theJsonParser.getKey();
			    	// There are two separate if tests rather than else-if; a key matching neither
			    	// sets nothing, and a repeated key keeps its last value.
			    	if(theKey.equals("Label")){
			    		aContextData.setStrLabel(theJsonParser.getStringValue());
			    	}
			    	if(theKey.equals("Name")){
			    		aContextData.setStrName(theJsonParser.getStringValue());
			    	}
			   	}
			
			return aContextData;
    	}
    

    public static ContextData fromJsonParser(Json parser) {
        ContextData aContextData = new ContextData();
				// Unlike ContactInfoData.fromJsonParser, this loop is driven by the enumeration
				// and does not consume a closing brace.
				Enumeration contextEnumerator = parser.objectElements();	
				while(contextEnumerator.hasMoreElements()){
				   	 String theKey = parser.getKey();
				   	 if(theKey.equals("Label")){
				   		aContextData.setStrLabel(parser.getStringValue());
				   	 }
				     if(theKey.equals("Name")){
				   		aContextData.setStrName(parser.getStringValue());
				     }
				   	}
                
            return aContextData;
        }
}
