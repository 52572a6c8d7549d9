/*
 * Orders event groups by the trimmed title of each group's events item, case-sensitively, with
 * untitled groups placed last.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.EventGroup;

import java.util.Comparator;

public class EventGroupComparator implements Comparator<EventGroup> {

	@Override
	public int compare(EventGroup object1, EventGroup object2) {

		int returnVal = 0;
	
		// Each group needs a non-null events item, since its title is read before any null check.
		if( object1.getEventsItem().getTitle() == null && object2.getEventsItem().getTitle() == null ){
			returnVal = 0;
		} else if( object1.getEventsItem().getTitle() == null  && object2.getEventsItem().getTitle() != null){
			returnVal = 1;
		}else if(object1.getEventsItem().getTitle() != null && object2.getEventsItem().getTitle() == null ){
			returnVal = -1;
		}else{
			// The case-sensitive comparison puts uppercase initials first, so "Zoo" sorts before
			// "art".
			String firstTitle = object1.getEventsItem().getTitle().trim();
			String secondTitle = object2.getEventsItem().getTitle().trim();
		
			// Defined ordering, lexographic by title
			returnVal = firstTitle.compareTo(secondTitle);
		}
		
		return  returnVal;
	}

}
