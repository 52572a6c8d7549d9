package com.melririx.http;

import java.io.InputStream;

/**
 * Receives the outcome of IHttpClient calls that take a callback.
 */
public interface IHttpResponseCallback {
	/**
	 * Processes successful response. This method gets InputStream of the response
	 * 
	 */
	public void onSuccess(InputStream inputStream);
	
	/**
	 * This method is called if there was an unsuccessful response
	 * 
	 */
	public void onFailure(int responseCode, String message);
}
