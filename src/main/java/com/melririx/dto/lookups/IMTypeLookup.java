/*
 * Builds seven instant-messaging type entries with IDs 1 to 7 in insertion order, each held in a
 * public field and appended to a private Vector. Searches by value and by ID scan that Vector
 * front to back and return the first match or null, and getLookupValueArray copies the Values into
 * an array in the same order. These IDs and Values differ from ContextLookup's IM entries (there
 * Google Talk is ID 32 with Value "IM - Google Talk"), so the two sets are not interchangeable.
 * Setters reassign fields only and leave the Vector unchanged.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class IMTypeLookup
{
	
	private final Vector IMvector = new Vector();
	
	/**
	 * Entries here set only ID and Value, so Label stays LookupData's default empty string.
	 */
	public LookupData GOOGLE_TALK = new LookupData();
	public LookupData MSN;
	public LookupData YAHOO;
	public LookupData AIM;
	public LookupData SKYPE;
	public LookupData ICQ;
	public LookupData ICHAT;
	
	public IMTypeLookup()
	{
		GOOGLE_TALK.ID = 1;
		GOOGLE_TALK.Value = "Google Talk";
		IMvector.addElement(GOOGLE_TALK);
		
		MSN = new LookupData();
		MSN.ID = 2;
		MSN.Value = "MSN";
		IMvector.addElement(MSN);
		
		YAHOO = new LookupData();
		YAHOO.ID = 3;
		YAHOO.Value = "Yahoo";
		IMvector.addElement(YAHOO);
		
		AIM = new LookupData();
		AIM.ID = 4;
		AIM.Value = "AIM";
		IMvector.addElement(AIM);
		
		SKYPE = new LookupData();
		SKYPE.ID = 5;
		SKYPE.Value = "Skype";
		IMvector.addElement(SKYPE);
		
		ICQ = new LookupData();
		ICQ.ID = 6;
		ICQ.Value = "ICQ";
		IMvector.addElement(ICQ);
		
		ICHAT = new LookupData();
		ICHAT.ID = 7;
		ICHAT.Value = "iChat";
		IMvector.addElement(ICHAT);
	}
	
	
	/**
	 * Returns the live Vector, not a copy.
	 */
	public Vector getLookupList(){
		return IMvector;
	}

	public LookupData getGOOGLE_TALK() {
		return GOOGLE_TALK;
	}

	public void setGOOGLE_TALK(LookupData google_talk) {
		GOOGLE_TALK = google_talk;
	}

	public LookupData getMSN() {
		return MSN;
	}

	public void setMSN(LookupData msn) {
		MSN = msn;
	}

	public LookupData getYAHOO() {
		return YAHOO;
	}

	public void setYAHOO(LookupData yahoo) {
		YAHOO = yahoo;
	}

	public LookupData getAIM() {
		return AIM;
	}

	public void setAIM(LookupData aim) {
		AIM = aim;
	}

	public LookupData getSKYPE() {
		return SKYPE;
	}

	public void setSKYPE(LookupData skype) {
		SKYPE = skype;
	}

	public LookupData getICQ() {
		return ICQ;
	}

	public void setICQ(LookupData icq) {
		ICQ = icq;
	}

	public LookupData getICHAT() {
		return ICHAT;
	}

	public void setICHAT(LookupData ichat) {
		ICHAT = ichat;
	}
	
	/**
	 * Array index matches Vector position, e.g. index 0 is "Google Talk" and index 6 is "iChat".
	 */
	public String[] getLookupValueArray() {
		int size = IMvector.size();
		String[] list = new String[size];
		for (int x = 0; x < size; x++) {
			LookupData lookupData = (LookupData) IMvector.elementAt(x);
			list[x] = lookupData.getValue();
		}
		return list;
	}
	
	
	/**
	 * Case-sensitive match; a null val matches nothing and returns null.
	 */
	public LookupData getLookupDataByValue(String val)
	{
	    LookupData element = null;
		Enumeration enumerator = IMvector.elements();
		while(enumerator.hasMoreElements())
		{
			element = (LookupData) enumerator.nextElement();
			if (element.Value .equals( val)) 
				return element;
		}
		element = null;
		return element;
	}
	
	
	public LookupData getLookupDataById(int id)
	{
	    LookupData element = null;
		Enumeration enumerator = IMvector.elements();
		while(enumerator.hasMoreElements())
		{
			element = (LookupData) enumerator.nextElement();
			if (element.ID  == id) 
				return element;
		}
		element = null;
		return element;
	}

}
