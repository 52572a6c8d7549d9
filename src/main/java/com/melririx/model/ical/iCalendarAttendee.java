/*
 * Parses an iCalendar attendee line into an iCalendarPerson subclass with CUTYPE, MEMBER, ROLE,
 * PARTSTAT, RSVP and delegation fields. fromStr looks for each parameter name in turn, reads the
 * value up to the end index and then deletes the name and value. The next searches and the final
 * colon search therefore run on what remains. After its own parameters it fills the inherited
 * SENT-BY, CN, DIR and LANGUAGE fields the same way, and the text after the first remaining colon
 * becomes the person.
 */
package com.melririx.model.ical;

public class iCalendarAttendee extends iCalendarPerson {
	private String cutype;
	private String member;
	private String role;
	private String partStat;
	private String rsvp;
	private String delto;
	private String delfrom;

	public String getCutype() {
		return cutype;
	}

	public void setCutype(String cutype) {
		this.cutype = cutype;
	}

	public String getDelfrom() {
		return delfrom;
	}

	public void setDelfrom(String delfrom) {
		this.delfrom = delfrom;
	}

	public String getDelto() {
		return delto;
	}

	public void setDelto(String delto) {
		this.delto = delto;
	}

	public String getMember() {
		return member;
	}

	public void setMember(String member) {
		this.member = member;
	}

	public String getPartStat() {
		return partStat;
	}

	public void setPartStat(String partStat) {
		this.partStat = partStat;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getRsvp() {
		return rsvp;
	}

	public void setRsvp(String rsvp) {
		this.rsvp = rsvp;
	}

	/**
	 * The result is typed as iCalendarPerson, so callers must cast to reach the attendee fields.
	 * The attendee's own fields stay null when their parameter is missing, while the inherited
	 * ones keep their empty-string defaults.
	 */
	public static iCalendarPerson fromStr(String s) {
		iCalendarAttendee attendee = new iCalendarAttendee();

		int startAt = s.indexOf("CUTYPE=");
		int endAt;
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "CUTYPE=", startAt);
			if (endAt >= 0) {
				attendee.setCutype(s.substring(startAt + "CUTYPE=".length(), endAt));
				// Only the name and value are removed; the ';' or ':' at endAt stays, so the
				// string keeps its final colon for the person search.
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("MEMBER=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "MEMBER=", startAt);
			if (endAt >= 0) {
				attendee.setMember(s.substring(startAt + "MEMBER=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("ROLE=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "ROLE=", startAt);
			if (endAt >= 0) {
				attendee.setRole(s.substring(startAt + "ROLE=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("PARTSTAT=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "PARTSTAT=", startAt);
			if (endAt >= 0) {
				attendee.setPartStat(s.substring(startAt + "PARTSTAT=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("RSVP=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "RSVP=", startAt);
			if (endAt >= 0) {
				attendee.setRsvp(s.substring(startAt + "RSVP=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("DELEGATED-TO=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "DELEGATED-TO=", startAt);
			if (endAt >= 0) {
				attendee.setDelto(s.substring(startAt + "DELEGATED-TO=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("DELEGATED-FROM=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "DELEGATED-FROM=", startAt);
			if (endAt >= 0) {
				attendee.setDelfrom(s.substring(startAt + "DELEGATED-FROM=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		// The inherited person parameters come after the attendee's own, in the same order
		// iCalendarPerson.fromStr uses.
		startAt = s.indexOf("SENT-BY=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "SENT-BY=", startAt);
			if (endAt >= 0) {
				attendee.setSentBy(s.substring(startAt + "SENT-BY=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("CN=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "CN=", startAt);
			if (endAt >= 0) {
				attendee.setCn(s.substring(startAt + "CN=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("DIR=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "DIR=", startAt);
			if (endAt >= 0) {
				attendee.setDir(s.substring(startAt + "DIR=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		startAt = s.indexOf("LANGUAGE=");
		if (startAt >= 0) {
			endAt = getEndIndexOfParam(s, "LANGUAGE=", startAt);
			if (endAt >= 0) {
				attendee.setLanguage(s.substring(startAt + "LANGUAGE=".length(), endAt));
				s = new StringBuffer(s).delete(startAt, endAt).toString();
			}
		}

		// For ATTENDEE;ROLE=CHAIR;CN=X:mailto:x, ROLE ends at the ';' at 19, giving CHAIR and
		// leaving ATTENDEE;;CN=X:mailto:x. CN then ends at the ':' at 14, giving X and leaving
		// ATTENDEE;;:mailto:x, so the person is mailto:x.
		startAt = s.indexOf(":");
		if (startAt >= 0) {
			attendee.setPerson(s.substring(startAt + 1));
		}
		
		return attendee;
	}
	
	/**
	 * Same rules as in iCalendarPerson. The value ends just past a closing quote, the next ';' or the
	 * next ':', and -1 means not found. charAt throws if the parameter ends the string.
	 */
	private static int getEndIndexOfParam(String str, String param, int paramStartAt) {
		int endAt;
		if (str.charAt(paramStartAt + param.length()) == '"') {
			endAt = str.indexOf('"', paramStartAt + param.length() + 1);
			if (endAt >= 0) {
				// Stepping past the closing quote makes the copied value keep both quotes and
				// makes the delete remove the whole quoted span. A ':' inside the quotes can then
				// no longer start the person text.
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
