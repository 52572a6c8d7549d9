/*
 * Declares three ways to fetch a CachedRequest: directly, through the cache with an optional
 * forced update, or as a sized image through the cache. Each reports its results to an
 * IDubEventListener.
 */
package com.zaldenex.poweredbydub.service.cache;

import com.melririx.listeners.IDubEventListener;
import com.melririx.service.parser.IParser;

public interface ServiceBroker {

	public void fetchDirect(CachedRequest servReq, IParser parser,
			IDubEventListener eventListener);

	public void fetchViaCache(CachedRequest servReq, IParser parser,
			boolean forceUpdate, IDubEventListener eventListener);
	
	public void fetchImageViaCache(int width, int height, CachedRequest servReq, IDubEventListener eventListener);
}
