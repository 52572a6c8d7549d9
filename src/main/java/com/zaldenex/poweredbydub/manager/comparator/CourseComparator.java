package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.SectionMeeting;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Orders courses by earliest meeting start date, then by course name, case-sensitively.
 */
public class CourseComparator implements Comparator<MoodleCourse> {

	@Override
	public int compare(MoodleCourse first, MoodleCourse second) {
        int returnVal = compareDates( first, second );
        
        if( returnVal == 0 ){
        	// Then sort alphabetically by class name
        	returnVal = first.getCourseName().compareTo(second.getCourseName());
        }

        return returnVal;
	}
	
	protected int compareDates(MoodleCourse first, MoodleCourse second){
		Date firstStartDate = getMinimumStartDate(first);
		Date secondStartDate = getMinimumStartDate(second);
		
		int returnVal = 0;
		
		// Courses with no usable start date sort before dated ones.
		if( firstStartDate == null && secondStartDate == null ){
			returnVal = 0;
		} else if( firstStartDate == null  && secondStartDate != null){
			returnVal = -1;
		}else if( firstStartDate != null && secondStartDate == null ){
			returnVal = 1;
		}else{
			returnVal = firstStartDate.compareTo(secondStartDate);
		}
		
		return returnVal;
	}
	
	/**
	 * Returns null if no date found for the sub-terms
	 * 
	 * @param course The MoodleCourse to search for minimum dates
	 * @return the min date found in the meetings
	 */
	public Date getMinimumStartDate(MoodleCourse course){
		
		// A fresh formatter per call, since SimpleDateFormat is not thread-safe; M/d/yyyy accepts
		// one- or two-digit month and day.
		SimpleDateFormat df = new SimpleDateFormat("M/d/yyyy");
		
		Date startDate = null;
		
		Vector meetings = course.getSectionMeetings();
		for( int i=0; i < meetings.size(); i++ ){
			SectionMeeting sectionMeeting = (SectionMeeting)meetings.get(i);
			try {
				// Meetings without a start date are skipped.
				if( sectionMeeting.getDateStart() == null ){
					continue;
				}
				
				// A start date that fails to parse is logged and that meeting ignored; the scan
				// goes on.
				Date curStartDate = df.parse(sectionMeeting.getDateStart());
				
				if( startDate == null || curStartDate.before(startDate) ){
					startDate = curStartDate;
				}
				
			} catch (ParseException e) {
				// Problems parsing
				e.printStackTrace();
			}
		}
		
		return startDate;
	}
	
	/**
	 * Returns null if no date found for the sub-terms
	 * 
	 * @param course The MoodleCourse to search for maximum dates
	 * @return the max date found in the meetings
	 */
	public Date getMaximuEndDate(MoodleCourse course){
		
		SimpleDateFormat df = new SimpleDateFormat("M/d/yyyy");
		
		Date endDate = null;
		
		Vector meetings = course.getSectionMeetings();
		for( int i=0; i < meetings.size(); i++ ){
			SectionMeeting sectionMeeting = (SectionMeeting)meetings.get(i);
			try {
				// Meetings without an end date are skipped.
				if( sectionMeeting.getDateEnd() == null ){
					continue;
				}
				
				Date curEndDate = df.parse(sectionMeeting.getDateEnd());
				
				if( endDate == null || ( curEndDate != null &&  curEndDate.after(endDate) ) ){
					endDate = curEndDate;
				}
				
			} catch (ParseException e) {
				// Problems parsing
				e.printStackTrace();
			}
		}
		
		return endDate;
	}
	
}
