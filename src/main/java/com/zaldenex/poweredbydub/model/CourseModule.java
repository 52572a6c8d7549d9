package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This module's instances contain Course URLs for each supported API version.
 * 
 */
public class CourseModule extends ModuleBase
{	
	/**
	 * Maps a version string to a course URL. Hashtable throws NullPointerException on a null key
	 * or value, so put and getUrl(String) need non-null arguments.
	 */
	private final Hashtable coursesMap;
	
	/**
	 * Default Constructor
	 *
	 */
	public CourseModule()
	{
		super();
		coursesMap = new Hashtable();	
		
		// Versions this module declares support for, added to the inherited deviceSupported
		// collection.
		deviceSupported.add("1.0");
		deviceSupported.add("2.0");
	}
	
	/**
	 * Clear out the contained hashtable of its contents.
	 */
	public void clear() {
		coursesMap.clear();
	}
	
	/**
	 * 
	 * @return true if the contained hashtable is empty, else false.
	 */
	public boolean isEmpty() {
		return coursesMap.isEmpty();
	}
	
	/**
	 * @return an enumeration object containing the map's keys, in the same fashion as
	 *  {@link Hashtable#keys()}.
	 */
	@Override
	public Enumeration versions() {
		// Lists only the versions that currently have a URL stored, not the declared supported
		// versions.
		return coursesMap.keys();
	}
	
	/**
	 * Place this url as the value for the parameters key
	 * @param version
	 * @param url
	 */
	public void put( final String version, final String url ) {
		coursesMap.put(version, url);
	}
	
	/**
	 * Remove a version, url entry and return the URL associated with the entry.
	 * @param version
	 * @return the url value stored in the hashtable
	 */
	public String removeVersion( final String version ) {
		return (String) coursesMap.remove(version);
	}
	
	/**
	 * 
	 * @return the number of entries in the hashtable.
	 */
	public int size() {
		return coursesMap.size();
	}
	
	/**
	 * Accessor to the Course URL listed in the map for the version requested
	 * @param version to query
	 * @return a {@link String} object containing the course URL for the requested version
	 */
	public String getUrl( final String version ) {
		return (String) coursesMap.get(version);
	}
	
	/**
	 * Accessor to the Course URL listed in the map for the top most version of the API and layout
	 * supported
	 * @return a {@link String} object containing the course URL
	 */
	public String getUrl() {
		// Called first; its return value is discarded, and the lookup uses the inherited
		// supportedVersionStr. The result is null when no URL is stored for that version.
		getAllSupportedVersions();
		
		return (String) coursesMap.get(supportedVersionStr);
	}

	@Override
	public String getModuleType() {
		return HomeModule.COURSES_TYPE;
	}
}
