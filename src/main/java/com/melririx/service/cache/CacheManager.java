/*
 * Declares cache presence checks, reads and forced writes keyed by a cache ServiceRequest, with
 * separate text and binary variants; forceUpdate is overloaded on a String versus a byte array
 * payload.
 */
package com.melririx.service.cache;

public interface CacheManager 
{
	boolean isCachePresent(ServiceRequest serviceRequest);
	boolean isUpdated(ServiceRequest serviceRequest, String payload);
	boolean isUpdatedCachedBinaryResponse(ServiceRequest serviceRequest, byte[] binaryArray);
		
	String getCachedTextResponse(ServiceRequest serviceRequest);
	void forceUpdate(ServiceRequest serviceRequest, String payLoad);
	
	byte[] getCachedBinaryResponse(ServiceRequest serviceRequest);
	void forceUpdate(ServiceRequest serviceRequest, byte[] binaryArray);
}
