/*
 * Fetches contact details through a lazily created singleton that owns one LoginManager. Both
 * getContact overloads first get an authorization header. They pass the request to
 * ServiceBroker.fetchViaCache with a ContactDetailParser only when that header is not null;
 * otherwise nothing is fetched and the listener is never called.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.parsers.ContactDetailParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class ContactDetailManager {

	private final static String CONTACT_MODULE_NAME = "ROSTER_CONTACT_DETAIL";

	private static final ILogger logger = Factory.getLogger(ContactDetailManager.class);
	private final LoginManager loginManager;
	
	private ContactDetailManager() {
		loginManager = new LoginManager();
	}

	/**
	 * Holder idiom: the JVM creates the instance on the first getInstance call, and class
	 * initialization makes that creation happen once.
	 */
	private static class Holder {
		private static ContactDetailManager instance  = new ContactDetailManager();
	}
	
	public static ContactDetailManager getInstance() {
		return Holder.instance;
	}
	
	
	public void getContact(String contactUrl, boolean forceUpdate, IDubEventListener listener)
	{

		ServiceBroker broker = new ServiceBroker();
		HttpParameters params = loginManager.getBasicAuthorizationHeader();
		
		CachedRequest request = new CachedRequest(CONTACT_MODULE_NAME, contactUrl, params);

		// A null header skips the fetch, and the request built above is then discarded.
		if (params != null) {
			broker.fetchViaCache(request, new ContactDetailParser(), forceUpdate, listener);
		} 
	}
	
	public void getContact(String contactUrl, String lastName, boolean forceUpdate, IDubEventListener listener)
	{
		ServiceBroker broker = new ServiceBroker();
		HttpParameters params = loginManager.getBasicAuthorizationHeader();
		
		CachedRequest request;
		if (loginManager.isRequiredPostAuthentication()) {
			
			// When post authentication is required, the credentials combine the original
			// contactUrl and lastName. The request is then sent as a form POST to the URL that
			// getAuthPostURL derives.
			String postData = loginManager.getRequiredAuthPostCredentials(
																		contactUrl, 
																		R.string.POST_CREDENTIALS_USER_DETAILS,
																		lastName
																		);
			String newContactUrl = loginManager.getAuthPostURL(contactUrl);
			
			params.setContentType("application/x-www-form-urlencoded");
			
			request = new CachedRequest(CONTACT_MODULE_NAME, newContactUrl, postData, params);
			request.setPost(true);
		} else {
			request = new CachedRequest(CONTACT_MODULE_NAME, contactUrl, params);
			
		}
		
		if (params != null) {
			broker.fetchViaCache(request, new ContactDetailParser(), forceUpdate, listener);
		}
	}

}
