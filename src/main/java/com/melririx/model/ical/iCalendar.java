package com.melririx.model.ical;

import java.util.Vector;

public class iCalendar {

	/**
	 * Calendar timezone, used if no timezone is specified in each individual event.
	 */
	public String icalTimeZone; //holds calendar timezone string if exists, NULL if it does not exist 
	/**
	 * Starts empty rather than null. The field is public, so callers may replace it.
	 */
	public Vector<iCalendarVEvent> icalEventCollection = new Vector<iCalendarVEvent>();
}
