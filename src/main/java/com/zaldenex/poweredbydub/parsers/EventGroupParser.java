/*
 * Fills a caller-supplied EventGroup with the iCalendar events that start inside a day window. The
 * constructor fixes the window, from today's local midnight to 23:59:59 on the last configured
 * day. Each parse clears the group and parses the text with iCalendarParser under the configured
 * window setting. It then keeps each non-recurring event whose start is in the window, plus a
 * dated copy of a recurring event for each extra date that is. The same group object is returned
 * from every parse.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.EventGroup;
import com.melririx.common.Utils;
import com.melririx.model.ical.iCalendar;
import com.melririx.model.ical.iCalendarVEvent;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.ical.iCalendarParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EventGroupParser implements IParser {

    private EventGroup eventGroup;
    /**
     * Exclusive upper bound for kept start dates; it is set once in the constructor and parse does
     * not refresh it, so a parser kept past midnight still filters against the day it was built.
     */
    private Date eventWindowDaysDate = null;
    /**
     * Inclusive lower bound, replaced in the constructor by today's local midnight.
     */
    private Date currentDate = new Date();
    /**
     * Static, so every EventGroupParser shares it; both getEventWindowDate and parse reload it
     * from the config.
     */
    private static long eventWindowDays;

    public EventGroupParser(EventGroup eventGroup) {

        if  (eventGroup == null) {
            throw new IllegalArgumentException("argument to " +
                    "EventGroupParser can not be null");
        }

        this.eventGroup = eventGroup;
        eventWindowDaysDate = getEventWindowDate();
        currentDate = getCurrentDate();
    }

    @Override
    public Object parse(String text) {

        if (eventGroup != null) {
            eventGroup.getItems().clear();
        }

        // Reloaded here so the calendar parser gets the current setting, while the filter bounds
        // stay those computed in the constructor.
        eventWindowDays = ApplicationContextManager.getInstance ().
                getConfig().getEventsModule().getEventWindowDays();

        iCalendarParser parser = new iCalendarParser();

        // This field is static on iCalendarParser, so the setting is shared by every parser
        // instance; it is put back after the parse for the other calendars (course events).
        long windowDays = iCalendarParser.event_window_days;
        iCalendarParser.event_window_days = eventWindowDays;
        iCalendar calendar = (iCalendar)parser.parse(text);
        iCalendarParser.event_window_days = windowDays;

        eventGroup.getItems().addAll(getEventGroupItems(calendar));

        return eventGroup;
    }

    private List<iCalendarVEvent> getEventGroupItems(iCalendar calendar) {

        List<iCalendarVEvent>  items = new ArrayList<iCalendarVEvent>();

        if (calendar != null) {

            for (Object object :calendar.icalEventCollection) {

                iCalendarVEvent vEvent = (iCalendarVEvent)object;

                Date icaldate = vEvent.getDateStart();

                // A recurring event yields one copy per extra date in [currentDate,
                // eventWindowDaysDate); the original event itself is not added, even when its own
                // start is inside the window.
                if ((vEvent.getRDateCollection() != null) &&
                        (vEvent.getRDateCollection().size() > 0)) {
                    //Recurring events
                    for (Date date : vEvent.getRDateCollection()) {
                        if ((date.compareTo(currentDate) >= 0)
                                && date.before(eventWindowDaysDate)) {
                            iCalendarVEvent newVEvent = new iCalendarVEvent(vEvent);
                            Date originalStartDate = vEvent.getDateStart();
                            Date originalEndDate = vEvent.getDateEnd();
                            // The end is computed from the original start and end before the
                            // copy's start is moved, so each copy keeps the original duration.
                            newVEvent.setDateEnd(setREventEndDate(originalStartDate,
                                    originalEndDate, date));
                            newVEvent.setDateStart(date);

                            items.add(newVEvent);
                        }
                    }
                }
                else if (icaldate.before(eventWindowDaysDate) &&
                icaldate.compareTo(currentDate) >= 0) {
                    items.add(vEvent);
                }
            }
        }
        
        return items;
    }

    private Date getEventWindowDate() {

        eventWindowDays = ApplicationContextManager.getInstance ().
                getConfig().getEventsModule().getEventWindowDays();
        // Days minus one, in long arithmetic: 7 configured days give 6 × 86,400,000 = 518,400,000
        // ms, and after the 23:59:59 setting the window covers today plus six more days. With 0
        // days the end falls on yesterday and nothing passes.
        long longdays = (eventWindowDays - 1) * 24 * 60 * 60 * 1000;
        long currenttime = System.currentTimeMillis ();
        long eventlongmillis = longdays + currenttime ;
        Date eventdate = new Date (eventlongmillis);
        // These deprecated setters work in the default time zone; the millisecond part of the
        // current time is left as it is.
        eventdate.setHours(23);
        eventdate.setMinutes(59);
        eventdate.setSeconds(59);
        return eventdate;
    }

    private Date getCurrentDate() {

        Date date = new Date();
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        //Filter the millisecond value
        long time = (date.getTime() / 1000) * 1000;
        date.setTime(time);
        return date;
    }

    @Override
    public Object parse(InputStream is) {
       return parse(Utils.convertStreamToString(is));
    }

    /**
     * Moves the original duration onto the recurrence date: start 10:00, end 11:30 and rDate 14:00
     * give an end of 15:30. A null end stays null.
     */
    private Date setREventEndDate(Date dateStart, Date dateEnd,
                                 Date rDate) {
        Date rc = null;

        if (dateEnd != null)  {
            rc = new Date(rDate.getTime() +
                    (dateEnd.getTime() - dateStart.getTime()));
        }

        return rc;
    }
}
