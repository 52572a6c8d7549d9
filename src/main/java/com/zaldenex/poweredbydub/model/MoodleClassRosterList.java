/*
 * Holds roster entries parsed from the "users" member of a JSON object and splits them into
 * student and faculty lists by each entry's faculty flag. Both split methods return fresh Vectors
 * that are never empty, adding a "To Be Announced" placeholder when no entry qualifies.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class MoodleClassRosterList {
    private static final String KEY_CLASSROSTERLIST = "users";
    
	private Vector<MoodleClassRosterEntry> entries = new Vector<MoodleClassRosterEntry>();
	
	private static final String TO_BE_ANNOUNCED = "To Be Announced";
	
	public Vector<MoodleClassRosterEntry> getAllEntries() {
		return entries;
	}
	
	/**
	 * The placeholder has an empty last name and user name, a null email and id 0.
	 */
	public Vector<MoodleClassRosterEntry> getStudentsEntries() {
		Vector<MoodleClassRosterEntry> studentEntries = new Vector<MoodleClassRosterEntry>();
		MoodleClassRosterEntry classRosterEntry;
		
		for (int i = 0; i < entries.size(); i++) {
			classRosterEntry = entries.elementAt(i);
			if (!classRosterEntry.isFaculty()) {
				studentEntries.addElement(classRosterEntry);
			}
		}
		if (studentEntries.size() == 0) {
			studentEntries.addElement(new MoodleClassRosterEntry(TO_BE_ANNOUNCED,"", "", false));
		}
		
		return studentEntries;
	}
	
	/**
	 * fromJsonParser never sets faculty, so a freshly parsed list yields only the placeholder here
	 * unless flags are set afterwards.
	 */
	public Vector<MoodleClassRosterEntry> getFacultEntries() {
		Vector<MoodleClassRosterEntry> facultEntries = new Vector<MoodleClassRosterEntry>();
		MoodleClassRosterEntry classRosterEntry;
		
		for (int i = 0; i < entries.size(); i++) {
			classRosterEntry = entries.elementAt(i);
			if (classRosterEntry.isFaculty()) {
				facultEntries.addElement(classRosterEntry);
			}
		}
		if (facultEntries.size() == 0) {
			facultEntries.addElement(new MoodleClassRosterEntry(TO_BE_ANNOUNCED,"", "", true));
		}
		
		return facultEntries;
	}
	
	/**
	 * Takes a raw Vector and replaces the reference. Its elements must be MoodleClassRosterEntry,
	 * or the split methods fail with ClassCastException.
	 */
	public void setEntries (Vector entries) {
		this.entries = entries;

	}
	
	public static MoodleClassRosterList fromJson(String value) {
		return fromJsonParser(new Json(value));
	}
	
	public static MoodleClassRosterList fromJsonParser(Json parser) {
		MoodleClassRosterList object = new MoodleClassRosterList();
        
        Enumeration keys = parser.objectElements();
        
        while (keys.hasMoreElements()) {
            String key = parser.getKey();
            if (KEY_CLASSROSTERLIST.equals(key)) {
                // "users" is read as an object whose member names are discarded. Each member's
                // value is parsed as one entry, in document order.
                Enumeration entryKeys = parser.objectElements();
                
                while (entryKeys.hasMoreElements()) {
                    // advance past the entry key
                    parser.getKey();
                    object.getAllEntries().addElement(MoodleClassRosterEntry.fromJsonParser(parser));
                }
            }
        }
        
        return object;
	}

	
}
