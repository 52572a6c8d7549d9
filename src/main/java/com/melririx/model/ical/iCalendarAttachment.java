/*
 * Parses one iCalendar attachment line into its FMTTYPE, ENCODING, VALUE and URI parameters and
 * the text after the colon. fromStr looks for each parameter name in that fixed order and asks
 * getEndIndexOfParam where its value stops. It copies the value and then deletes that span, so
 * later searches and the final colon search run on a shorter string. Fields whose parameter is not
 * found stay null.
 */
package com.melririx.model.ical;

public class iCalendarAttachment {
	private String encoding;
	private String fmtType;
	private String uri;
	private String value;
	private String text;

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public String getFmtType() {
		return fmtType;
	}

	public void setFmtType(String fmtType) {
		this.fmtType = fmtType;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	public static iCalendarAttachment fromStr(String s) {
		iCalendarAttachment attch = new iCalendarAttachment();
		int startAt = s.indexOf("FMTTYPE=");
		int endAt;
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "FMTTYPE=", startAt);
			if (endAt >= 0) {
				attch.setFmtType(s.substring(startAt + "FMTTYPE=".length(), endAt));
				// The delete stops before the separator. For ATTACH;FMTTYPE=text/plain:abc the
				// name starts at 7 and the ':' is at 25, so the value is text/plain and the string
				// becomes ATTACH;:abc.
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("ENCODING=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "ENCODING=", startAt);
			if (endAt >= 0) {
				attch.setEncoding(s.substring(startAt + "ENCODING=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("VALUE=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "VALUE=", startAt);
			if (endAt >= 0) {
				attch.setValue(s.substring(startAt + "VALUE=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}
		startAt = s.indexOf("URI=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "URI=", startAt);
			if (endAt >= 0) {
				attch.setUri(s.substring(startAt + "URI=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}
		
		// Everything after the first remaining ':' becomes the text, abc in the example above;
		// with no colon the text stays null.
		startAt = s.indexOf(":");
		if (startAt >= 0) {
			attch.setText(s.substring(startAt + 1));
		}

		return attch;

	}
	
	/**
	 * Returns the index where the value stops: a double quote after the opening one if the value
	 * opens with one, otherwise the first ';' at or after the name, or failing that the first ':'.
	 * It returns -1 if none is found. charAt throws when the name ends the string.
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
