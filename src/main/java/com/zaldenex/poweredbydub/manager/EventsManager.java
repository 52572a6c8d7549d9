/*
 * Collects the events items of the newest version of the configured events module, creates a
 * numbered EventGroup for each item the user may see, and issues one cached fetch per group
 * through a ServiceBroker, with an EventGroupParser filling that group. Each request's listener
 * marks its own group processed; once no included group is still pending, it hands the caller the
 * groups that received items. getEventsGroups and refreshEventGroups differ in how they build
 * https requests and in the flag they pass to fetchViaCache. Private items are skipped whenever
 * the login manager reports invalid credentials.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.EventGroup;
import com.zaldenex.poweredbydub.model.EventsItem;
import com.zaldenex.poweredbydub.model.EventsModule;
import com.zaldenex.poweredbydub.parsers.EventGroupParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.zaldenex.poweredbydub.utils.VersionInspector;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Builds one EventGroup per events item in the latest configured version and fetches each item's
 * feed. The caller's listener fires once every included group has been processed, and on each
 * answer after that, with the groups that received items.
 */
public class EventsManager {

	private static final ILogger logger = Factory
			.getLogger(EventsManager.class);
	
	/**
	 * Each EventsManager has its own LoginManager, used for credential checks, auth headers and
	 * post-authentication details.
	 */
	private final LoginManager loginManager = new LoginManager();
	
	/**
	 * Picks the latest version string from the module's versions through VersionInspector and
	 * returns that version's events; the elements are cast to EventsItem by the callers.
	 */
	private Vector getEventsVector() {
		final Config config = ApplicationContextManager.getInstance().getConfig();
		final EventsModule eventsModule = config.getEventsModule();
		//TODO: Properly write this
		final String latestVersion = VersionInspector.getLatestVersion(eventsModule.versions()); 
		return eventsModule.getEvents(latestVersion);
	}
	
