package com.melririx.model.ical;

import java.util.TimeZone;

/**
 * Parses the VTIMEZONE block of iCalendar data and resolves its TZID
 * to a time zone ID, falling back to the default time zone.
 */
public class iCalendarVTimeZone {
	private static String BEGIN = "BEGIN:VTIMEZONE";
	private static String END = "END:VTIMEZONE";
	private static String TZID = "TZID:";
	public String vTimeZone;
	
	/**
	 * For example, "TZID:America/New_York\n" is cut to "TZID:America/New_York", since the end
	 * marker is excluded. The text after the last ':' then gives "America/New_York". Only the
	 * colon form "TZID:" is found. vTimeZone is never null afterwards.
	 */
	public iCalendarVTimeZone(String pTimeZoneData) {
		if( pTimeZoneData != null ) {
			String vtimeZone = getSequence(BEGIN, END, pTimeZoneData);
			if (vtimeZone != null) {
				String tzid = getSequence(TZID, "\n", vtimeZone);
				if (tzid != null) {
					tzid = getSubSequence(':', tzid);
					if( tzid != null ) {
						TimeZone tz = parseTZID(tzid);
						this.vTimeZone = (tz == null) ? null : tz.getID();
					}
				}
			}
		}
		// Fall back to the default time zone if no TZID could be resolved
		if( this.vTimeZone == null ) {
			this.vTimeZone = TimeZone.getDefault().getID();
		}
	}

	public static synchronized TimeZone parseTZID( CharSequence pTZID ) {
		TimeZone t = null;
		if( pTZID != null ) {
			// trim also drops a '\r' left over from CRLF lines.
			String name = pTZID.toString().replace('"',' ').trim();
			if( name.startsWith("GMT") ) {
				t = TimeZone.getTimeZone(name);
			} else {
				t = TimeZone.getTimeZone(name);
				// getTimeZone returns GMT for an unknown ID, so a GMT result means the name was
				// not recognized. An unmapped name keeps that GMT zone. A mapped name that still
				// resolves to GMT yields null.
				if (t.getID().startsWith("GMT")) {
					// The TZID was not standard; try to map a known non-standard name
					name = tryToMatchNonStandardTZ(name);
					if( name != null ) {
						t = TimeZone.getTimeZone(name);
						if( t.getID().startsWith("GMT")) {
							t = null;
						}
					}
				}
			}
		}
		return t;
	}

	private static synchronized String tryToMatchNonStandardTZ( CharSequence pNonStandardTZID ) {
		String standardTZID = null;
		String useThisID = pNonStandardTZID.toString();
		if( useThisID.indexOf("TZID=") >= 0 ) {
			useThisID = getSubSequence('=', pNonStandardTZID);
		}

		if( useThisID.toLowerCase().startsWith("eastern")) {
			standardTZID = "America/New_York";
		}
		// TODO! many other TZIDs in the whole world to convert!
		return standardTZID;
	}
		
	private static synchronized String getSequence(String pStart, String pEnd, CharSequence pWhole) {
		String result = null;
		String firstPart = pWhole.toString();
		int firstIndex = firstPart.indexOf(pStart);
		int secondIndex = firstPart.indexOf(pEnd, firstIndex);
		if (firstIndex >= 0 && secondIndex > firstIndex) {
			result = pWhole.subSequence(firstIndex, secondIndex).toString();
		}
		return result;
	}

	private static synchronized String getSubSequence(char pLastDelimiter, CharSequence pWhole) {
		String result = null;
		String firstPart = pWhole.toString();
		int lastDel = firstPart.lastIndexOf(pLastDelimiter);
		if( lastDel > 0 ) {
			result = pWhole.subSequence(lastDel + 1, pWhole.length()).toString();
		}
		return result;
	}

}
