package com.zaldenex.poweredbydub.common;

import android.content.Context;

import com.melririx.common.Utils;
import com.melririx.utils.Text;

import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Small static helpers shared by the screens and managers.
 */
public class AndroidUtils {

	/**
	 * Reads the whole stream as text; null when it cannot be read.
	 */
	public static String convertStreamToString(InputStream is) {
		return Utils.convertStreamToString(is);
	}

	/**
	 * The stack trace of the throwable as printStackTrace writes it.
	 */
	public static String stackTrace2String(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	/**
	 * True for null, an empty string or one of blanks only.
	 */
	public static boolean isEmpty(String value) {
		return Text.isNull(value);
	}

	/**
	 * The date in the long date format of the user's settings, e.g. "January 5, 2011".
	 */
	public static String getDateLong(Context context, Date date) {
		return android.text.format.DateFormat.getLongDateFormat(context).format(date);
	}

	/**
	 * The date and time as UTC, e.g. "Jan 05, 2011 3:30 PM".
	 */
	public static String formatUTCSimpleDate(Date date) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy h:mm a");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return dateFormat.format(date);
	}
}
