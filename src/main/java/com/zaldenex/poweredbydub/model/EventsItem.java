/*
 * Carries one calendar feed's title, URL and private and visible flags, written through setters;
 * the title, the URL and the private flag can be read back, and both flags start false.
 */
package com.zaldenex.poweredbydub.model;

/**
 * One iCalendar feed of the EventsModule.
 */
public class EventsItem {

	private boolean privateEvents;
	private String title;
	private String url;
	private boolean visible;

	public EventsItem() {
	}

	public boolean isPrivateEvents() {
		return privateEvents;
	}

	/**
	 * A null Boolean throws NullPointerException when it is unboxed.
	 */
	public void setPrivateEvents(Boolean privateEvents) {
		this.privateEvents = privateEvents;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
}
