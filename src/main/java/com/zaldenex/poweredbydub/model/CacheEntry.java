package com.zaldenex.poweredbydub.model;

import java.util.Date;

/**
 * One row of the response cache: the hash of the request, the module it belongs to and when its
 * cached copy was last written.
 */
public class CacheEntry {

	private final String serviceRequestHashCode;
	private final String moduleName;
	private Date lastUpdatedDate;

	public CacheEntry(String serviceRequestHashCode, String moduleName, Date lastUpdatedDate) {
		this.serviceRequestHashCode = serviceRequestHashCode;
		this.moduleName = moduleName;
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public String getServiceRequestHashCode() {
		return serviceRequestHashCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	public Date getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(Date lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}
}
