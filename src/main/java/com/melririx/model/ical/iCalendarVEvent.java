/*
 * Holds one calendar event: start and end dates, text fields, a time zone string and a duration.
 * The RRULE, RDATE, EXRULE and EXDATE values are kept as raw strings, and parsed recurrence dates
 * go in a Vector. addRDate creates that Vector lazily, so getRDateCollection returns null until
 * the first date is added.
 */
package com.melririx.model.ical;

import java.util.Date;
import java.util.Vector;

public class iCalendarVEvent {

	private Date dateStart;
	private Date dateEnd;
	private String description;
	private String summary;
	private String location;

	private Vector<Date> rDateCollection;
	private String rRule;
	private String exDate;
	private String exRule;
	private String rDate;

	private boolean exDatesExist;

	private String timeZone;	//holds complete time zone string

	/**
	 * Zero until setDuration is called; the copy constructor carries it over.
	 */
	private long duration = 0;

	public iCalendarVEvent()
	{
	}

	/**
	 * Copies every field except the parsed recurrence dates, which start as null in the copy. The
	 * Date objects are shared with the source event, so changing one through setTime shows in
	 * both.
	 */
	public iCalendarVEvent(iCalendarVEvent vEvent)
	{
		rDateCollection = null;
		dateStart = vEvent.getDateStart();
		dateEnd = vEvent.getDateEnd();
		description = vEvent.getDescription();
		summary = vEvent.getSummary();
		location = vEvent.getLocation();
		rDate = vEvent.getRDate();
		rRule = vEvent.getRRule();
		exDate = vEvent.getExDate();
		exRule = vEvent.getExRule();
		exDatesExist = vEvent.exDatesExist;
		timeZone = vEvent.getTimeZone();
		duration = vEvent.getDuration();
	}


	/**
	 * 
	 * @return time zone string
	 */
	public String getTimeZone() {
		return timeZone;
	}
	
	/**
	 * 
	 * @param _timeZone time zone string
	 */
	public void setTimeZone(String _timeZone) {
		timeZone = _timeZone;
	}

	public Date getDateStart() {
		return dateStart;
	}

	public void setDateStart(Date dateStart) {
		this.dateStart = dateStart;
	}

	public Date getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(Date dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Vector<Date> getRDateCollection() {
		return rDateCollection;
	}

	/**
	 * Creates the Vector on first use; null and duplicate dates are appended as given.
	 */
	public void addRDate(Date rDate) {
		if (rDateCollection == null) {
			rDateCollection = new Vector<Date>();
		}
		rDateCollection.addElement(rDate);
	}
	
	// RRULE properties
	
	public void setRRule(String rRule) {
		this.rRule = rRule;
	}

	public String getRRule() {
		return this.rRule;
	}

	public void setExDate(String exDate) {
		this.exDate = exDate;
	}

	public String getExDate() {
		return this.exDate;
	}

	public void setExRule(String exRule) {
		this.exRule = exRule;
	}

	public String getExRule() {
		return this.exRule;
	}

	public void setRDate(String rDate) {
		this.rDate = rDate;
	}

	public String getRDate() {
		return this.rDate;
	}
	
	public void setDuration(long v) {
		duration = v;
	}
	
	public long getDuration() {
		return duration;
	}
}
