/*
 * Holds two card types, Business with ID 1 and Personal with ID 2, each with matching Value and
 * Label text, and finds them in a Vector by value, label or ID, returning the first match or null.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class CardTypeLookup {
	private final Vector list = new Vector();
	
	public CardTypeLookup()
	{
		// BUSINESS was already built by its field initializer, which runs ahead of this body;
		// PERSONAL must be created here before use.
		BUSINESS.ID = 1;
		BUSINESS.Value="Business";
		BUSINESS.Label="Business";
		list.addElement(BUSINESS);
		
		PERSONAL = new LookupData();
		PERSONAL.ID =2;
		PERSONAL.Value = "Personal";
		PERSONAL.Label = "Personal";
		list.addElement(PERSONAL);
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
			// Label is set on both entries in the constructor, so either text, "Business" or
			// "Personal", matches by label as well as by value.
			if(obj.Label.equals(lbl)) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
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
			if(obj.ID ==id) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
	
	
	public LookupData BUSINESS = new LookupData();	
	public LookupData PERSONAL; 	
	
	public LookupData getBUSINESS() {
		return BUSINESS;
	}

	public LookupData getPERSONAL() {
		return PERSONAL;
	}
	
}
