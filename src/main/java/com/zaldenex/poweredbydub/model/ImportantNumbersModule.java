package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Important numbers module class. This class holds the information for the important numbers
 * module from all connected servers.
 */
public class ImportantNumbersModule extends ModuleBase{

	/**
	 * Holds the important numbers source URLs for each server.
	 */
	private final Hashtable importantNumbersMap;

	/**
	 * important numbers module constructor.
	 */
	public ImportantNumbersModule(){
		// Only "1.0" is accepted.
		importantNumbersMap = new Hashtable();
		deviceSupported.add("1.0");
	} // constructor()

	/**
	 * Clears the important numbers source URLs.
	 */
	public void clear(){
		importantNumbersMap.clear();
	} // clear()

	/**
	 * Tests the important numbers source URLs.
	 * 
	 * @return true if no important numbers source URLs are to be found.
	 */
	public boolean isEmpty(){
		return importantNumbersMap.isEmpty();
	} // isEmpty()
	
	/**
	 * Gets all the enumeration of versions from important numbers hash table.
	 * @return hash table enumeration.
	 */
	@Override
	public Enumeration versions(){
	    return importantNumbersMap.keys();
	}

	/**
	 * Puts a important numbers source URL.
	 * 
	 * @param version
	 *            server version
	 * @param url
	 *            the important numbers source URL
	 */
	public void put(String version, String url){
		// This replaces any URL already stored for the version.
		importantNumbersMap.put(version, url);
	} // put()

	/**
	 * Removes a important numbers source URL.
	 * 
	 * @param version
	 *            server version
	 * @return the removed URL
	 */
	public String removeVersion(String version){
		// Returns null when no URL was stored for the version.
		return (String)importantNumbersMap.remove(version);
	} // removeVersion()
	
	/**
	 * Gets the number of important numbers source URLs.
	 * 
	 * @return the number of important numbers source URLs.
	 */
	public int size(){return importantNumbersMap.size();}

	/**
	 * Gets a important numbers source URL.
	 * 
	 * @param version
	 *            server version
	 * @return a important numbers source URL.
	 */
	public String getUrl(String version){
		return (String)importantNumbersMap.get(version);
	} // getUrl()
	
	/**
	 * Gets default a important numbers source URL.
	 * 
	 * @return important numbers source URL.
	 */
	public String getUrl(){
		// getAllSupportedVersions must run before supportedVersionStr is read.
		getAllSupportedVersions();
		return (String)importantNumbersMap.get(supportedVersionStr);
	} // getUrl()

	/**
	 * Gets the module type.
	 * 
	 * @return the module type.
	 */
	@Override
	public String getModuleType(){
		// This is IMPORTANTNOS_TYPE, whose value is "DirectoryRootVC", not DIRECTORY_TYPE.
		return HomeModule.IMPORTANTNOS_TYPE;
	} // getModuleType()

} // ImportantNumbersModule
