/*
 * Supplies the cache with a refresh interval per module and decides whether a cached entry is
 * stale. Each module key maps to a string resource whose text is parsed as a number of
 * milliseconds, and isStale compares that interval with the entry's age.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The implemented interface shares this class's simple name, so it is named in full.
 */
public class RefreshRateManager implements com.zaldenex.poweredbydub.service.cache.RefreshRateManager {
    public static final String INSTITUTION_MODULE = "INSTITUTION_MODULE";
    public static final String CONFIG_MODULE = "CONFIG_MODULE";
    public static final String COURSE_ASSIGNMENT_MODULE = "COURSE_ASSIGNMENT_MODULE";
    public static final String COURSE_EVENTS_MODULE = "COURSE_EVENTS_MODULE";
    public static final String COURSE_NOTIFICATION_MODULE = "COURSE_NOTIFICATION_MODULE";
    public static final String COURSE_ROSTER_MODULE = "COURSE_ROSTER_MODULE";
    public static final String COURSES_MODULE = "COURSES_MODULE";
    public static final String DIRECTORY_MODULE = "DIRECTORY_MODULE";
    public static final String EVENTS_MODULE = "EVENTS_MODULE";
    public static final String FRIENDS_MODULE = "FRIENDS_MODULE";
    public static final String IMPORTANT_NUMBERS_MODULE = "IMPORTANT_NUMBERS_MODULE";
    public static final String MAPS_MODULE = "MAPS_MODULE";
    public static final String MYCARD_MODULE = "MYCARD_MODULE";
    public static final String NEWS_MODULE = "NEWS_MODULE";
    public static final String NOTIFICATION_MODULE = "NOTIFICATION_MODULE";
    public static final String IMAGE_MODULE = "IMAGE_MODULE";

    /**
     * IMAGE_MODULE has no entry here, so its refresh rate is 0.
     */
    private static final Map<String, Integer> moduleMap = new HashMap<String, Integer>();

    static {
        moduleMap.put(INSTITUTION_MODULE, R.string.INSTITUTION_MODULE);
        moduleMap.put(CONFIG_MODULE, R.string.CONFIG_MODULE);
        moduleMap.put(COURSE_ASSIGNMENT_MODULE,	R.string.COURSE_ASSIGNMENT_MODULE);
        moduleMap.put(COURSE_EVENTS_MODULE,	R.string.COURSE_EVENTS_MODULE);
        moduleMap.put(COURSE_NOTIFICATION_MODULE, R.string.COURSE_NOTIFICATION_MODULE);
        moduleMap.put(COURSE_ROSTER_MODULE,	R.string.COURSE_ROSTER_MODULE);
        moduleMap.put(COURSES_MODULE, R.string.COURSES_MODULE);
        moduleMap.put(DIRECTORY_MODULE,	R.string.DIRECTORY_MODULE);
        moduleMap.put(EVENTS_MODULE, R.string.EVENTS_MODULE);
        moduleMap.put(FRIENDS_MODULE, R.string.FRIENDS_MODULE);
        moduleMap.put(IMPORTANT_NUMBERS_MODULE, R.string.IMPORTANT_NUMBERS_MODULE);
        moduleMap.put(MAPS_MODULE, R.string.MAPS_MODULE);
        moduleMap.put(MYCARD_MODULE, R.string.MYCARD_MODULE);
        moduleMap.put(NEWS_MODULE, R.string.NEWS_MODULE);
        moduleMap.put(NOTIFICATION_MODULE, R.string.NOTIFICATION_MODULE);
    }

    @Override
    public long getRefreshRate(final String module) {
        long refreshRate = 0L;

        // A module missing from the map gets 0; resource text that is not a whole number makes
        // Long.parseLong throw NumberFormatException.
        Integer id = moduleMap.get(module);
        if (id != null) {
            refreshRate = Long.parseLong(ApplicationContextManager.getInstance().getApplicationContext().getString(id));
        }

        return refreshRate;
    }

    @Override
    public boolean isStale(final String module, final Date lastUpdated) {
        long now = System.currentTimeMillis();
        long lastUpdate = lastUpdated.getTime();
        long threshold = getRefreshRate(module);

        // The rate is added to a millisecond timestamp, so the resource value is read as
        // milliseconds. Example: an entry updated at 1,000,000 with a rate of 60000 is stale from
        // 1,060,000 on; a rate of 0 makes any entry updated up to now stale. A null lastUpdated
        // throws NullPointerException.
        return (now >= lastUpdate + threshold);
    }
}
