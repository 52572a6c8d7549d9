package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Directory module class. This class holds the information for the directory
 * module from all connected servers. 
 */
public class DirectoryModule extends ModuleBase{
	
	/**
	 * Holds the directory source URLs for each server.
	 */
	private final Hashtable directoryMap;

	/**
	 * Holds the directory's scoping fields for each server.
	 */
	private final Hashtable scopingFieldsMap;
	
	/**
	 * Directory module constructor.
	 */
	public DirectoryModule(){
		directoryMap = new Hashtable();
		scopingFieldsMap = new Hashtable();
		// The versions this module accepts.
		deviceSupported.add("1.0");
		deviceSupported.add("2.0"); // Adding support for 2.0
	} // constructor()

	/**
	 * Clears the directory source URLs.
	 */
	public void clear(){
		directoryMap.clear();
		// Both maps are cleared together so that scoping fields never outlast their URLs.
		scopingFieldsMap.clear();
	} // clear()

	/**
	 * Tests the directory source URLs.
	 * 
	 * @return true if no directory source URLs are to be found.
	 */
	public boolean isEmpty(){
		// isEmpty, size and versions look only at the URL map. A version that has scoping fields
		// but no URL is not counted.
		return directoryMap.isEmpty();
	} // isEmpty()
	
	/**
	 * Gets all the enumeration of versions from directory hash table.
	 * @return hash table enumeration.
	 */
	@Override
	public Enumeration versions(){
	    return directoryMap.keys();
	}

	/**
	 * Puts a directory's scoping fields.
	 * 
	 * @param version
	 *            server version
	 * @param scopingFields
	 *            the directory's scoping fields.
	 */
	public void put(String version, Vector scopingFields){
		// This fills a separate map under the same version key that put(String, String) uses for
		// the URL.
		scopingFieldsMap.put(version, scopingFields);
	} // put()
	
	/**
	 * Puts a directory source URL.
	 * 
	 * @param version
	 *            server version
	 * @param url
	 *            the directory source URL
	 */
	public void put(String version, String url){
		directoryMap.put(version, url);
	} // put()

	/**
	 * Removes a directory source URL.
	 * 
	 * @param version
	 *            server version
	 * @return the removed URL
	 */
	public String removeVersion(String version){
		// Both maps are removed from to keep them in step. Only the URL is returned, or null if
		// there was none.
		scopingFieldsMap.remove(version);
		return (String)directoryMap.remove(version);
	} // removeVersion()
	
	/**
	 * Gets the number of directory source URLs.
	 * 
	 * @return the number of directory source URLs.
	 */
	public int size(){return directoryMap.size();}

	/**
	 * Gets a directory list.
	 * 
	 * @param version
	 *            server version
	 * @return a directory list.
	 */
	public Vector getDirectories(String version){
		return (Vector)scopingFieldsMap.get(version);
	} // getDirectories()

	/**
	 * Gets default a directory list
	 * 
	 * @return directory list
	 */
	public Vector getDirectories(){
		// getAllSupportedVersions must run before supportedVersionStr is read; the same order
		// holds in getUrl().
		getAllSupportedVersions();
		return (Vector)scopingFieldsMap.get(supportedVersionStr);
	} // getDirectories()
	
	/**
	 * Gets a directory source URL.
	 * 
	 * @param version
	 *            server version
	 * @return a directory source URL.
	 */
	public String getUrl(String version){
		return (String)directoryMap.get(version);
	} // getUrl()

	/**
	 * Gets default a directory source URL.
	 * 
	 * @return directory source URL.
	 */
	public String getUrl(){
		getAllSupportedVersions();
		return (String)directoryMap.get(supportedVersionStr);
	} // getUrl()

	/**
	 * Gets the URL to a specified directory profile.
	 * 
	 * @param userName
	 *            the user name of the profile
	 * @return the profile's URL.
	 */
	public String getProfileUrl(String userName){
		String profileUrl = null;
		// A blank or whitespace-only name gives null. A null name throws NullPointerException.
		// Backslashes become slashes, e.g. "a\b" gives getUrl() + "/user/a/b/profile".
		if (userName.trim().length() > 0) {
			profileUrl = getUrl() + "/user/" + userName.replace('\\', '/') + "/profile";
		}
		return profileUrl;
	} // getProfileUrl()

	/**
	 * Gets the module type.
	 * 
	 * @return the module type.
	 */
	@Override
	public String getModuleType(){
		return HomeModule.DIRECTORY_TYPE;
	} // getModuleType()

} // DirectoryModule
