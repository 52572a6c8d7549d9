package com.melririx.logging;

/**
 * Logger interface
 * 
 */
public interface ILogger {
	/**
	 * Identifier of warning severity
	 */
	public static final int WARNING = 0;
	/**
	 * Identifier of error severity
	 */
	public static final int ERROR = 1;
	/**
	 * Identifier of fatal error severity
	 */
	public static final int FATAL_ERROR = 2;
	/**
	 * Identifier of debug severity
	 */
	public static final int DEBUG = 3;
	/**
	 * Identifier of verbose severity
	 */
	public static final int VERBOSE = 4;
	
	/**
	 * Logs a record
	 * 
	 * @param severity record type (one of WARNING, ERROR, DEBUG, etc.)
	 * @param message record text
	 * 
	 */
	public void log(int severity, String message);
	
	/**
	 * Specifies if a log with the specified severity is loggable
	 * 
	 * @param severity the severity to check for
	 * 
	 * @return true if a log with the specified severity is loggable, false otherwise
	 */
	public boolean isLoggable(int severity);
}
