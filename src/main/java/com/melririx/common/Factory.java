/*
 * Static access point that forwards each getter to one IFactory held in a static field, so every
 * caller shares the same platform objects. setFactoryImpl must run before any getter; until then
 * factoryImpl is null and each getter throws NullPointerException.
 */
package com.melririx.common;

import com.melririx.http.IHttpClient;
import com.melririx.logging.ILogger;
import com.melririx.service.parser.ical.IiCalenderParser;
import com.melririx.service.parser.plist.IPListParser;

public abstract class Factory {
	private static IFactory factoryImpl;
	
	public final static IFactory setFactoryImpl(IFactory inImpl){
		factoryImpl = inImpl;
		return factoryImpl;
	}
	
	static public ILogger getLogger(Class inClass) {
		return factoryImpl.createLogger(inClass);
	}
	
	static public IPListParser getPListParser() {
		return factoryImpl.getIPListParser();
	}
	
	static public IHttpClient getHttpClient() {
		return factoryImpl.getPlatformHttpClient();
	}
	
	static public IiCalenderParser getICalanderParser() {
		return factoryImpl.getIiCalanderParser();
	}
}
