/*
 * Sends GET and POST requests over Apache HttpClient for the shared IHttpClient contract, either
 * returning the response body stream directly or handing it to a callback. Every method builds the
 * request, adds a Basic Authorization header when the parameters ask for it, and runs it on one
 * DefaultHttpClient held per instance. The stream-returning forms ignore the status code and
 * return null on any exception. The callback forms split on status 200 and turn exceptions into
 * onFailure.
 */
package com.zaldenex.poweredbydub.factory;

import com.melririx.common.Factory;
import com.melririx.http.Base64Encoder;
import com.melririx.http.IHttpClient;
import com.melririx.http.IHttpParameters;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.logging.ILogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;

public class AndroidHttpClient implements IHttpClient {

	/**
	 * One client instance serves all requests made through this object and is exposed by
	 * getDefaultHttpClient, so settings changed there apply to every later call.
	 */
	private final HttpClient client = new DefaultHttpClient();
	
	private static final ILogger logger = Factory.getLogger(AndroidHttpClient.class);

	/**
	 * Returns the body stream for any status, including error pages. Null means the request could
	 * not be built or executed, for example a malformed URI, a network error, or a response with
	 * no entity, since the resulting exceptions are caught and logged below.
	 */
	public InputStream sendGetRequest(String uri, IHttpParameters httpParams) {
		HttpGet httpGet = new HttpGet();
		InputStream content = null;
		HttpResponse execute = null;

		try {
			httpGet.setURI(new URI(uri));
			
			/**
			 * Adding support for base 64 encoding for basic authentication
			 */
			if(httpParams != null) {
				
				if(httpParams.isBasicAuthentication()) {
					String userName = httpParams.getUserName();
					String password = httpParams.getPassword();
					
					// Credentials are joined as user:password and converted with the platform
					// default charset before encoding, so a user "ann" with password "pw" sends
					// "Basic " followed by the encoding of "ann:pw".
					String userNamePasswordString = userName + ":" + password;
					byte[] userNamePasswordBytes = userNamePasswordString.getBytes();
					String base64Encoding =  Base64Encoder.encode(userNamePasswordBytes);
					
					String headerString = "Basic " + base64Encoding;
					httpGet.setHeader("Authorization", headerString);
				}
			}
			
			execute = client.execute(httpGet);
			HttpEntity entity = execute.getEntity();
			content = entity.getContent();
			
		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got Exception in AndroidHttpClient.sendGetRequest() to uri:"
							+ uri + ". Exception is "
							+ e.getLocalizedMessage());
		}
		return content;
	}
	

	/**
	 * Despite the callback, the request runs synchronously on the caller's thread and the callback
	 * fires before this method returns.
	 */
	public void sendGetRequest(String uri, IHttpParameters httpParams,  IHttpResponseCallback callback) {
		HttpGet httpGet = new HttpGet();

		try {
			httpGet.setURI(new URI(uri));

			/**
			 * Adding support for base 64 encoding for basic authentication
			 */
			if (httpParams != null) {

				if (httpParams.isBasicAuthentication()) {
					String userName = httpParams.getUserName();
					String password = httpParams.getPassword();

					String userNamePasswordString = userName + ":" + password;
					byte[] userNamePasswordBytes = userNamePasswordString
							.getBytes();
					String base64Encoding = Base64Encoder
							.encode(userNamePasswordBytes);

					String headerString = "Basic " + base64Encoding;
					httpGet.setHeader("Authorization", headerString);
				}
			}

			
			// The library consumes and releases the entity after handleResponse returns, so the
			// stream passed to onSuccess can only be read inside that callback.
			client.execute(httpGet, new ResponseHandler<String>() {
                public String handleResponse(HttpResponse response)
                        throws ClientProtocolException, IOException {
                    StatusLine statusLine = response.getStatusLine();
					// Only 200 counts as success; any other status, including 201 or 204, goes to
					// onFailure with the status code and reason phrase.
					if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
						if (callback != null) {
							callback.onFailure(statusLine.getStatusCode(),
									statusLine.getReasonPhrase());
						}
					} else {
						HttpEntity entity = response.getEntity();
						InputStream ins = entity.getContent();
						if (callback != null) {
							callback.onSuccess(ins);
						}
					}
					// The handler's return value is discarded by this method.
					return null;
                }
            });

		} catch (Exception e) {
			logger.log(ILogger.ERROR, "Got Exception in AndroidHttpClient.sendGetRequest() to uri:" + uri
							+ ". Exception is " + e.getLocalizedMessage());
			if(callback != null)
			{
				
				logger.log(ILogger.DEBUG, "will Display information if available inside the cache");
				// Local errors have no HTTP status, so they are reported as 500 with the exception
				// message.
				callback.onFailure(HttpStatus.SC_INTERNAL_SERVER_ERROR, e.getLocalizedMessage());
			}
		}
	}

	/**
	 * Sends postContent as a StringEntity with the library's default content type and charset;
	 * unlike the callback overloads, no Content-type or Accept header is added.
	 */
	public InputStream sendPostRequest(String uri, String postContent,
			IHttpParameters httpParams) {
		HttpPost httpPost = new HttpPost();
		InputStream content = null;
		try {
			httpPost.setURI(new URI(uri));
			httpPost.setEntity(new StringEntity(postContent));
			
			/**
			 * Adding support for base 64 encoding for basic authentication
			 */
			if(httpParams != null) {
				
				if(httpParams.isBasicAuthentication()) {
					String userName = httpParams.getUserName();
					String password = httpParams.getPassword();
					
					String userNamePasswordString = userName + ":" + password;
					byte[] userNamePasswordBytes = userNamePasswordString.getBytes();
					String base64Encoding =  Base64Encoder.encode(userNamePasswordBytes);
					
					String headerString = "Basic " + base64Encoding;
					httpPost.setHeader("Authorization", headerString);
				}
			}
			
			// As with the GET form, the body stream is returned whatever the status, and null
			// after any caught exception.
			HttpResponse execute = client.execute(httpPost);
			HttpEntity entity = execute.getEntity();
			content = entity.getContent();
		} catch (Exception e) {
			logger.log(ILogger.ERROR, "Got Exception in AndroidHttpClient.sendPostRequest() to uri:" + uri + ". Exception is "
							+ e.getLocalizedMessage());
			
		}
		return content;
	}

	/**
	 * Callback variant of the POST; it runs synchronously, and the stream given to onSuccess is
	 * valid only during that call.
	 */
	public void sendPostRequest(String uri, String postContent, IHttpParameters httpParams, final IHttpResponseCallback callback) {
		HttpPost httpPost = new HttpPost();
		try {
			httpPost.setURI(new URI(uri));
			StringEntity stringEntity = new StringEntity(postContent);
			httpPost.setEntity(stringEntity);
			
			/**
			 * Adding support for base 64 encoding for basic authentication
			 */
			if(httpParams != null) {
				
				if(httpParams.isBasicAuthentication()) {
					String userName = httpParams.getUserName();
					String password = httpParams.getPassword();
					
					String userNamePasswordString = userName + ":" + password;
					byte[] userNamePasswordBytes = userNamePasswordString.getBytes();
					String base64Encoding =  Base64Encoder.encode(userNamePasswordBytes);
					
					String headerString = "Basic " + base64Encoding;
					httpPost.setHeader("Authorization", headerString);
				}
				// The content type from httpParams overrides the entity's default and also sets
				// Accept; these headers are only added when httpParams is non-null and reports a
				// type.
				String contentType = httpParams.getContentType();
				if(contentType != null) {
					httpPost.setHeader("Accept", contentType);
					httpPost.setHeader("Content-type", contentType);
				}
			}
			
			client.execute(httpPost, new ResponseHandler<String>() {
				public String handleResponse(HttpResponse response)
						throws ClientProtocolException, IOException {
					StatusLine statusLine = response.getStatusLine();
					if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
						if (callback != null) {
							callback.onFailure(statusLine.getStatusCode(),
									statusLine.getReasonPhrase());
						}
					} else {
						HttpEntity entity = response.getEntity();
						InputStream ins = entity.getContent();
						if (callback != null) {
							callback.onSuccess(ins);
						}
					}
					return null;
				}
			});
			
		} catch (Exception e) {
			logger.log(ILogger.ERROR, "Got Exception in AndroidHttpClient.sendPostRequest() to uri:" + uri + ". Exception is "
							+ e.getLocalizedMessage());
			
			if (callback != null) {
				callback.onFailure(HttpStatus.SC_INTERNAL_SERVER_ERROR, e.getLocalizedMessage());
			}
		}

	}
	
	/**
	 * Same as the previous overload except that the explicit contentType is applied to both Accept
	 * and Content-type regardless of httpParams, before any Authorization header.
	 */
	public void sendPostRequest(String uri, String postContent, IHttpParameters httpParams, String contentType, final IHttpResponseCallback callback) {
		HttpPost httpPost = new HttpPost();
		try {
			httpPost.setURI(new URI(uri));
			StringEntity stringEntity = new StringEntity(postContent);
			httpPost.setEntity(stringEntity);
			
					httpPost.setHeader("Accept", contentType);
					httpPost.setHeader("Content-type", contentType);
			/**
			 * Adding support for base 64 encoding for basic authentication
			 */
			if(httpParams != null) {
				
				if(httpParams.isBasicAuthentication()) {
					String userName = httpParams.getUserName();
					String password = httpParams.getPassword();
					
					String userNamePasswordString = userName + ":" + password;
					byte[] userNamePasswordBytes = userNamePasswordString.getBytes();
					String base64Encoding =  Base64Encoder.encode(userNamePasswordBytes);
					
					String headerString = "Basic " + base64Encoding;
					httpPost.setHeader("Authorization", headerString);
					
				}
			}
			
			client.execute(httpPost, new ResponseHandler<String>() {
				public String handleResponse(HttpResponse response)
						throws ClientProtocolException, IOException {
					StatusLine statusLine = response.getStatusLine();
					if (statusLine.getStatusCode() != HttpStatus.SC_OK) {
						if (callback != null) {
							callback.onFailure(statusLine.getStatusCode(),
									statusLine.getReasonPhrase());
						}
					} else {
						HttpEntity entity = response.getEntity();
						InputStream ins = entity.getContent();
						if (callback != null) {
							callback.onSuccess(ins);
						}
					}
					return null;
				}
			});
			
		} catch (Exception e) {
			logger.log(ILogger.ERROR, "Got Exception in AndroidHttpClient.sendPostRequest() to uri:" + uri + ". Exception is "
							+ e.getLocalizedMessage());
			
			if (callback != null) {
				callback.onFailure(HttpStatus.SC_INTERNAL_SERVER_ERROR, e.getLocalizedMessage());
			}
		}

	}

	/**
	 * Gives callers the underlying client shared by all the send methods here.
	 */
	public HttpClient getDefaultHttpClient() {
		return client;
	}

}
