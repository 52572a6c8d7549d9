/*
 * Holds up to 15 objects by string key for the whole process and evicts the least recently used
 * entry first.
 */
package com.zaldenex.poweredbydub.manager;

import java.util.LinkedHashMap;
import java.util.Map;

public class InMemoryLRUCacheManager extends LinkedHashMap<String,Object> 
{
	private static final int CACHE_SIZE = 15;
	
	private InMemoryLRUCacheManager() 
	{
	    // Passing true for access order makes each get move its entry to the newest end, so reads
	    // count as use.
	    super(CACHE_SIZE, 0.75f, true);
	}
	
	public static InMemoryLRUCacheManager getInstance()
	{
		return Holder.instance;
	}
	
  	public void cacheObject(String key, Object object)		
  	{
		put(key, object);
  	}
  	
	/**
	 * Runs after each put, so adding a 16th distinct key evicts the entry that was used longest
	 * ago.
	 */
	protected boolean removeEldestEntry(Map.Entry<String,Object> eldest)
	{
	   return size() > CACHE_SIZE;
	}
	
	public Object getCachedObject(String key)
	{
		return get(key);
	}
	
	private static class Holder 
	{
		private static final InMemoryLRUCacheManager instance = new InMemoryLRUCacheManager();
	}
}
