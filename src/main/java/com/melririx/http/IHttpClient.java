/*
 * Declares HTTP GET and POST calls in two styles: one returns the response body as an InputStream,
 * the other reports the outcome to an IHttpResponseCallback through onSuccess or onFailure.
 */
package com.melririx.http;

import java.io.InputStream;

public interface IHttpClient {
	///////////////////////////// Interface methods declaration /////////////////////////////
	public InputStream sendGetRequest(String fullPath, IHttpParameters parameter);

	public void sendGetRequest(String fullPath, IHttpParameters parameter,
			final IHttpResponseCallback callback);

	public InputStream sendPostRequest(String fullPath, String data, IHttpParameters parameter);

	public void sendPostRequest(String fullPath, String data, IHttpParameters parameter,
			final IHttpResponseCallback callback);

	/**
	 * Only this overload takes a content type argument; the other POST calls take none.
	 */
	public void sendPostRequest(String fullPath, String data, IHttpParameters parameter,
			String contentType, final IHttpResponseCallback callback);
}
