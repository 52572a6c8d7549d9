package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Discussions module class. This class holds the information for the discussions
 * module from all connected servers.
 */
public class DiscussionsModule extends ModuleBase{

	/**
	 * Holds the discussion items for each server.
	 */
	private final Hashtable discussionsMap;

	/**
	 * Discussions module constructor.
	 */
	public DiscussionsModule(){
		discussionsMap = new Hashtable();
		// Only "1.0" is accepted here, unlike the directory and info modules.
		deviceSupported.add("1.0");
	} // constructor()

	/**
	 * Clears the discussion items.
	 */
	public void clear(){
		discussionsMap.clear();
	} // clear()

	/**
	 * Tests the discussion items.
	 * 
	 * @return true if no discussion items are to be found.
	 */
	public boolean isEmpty(){
		return discussionsMap.isEmpty();
	} // isEmpty()
	
	/**
	 * Gets all the enumeration of versions from discussions hash table.
	 * 
	 * @return hash table enumeration.
	 */
	@Override
	public Enumeration versions(){
	    return discussionsMap.keys();
	}

	/**
	 * Puts the discussion items for a version.
	 * 
	 * @param version
	 *            server version
	 * @param items
	 *            the discussion items
	 */
	public void put(String version, Vector items){
		// Any items already stored for the version are replaced, not merged.
		discussionsMap.put(version, items);
	} // put()

	/**
	 * Removes the discussion items for a version.
	 * 
	 * @param version
	 *            server version
	 */
	public void removeVersion(String version){
		// Removing a version that is not present does nothing.
		discussionsMap.remove(version);
	} // removeVersion()
	
	/**
	 * Gets the number of stored versions.
	 * 
	 * @return the number of stored versions.
	 */
	public int size(){return discussionsMap.size();}

	/**
	 * Gets the discussion items for a version.
	 * 
	 * @param version
	 *            server version
	 * @return the discussion items.
	 */
	public Vector getDiscussions(String version){
		// Returns the stored Vector itself, or null when the version is absent.
		return (Vector)discussionsMap.get(version);
	} // getDiscussions()
	
	/**
	 * Gets the discussion items for the supported version.
	 * 
	 * @return the discussion items.
	 */
	public Vector getDiscussions(){
		// getAllSupportedVersions must run before supportedVersionStr is read.
		getAllSupportedVersions();
		return (Vector)discussionsMap.get(supportedVersionStr);
	} // getDiscussions()

	/**
	 * Gets the module type.
	 * 
	 * @return the module type.
	 */
	@Override
	public String getModuleType(){
		return HomeModule.DISCUSSION_TYPE;
	} // getModuleType()

} // DiscussionsModule
