/*
 * Orders institutions by the first character of the trimmed full name, case-sensitively, with
 * unnamed institutions placed last.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.Institution;

import java.util.Comparator;

public class InstituteComparator implements Comparator<Institution> {

	@Override
	public int compare(Institution object1, Institution object2) {
		int returnVal = 0;
		
		if( object1.getFullName() == null && object2.getFullName() == null ){
			returnVal = 0;
		} else if( object1.getFullName() == null  && object2.getFullName() != null){
			returnVal = 1;
		}else if( object1.getFullName() != null && object2.getFullName() == null ){
			returnVal = -1;
		}else{
			// Names sharing an initial tie, e.g. "Boston" and "Baylor" return 0, and a full name
			// must keep at least one non-space character.
			String firstSectionHeader = object1.getFullName().trim().substring(0, 1);
			String secondSectionHeader = object2.getFullName().trim().substring(0, 1);
		
			// Defined ordering, lexographic  
			returnVal = firstSectionHeader.compareTo(secondSectionHeader);
		}
		
		return returnVal;
	}

}
