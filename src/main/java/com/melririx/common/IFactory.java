/*
 * Contract behind Factory: a platform implementation creates a logger for a given class and
 * supplies the plist parser, HTTP client and iCalendar parser.
 */
package com.melririx.common;

import com.melririx.http.IHttpClient;
import com.melririx.logging.ILogger;
import com.melririx.service.parser.ical.IiCalenderParser;
import com.melririx.service.parser.plist.IPListParser;

public interface IFactory {
	public ILogger createLogger(Class inClassType);
	public IPListParser getIPListParser();
	public IHttpClient getPlatformHttpClient();
	public IiCalenderParser getIiCalanderParser();
}
