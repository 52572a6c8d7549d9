/*
 * String tokens that the vCard parser looks for, by substring, inside TEL and EMAIL type
 * parameters to label each number or address.
 */
package com.melririx.service.parser.vcard;

/** <code>VCardConstants</code> contains constant values for vCard fields. 
 * 
 */
public interface VCardConstants {
	
	// telephone types
	public static final String TEL_HOME = "HOME"; 
	public static final String TEL_WORK = "WORK"; 
	public static final String TEL_VOICE = "VOICE"; 
	public static final String TEL_MSG = "MSG"; 
	public static final String TEL_PAGER = "PAGER"; 
	public static final String TEL_FAX = "FAX"; 
	public static final String TEL_CELL = "CELL";

	// email types
	public static final String EMAIL_HOME = "HOME";
	/**
	 * These hold the same text as TEL_HOME and TEL_WORK, so a parameter such as TYPE=WORK matches
	 * alike in both property kinds.
	 */
	public static final String EMAIL_WORK = "WORK";
	
	public static final String NOTE = "NOTE";
	public static final String PHOTO = "PHOTO";

}
