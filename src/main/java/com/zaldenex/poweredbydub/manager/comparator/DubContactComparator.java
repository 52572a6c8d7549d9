package com.zaldenex.poweredbydub.manager.comparator;

import com.melririx.dto.SemiParsedDubContact;

import java.util.Comparator;

/**
 * Sorts the <code>SemiParsedDubContact</code> objects by the first letter
 * of the given name.
 */
public class DubContactComparator implements Comparator<SemiParsedDubContact> {

	@Override
	public int compare(SemiParsedDubContact first, SemiParsedDubContact second) {
		int returnVal = 0;
		
		if( first.getName() == null && second.getName() == null ){
			returnVal = 0;
		} else if( first.getName() == null  && second.getName() != null){
			returnVal = 1;
		}else if( first.getName() != null && second.getName() == null ){
			returnVal = -1;
		}else{
			// Only the first letter of the trimmed given name is compared, case-sensitively, so
			// "Bob" sorts before "adam"; an empty given name gives an empty header.
			String firstSectionHeader = first.getName().getGivenName().trim().substring(0, Math.min(1, first.getName().getGivenName().trim().length()));
			String secondSectionHeader = second.getName().getGivenName().trim().substring(0, Math.min(1, second.getName().getGivenName().trim().length()));
		
			// Defined ordering, lexographic
			returnVal = firstSectionHeader.compareTo(secondSectionHeader);
		}
		
		return returnVal;
	}

}
