package com.melririx.dto.lookups;

public class PhoneLogDataLookUp {

	//Types of phone log data
	public static final String SOURCE_CALL = "Call";
	public static final String SOURCE_SMS = "SMS";
	public static final String SOURCE_EMAIL = "Email";

	//Phone log data status types
	public static final String STATUS_RECEIVED = "Received";
	public static final String STATUS_MISSED = "Missed";
	public static final String STATUS_PLACED = "Placed";

}
