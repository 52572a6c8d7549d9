/*
 * Declares per-module refresh intervals and a staleness check against a last-updated date.
 */
package com.zaldenex.poweredbydub.service.cache;

import java.util.Date;

public interface RefreshRateManager {

	long getRefreshRate(String moduleName);

	boolean isStale(String moduleName, Date lastUpdatedDate);
}
