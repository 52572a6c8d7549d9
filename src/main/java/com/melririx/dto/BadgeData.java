/*
 * Name and count pair read from JSON through the Name and Count keys. toJson returns null, so
 * getDTOInfo hands DTOInfo a null JSON string.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class BadgeData extends ModelEntityBase {
	private String name;
	private int count;

	public void setName(String inName) { name = inName; }
	public String getName(){ return name; }
	
	public void setCount(int inCount) { count = inCount; }
	public int getCount(){ return count; }
	
	public BadgeData(){
		super();
	}

	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(this.toJson(),"BadgeData");
	}
	
	/**
	 * Keys are case-sensitive and any other key is ignored; a missing Count stays 0 and a missing
	 * Name stays null.
	 */
	public static BadgeData fromJson(String inJson){
		BadgeData object = new BadgeData();
		Json parser = new Json(inJson);
		
		for (Enumeration e = parser.objectElements(); e.hasMoreElements();) {
			String key = parser.getKey();
			
			if (key.equals("Count")) object.setCount(parser.getIntegerValue());
			else if (key.equals("Name")) object.setName(parser.getStringValue());
		}
		
		return object; 
	}

	@Override
	public String toJson() {
		return null;
	}
}
