/*
 * Orders roster entries by trimmed last name, ignoring case, then by trimmed first name when last
 * names match; entries without a last name go to the end.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;

import java.util.Comparator;

public class CourseRosterListComparator implements Comparator<MoodleClassRosterEntry> {
	
	@Override
	public int compare(MoodleClassRosterEntry object1,
			MoodleClassRosterEntry object2) {
		
		int returnVal = 0;
	
		if( object1.getLastName() == null && object2.getLastName() == null ){
			returnVal = 0;
		} else if( object1.getLastName() == null  && object2.getLastName() != null){
			returnVal = 1;
		}else if(object1.getLastName() != null && object2.getLastName() == null ){
			returnVal = -1;
		}else{
			// Trimming first means " Smith" and "smith" compare equal, so the first-name tie-break
			// decides their order.
			String firstSectionHeader = object1.getLastName().trim();
			String secondSectionHeader = object2.getLastName().trim();
		
			// Defined ordering, lexographic by last name
			returnVal = firstSectionHeader.compareToIgnoreCase(secondSectionHeader);
			
			// Only reached when both last names are present and match ignoring case, e.g. "Lee"
			// and "LEE".
			if( returnVal == 0 ){
				// Same last name, ignore case sort first name
				firstSectionHeader = object1.getFirstName().trim();
				secondSectionHeader = object2.getFirstName().trim();
				
				returnVal = firstSectionHeader.compareToIgnoreCase(secondSectionHeader);
			}
		}
		
		return  returnVal;
	}
}
