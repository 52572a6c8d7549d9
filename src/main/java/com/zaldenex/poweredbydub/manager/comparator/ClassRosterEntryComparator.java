/*
 * Orders class roster entries by first name, falling back to last name only when either entry
 * lacks a first name.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;

import java.util.Comparator;

public class ClassRosterEntryComparator implements Comparator<MoodleClassRosterEntry> {

	@Override
	public int compare(MoodleClassRosterEntry first, MoodleClassRosterEntry second) {
		int returnVal = 0;
		
		if( first.getFirstName() != null && second.getFirstName() != null ){
			// Alphabetical by first name
			returnVal = first.getFirstName().compareTo(second.getFirstName());
		}else if( first.getLastName() != null && second.getLastName() != null ){
			// Reached when either first name is null; if a last name is also missing, the entries
			// count as equal and 0 is returned.
			returnVal = first.getLastName().compareTo(second.getLastName());
		}
		
		return returnVal;
	}

}
