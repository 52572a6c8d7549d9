package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.Assignment;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders by due date, earliest first; activities without a due date sort after all dated ones, and
 * two undated activities tie.
 */
public class AssignmentComparator implements Comparator<Assignment> {

	@Override
	public int compare(Assignment first, Assignment second) {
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
			returnVal = firstDueDate.compareTo(secondDueDate);
		}
		
		return returnVal;
	}

}
