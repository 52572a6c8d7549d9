package com.melririx.http;

/**
 * Settings passed with each IHttpClient request.
 */
public interface IHttpParameters {	
	void setUserName(String newName);
	String getUserName();
	
	void setPassword(String newPassword);
	String getPassword();
	
	/**
	 * Tells if user name and password authentication is used 
	 */
	boolean isBasicAuthentication();
	
	HttpHeader[] getHttpHeaders();
		
	String getContentType();
}
