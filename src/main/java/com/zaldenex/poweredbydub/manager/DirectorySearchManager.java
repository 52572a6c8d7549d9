/*
 * Builds a directory search request and hands it to a ServiceBroker, which parses the reply with
 * CourseRosterListParser and passes results to the caller's listener. Basic-auth header parameters
 * are attached only when the home module entry looked up for the directory is private. If the
 * login manager requires post authentication, the key and role go into a form-encoded POST body;
 * otherwise they go into the URL path and query string.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.parsers.CourseRosterListParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.net.URI;
import java.net.URISyntaxException;

public class DirectorySearchManager {
    private static final ILogger logger = Factory.getLogger(DirectorySearchManager.class);

    private Context context;

    private final LoginManager loginManager = new LoginManager();

    /**
     * Searches the directory and passes the result to the listener.
     * 
     * @param key
     *            search key
     */
    public void getSearchResult(String key, String role, IDubEventListener listener) {
        CachedRequest request = null;
        ServiceBroker serviceBroker = null;
        String url = null;
        String postContent = null;
        String postURL = null;
        HttpParameters params = null;

        Config config = ApplicationContextManager.getInstance().getConfig();

        com.zaldenex.poweredbydub.model.Module directoryHomeModule = config.getHomeModule().getModule("DatatelDirectoryRootVC");
        config.getDirectoryModule();
        // For public modules params stays null, so the later content-type call and the request
        // carry no header parameters.
        if (directoryHomeModule.isPrivateModule()) {
            params = loginManager.getBasicAuthorizationHeader();
        }

        url = ApplicationContextManager.getInstance().getConfig().getDirectoryModule().getUrl();
        if (loginManager.isRequiredPostAuthentication()) {
            postContent = loginManager.getRequiredAuthPostCredentials(url,
                    R.string.POST_CREDENTIALS_DIRECTORY, null);
            postURL = loginManager.getAuthPostURL(url);
            // A null key adds no search term, and a null role or "all" (any case) adds no role
            // filter; key "ann" with role "staff" appends "&search=ann&role=staff".
            if (key != null) {
                postContent = postContent + "&search=" + LoginManager.formEncode(key);
            }
            if (role != null && !role.equalsIgnoreCase("all")) {
                postContent = postContent + "&role=" + LoginManager.formEncode(role);
            }

            if (params != null) {
                params.setContentType("application/x-www-form-urlencoded");
            }
            request = new CachedRequest("EVENTS_MODULE", postURL, postContent,params);
            request.setPost(true);
        } else {
            try {
				// Percent-escapes the role as a URI path, so "Faculty Staff" becomes
				// "Faculty%20Staff"; if this fails the unescaped role is used in the URL.
				role = new URI(null,role,null).toASCIIString();
			} catch (URISyntaxException e) {
				logger.log(ILogger.ERROR, "Got following exception \n"
						+ e.getLocalizedMessage());
			}
            url = url + "audience/" + role;
            if (key != null) {
                // Joins with "&" when the URL already has a query string, else "?", so
                // ".../audience/staff" becomes ".../audience/staff?q=ann".
                url = url + (url.contains("?") ? "&" : "?") + "q=" + LoginManager.formEncode(key);
            }
            request = new CachedRequest("DIRECTORY_MODULE", url, params);
        }

        serviceBroker = new ServiceBroker();
        try {
			// Blocks the calling thread for one second before fetching; an interrupt is only
			// logged and the fetch still runs.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			logger.log(ILogger.ERROR,
					"Got following exception \n" + e.getLocalizedMessage());
		}
        serviceBroker.fetchDirect(request, new CourseRosterListParser(), listener);
    }
}
