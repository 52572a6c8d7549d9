/*
 * Models a person's name read from a JSON object: fromJson wraps the text in a Json pull parser,
 * and fromJsonParser walks the object's members, copying familyName, givenName and sourceContextId
 * into a new instance through the setters.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class Name {
	private  String familyName, givenName;
	/**
	 * Stays 0 when the JSON has no sourceContextId member, since nothing else assigns it.
	 */
	private int sourceContextId;
	
	private static final String FAMILY_NAME = "familyName";
	private static final String GIVEN_NAME = "givenName";
	private static final String SOURCE_CONTEXT_ID = "sourceContextId";
	
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getGivenName() {
		return givenName;
	}
	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}
	public int getSourceContextId() {
		return sourceContextId;
	}
	public void setSourceContextId(int sourceContextId) {
		this.sourceContextId = sourceContextId;
	}
    public static Name fromJson(String json)
    {
    	return fromJsonParser(new Json(json));
    }
    public static Name fromJsonParser(Json json)
    {
    	Name name = new Name();
    	// The loop never calls nextElement on the enumeration; each pass reads the current key
    	// straight from the parser, and a key matching no constant gets no call on json here.
    	Enumeration e = json.objectElements();
        while (e.hasMoreElements())
        {      	
            String key = json.getKey();
            if (FAMILY_NAME.equals(key))
            {
            	name.setFamilyName(json.getStringValue());
            }
            else if (GIVEN_NAME.equals(key))
            {
            	name.setGivenName(json.getStringValue());
            }
            else if (SOURCE_CONTEXT_ID.equals(key))
            {
            	name.setSourceContextId(json.getIntegerValue());
            }
        }
    	return name;
    }

}
