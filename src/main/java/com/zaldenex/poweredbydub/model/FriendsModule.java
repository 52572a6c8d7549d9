package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Friends module class. This class holds the information for the friends module
 * from all connected servers. 
 */
public class FriendsModule extends ModuleBase{

	/**
	 * Holds the friends source URLs for each server.
	 */
	private final Hashtable friendsMap;

	/**
	 * Friends module constructor.
	 */
	public FriendsModule(){
		friendsMap = new Hashtable();
		// Only "1.0" is accepted.
		deviceSupported.add("1.0");
	} // constructor()

	/**
	 * Clears the friends source URLs.
	 */
	public void clear(){
		friendsMap.clear();
	} // clear()

	/**
	 * Tests the friends source URLs.
	 * 
	 * @return true if no friends source URLs are to be found.
	 */
	public boolean isEmpty(){
		// isEmpty and size count stored URLs, one per version.
		return friendsMap.isEmpty();
	} // isEmpty()

	/**
	 * Gets all the enumeration of versions from friends hash table.
	 * 
	 * @return hash table enumeration.
	 */
	@Override
	public Enumeration versions(){
		return friendsMap.keys();
	}

	/**
	 * Puts a friends source URL.
	 * 
	 * @param version
	 *            server version
	 * @param url
	 *            the friends source URL
	 */
	public void put(String version, String url){
		// This replaces any URL already stored for the version.
		friendsMap.put(version, url);
	} // put()

	/**
	 * Removes a friends source URL.
	 * 
	 * @param version
	 *            server version
	 * @return the removed URL
	 */
	public String removeVersion(String version){
		// Returns null when no URL was stored for the version.
		return (String)friendsMap.remove(version);
	} // removeVersion()

	/**
	 * Gets the number of friends source URLs.
	 * 
	 * @return the number of friends source URLs.
	 */
	public int size(){return friendsMap.size();}

	/**
	 * Gets a friends source URL.
	 * 
	 * @param version
	 *            server version
	 * @return a friends source URL.
	 */
	public String getUrl(String version){
		return (String)friendsMap.get(version);
	} // getUrl()
	
	/**
	 * Gets default a friend source URL.
	 * 
	 * @return friend source URL.
	 */
	public String getUrl(){
		// getAllSupportedVersions must run before supportedVersionStr is read.
		getAllSupportedVersions();
		return (String)friendsMap.get(supportedVersionStr);
	} // getUrl()

	/**
	 * Gets the module type.
	 * 
	 * @return the module type.
	 */
	@Override
	public String getModuleType(){
		return HomeModule.FRIENDS_TYPE;
	} // getModuleType()

} // FriendsModule
