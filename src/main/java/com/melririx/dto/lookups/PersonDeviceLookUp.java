/*
 * Holds fixed string constants for device type names, operating system version names and release
 * platform names. The class has no state or methods, so callers compare or store these literal
 * values directly.
 */
package com.melririx.dto.lookups;

public class PersonDeviceLookUp {

	//Device Types
	public static final String BLACKBERRY		= "Blackberry";
	public static final String ANDROID		= "Android";
	public static final String IPHONE		= "iPhone";
	public static final String PALM			= "Palm";
	public static final String SYMBIAN		= "Symbian";
	public static final String WINDOWS_MOBILE	= "Windows Mobile";


	//Versions
	public static final String V2000	= "2000";
	public static final String V2002	= "2002";
	public static final String V2003	= "2003";
	/**
	 * Unlike the other version constants, this value has a letter suffix, so code that parses
	 * versions as numbers cannot handle it.
	 */
	public static final String V2003SE	= "2003SE";
	public static final String V3_7		= "3.7";
	public static final String V4_0		= "4.0";
	public static final String V4_1		= "4.1";
	public static final String V4_2		= "4.2";
	public static final String V4_5		= "4.5";
	public static final String V4_6		= "4.6";
	public static final String V4_7		= "4.7";
	public static final String V5_0		= "5.0";
	public static final String V7_0		= "7.0";
	public static final String V6_0		= "6.0";
	public static final String V6_1		= "6.1";


	//Platforms
	public static final String PRODUCTION = "Production";
	public static final String BETA = "Beta";
	public static final String DEVELOPMENT = "Development";
	public static final String ALPHA = "Alpha";


}
