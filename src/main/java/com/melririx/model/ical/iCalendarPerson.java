/*
 * Holds one iCalendar person reference: its SENT-BY, CN, DIR and LANGUAGE parameters and the
 * person value, each starting as an empty string. fromStr finds each parameter name in that order
 * and cuts its value with getEndIndexOfParam. It then deletes the name and value, so later
 * searches and the final ':' search run on the rest. iCalendarAttendee repeats these steps for the
 * same four parameters.
 */
package com.melririx.model.ical;

public class iCalendarPerson {
	private String cn = ""; //$NON-NLS-1$
	private String dir = ""; //$NON-NLS-1$
	private String sentBy = ""; //$NON-NLS-1$
	private String language = ""; //$NON-NLS-1$
	private String person = ""; //$NON-NLS-1$

	public String getCn() {
		return cn;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getSentBy() {
		return sentBy;
	}

	public void setSentBy(String sentBy) {
		this.sentBy = sentBy;
	}

	/**
	 * Parameters that are not found keep their empty-string defaults, and if no ':' is left the
	 * person stays empty.
	 */
	public static iCalendarPerson fromStr(String s) {
		iCalendarPerson iCalPerson = new iCalendarPerson();

		int startAt = s.indexOf("SENT-BY=");
		int endAt;
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "SENT-BY=", startAt);
			if (endAt >= 0) {
				iCalPerson.setSentBy(s.substring(startAt + "SENT-BY=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("CN=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "CN=", startAt);
			if (endAt >= 0) {
				iCalPerson.setCn(s.substring(startAt + "CN=".length(), endAt));
				// The delete stops at the separator, so ORGANIZER;CN=X:mailto:x becomes
				// ORGANIZER;:mailto:x and the next ':' starts the person value.
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("DIR=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "DIR=", startAt);
			if (endAt >= 0) {
				iCalPerson.setDir(s.substring(startAt + "DIR=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("LANGUAGE=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "LANGUAGE=", startAt);
			if (endAt >= 0) {
				iCalPerson.setLanguage(s.substring(startAt + "LANGUAGE=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		// Quoted values were deleted whole, quotes included, so a ':' inside one, such as in a
		// quoted DIR URI, cannot be taken for this one.
		startAt = s.indexOf(":");
		if (startAt >= 0) {
			iCalPerson.setPerson(s.substring(startAt + 1));
		}

		return iCalPerson;
	}

	/**
	 * The value ends just past a closing quote, the next ';' or the next ':'. It returns -1 when none is
	 * found. charAt throws if the parameter ends the string.
	 */
	private static int getEndIndexOfParam(String str, String param, int paramStartAt) {
		int endAt;
		if (str.charAt(paramStartAt + param.length()) == '"') { 
			endAt = str.indexOf('"', paramStartAt + param.length() + 1);
			if (endAt >= 0) {
				endAt++;
			}
		} else {
			endAt = str.indexOf(";", paramStartAt);
			if (endAt < 0) {
				endAt = str.indexOf(":", paramStartAt);
			}
		}
		return endAt;
	}
}
