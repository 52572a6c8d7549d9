/*
 * Holds one meeting record of nine fields, all Strings except a nested Location, and builds it
 * from JSON. fromJson wraps the text in the pull parser and hands it to fromJsonParser, which
 * walks the current object's members and routes each key to its setter. The Location member is
 * given to Location.fromJsonParser on the same parser.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class SectionMeeting {

	/**
	 * Keys are matched case-sensitively with equals, so a member named "dateEnd" would not fill
	 * dateEnd.
	 */
	private static final String KEY_DATEEND = "DateEnd";
	private static final String KEY_DATESTART = "DateStart";
	private static final String KEY_DAYS = "Days";
	private static final String KEY_ID = "Id";
	private static final String KEY_INSTRUCTIONALMETHOD = "InstructionalMethod"; 
	private static final String KEY_LOCATION = "Location";
	private static final String KEY_PATTERN = "Pattern";
	private static final String KEY_TIMEEND = "TimeEnd";
	private static final String KEY_TIMESTART = "TimeStart";
	
	private String dateEnd;
	private String dateStart;
	private String days;
	private String id;
	private String instructionalMethod; 
	private Location location;
	private String pattern;
	private String timeEnd;
	private String timeStart;
	
	public SectionMeeting() 
	{}
	
	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(String value) {
		this.dateEnd = value;
	}
	
	public String getDateStart() {
		return dateStart;
	}

	public void setDateStart(String value) {
		this.dateStart = value;
	}
	
	/**
	 * @return the days
	 */
	public String getDays() {
		return days;
	}

	/**
	 * @param days the days to set
	 */
	public void setDays(String days) {
		this.days = days;
	}
	
	public String getId() {
		return this.id;
	}

	public void setId(String value) {
		this.id = value;
	}
	
	public String getInstructionalMethod() {
		return this.instructionalMethod;
	}

	public void setInstructionalMethod(String value) {
		this.instructionalMethod = value;
	}
	
	public Location getLocation() {
		return location;
	}

	public void setLocation(Location value) {
		this.location = value;
	}
	
	public String getPattern() {
		return pattern;
	}

	public void setPattern(String value) {
		this.pattern = value;
	}
	
	public String getTimeEnd() {
		return this.timeEnd;
	}

	public void setTimeEnd(String value) {
		this.timeEnd = value;
	}
	
	public String getTimeStart() {
		return this.timeStart;
	}

	public void setTimeStart(String value) {
		this.timeStart = value;
	}

	public static SectionMeeting fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	public static SectionMeeting fromJsonParser(Json json) 
	{
		// Fields whose key never appears stay null, and key order does not matter. A key seen
		// twice keeps its later value, and keys outside the KEY_ constants set nothing.
		SectionMeeting object = new SectionMeeting();
		
		Enumeration enumerator = json.objectElements();
		while (enumerator.hasMoreElements())
		{
			String key = json.getKey();
			
			if (KEY_DATEEND.equals(key))
			{
				object.setDateEnd(json.getStringValue());
			}
			else if (KEY_DATESTART.equals(key))
			{
				object.setDateStart(json.getStringValue());
			}
			else if (KEY_DAYS.equals(key))
			{
				object.setDays(json.getStringValue());
			}
			else if (KEY_ID.equals(key))
			{
				object.setId(json.getStringValue());
			}
			else if (KEY_INSTRUCTIONALMETHOD.equals(key))
			{
				object.setInstructionalMethod(json.getStringValue());
			}
			else if (KEY_LOCATION.equals(key))
			{
				// Passes the same parser rather than a string, so the nested Location is read in
				// the middle of this loop, which then goes on to the next member.
				object.setLocation(Location.fromJsonParser(json));
			}
			else if (KEY_PATTERN.equals(key))
			{
				object.setPattern(json.getStringValue());
			}
			else if (KEY_TIMESTART.equals(key))
			{
				object.setTimeStart(json.getStringValue());
			}
			else if (KEY_TIMEEND.equals(key))
			{
				object.setTimeEnd(json.getStringValue());
			}
		}
		
		return object;
    }
}
