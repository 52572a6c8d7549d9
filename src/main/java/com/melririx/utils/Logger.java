/*
 * Static-only logging entry points; the private constructor blocks instances, so callers use
 * Logger.logMessage and the other static methods directly.
 */
package com.melririx.utils;

/*
 * No-op logger: every method does nothing.
 */
public final class Logger {
  
	private Logger() {
	}

	public static void init() {
	}

	public static String getLogContent() {
		return "";
	}

	public static void logMessage(String msg) {
		
	}

	public static void logError(String strClass, String msg) {
		
	}

	private static void truncate(int diffLength) {
	}
        
}
