/*
 * Supplies the Android implementations of the shared factory contract, so common code gets a
 * logger, plist parser, HTTP client and iCalendar parser without naming platform classes; each
 * call builds a new instance.
 */
package com.zaldenex.poweredbydub.factory;

import com.melririx.common.IFactory;
import com.melririx.http.IHttpClient;
import com.melririx.logging.ILogger;
import com.melririx.service.parser.ical.IiCalenderParser;
import com.melririx.service.parser.ical.iCalendarParser;
import com.melririx.service.parser.plist.IPListParser;

public class AndroidFactoryImpl implements IFactory {

	public ILogger createLogger(Class clazz) {
		String simpleName = clazz.getSimpleName();
		return new AndroidLogger(simpleName);
	}

	public IPListParser getIPListParser() {
		return new AndroidPListParser();
	}
	
	public IHttpClient getPlatformHttpClient(){
		return new AndroidHttpClient();
	}
	@Override
	public IiCalenderParser getIiCalanderParser() {
		return new iCalendarParser();
	}
}
