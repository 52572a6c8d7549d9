package com.zaldenex.poweredbydub.manager.comparator;

import com.melririx.model.vcard.VCard;

import java.util.Comparator;

public class VCardComparator implements Comparator<VCard> {

	@Override
	public int compare(VCard first, VCard second) {
		int returnVal = 0;
		
		if( first.getName() == null && second.getName() == null ){
			returnVal = 0;
		} else if( first.getName() == null  && second.getName() != null){
			returnVal = 1;
		}else if( first.getName() != null && second.getName() == null ){
			returnVal = -1;
		}else{
			// Only the first character of the trimmed name is compared, case-sensitively, so names
			// sharing it tie; an empty name gives an empty header.
			String firstSectionHeader = first.getName().trim().substring(0, Math.min(1, first.getName().trim().length()));
			String secondSectionHeader = second.getName().trim().substring(0, Math.min(1, second.getName().trim().length()));
		
			// Defined ordering, lexographic
			returnVal = firstSectionHeader.compareTo(secondSectionHeader);
		}
		
		return returnVal;
	}

}
