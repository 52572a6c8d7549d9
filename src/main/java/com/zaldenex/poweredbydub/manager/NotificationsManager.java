/*
 * Fetches the notifications feed named in the configuration through ServiceBroker's cache, parsed
 * by NotificationsParser, and passes the result straight to the caller's listener. It also keeps a
 * Notifications value that callers store and read back, and one instance is shared through
 * getInstance.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.Notifications;
import com.zaldenex.poweredbydub.parser.NotificationsParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class NotificationsManager {
    private static final ILogger logger = Factory
            .getLogger(NotificationsManager.class);
    private Notifications notifications;
    
    /**
     * Holder idiom: the JVM creates the instance when Holder is first loaded, on the first
     * getInstance call, and class initialization makes that happen once even across threads.
     */
    private static class Holder {
        private static NotificationsManager instance = new NotificationsManager();
    }

    private final LoginManager loginManager = new LoginManager();

    private NotificationsManager() {
    }

    public static NotificationsManager getInstance() {
        return Holder.instance;
    }

    public void load(final String mURL, final IDubEventListener listener) {
        HttpParameters parameters = loginManager.getBasicAuthorizationHeader();
        ServiceBroker serviceBroker = new ServiceBroker();
        ApplicationContextManager applicationContextManager = ApplicationContextManager
                .getInstance();
        Config config = applicationContextManager.getConfig();
        String notificationsUrl = config.getNotificationsModule().getUrl();
        CachedRequest cachedRequest;

        // With POST authentication the credentials go form-encoded to the URL from getAuthPostURL;
        // otherwise the configured URL is requested with the basic authorization header.
        if (loginManager.isRequiredPostAuthentication()) {
            String content = loginManager.getRequiredAuthPostCredentials(notificationsUrl, R.string.POST_CREDENTIALS_GET_NOTIFICATIONS, null);
            String url = loginManager.getAuthPostURL(notificationsUrl);
            parameters.setContentType("application/x-www-form-urlencoded");
            cachedRequest = new CachedRequest(RefreshRateManager.NOTIFICATION_MODULE, url, content, parameters);
            cachedRequest.setPost(true);
        } else {
            cachedRequest = new CachedRequest(RefreshRateManager.NOTIFICATION_MODULE, notificationsUrl, parameters);
        }

        serviceBroker.fetchViaCache(cachedRequest, new NotificationsParser(), false, listener);
    }

    /**
     * load never sets this field; it stays null until setNotifications is called.
     */
    public Notifications getNotifications() {
        return this.notifications;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;

    }
}
