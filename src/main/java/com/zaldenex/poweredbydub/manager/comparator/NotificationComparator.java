package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.Notification;

import java.util.Comparator;
import java.util.Date;

public class NotificationComparator implements Comparator<Notification> {

	@Override
	public int compare(Notification object1, Notification object2) {
		// Newest start date first.
		Date firstDate = new Date( object1.getStartDate() );
		
		Date secondDate = new Date( object2.getStartDate() );
		
		// firstItem and secondItem swapped to get descending order (instead of ascending)
		int returnVal = secondDate.compareTo(firstDate);

		// Description breaks ties only when both are non-null; otherwise equal start dates compare
		// as equal.
		if( returnVal == 0 && object1.getDescription() != null && object2.getDescription() != null ){
			// Defined ordering, lexographic by description (case sensitive)
			String firstDescription = object1.getDescription();
			String secondDescription = object2.getDescription();
			returnVal = firstDescription.compareTo(secondDescription );
		}

		return  returnVal;
	}

}