	public void getEventsGroups(final IDubEventListener listener) {
		final ServiceBroker serviceBroker = new ServiceBroker();
		final List<EventGroup> eventsGroups = new ArrayList<EventGroup>();

		final Vector eventItems = getEventsVector();
		final Config config = ApplicationContextManager.getInstance().getConfig();
		// The events module entry is looked up on the home module by the name "EventsRootVC"; a
		// null result leaves httpParams null.
		final com.zaldenex.poweredbydub.model.Module eventModule = config.getHomeModule().getModule("EventsRootVC");
		
		HttpParameters httpParams = null;
		if( (eventModule != null 
				&& eventModule.isPrivateModule()
				&& loginManager.isValidCredentials()) 
			|| (eventModule != null && !eventModule.isPrivateModule())) 
		{
			httpParams = loginManager.getBasicAuthorizationHeader();
		}
		
		int groupNumber = 0;
		
		CachedRequest cachedRequest;
		
		for (final Object eventObject : eventItems) {
			
			final EventsItem eventsItem = (EventsItem) eventObject;
			final boolean privateEvents = eventsItem.isPrivateEvents();
			
			if(privateEvents && !loginManager.isValidCredentials()){
				continue;
			}
		
			final String url = eventsItem.getUrl();

			// groupNumber advances only for included items, so numbers stay consecutive; with
			// items A (private), B and C and invalid credentials, B gets 0 and C gets 1.
			final EventGroup eventGroup = new EventGroup(groupNumber++, eventsItem);
			eventsGroups.add(eventGroup);
			
			
			// Any URL not starting with "https" becomes a plain cached request with no headers. An
			// https URL uses the basic-auth header, sent as a form-encoded POST to the auth post
			// URL when post authentication is required, or as a normal request otherwise.
			if (!url.startsWith("https")){
				cachedRequest = new CachedRequest("EVENTS_MODULE", url, null);
			}
			else{
				cachedRequest = null;
				// Secure URLs are fetched with the stored basic auth credentials
				httpParams = loginManager.getBasicAuthorizationHeader();
				
				if(httpParams!=null){
					//Need to perform post auth
					if(loginManager.isRequiredPostAuthentication()){
						final String credentials = loginManager.getRequiredAuthPostCredentials(url, R.string.POST_CREDENTIALS_GET_EVENTS, null);
						final String postURL = loginManager.getAuthPostURL(url);
						httpParams.setContentType("application/x-www-form-urlencoded");
						cachedRequest = new CachedRequest("EVENTS_MODULE",postURL,credentials, httpParams);
						cachedRequest.setPost(true);
					}
					else{
						cachedRequest = new CachedRequest("EVENTS_MODULE",url,httpParams);
					}
				}
			}
			IDubEventListener eventListener = new IDubEventListener() {

				@Override
				public void processEvent(boolean success, Object object,
						int requestId) {
					// All callbacks share eventsGroups. The last group to answer first triggers
					// the listener, and every later answer is passed on too, so the last one (a
					// final code) always arrives.
					eventGroup.setProcessed(true);
					if (isCompletelyProcessed(eventsGroups)) {
						listener.processEvent(true, getNonEmptyEventGroup(eventsGroups), requestId);
					}
				}
			};
			
			// Passes false as the third argument, where refreshEventGroups passes true; both use
			// the same parser and completion logic.
			serviceBroker.fetchViaCache(cachedRequest, new EventGroupParser(eventGroup), false, eventListener);
		}
		// With no item to fetch no request answers, so the listener gets the empty list here.
		if (eventsGroups.isEmpty()) {
			listener.processEvent(true, eventsGroups, CachedRequestEvents.NEW_CACHED_RESPONSE);
		}
	}
	
	
	public void refreshEventGroups(final IDubEventListener listener) {
		final ServiceBroker serviceBroker = new ServiceBroker();
		final Config config = ApplicationContextManager.getInstance().getConfig();
		final List<EventGroup> eventsGroups = new ArrayList<EventGroup>();

		final Vector eventItems = getEventsVector();
		final com.zaldenex.poweredbydub.model.Module eventModule = config.getHomeModule().getModule("EventsRootVC");
		
		HttpParameters httpParams = null;
		if( (eventModule != null 
				&& eventModule.isPrivateModule()
				&& loginManager.isValidCredentials()) 
			|| (eventModule != null && !eventModule.isPrivateModule())) 
		{
			httpParams = loginManager.getBasicAuthorizationHeader();
		}
		
		int groupNumber = 0;
		CachedRequest cachedRequest;
		
		for (final Object eventObject : eventItems) {
			
			final EventsItem eventsItem = (EventsItem) eventObject;
			final boolean privateEvents = eventsItem.isPrivateEvents();
			
			if(privateEvents && !loginManager.isValidCredentials()){
				continue;
			}
			
			logger.log(ILogger.DEBUG,"evnet items details " + eventsItem.getTitle());
			final String url = eventsItem.getUrl();

			final EventGroup eventGroup = new EventGroup(groupNumber++, eventsItem);
			eventsGroups.add(eventGroup);
			
			
			// Post authentication is used only for https URLs, when the login manager requires it,
			// and when the module-level header exists. Because httpParams is created once before
			// the loop, setting its content type changes the same object that later https requests
			// in this loop also carry.
			if(url.startsWith("https") && loginManager.isRequiredPostAuthentication() && httpParams != null){
				final String credentials = loginManager.getRequiredAuthPostCredentials(url, R.string.POST_CREDENTIALS_GET_EVENTS, null);
				final String postURL = loginManager.getAuthPostURL(url);
				httpParams.setContentType("application/x-www-form-urlencoded");
				
				cachedRequest = new CachedRequest("EVENTS_MODULE",postURL,credentials, httpParams);
				cachedRequest.setPost(true);
			}
			else{
				cachedRequest = new CachedRequest("EVENTS_MODULE",url,url.startsWith("https") ? httpParams : null);	
			}
						
			final IDubEventListener eventListener = new IDubEventListener() {

				@Override
				public void processEvent(boolean success, Object object,
						int requestId) {
					// Same completion rule as getEventsGroups: mark this group processed, then
					// report once no included group is still pending.
					eventGroup.setProcessed(true);
					if (isCompletelyProcessed(eventsGroups)) {
						listener.processEvent(true, getNonEmptyEventGroup(eventsGroups), requestId);
					}
				}
			};
			logger.log(ILogger.DEBUG,"Making request for "+eventGroup.getEventsItem().getTitle());
			serviceBroker.fetchViaCache(cachedRequest, new EventGroupParser(eventGroup), true, eventListener);
		}
		if (eventsGroups.isEmpty()) {
			listener.processEvent(true, eventsGroups, CachedRequestEvents.NEW_CACHED_RESPONSE);
		}
	}
	
	/**
	 * Returns false at the first included group not yet processed. Groups that are private while
	 * credentials are invalid are ignored. An empty list yields true.
	 */
	protected boolean isCompletelyProcessed(List<EventGroup> eventsGroups) {
		boolean completelyProcessed = true;
		for (final EventGroup eventGroup : eventsGroups) {
			final EventsItem eventsItem = eventGroup.getEventsItem();
			final boolean privateEvents = eventsItem.isPrivateEvents();
			
			if(privateEvents && !loginManager.isValidCredentials()){
				continue;
			}
			if (!eventGroup.isProcessed()) 
			{
				completelyProcessed = false;
				break;
			}
		}
		return completelyProcessed;
	}

	/**
	 * Clears every group's processed flag, so isCompletelyProcessed reports false again until each
	 * group answers anew.
	 */
	protected void resetCompleteyProcessed(List<EventGroup> eventsGroup) {
		for( final EventGroup group : eventsGroup){
			group.setProcessed(false);;
		}
	}
	
	/**
	 * Keeps, in their original order, only the groups whose item list is non-null and non-empty,
	 * so groups whose fetch failed or returned nothing are left out of what the listener receives.
	 */
	protected List<EventGroup> getNonEmptyEventGroup(List<EventGroup> allEventsGroups){
		final List<EventGroup> newList = new ArrayList<EventGroup>();
		for(final EventGroup eventGroup : allEventsGroups){
			if(eventGroup.getItems() != null && eventGroup.getItems().size() > 0){
				newList.add(eventGroup);
			}
		}
		return newList;
	}

}
