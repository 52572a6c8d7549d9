package com.zaldenex.poweredbydub.factory;

import android.util.Log;

import com.melririx.logging.ILogger;

public class AndroidLogger implements ILogger {

	private static String LOG_TAG = "PoweredByDub";
	private String className = null;

	public AndroidLogger(String className) {
		this.className = className;
	}

	public boolean isLoggable(int lowestLevel) {
		// every level except the debug level (3) is loggable
		return 3 != lowestLevel;
	}

	/**
	 * Levels map 0 to warn, 1 and 2 to error, 4 to verbose, and 3 or any unknown value to debug.
	 * All messages share one tag and are prefixed by the class name.
	 */
	public void log(int lowestLevel, String message) {
		String logMsg = className + ":" + message;
		switch (lowestLevel) {
		case 3:
			Log.d(LOG_TAG, logMsg);
			break;
		case 4:
			Log.v(LOG_TAG, logMsg);
			break;

		case 0:
			Log.w(LOG_TAG, logMsg);
			break;

		case 1:
			Log.e(LOG_TAG, logMsg);
			break;

		case 2:
			Log.e(LOG_TAG, logMsg);
			break;
		default:
			Log.d(LOG_TAG, logMsg);
			break;
		}
	}

}
