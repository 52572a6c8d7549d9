/*
 * Parses an iCalendar free/busy line into its FBTYPE parameter and the text after the first colon
 * left once that parameter is removed. Both fields stay null when they are not found.
 */
package com.melririx.model.ical;

public class iCalendarFreeBusy {
	private String type;
	private String text;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	public static iCalendarFreeBusy fromStr(String s) {
		iCalendarFreeBusy freeBusy = new iCalendarFreeBusy();
		int startAt = s.indexOf("FBTYPE=");
		int endAt;
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "FBTYPE=", startAt);
			if (endAt >= 0) {
				freeBusy.setType(s.substring(startAt + "FBTYPE=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}
		
		// For FREEBUSY;FBTYPE=BUSY:a/b the type is BUSY, the string becomes FREEBUSY;:a/b and the
		// text is a/b.
		startAt = s.indexOf(":");
		if (startAt >= 0) {
			freeBusy.setText(s.substring(startAt + 1));
		}

		return freeBusy;

	}
	/**
	 * When this returns -1, fromStr leaves the type null and the string unchanged.
	 */
	private static int getEndIndexOfParam(String str, String param, int paramStartAt) {
		int endAt;
		if (str.charAt(paramStartAt + param.length()) == '"') { 
			endAt = str.indexOf('"', paramStartAt + param.length() + 1);
		} else {
			endAt = str.indexOf(";", paramStartAt);
			if (endAt < 0) {
				endAt = str.indexOf(":", paramStartAt);
			}
		}
		return endAt;
	}

}
