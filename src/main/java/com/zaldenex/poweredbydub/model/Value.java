/*
 * Models an entry with a string value, a string type and an integer sourceContextId. The Json
 * overload of fromJson walks a JSON array and appends one Value per element to a caller-supplied
 * Vector, which SocialProfiles and Urls use for their lists. fromJsonParser reads one object.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Value {

	private static final String SOURCE_CONTEXT_ID = "sourceContextId";
	private static final String TYPE = "type";
	private static final String VALUE = "value";
	
	private String value;
	private String type;
	private int sourceContextId;
	
	public Value()
	{	
	}
	
	public String getValue()
	{
		return value;
	}
	public void setValue(String value)
	{
		this.value = value;
	}

	public String getType()
	{
		return type;
	}
	public void setType(String type)
	{
		this.type = type;
	}

	public int getsourceContextId()
	{
		return sourceContextId;
	}
	public void setsourceContextId(int sourceContextId)
	{
		this.sourceContextId = sourceContextId;
	}
	

	public static void fromJson(String json, Vector vector) 
	{
		fromJson(new Json(json), vector);
	}
	
	/**
	 * Appends rather than clearing, so a Vector passed in with entries keeps them ahead of the new
	 * ones.
	 */
	public static void fromJson(Json json, Vector vector) 
	{
		Enumeration enumerator = json.arrayElements();
		while (enumerator.hasMoreElements())
		{
			vector.addElement(fromJsonParser(json));
		}
	}
	
	public static Value fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	/**
	 * Absent keys leave value and type null and sourceContextId 0. A repeated key keeps its last
	 * value, and other keys set nothing.
	 */
	public static Value fromJsonParser(Json json) 
	{
		Value value = new Value();

		Enumeration enumerator = json.objectElements();
		while (enumerator.hasMoreElements())
		{
			String key = json.getKey();
			
			if (VALUE.equals(key))
			{
				value.setValue(json.getStringValue());
			}
			else if (TYPE.equals(key))
			{
				value.setType(json.getStringValue());
			}
			else if (SOURCE_CONTEXT_ID.equals(key))
			{
				value.setsourceContextId(json.getIntegerValue());
			}
		}
		
		return value;
    }
}
