package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Events module class. This class holds the information for the events module
 * from all connected servers.
 */
public class EventsModule extends ModuleBase{

	/**
	 * Holds the event items for each server.
	 */
	private final Hashtable eventsMap;

	/**
	 * Holds the number of full days for this module.
	 */
	private int eventWindowDays;
    
	/**
	 * Events module constructor.
	 */
	public EventsModule(){
		eventsMap = new Hashtable();
		// Only "1.0" is accepted.
		deviceSupported.add("1.0");
	} // constructor()

	/**
	 * Clears the event items.
	 */
	public void clear(){
		eventsMap.clear();
	} // clear()

	/**
	 * Tests the event items.
	 *
	 * @return true if no event items are to be found.
	 */
	public boolean isEmpty(){
		return eventsMap.isEmpty();
	} // isEmpty()
	
	/**
	 * Gets all the enumeration of versions from events hash table.
	 * @return hash table enumeration.
	 */
	@Override
	public Enumeration versions(){
	    return eventsMap.keys();
	}

	/**
	 * Puts the event items for a version.
	 * 
	 * @param version
	 *            server version
	 * @param items
	 *            the event items
	 */
	public void put(String version, Vector items){
		// Any items already stored for the version are replaced, not merged.
		eventsMap.put(version, items);
	} // put()

	/**
	 * Removes the event items for a version.
	 * 
	 * @param version
	 *            server version
	 * @return the removed value if it is a string, otherwise null
	 */
	public String removeVersion(String version){
		// put stores only Vectors, so this returns null for those entries even though the removal
		// happens.
		Object removed = eventsMap.remove(version);
		return removed instanceof String ? (String)removed : null;
	} // removeVersion()
	
	/**
	 * Gets the number of stored versions.
	 * 
	 * @return the number of stored versions.
	 */
	public int size(){return eventsMap.size();}

	/**
	 * Gets the event items for a version.
	 * 
	 * @param version
	 *            server version
	 * @return the event items.
	 */
	public Vector getEvents(String version){
		return (Vector)eventsMap.get(version);
	} // getEvents()

	/**
	 * Gets the number of full days for this module.
	 * 
	 * @return the number of full days for this module.
	 */
	public int getEventWindowDays(){return eventWindowDays;}

	/**
	 * Sets the number of full days for this module.
	 * 
	 * @param eventWindowDays
	 *            the number of full days to set
	 */
	public void setEventWindowDays(int eventWindowDays){
		// The value is stored without checks. It stays 0 until it is set.
		this.eventWindowDays = eventWindowDays;
	} // setEventWindowDays()

	
	/**
	 * Gets the event items for the supported version.
	 * 
	 * @return the event items.
	 */
	public Vector getEvents(){
		// getAllSupportedVersions must run before supportedVersionStr is read.
		getAllSupportedVersions();
		return (Vector)eventsMap.get(supportedVersionStr);
	} // getEvents()

	/**
	 * Gets the module type.
	 * 
	 * @return the module type.
	 */
	@Override
	public String getModuleType(){
		return HomeModule.EVENTS_TYPE;
	} // getModuleType()

} // EventsModule
