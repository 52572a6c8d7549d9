/*
 * Declares a refresh rate per request name and a staleness test against a last-updated Date.
 */
package com.melririx.service.cache;

import java.util.Date;

public interface RefreshRateManager 
{
	int getRefreshRate(String requestName);
	boolean isStale(String requestName, Date lastUpdated);
}
