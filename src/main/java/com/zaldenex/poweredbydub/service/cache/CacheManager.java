/*
 * Declares a response cache keyed by CachedRequest, with text and binary variants for storing and
 * comparing content, plus checks for presence, timestamps, cached reads and clearing of entries.
 */
package com.zaldenex.poweredbydub.service.cache;

import java.io.InputStream;
import java.util.Date;

public interface CacheManager {

	void forceUpdate(CachedRequest servReq, String content);

	void forceUpdate(CachedRequest servReq, byte[] content);

	boolean isUpdated(CachedRequest servReq, String content);

	boolean isUpdated(CachedRequest servReq, byte[] content);

	boolean isCachePresent(CachedRequest servReq);

	void updateTimestamp(CachedRequest servReq);

	InputStream getCachedTextResponse(CachedRequest servReq);

	byte[] getCachedBinaryResponse(CachedRequest servReq);

	Date getLastUpdatedDate(CachedRequest servReq);

	void clearCache(CachedRequest servReq);

}
