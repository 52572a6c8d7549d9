package com.melririx.model.ical;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of one calendar month. month is 0 for January through 11 for December, as
 * Date.getMonth gives it, and indexes MONTHS; year is the full year. The event list starts
 * empty and keeps the order events were added.
 */
public class MonthsCalendarEntries {

	public static final String[] MONTHS = { "January", "February", "March", "April", "May",
		"June", "July", "August", "September", "October", "November", "December" };

	private int month;
	private int year;
	private final List<iCalendarVEvent> events = new ArrayList<iCalendarVEvent>();

	public int getMonth() {
		return this.month;
	}
	public void setMonth(int pMonth) {
		this.month = pMonth;
	}
	public int getYear() {
		return this.year;
	}
	public void setYear(int pYear) {
		this.year = pYear;
	}
	public List<iCalendarVEvent> getEvents() {
		return this.events;
	}
	public void addEvent(iCalendarVEvent pEvent) {
		this.events.add(pEvent);
	}
}
