/*
 * Groups calendar events under one EventsItem with an integer id. The processed flag starts false
 * and is set by callers, and getItems hands out the live list so callers add events to it
 * directly.
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.model.ical.iCalendarVEvent;

import java.util.ArrayList;
import java.util.List;

public class EventGroup {
    private boolean processed;
    private EventsItem eventsModuleItem;
    private List<iCalendarVEvent> items;
    private int id;

    public EventGroup(int id, EventsItem eventsModuleItem) {
        items = new ArrayList<iCalendarVEvent>();
        this.id = id;
        this.eventsModuleItem = eventsModuleItem;
    }

    public int getId() {
        return id;
    }

    public EventsItem getEventsItem() {
        return eventsModuleItem;
    }

    public List<iCalendarVEvent> getItems() {
        return items;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }
}
