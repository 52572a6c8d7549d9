/*
 * Static helpers that parse date strings, drain input streams into bytes or UTF-8 text, and format
 * elapsed time as short text. Each method stands alone. A failed parse shows up as null from
 * parse, as the unchanged input from getDaysSince(String), or as a ParseException from
 * parseISODate.
 */
package com.melririx.common;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Utils {

	public static Date readXSDate(String value) {
		return parse(value);
	}

	/**
	 * Reads the year and month up to each '-', the day up to 'T', the hour and minute up to each
	 * ':', and the seconds up to 'Z'; a missing ':' or 'Z' sets that field to 0.
	 * "2011-03-05T14:07:09Z" gives 2011, month index 2, day 5, 14:07:09, read in the default time
	 * zone of Calendar.getInstance(). Any exception, null input included, returns null.
	 */
	public static Date parse(String value) {
		try {
			Calendar cal = Calendar.getInstance();
			int pos1 = 0;
			int pos2 = 0;

			pos2 = value.indexOf("-", pos1);

			if (pos2 >= 0) {
				cal.set(Calendar.YEAR, Integer.parseInt(value.substring(pos1,
						pos2)));
			}

			pos1 = pos2 + 1;
			pos2 = value.indexOf("-", pos1);

			if (pos2 >= 0) {
				cal.set(Calendar.MONTH,
						Integer.parseInt(value.substring(pos1, pos2)) - 1);
			}

			pos1 = pos2 + 1;
			pos2 = value.indexOf("T", pos1);

			if (pos2 >= 0) {
				cal.set(Calendar.DAY_OF_MONTH,
						Integer.parseInt(value.substring(pos1, pos2)));
			} else {
				// Date-only text such as "2011-03-05" takes the day from the rest of the string.
				// pos2 is then -1, so the time searches restart at index 0, find nothing and give
				// midnight.
				cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(value
						.substring(pos1, value.length())));
			}

			pos1 = pos2 + 1;
			pos2 = value.indexOf(":", pos1);

			if (pos2 >= 0) {
				cal.set(Calendar.HOUR_OF_DAY,
						Integer.parseInt(value.substring(pos1, pos2)));
			} else {
				cal.set(Calendar.HOUR_OF_DAY, 0);
			}

			pos1 = pos2 + 1;
			pos2 = value.indexOf(":", pos1);

			if (pos2 >= 0) {
				cal.set(Calendar.MINUTE,
						Integer.parseInt(value.substring(pos1, pos2)));
			} else {
				cal.set(Calendar.MINUTE, 0);
			}

			pos1 = pos2 + 1;
			pos2 = value.indexOf("Z", pos1);

			if (pos2 >= 0) {
				cal.set(Calendar.SECOND,
						Integer.parseInt(value.substring(pos1, pos2)));
			} else {
				cal.set(Calendar.SECOND, 0);
			}

			cal.set(Calendar.MILLISECOND, 0);

			return cal.getTime();
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Convert any InputStream to a byte[] of binary data
	 */
	public static byte[] convertStreamtoBytes(InputStream is) {
		// A null stream yields an empty array. A read error returns the bytes gathered before it,
		// and a non-null stream is always closed.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if (is != null) {
			int read = 0;
			byte data[] = new byte[1024];
			try {
				// load response stream
				while ((read = is.read(data)) != -1) {
					baos.write(data, 0, read);
				}

				return baos.toByteArray();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return baos.toByteArray();
	}

	/**
	 * Appends \n after every decoded line, so \r\n endings become \n and non-empty output always
	 * ends with one. Returns null for a null stream or on IOException. The method is synchronized
	 * on the Utils class.
	 */
	public static synchronized String convertStreamToString(InputStream is) {
		String rc = null;
		if (is != null) {
			StringBuffer sb = new StringBuffer();
			BufferedReader reader = null;
			// convert content stream to a String
			try {
				reader = new BufferedReader(new InputStreamReader(is, "UTF-8"),
						8192);

				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}

				rc = sb.toString();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}

				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return rc;
	}

	/**
	 * Drops seconds and zero parts: a gap of 90,061,000 ms gives "1d 1h 1m ago" when to is later,
	 * and "from now" otherwise. Gaps under a minute return an empty string.
	 */
	public static String getSince(long to, long from) {
		boolean fromPast = true;
		if (to <= from)
			fromPast = false;
		long since = Math.abs(to - from);
		int minutes = (int) (since / 1000 / 60) % 60;
		int hours = (int) (since / 1000 / 60 / 60) % 24;
		int days = (int) (since / 1000 / 60 / 60 / 24);
		StringBuffer sbSince = new StringBuffer();
		if (days > 0)
			sbSince.append(days).append("d ");
		if (hours > 0)
			sbSince.append(hours).append("h ");
		if (minutes > 0)
			sbSince.append(minutes).append("m ");
		if (sbSince.length() > 0)
			sbSince.append(fromPast ? "ago" : "from now");
		return sbSince.toString();
	}

	/**
	 * Truncates toward zero before taking the absolute value, so 36 hours in either direction
	 * gives 1.
	 */
	public static int getDifferenceInDays(long toTime, long fromTime) {
		long timeDiff = toTime - fromTime;
		int tmpDays = 0;
		tmpDays = (int) (timeDiff / 1000 / 60 / 60 / 24);
		return Math.abs(tmpDays);

	}

	/**
	 * Rewrites the zone suffix into the GMT form the z pattern accepts. "...Z" becomes
	 * "...GMT-00:00", and "2011-03-05T14:07:09-05:00" becomes "2011-03-05T14:07:09GMT-05:00". Any
	 * suffix other than Z must be a six-character offset; text too short to hold one does not
	 * parse.
	 */
	public static Date parseISODate(String inputString) throws ParseException {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz");

		String s;
		if (inputString.endsWith("Z")) {
			s = inputString.substring(0, inputString.length() - 1) + "GMT-00:00";
		} else {
			int inset = 6;
			if (inputString.length() < inset) {
				throw new ParseException(inputString, 0);
			}
			String s0 = inputString.substring(0, inputString.length() - inset);
			String s1 = inputString.substring(inputString.length() - inset,
					inputString.length());
			s = s0 + "GMT" + s1;
		}
		return df.parse(s);
	}

	/**
	 * Returns dateStr unchanged if it fails to parse. A null string is not caught, since
	 * parseISODate calls endsWith on it.
	 */
	public static String getDaysSince(String dateStr) {
		String rc = dateStr;
		try {
			Date date = parseISODate(dateStr);
			rc = Utils.getDaysSince(date.getTime());
		} catch (ParseException pe) {
			pe.printStackTrace();
		}
		return rc;
	}

	public static String getDaysSince(long dt) {
		// %2d pads hours and minutes to width two, so 90,061 seconds ago prints "1 days  1 hours
		// 1 mins ago". A dt in the future gives negative parts.
		long rawseconds = (System.currentTimeMillis() - dt) / 1000;
		long minutes = (rawseconds / 60) % 60;
		long hours = (rawseconds / 3600) % 24;
		long days = (rawseconds / 86400);

		return String.format("%d days %2d hours %2d mins ago", days, hours,
				minutes);
	}

	public static String getDubDaysSince(long millis) {
		TimeZone nyTimeZone = TimeZone.getTimeZone("America/New_York");
		// figure out how long ago based on NY
		int offset = nyTimeZone.getOffset(millis);
		// getOffset is negative west of UTC, for example -18,000,000 ms at five hours behind, so
		// adding it makes the reported age five hours longer.
		long ny_millis = millis + offset;

		long currentTime = System.currentTimeMillis();
		long rawseconds = (currentTime - ny_millis) / 1000;
		long minutes = (rawseconds / 60) % 60;
		long hours = (rawseconds / 3600) % 24;
		long days = (rawseconds / 86400);

		return String.format("%d days %2d hours %2d mins ago", days, hours,
				minutes);
	}

}
