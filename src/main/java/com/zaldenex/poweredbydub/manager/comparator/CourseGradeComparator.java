/*
 * Orders course grades by name, case-sensitively, with unnamed grades placed after named ones.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.CourseGrade;

import java.util.Comparator;

public class CourseGradeComparator implements Comparator<CourseGrade> {

	@Override
	public int compare(CourseGrade first, CourseGrade second) {
		String firstName = first.getName();
		String secondName = second.getName();
		
		int returnVal = 0;
		
		if( firstName == null && secondName == null ){
			returnVal = 0;
		} else if( firstName == null  && secondName != null){
			// A null name sorts last: 1 puts an unnamed first grade below a named second one, and
			// -1 below is the mirror case.
			returnVal = 1;
		}else if( firstName != null && secondName == null ){
			returnVal = -1;
		}else{
			returnVal = firstName.compareTo(secondName);
		}
		
		return returnVal;
	}

}
