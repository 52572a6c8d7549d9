/*
 * Sets up five contact types, Contact, SentCard, ReceivedCard, Recommended and DUBContact with IDs
 * 1 to 5, each held in a named public field and appended to one Vector. Lookups by value, label or
 * ID walk that Vector from the start and return the first matching entry, or null.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class ContactTypeLookup {
	private final Vector list = new Vector();
	
	public ContactTypeLookup()
	{
		// CONTACT was built by its field initializer, which runs before the constructor body; the
		// rest are created here.
		CONTACT.ID = 1;
		CONTACT.Value="Contact";
		list.addElement(CONTACT);
		
		SENTCARD = new LookupData();
		SENTCARD.ID =2;
		SENTCARD.Value = "SentCard";
		list.addElement(SENTCARD);
		
		RECEIVEDCARD = new LookupData();
		RECEIVEDCARD.ID = 3;
		RECEIVEDCARD.Value = "ReceivedCard";
		list.addElement(RECEIVEDCARD);
		
		RECOMMENDED = new LookupData();
		RECOMMENDED.ID = 4;
		RECOMMENDED.Value="Recommended";
		list.addElement(RECOMMENDED);
		
		DUBCONTACT = new LookupData();
		DUBCONTACT.ID = 5;
		// The value text is "DUBContact" with that exact casing, which GetLookupDataByValue needs
		// in order to find it.
		DUBCONTACT.Value="DUBContact";
		list.addElement(DUBCONTACT);
		
	}
	
	
	public LookupData  CONTACT = new LookupData();
	public LookupData  SENTCARD;
	public LookupData  RECEIVEDCARD;
	public LookupData  RECOMMENDED;
	public LookupData  DUBCONTACT;
	
	
	public LookupData getDUBCONTACT() {
		return DUBCONTACT;
	}
	public LookupData getRECEIVEDCARD() {
		return RECEIVEDCARD;
	}
	public LookupData getSENTCARD() {
		return SENTCARD;
	}
	public LookupData getCONTACT() {
		return CONTACT;
	}
	
	public LookupData getRECOMMENDED() {
		return RECOMMENDED;
	}
	
	public LookupData GetLookupDataByValue(String val)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			if(obj.Value.equals(val)) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
	public LookupData GetLookupDataByLabel(String lbl)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			if(obj.Label.equals(lbl)) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
	/**
	 * Gives out the live Vector, so a caller's changes affect later lookups.
	 */
	public Vector GetLookups()	{
		return list;
	}
	
	public LookupData GetLookupDataById(int id)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			// Stops at the first ID match; for id 3 the loop passes Contact and SentCard and
			// returns ReceivedCard.
			if(obj.ID ==id) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
}
