package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A collection of {@link Contact} objects parsed from the "contacts" array of a JSON object.
 */

public class Contacts
{
	/**
	 * Holds the parsed Contact objects in array order. The constructor creates it, so it is never
	 * null.
	 */
	private Vector contacts;
	
	/**
	 * Default constructor
	 *
	 */
	public Contacts()
	{									
		contacts = new Vector();
	}


	/**
	 * Returns the live Vector, so changes made by callers change this object.
	 */
	public Vector getValues() {
		return contacts;
	}


	/**
	 * @param jsonString
	 * 
	 * @return Contacts object representation of the JSON string argument.
	 */
	public static Contacts fromJson(final String jsonString)
	{				
		return Contacts.fromJsonParser(new Json(jsonString));
	}
	
	/**
	 * @param parser 
	 * 
	 * @return Contacts object representation of the parsed JSON object.
	 */
	private static Contacts fromJsonParser(Json parser)
	{								
		// Only the "contacts" key is read and every other key is ignored. A missing key yields an
		// empty collection. This method is private and reached only through fromJson.
		final Contacts dubContacts = new Contacts();
		
		final Enumeration objectEnum = parser.objectElements();
        while(objectEnum.hasMoreElements()) {
        		        	
        	final String key = parser.getKey();
        	
        	if ( "contacts".equals(key) ) {        			        		
        		Enumeration entryEnumerator = parser.arrayElements();
        		while(entryEnumerator.hasMoreElements()) {
        			// Each array element is parsed as a full Contact object from the parser's
        			// current position.
        			Contact contact = Contact.fromJsonParser(parser);
        			dubContacts.getValues().addElement(contact);
        		}
        	}
        }       
								
		return dubContacts;
	}		
	
	
}
