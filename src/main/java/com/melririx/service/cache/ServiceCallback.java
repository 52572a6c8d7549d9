/*
 * Reports a String result, or a String error code together with an error message.
 */
package com.melririx.service.cache;

public interface ServiceCallback 
{
	void onSuccess(String result);
	void onFailure(String errorCode, String errorMessage);
}
