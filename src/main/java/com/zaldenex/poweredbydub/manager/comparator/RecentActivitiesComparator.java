package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.RecentActivity;

import java.util.Comparator;
import java.util.Date;

/**
 * Same null handling as AssignmentComparator, with dates in reverse order.
 */
public class RecentActivitiesComparator implements Comparator<RecentActivity> {

	/**
	 * Compares so that later dates are higher sorted.
	 */
	@Override
	public int compare(RecentActivity first, RecentActivity second) {
		Date firstDueDate = first.getDueDate();
		Date secondDueDate = second.getDueDate();
		
		int returnVal = 0;
		
		if( firstDueDate == null && secondDueDate == null ){
			returnVal = 0;
		} else if( firstDueDate == null  && secondDueDate != null){
			// Null dates are found to the bottom
			returnVal = 1;
		}else if( firstDueDate != null && secondDueDate == null ){
			// Not null items are found to the top
			returnVal = -1;
		}else{
			// Arguments are swapped so later due dates come first, while null dates still sort
			// after all dated activities.
			returnVal = secondDueDate.compareTo(firstDueDate);
		}
		
		return returnVal;
	}

}
