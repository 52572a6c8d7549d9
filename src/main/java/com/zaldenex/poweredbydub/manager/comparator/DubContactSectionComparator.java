/*
 * Orders contact sections by the upper-cased first letter of the trimmed heading, with sections
 * lacking a heading placed after the others.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.DubContactSection;

import java.util.Comparator;

public class DubContactSectionComparator implements Comparator<DubContactSection> {

	@Override
	public int compare(DubContactSection first, DubContactSection second) {
		int returnVal = 0;
		
		if( first.getSectionHeading() == null && second.getSectionHeading() == null ){
			returnVal = 0;
		} else if( first.getSectionHeading() == null  && second.getSectionHeading() != null){
			returnVal = 1;
		}else if( first.getSectionHeading() != null && second.getSectionHeading() == null ){
			returnVal = -1;
		}else{
			// Upper-casing makes "apple" and "Avenue" both give "A" and tie, so headings are
			// grouped by initial only and not sorted within a letter.
			String firstSectionHeader = first.getSectionHeading().trim().substring(0, 1).toUpperCase();
			String secondSectionHeader = second.getSectionHeading().trim().substring(0, 1).toUpperCase();
		
			// Defined ordering, lexographic by upper-cased first letter
			returnVal = firstSectionHeader.compareTo(secondSectionHeader);
		}
		
		return returnVal;
	}

}
