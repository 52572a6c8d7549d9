package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Info module class. This class holds the information for the info module
 * from all connected servers.
 */
public class InfoModule extends ModuleBase{
	
	/**
	 * Holds the info details for each server.
	 */
	private final Hashtable infoMap;
	
	/**
	 * Info module constructor.
	 */
	public InfoModule(){
		infoMap = new Hashtable();
		deviceSupported.add("1.0");
		// Both "1.0" and "2.0" are accepted.
		deviceSupported.add("2.0");
	} // constructor()

	/**
	 * Clears the info details.
	 */
	public void clear(){
		infoMap.clear();
	} // clear()

	/**
	 * Tests the info details.
	 * 
	 * @return true if no info details are to be found.
	 */
	public boolean isEmpty(){
		return infoMap.isEmpty();
	} // isEmpty()
	
	/**
	 * Gets all the enumeration of versions from info hash table.
	 * @return hash table enumeration.
	 */
	@Override
	public Enumeration versions(){
	    return infoMap.keys();
	}

	/**
	 * Puts the info details for a version.
	 * 
	 * @param version
	 *            server version
	 * @param info
	 *            the info details
	 */
	public void put(String version, InfoInterface info){
		infoMap.put(version, info);
	} // put()

	/**
	 * Removes the info details for a version.
	 * 
	 * @param version
	 *            server version
	 * @return the removed value if it is a string, otherwise null
	 */
	public String removeVersion(String version){
		// put stores only InfoInterface values, and String does not implement InfoInterface, so
		// this always returns null.
		Object removed = infoMap.remove(version);
		return removed instanceof String ? (String)removed : null;
	} // removeVersion()
	
	/**
	 * Gets the number of stored versions.
	 * 
	 * @return the number of stored versions.
	 */
	public int size(){return infoMap.size();}

	/**
	 * Gets the info details for a version.
	 * 
	 * @param version
	 *            server version
	 * @return the info details.
	 */
	public InfoInterface getInfo(String version){
		return (InfoInterface)infoMap.get(version);
	} // getInfo()
	
	/**
	   * Gets the info details for the supported version.
	   * 
	   * @return the info details.
	   */
	  public InfoInterface getInfo(){
    // getAllSupportedVersions must run before supportedVersionStr is read.
    getAllSupportedVersions();
    return (InfoInterface)infoMap.get(supportedVersionStr);
	  } // getInfo()

	/**
	 * Gets the module type.
	 * 
	 * @return the module type.
	 */
	@Override
	public String getModuleType(){
		return HomeModule.INFO_TYPE;
	} // getModuleType()

} // InfoModule
