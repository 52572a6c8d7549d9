/*
 * Writes log lines to Android's Log under one shared tag, prefixing each message with the class
 * name given at construction, for example "CacheManager:Problem with force cache update".
 */
package com.zaldenex.poweredbydub.factory;

import android.util.Log;

import com.melririx.logging.ILogger;

public class AndroidLogger implements ILogger {

	private static String LOG_TAG = "PoweredByDub";
	private String className = null;

	public AndroidLogger(String className) {
		this.className = className;
	}

	public boolean isLoggable(int severity) {
		// every level except the debug level (3) is loggable
		return ILogger.DEBUG != severity;
	}

	public void log(int severity, String message) {
		String logMsg = className + ":" + message;
		// ERROR and FATAL_ERROR both map to Log.e, and any severity not listed falls back to
		// Log.d.
		switch (severity) {
		case ILogger.DEBUG:
			Log.d(LOG_TAG, logMsg);
			break;
		case ILogger.VERBOSE:
			Log.v(LOG_TAG, logMsg);
			break;

		case ILogger.WARNING:
			Log.w(LOG_TAG, logMsg);
			break;

		case ILogger.ERROR:
			Log.e(LOG_TAG, logMsg);
			break;

		case ILogger.FATAL_ERROR:
			Log.e(LOG_TAG, logMsg);
			break;
		default:
			Log.d(LOG_TAG, logMsg);
			break;
		}
	}

}
