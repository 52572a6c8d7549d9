package com.zaldenex.poweredbydub.service.cache;

/**
 * Status codes for a cached request, numbered 1 to 8. Each value is distinct, and the two image
 * codes are 6 and 7.
 */
public interface CachedRequestEvents {

	/**
	 * New cached response fetched from web.
	 */
	public static final int NEW_CACHED_RESPONSE = 3;

	/**
	 * Cached response matches the server.
	 */
	public static final int SAME_CACHED_RESPONSE = 2;

	/**
	 * Cached response is valid
	 */
	public static final int VALID_CACHED_RESPONSE = 1;

	/**
	 * Cached response is stale, so requested for a new result
	 */
	public static final int STALE_CACHED_RESPONSE = 4;

	/**
	 * No caching of the request is required
	 */
	public static final int NON_CACHED_RESPONSE = 5;

	/**
	 * New Cached Image response
	 */
	public static final int NEW_CACHED_IMAGE_RESPONSE = 7;

	/**
	 * Cached image response has been validated
	 */
	public static final int VALID_CACHED_IMAGE_RESPONSE = 6;

	/**
	 * Service Request has not yet started.
	 */
	public static final int NOT_STARTED = 8;
}
