/*
 * Orders directory results by the first three letters of the trimmed preferred name, ignoring
 * case, with entries lacking a preferred name placed last.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.DirectoryResultEntry;

import java.util.Comparator;

public class DirectoryListComparator implements Comparator<DirectoryResultEntry> {

	@Override
	public int compare(DirectoryResultEntry object1,
			DirectoryResultEntry object2) {
		
		int returnVal = 0;
	
		if( object1.getPreferredName() == null && object2.getPreferredName() == null ){
			returnVal = 0;
		} else if( object1.getPreferredName() == null  && object2.getPreferredName() != null){
			returnVal = 1;
		}else if(object1.getPreferredName() != null && object2.getPreferredName() == null ){
			returnVal = -1;
		}else{
			// Trimming first keeps leading spaces from counting toward the three letters.
			String firstName = object1.getPreferredName().trim();
			String secondName = object2.getPreferredName().trim();
			// Names shorter than three letters are compared whole
			String firstSectionHeader = firstName.substring(0, Math.min(3, firstName.length()));
			// Names sharing their first three letters tie: "Jonathan" and "jones" give "Jon" and
			// "jon", which compare equal ignoring case, so 0 is returned.
			String secondSectionHeader = secondName.substring(0, Math.min(3, secondName.length()));
		
			// Defined ordering, lexographic by first three letters of name
			returnVal = firstSectionHeader.compareToIgnoreCase(secondSectionHeader);
		}
		
		return  returnVal;
	}
	
}
