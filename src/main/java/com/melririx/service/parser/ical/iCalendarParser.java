/*
 * Parses iCalendar text into an iCalendar model holding a collection of iCalendarVEvent objects.
 * The public parse methods turn the input into one string and read its time zone, then pass a
 * StringReader to the private reader loop. That loop unfolds continuation lines and hands each
 * logical line to processLine, which works as a state machine on parentValue, filling the current
 * event between BEGIN:VEVENT and END:VEVENT. At END:VEVENT it fills in a missing end date and
 * expands recurrence rules up to event_window_days from now. The fields ical, iCalEvent,
 * parentValue and both SimpleDateFormat objects are instance state shared across calls, and
 * SimpleDateFormat is not thread-safe.
 */
package com.melririx.service.parser.ical;

import com.melririx.common.Utils;
import com.melririx.model.ical.iCalendar;
import com.melririx.model.ical.iCalendarVEvent;
import com.melririx.model.ical.iCalendarVTimeZone;
import com.google.ical.compat.javautil.DateIterable;
import com.google.ical.compat.javautil.DateIteratorFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class iCalendarParser implements IiCalenderParser {
	
	/**
	 * Parser states: NONE outside any calendar, VCALENDAR inside a calendar but outside an event,
	 * VEVENT inside an event; event properties are applied only in VEVENT.
	 */
	private static final int COMPONENT_NONE	= 0;
	private static final int COMPONENT_VCALENDAR = 1;
	private static final int COMPONENT_VEVENT	= 2;
	
	/**
	 * Not reset by parse, so the state left by one input carries over into the next parse on the
	 * same instance.
	 */
	private int parentValue = COMPONENT_NONE;
	
	private iCalendar ical;
	
	private iCalendarVEvent iCalEvent;
	
	/**
	 * Both formats use the JVM default time zone; convertIcalDate picks formatShort for
	 * 8-character values and formatLong otherwise.
	 */
	private SimpleDateFormat formatShort = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat formatLong =  new SimpleDateFormat("yyyyMMddHHmmss");
	
	// the window for when to trim RRULE expansions
	// default 3 months
	public static long event_window_days = 90;

	/**
	 * Returns the iCalendar built by the reader loop, or null if that call throws.
	 */
	public Object parse(String s){
        this.ical = new iCalendar();
        
        // The zone is read from the whole text before any line is processed, so each BEGIN:VEVENT
        // can give its new event this zone as a default.
        iCalendarVTimeZone tz = new iCalendarVTimeZone(s);
        
        this.ical.icalTimeZone = tz.vTimeZone;
        
        iCalendar calendar = null;
        
        try {

            calendar = this.parse(new StringReader(s));
            
        }
        catch (Exception ex) {
        	
        }
        
        return calendar;
	}
	
	public Object parse(InputStream is){
		String s = Utils.convertStreamToString(is);
		return this.parse(s);
	}
	
	/**
	 * A StringReader argument is neither a String nor an InputStream, so calls with a Reader
	 * resolve to this overload, which casts the argument back to Reader.
	 */
	private iCalendar parse(Object _reader){
		
		Reader is = (Reader) _reader;
		BufferedReader myInput = new BufferedReader(is, 8192);
		
        try {
            StringBuffer sb = new StringBuffer();
            String line;
            while ((line = myInput.readLine()) != null) {
            	
                // Empty lines are skipped. A line starting with space or tab is a folded
                // continuation: its first character is dropped and the rest is appended. A logical
                // line reaches processLine only when the next non-continuation line arrives, so
                // the last one stays in the buffer at end of input.
                int len = line.length();                
                if (len > 0) {
                	// we have line continuation
                    if (line.charAt(0) == ' ' || line.charAt(0) == '\t') {
                        sb.append(line.substring(1));
                    }
                    else {
                        if (sb.length() > 0) {
                            processLine(sb.toString());
                            // setLength then replace makes the buffer exactly the new line: if it
                            // is shorter, the buffer is truncated; if it is longer, the padding is
                            // overwritten.
                            sb.setLength(len);
                            sb.replace(0, len, line);
                            
                        }
                        else {
                            sb.setLength(len);
                            sb.replace(0, len, line);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
        	ex.printStackTrace();
        }
        finally {
        	
            if (myInput != null) {
                try {
                    myInput.close();
                }
                catch (IOException e) { }
            }
            
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException e) { }
            }
            
        }
        
        
		return ical;
	}
	
	/**
	 * Prefixes are tested in order and the first match wins; a prefix match also catches
	 * properties with parameters, such as DESCRIPTION;LANGUAGE=...
	 */
	private void processLine(String iCalLine){
		
		if (iCalLine.startsWith("BEGIN:VCALENDAR")) {
			parentValue = COMPONENT_VCALENDAR;
		}
		else if (iCalLine.startsWith("END:VCALENDAR") || iCalLine.startsWith("BEGIN:VTIMESTAMP") || iCalLine.startsWith("END:VTIMESTAMP")) {
			parentValue = COMPONENT_NONE;
		}
		else if (iCalLine.startsWith("DESCRIPTION")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					// Takes the text after the first colon, so any parameters are dropped. LOCATION
					// and SUMMARY are read in the same way.
					this.iCalEvent.setDescription(cleanupTextField(iCalLine.substring(iCalLine.indexOf(':') + 1)));
					break;
			}
		}
		else if (iCalLine.startsWith("LOCATION")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					this.iCalEvent.setLocation(cleanupTextField(iCalLine.substring(iCalLine.indexOf(':') + 1)));
					break;
			}
		}
		else if (iCalLine.startsWith("SUMMARY")) {
			switch(this.parentValue) {
				case COMPONENT_VEVENT:
					iCalEvent.setSummary(cleanupTextField(iCalLine.substring(iCalLine.indexOf(':') + 1)));
					break;
			}
		}
		else if (iCalLine.startsWith("DURATION")) {
			switch(parentValue) {
				case COMPONENT_VEVENT: {
					// Seconds become milliseconds as a long; PT1H gives 3600 and then 3,600,000.
					int d = getDurationSeconds(iCalLine);
					this.iCalEvent.setDuration(d * 1000L);
					break;
				}
			}
		}
		else if (iCalLine.startsWith("DTEND")) {
			switch(parentValue) {
				case COMPONENT_VEVENT: {
					// A TZID parameter replaces the event zone before conversion, so
					// adjustTimeFromGMT uses it.
					String tzid = getTZID(iCalLine);
					if (tzid != null) {
						this.iCalEvent.setTimeZone(tzid);
					}
					Date de = convertIcalDate(iCalLine);
					if (isGMT(iCalLine)) de = adjustTimeFromGMT(de);
					this.iCalEvent.setDateEnd(de);
					// Needs DTSTART to have been seen already; if DTEND comes first, the start is
					// null and nothing is adjusted.
					adjustEndDateForMultiDay();
				}
			}
		}
		else if (iCalLine.startsWith("DTSTART")) {
			switch(this.parentValue) {
				case COMPONENT_VEVENT: {
					String tzid = getTZID(iCalLine);
					if (tzid != null) {
						this.iCalEvent.setTimeZone(tzid);
					}
					Date ds = convertIcalDate(iCalLine);
					if (isGMT(iCalLine)) ds = adjustTimeFromGMT(ds);
					iCalEvent.setDateStart(ds);
				}
				break;
			}
		}
		else if (iCalLine.startsWith("BEGIN:VEVENT")) {
			switch(parentValue) {
				case COMPONENT_VCALENDAR:
					parentValue = COMPONENT_VEVENT;
					iCalEvent = new iCalendarVEvent();
					// Starts from the calendar zone; a DTSTART, DTEND or TZID line may replace it
					// later.
					iCalEvent.setTimeZone(ical.icalTimeZone); 
					break;
			}
		}
		else if (iCalLine.startsWith("END:VEVENT")) {
			switch (parentValue) {
				case COMPONENT_VEVENT:
					// handle the case of no DTEND and just a duration
					if (iCalEvent.getDateEnd() == null && iCalEvent.getDuration() > 0) {
						Date end = getEndDateForDuration();
						iCalEvent.setDateEnd(end);
						adjustEndDateForMultiDay();
					}
					
					// handle the RRULE and EXRULE cases
					// expand these only up to the current event window
					String rule = (iCalEvent.getExDate() ==null  ? "" : mungedTZID(iCalEvent.getExDate()) +"\n") +
							      (iCalEvent.getExRule() ==null  ? "" : iCalEvent.getExRule() +"\n") +
							      (iCalEvent.getRDate()  ==null  ? "" : iCalEvent.getRDate()   +"\n") +
							      (iCalEvent.getRRule()  ==null  ? "" : iCalEvent.getRRule()); 
					if (rule.length() > 0) {
						// The start is moved to midnight in the default zone, and its time of day
						// is kept so it can be put back on each occurrence.
						Date begin = iCalEvent.getDateStart();
						TimeZone tz = TimeZone.getDefault();
						Calendar eventCal = Calendar.getInstance(tz);
						eventCal.setTime(begin);
						int hour = eventCal.get(Calendar.HOUR_OF_DAY);
						int min  = eventCal.get(Calendar.MINUTE);
						int sec  = eventCal.get(Calendar.SECOND);
						eventCal.set(Calendar.HOUR_OF_DAY,0);
						eventCal.set(Calendar.MINUTE,0);
						eventCal.set(Calendar.SECOND,0);
						begin = eventCal.getTime();
						
						long filterMillis = System.currentTimeMillis() + event_window_days*24*60*60*1000;
						// Expansion only happens when the event starts before the end of the
						// window, and the loop stops at the first occurrence past it.
						if (begin.getTime() < filterMillis) {
							DateIterable dit = null;
						   	try {
						   		dit = DateIteratorFactory.createDateIterable(rule, begin, tz, false);
							} catch (ParseException pe) {
								// If the rule text fails to parse, only the stack trace is printed
								// and the event is still added without expansion.
								pe.printStackTrace();
							}
							if (dit != null) {
								for (Date d : dit) {
									if (d.getTime() > filterMillis) break;
									// Each occurrence gets the original time of day back; with a
									// 09:30 start, an occurrence at midnight is stored as 09:30
									// that day.
									eventCal.setTime(d);
									eventCal.set(Calendar.HOUR_OF_DAY, hour);
									eventCal.set(Calendar.MINUTE,min);
									eventCal.set(Calendar.SECOND,sec);
									iCalEvent.addRDate(eventCal.getTime());
								}
							}
						}
					}
					ical.icalEventCollection.addElement(iCalEvent);
					// Returns to VCALENDAR so that a following BEGIN:VEVENT can start another
					// event.
					parentValue = COMPONENT_VCALENDAR;
					break;
			}
		}
		else if (iCalLine.startsWith("EXDATE")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					// The whole line, property name included, is stored and later fed into the
					// rule text.
					iCalEvent.setExDate(iCalLine);
					break;
			}
		}
		else if (iCalLine.startsWith("EXRULE")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					iCalEvent.setExRule(iCalLine);
					break;
			}
		}
		else if (iCalLine.startsWith("RDATE")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					iCalEvent.setRDate(iCalLine);
					break;
			}
		}
		else if (iCalLine.startsWith("RRULE")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					iCalEvent.setRRule(iCalLine);
					break;
			}
		}
		else if (iCalLine.startsWith("TZID")) {
			switch(parentValue) {
				case COMPONENT_VEVENT:
					// Takes the text after "TZID:"; the event zone changes only if parseTZID
					// recognises it.
					int b = "TZID:".length();
					int e = iCalLine.length();
					CharSequence s = iCalLine.subSequence(b, e);
					TimeZone tz = iCalendarVTimeZone.parseTZID(s);
					if (tz != null) {
						iCalEvent.setTimeZone(tz.getID());
					}
			}
			
		}
	}
	
	/**
	 * Takes the text after the last colon, removes the first 'T' and cuts at the first 'Z'; for
	 * example "DTSTART;TZID=X:YYYYMMDDT093000Z" becomes 14 digits for formatLong. On a parse error
	 * it returns null.
	 */
	private Date convertIcalDate(String iCalString){
		Date rc = null;
		String value = iCalString.trim();
		int pos = value.lastIndexOf(':');		// pick off last VALUE
		if (pos > 0) {
			value = value.substring(pos+1);
		}
		// remove the 'T' separator
		pos = value.indexOf('T');
		if (pos > 0) {
			String b = value.substring(0,pos);
			value = b.concat( value.substring(pos+1) );
		}
		// strip the 'Z' and anything after it
		pos = value.indexOf('Z');
		if (pos > 0) {
			value = value.substring(0,pos);
		}
		// now parse
		try {
			if (value.length() == 8) {
				rc = formatShort.parse(value);
			} else {
				rc = formatLong.parse(value);
			}
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		return rc;
	}
	
	// drops the TZID parameter from an EXDATE line
	private String mungedTZID(String v) {
		// Example: "EXDATE;TZID=X:V" becomes "EXDATE:V"; a line without ";TZID=" or without a
		// later colon is returned unchanged.
		String rc = v;
		int b = v.indexOf(";TZID=");
		if (b > 0) {
			int e = v.indexOf(':',b);
			if (e > b) {
				String front = v.substring(0,b);
				rc = front + v.substring(e);
			}
		}
		return rc;
	}
	
	private boolean isGMT(String v){
		// Matches only a 'Z' that follows "00", such as a UTC time with zero seconds.
		return (v == null) ? false : v.indexOf("00Z") > 0;
	}
	
	/**
	 * Adds the event zone's offset at that instant, moving UTC time to that zone's wall time; a
	 * zone with a +1 h offset adds 3,600,000 ms. TimeZone.getTimeZone returns GMT for an unknown
	 * ID, which gives an offset of 0.
	 */
	private Date adjustTimeFromGMT(Date d) {
		Date date = d;
		String z = this.iCalEvent.getTimeZone();
		if (d != null && z != null) {
			long l = date.getTime();
			TimeZone tz = TimeZone.getTimeZone(z);
			int o = tz.getOffset(l);
			date = new Date(o+l);
		}
		return date;
	}
	
	/**
	 * Reads the text between "TZID=" and the next colon and returns the normalised zone ID, or
	 * null if it is missing or unrecognised.
	 */
	private String getTZID(String v){
		String rc = null;
		int b = v.indexOf("TZID=");
		if (b >0) {
			b += "TZID=".length();
			int e = v.indexOf(':',b);
			if (e>0) {
				String s = v.substring(b,e);
				TimeZone tz = iCalendarVTimeZone.parseTZID(s);
				if (tz != null) {
					rc = tz.getID();
				}
			}
		}
		return rc;
	}
	
	private void adjustEndDateForMultiDay() {
		// simple solution that suffices for most all day events
		// check only if the date for DTEND is a different day and at midnight
		// example: 20121102 to 20121103 as an all day event
		// in this case we adjust the event end date to 2nd - 23:59
		if (iCalEvent != null) {
			Date ds = iCalEvent.getDateStart();
			Date de = iCalEvent.getDateEnd();
			if (de != null && ds != null) {
				Calendar cs = Calendar.getInstance();
				Calendar ce = Calendar.getInstance();
				cs.setTime(ds);
				ce.setTime(de);
				// Uses default-zone calendars. An end on the same day, or at any time other than
				// exactly 00:00:00 on a later day, is left unchanged.
				if (ce.get( Calendar.YEAR ) > cs.get( Calendar.YEAR ) ||
						(ce.get( Calendar.YEAR ) == cs.get( Calendar.YEAR ) &&
						ce.get( Calendar.DAY_OF_YEAR ) > cs.get( Calendar.DAY_OF_YEAR ))) {
					if (ce.get( Calendar.HOUR_OF_DAY ) == 0 &&
							ce.get( Calendar.MINUTE ) == 0 && 
							ce.get( Calendar.SECOND ) == 0) {
						ce.setTimeInMillis(ce.getTimeInMillis()-60000);	// 1 minute earlier
						iCalEvent.setDateEnd(ce.getTime());
					}
				}
			}
		}
	}
	
	// sums the W, D, H, M and S parts of a ":P..." duration into seconds
	private int getDurationSeconds(String v){
		// Digits collect in t and each letter closes a number. P and T close an empty t, which
		// fails to parse and counts as 0. ":PT1H30M" gives 3600+1800 = 5400. A value with no ":P",
		// such as ":-PT1H", gives 0.
		int rc = 0;
		if (v != null) {
			int b = v.indexOf(":P");
			if (b > 0) {
				b += 2;
				String s = v.substring(b);
				String t = "";
				for (int i=0; i < s.length(); i++) {
					char c = s.charAt(i);
					if (Character.isDigit(c)) {
						t = t + s.charAt(i);
					} else {
						int d = 0;
						try {
							d = Integer.parseInt(t);
						} catch (NumberFormatException e) {}
						if (d > 0) {
							if (c == 'W') {
								rc += d*7*24*60*60;	// 7 days in a week times 24 hrs times 60 min * 60 sec
							} else if (c == 'D') {
								rc += d*24*60*60;	// 24 hrs times 60 min times 60 sec
							} else if (c == 'H') {
								rc += d*60*60;		// 60 min * 60 sec
							} else if (c == 'M') {
								rc += d*60;			// 60 sec
							} else if (c == 'S') {
								rc += d;
							}
						}
						t = "";
					}
				}
			}
		}
		return rc;
	}
	
	private Date getEndDateForDuration(){
		Date rc = null;
		
		if (this.iCalEvent != null) {
			rc = iCalEvent.getDateStart();
			if (rc != null) {
				// Returns null when there is no current event or it has no start.
				rc = new Date(rc.getTime()+iCalEvent.getDuration());
			}
		}
		return rc;
	}
	
	private String cleanupTextField(String v) {
		String rc = v;
		if (v != null) {
			// If "encoding=" appears in any letter case, only the text after the next colon is
			// kept, unless that colon is missing or is the last character.
			int b = rc.toLowerCase().indexOf("encoding=");
			if (b >= 0) {
				b = rc.indexOf(':',b)+1;
				if (b > 0 && b < rc.length()) {
					rc = rc.substring(b);
				}
			}
		}
		return rc;
	}

}
