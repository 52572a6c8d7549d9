/*
 * Builds one NewsGroup per configured news item, requests the feeds the user may read through
 * ServiceBroker's cache, and reports the non-empty groups to a listener once every requested feed
 * has answered. getNewsGroups and refreshNewsGroup run the same loop. In each fetch callback the
 * group is marked processed and isCompletelyProcessed is asked whether all requested groups are
 * done; only then is getNonEmptyNewsGroup's result handed to the caller. The group list is local
 * to each call and shared only by that call's callbacks.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.NewsGroup;
import com.zaldenex.poweredbydub.model.NewsItem;
import com.zaldenex.poweredbydub.model.NewsModule;
import com.zaldenex.poweredbydub.parsers.NewsGroupParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class NewsManager {
	private static final ILogger logger = Factory.getLogger(NewsManager.class);
	/**
	 * Its credential state decides which items are requested and how they are sent.
	 */
	private final LoginManager loginManager = new LoginManager();
	public NewsManager () { }
	
	/**
	 * Reads the news list from the configuration held by the ApplicationContextManager singleton;
	 * the loops cast each raw Vector element to NewsItem.
	 */
	public Vector getNewsItemsVector () {
		   Config config = ApplicationContextManager.getInstance().getConfig();
		   NewsModule newsModule = config.getNewsModule();
		   Vector newsItems = newsModule.getNews();	
		   return newsItems;
	}

	/**
	 * Every item gets a group, but only fetchable items are requested. If none qualifies, no
	 * request is made and the listener gets the empty list at once.
	 */
	public void getNewsGroups (final IDubEventListener  listener) {
		ServiceBroker serviceBroker = new ServiceBroker();
		final List<NewsGroup> newsGroups = new ArrayList<NewsGroup>();
		Vector newsItems = getNewsItemsVector();

		// Positions are zero-based in config order and count every item, requested or not, so a
		// group's position equals its item's index.
		int position = 0;
		boolean requested = false;
		for (final Object obj : newsItems) {
			NewsItem newsItem = (NewsItem)obj;
			String currentNewsUrl = newsItem.getUrl();

			final NewsGroup newsGroup = new NewsGroup(position++, newsItem);
			newsGroups.add(newsGroup);

			// Public items are requested whatever their visibility; private ones only when visible
			// and the stored credentials are valid. isCompletelyProcessed repeats this test and
			// must stay identical to it, or completion is judged on a different set of groups.
			if ((newsItem.isVisible() && newsItem.isPrivateNews() && loginManager
					.isValidCredentials()) || !newsItem.isPrivateNews()) {
				requested = true;
				CachedRequest cachedRequest;
                HttpParameters parameters = loginManager.getBasicAuthorizationHeader();
                
                // Private items under POST authentication go as a form-encoded POST of the
                // credentials to the URL from getAuthPostURL; every other requested item, public
                // ones included, is a plain request to its own URL carrying the basic
                // authorization header.
                if (loginManager.isRequiredPostAuthentication() && loginManager.isValidCredentials() && newsItem.isPrivateNews()) {
                	String content = loginManager.getRequiredAuthPostCredentials(currentNewsUrl, R.string.POST_CREDENTIALS_GET_COURSE_NEWS, null);
                	String url = loginManager.getAuthPostURL(currentNewsUrl);
                	parameters.setContentType("application/x-www-form-urlencoded");
                    cachedRequest = new CachedRequest(RefreshRateManager.NEWS_MODULE, url, content, parameters);
                    cachedRequest.setPost(true);
                } else {
                    cachedRequest = new CachedRequest(RefreshRateManager.NEWS_MODULE, currentNewsUrl, parameters);
                }
				
				// The callback ignores success and data, since the parser fills newsGroup; the
				// listener always receives true, the filtered list and the source code of the
				// response that completed the set.
				serviceBroker.fetchViaCache(cachedRequest, new NewsGroupParser(newsGroup), false, new IDubEventListener() {
					public void processEvent(boolean success, Object data, int source) {
						newsGroup.setProcessed(true);
						if (isCompletelyProcessed(newsGroups)) {
							// Once every requested group has answered, each later answer is
							// passed on too, so the last one (a final code) always arrives.
							listener.processEvent(true, getNonEmptyNewsGroup(newsGroups), source);
						}
					}
				});
			}
			
		}
		// With no item to fetch no request answers, so the listener gets the empty list here.
		if (!requested) {
			listener.processEvent(true, getNonEmptyNewsGroup(newsGroups), CachedRequestEvents.NEW_CACHED_RESPONSE);
		}
	}		
	
	/**
	 * Same flow as getNewsGroups, but passes true as fetchViaCache's flag, never uses POST, and
	 * attaches the basic authorization header only to private items, sending null parameters for
	 * public ones.
	 */
	public void refreshNewsGroup (final IDubEventListener  listener) {
		ServiceBroker serviceBroker = new ServiceBroker();
		final List<NewsGroup> newsGroups = new ArrayList<NewsGroup>();
		Vector newsItems = getNewsItemsVector();

		int position = 0;
		boolean requested = false;
		for (final Object obj : newsItems) {
			NewsItem newsItem = (NewsItem)obj;
			String currentNewsUrl = newsItem.getUrl();

			final NewsGroup newsGroup = new NewsGroup(position++, newsItem);
			newsGroups.add(newsGroup);

			if ((newsItem.isVisible() && newsItem.isPrivateNews() && loginManager
					.isValidCredentials()) || !newsItem.isPrivateNews()) {
				requested = true;
				HttpParameters parameter = null;
				if (newsItem.isPrivateNews()) {
					parameter = loginManager.getBasicAuthorizationHeader();
				}
				CachedRequest cachedReq = new CachedRequest(RefreshRateManager.NEWS_MODULE, currentNewsUrl, parameter);
				serviceBroker.fetchViaCache(cachedReq, new NewsGroupParser(newsGroup), true, new IDubEventListener() {
					public void processEvent(boolean success, Object data, int source) {
						newsGroup.setProcessed(true);
						if (isCompletelyProcessed(newsGroups)) {
							listener.processEvent(true, getNonEmptyNewsGroup(newsGroups), source);
						}
					}
				});
			}
		}
		if (!requested) {
			listener.processEvent(true, getNonEmptyNewsGroup(newsGroups), CachedRequestEvents.NEW_CACHED_RESPONSE);
		}
	}	

	/**
	 * True when no requested group is still waiting; groups the request test skips are ignored,
	 * and an empty list yields true.
	 */
	protected boolean isCompletelyProcessed(final List<NewsGroup> newsGroups) {
		boolean isCompletelyProcessed = true;
		for (NewsGroup newsGroup : newsGroups) {
			final NewsItem newsItem = newsGroup.getNewsItem();
			if ((newsItem.isVisible() && newsItem.isPrivateNews() && loginManager
					.isValidCredentials())
					|| !newsItem.isPrivateNews()) {
				// only groups that were actually requested have to be processed
				if (!newsGroup.isProcessed()) {
					isCompletelyProcessed = false;
					break;
				}
			}
		}
		return isCompletelyProcessed;
	}
	

	/**
	 * Clears every processed flag so the same list can be checked for completion again.
	 */
	protected void resetCompleteyProcessed(final List<NewsGroup> newsGroups) {
		for (NewsGroup newsGroup : newsGroups) {
			newsGroup.setProcessed(false);
		}
	}
	
	/**
	 * Keeps input order. Example: groups holding 2 items, 0 items and null give a list with only
	 * the first.
	 */
	protected List<NewsGroup> getNonEmptyNewsGroup (final List<NewsGroup> newsGroups) {
		
		List<NewsGroup> nonEmptyNewsGroup = new ArrayList<NewsGroup>();
		for (NewsGroup newsGroup : newsGroups) {
			if ((newsGroup.getItems() != null) && (newsGroup.getItems().size() >0)) {
				nonEmptyNewsGroup.add(newsGroup);
			}
		}
		
		return nonEmptyNewsGroup;
	}
}
