/*
 * Orders course terms so that the non-term entry comes before the rest, and orders all other terms
 * by start date, including terms that share the same term value.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.CourseTerm;

import java.util.Comparator;

public class CourseTermComparator implements Comparator<CourseTerm> {

	@Override
	public int compare(CourseTerm first, CourseTerm second) {
        
        int returnVal = 0;
        
        if( first.getCourseTerm().equals(second.getCourseTerm() )){
        	// Within the same term compare dates
        	returnVal = compareDates( first, second );
        }else if( CourseTerm.NON_TERM.equalsIgnoreCase(first.getCourseTerm()) ){
        	// Non-terms above
        	returnVal = -1;
        }else if( CourseTerm.NON_TERM.equalsIgnoreCase(second.getCourseTerm()) ){
        	// Non-terms above
        	returnVal = 1;
        }else{
        	// This branch and the equal-term branch run the same start-date comparison, so the
        	// term text only decides order when one side is NON_TERM.
        	returnVal = compareDates( first, second );
        }
        
        return returnVal;
	}
	
	/**
	 * Unlike the null-last rule in the other comparators here, a missing start date sorts first:
	 * -1 when only the first date is null.
	 */
	protected int compareDates(CourseTerm first, CourseTerm second){
		
		int returnVal = 0;
		
		if( first.getStartDate() == null && second.getStartDate() == null ){
			returnVal = 0;
		} else if( first.getStartDate() == null  && second.getStartDate() != null){
			returnVal = -1;
		}else if( first.getStartDate() != null && second.getStartDate() == null ){
			returnVal = 1;
		}else{
			returnVal = first.getStartDate().compareTo(second.getStartDate());
		}
		
		return returnVal;
	}
}
