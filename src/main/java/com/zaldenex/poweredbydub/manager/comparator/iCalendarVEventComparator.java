/*
 * Orders calendar events by start date, earliest first, with events that lack a start date placed
 * after dated ones.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.melririx.model.ical.iCalendarVEvent;

import java.util.Comparator;
import java.util.Date;

public class iCalendarVEventComparator implements Comparator<iCalendarVEvent> {

	@Override
	public int compare(iCalendarVEvent object1,
			iCalendarVEvent object2) {
		int returnVal = 0;
		
		if( object1.getDateStart() == null && object2.getDateStart() == null ){
			returnVal = 0;
		} else if( object1.getDateStart() == null  && object2.getDateStart() != null){
			// 1 moves an undated first event below a dated second one, and -1 at the next branch
			// is the mirror case.
			returnVal = 1;
		}else if(object1.getDateStart() != null && object2.getDateStart() == null ){
			returnVal = -1;
		}else{
			// Go through and do comparison
			Date firstDate = object1.getDateStart();
			Date secondDate = object2.getDateStart();
		
			// Date.compareTo orders by millisecond time, so events starting at the same instant
			// return 0.
			returnVal = firstDate.compareTo(secondDate );
		}
		
		return returnVal;
	}

}
