/*
 * Parses a JSON object whose members hold arrays of section meetings into one static Vector shared
 * by every SectionMeetings instance. fromJsonParser swaps in a new Vector, then appends one
 * SectionMeeting per array element. Callers read the result through the static getSectionMeetings,
 * not the returned object.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class SectionMeetings {

	private static Vector sectionmeetings = new Vector();
	
	public SectionMeetings() 
	{
	}
	
	public SectionMeetings(Vector meetings)
	{
		// Replaces the shared list for every instance, not just this one.
		sectionmeetings = meetings;
	}
	
	public static Vector getSectionMeetings() {
		return sectionmeetings;
	}

	public void setSectionMeetings(Vector meetings) {
		sectionmeetings = meetings;
	}
	 
	public static SectionMeetings fromJson(String json) 
	{
		return fromJsonParser(new Json(json));
	}

	public static SectionMeetings fromJsonParser(Json json) 
	{
		SectionMeetings object = new SectionMeetings();
		sectionmeetings = new Vector();
		Enumeration enumerator = json.objectElements();
		while (enumerator.hasMoreElements())
		{
			Enumeration entryEnumerator = json.arrayElements();
			while (entryEnumerator.hasMoreElements()){
				// The vector is replaced at the start of each call, so only this section's meetings are kept.
				getSectionMeetings().addElement(SectionMeeting.fromJsonParser(json));
			}

		}
		
		return object;
    }
}
