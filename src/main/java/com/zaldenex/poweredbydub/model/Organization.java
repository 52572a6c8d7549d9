/*
 * Models an organisation entry read from a JSON object: fromJsonParser walks the members, copying
 * name, title and sourceContextId through setters and handing the industries member to
 * Industries.fromJsonParser on the same parser. Keys outside the four constants get no call on
 * json.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class Organization {

	private  Industries industries;
	private  String name, title;
	/**
	 * Stays 0 if the JSON omits sourceContextId.
	 */
	private int sourceContextId;

	private static final String INDUSTRIES = "industries";
	private static final String NAME = "name";
	private static final String SOURCE_CONTEXT_ID = "sourceContextId";
	private static final String TITLE = "title";
	
	public Industries getIndustries() {
		return industries;
	}
	public void setIndustries(Industries industries) {
		this.industries = industries;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getSourceContextId() {
		return sourceContextId;
	}
	public void setSourceContextId(int sourceContextId) {
		this.sourceContextId = sourceContextId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public static Organization fromJson(String json)
    {
		return fromJsonParser(new Json(json));
    }
   
 
 public static Organization fromJsonParser(Json json)
 {
 	Organization org = new Organization();
 	Enumeration e = json.objectElements();
     while (e.hasMoreElements())
     {      	
         // Each pass reads the current key from the parser, not from the enumeration, and the
         // matching branch then reads that key's value.
         String key = json.getKey();
         if (INDUSTRIES.equals(key))
         {
         	org.setIndustries(Industries.fromJsonParser(json));
         }
         else if (NAME.equals(key))
         {
        	 org.setName(json.getStringValue());
         }
         else if (SOURCE_CONTEXT_ID.equals(key))
         {
        	 org.setSourceContextId(json.getIntegerValue());
         }
         else if (TITLE.equals(key))
         {
        	 org.setTitle(json.getStringValue());
         }    
     }
 	return org;
 }
}
