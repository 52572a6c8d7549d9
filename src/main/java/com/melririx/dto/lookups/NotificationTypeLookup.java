/*
 * Builds two notification type entries, SMS with ID 1 and Email with ID 2, keeps them in public
 * fields and in a private Vector, and finds them by Value or ID by scanning the Vector in that
 * order.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class NotificationTypeLookup {

	private final Vector list = new Vector();
	public LookupData SMS;
	public LookupData EMAIL;

	public NotificationTypeLookup()
	{
		SMS = new LookupData();
		SMS.ID = 1;
		SMS.Value = "SMS";
		list.addElement(SMS);
		
		EMAIL = new LookupData();
		EMAIL.ID = 2;
		EMAIL.Value = "Email";
		list.addElement(EMAIL);
		
	}
	
	
	public LookupData getSMS() {
		return SMS;
	}
	public void setSMS(LookupData sms) {
		SMS = sms;
	}
	public LookupData getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(LookupData email) {
		EMAIL = email;
	}
	
	/**
	 * Match is case-sensitive: "Email" finds ID 2, but "EMAIL", the field name, returns null.
	 */
	public LookupData GetLookupDataByValue(String val)
	{
	    LookupData element = null;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements())
		{
			element = (LookupData) enumerator.nextElement();
			if (element.Value .equals( val)) 
				return element;
		}
		element = null;
		return element;
	}
	
	public LookupData GetLookupDataById(int id)
	{
		LookupData element = null;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements())
		{
			element = (LookupData) enumerator.nextElement();
			if (element.ID == id) return element;
		}
		element = null;
		return element;
	}
	
	
}
