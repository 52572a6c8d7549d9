/*
 * Orders sections by the first character of the trimmed heading, case-sensitively, with sections
 * lacking a heading placed last.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.ImportantNoSection;

import java.util.Comparator;

public class ImportantNoSectionComparator implements Comparator<ImportantNoSection> {

	@Override
	public int compare(ImportantNoSection first, ImportantNoSection second) {
		int returnVal = 0;
		
		if( first.getSectionHeading() == null && second.getSectionHeading() == null ){
			returnVal = 0;
		} else if( first.getSectionHeading() == null  && second.getSectionHeading() != null){
			returnVal = 1;
		}else if( first.getSectionHeading() != null && second.getSectionHeading() == null ){
			returnVal = -1;
		}else{
			// Only one character is compared, so "Fees" and "Forms" tie, while "Zone" precedes
			// "apply" because uppercase letters have lower char values.
			String firstSectionHeader = first.getSectionHeading().trim().substring(0, 1);
			String secondSectionHeader = second.getSectionHeading().trim().substring(0, 1);
		
			// Defined ordering, lexographic  
			returnVal = firstSectionHeader.compareTo(secondSectionHeader);
		}
		
		return returnVal;
	}

}
