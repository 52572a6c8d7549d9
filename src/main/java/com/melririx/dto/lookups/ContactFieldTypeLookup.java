/*
 * Defines seven contact field types with IDs 1 to 7 (Home, FAX, Work, Mobile, Pager, Personal and
 * Other), kept in named public fields and in one Vector in that order. Finders by value, label and
 * ID scan the Vector and return the first entry that matches, or null.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class ContactFieldTypeLookup {
	
	private final Vector list = new Vector();
	
	public ContactFieldTypeLookup()
	{
		// HOME exists before this runs because its field initializer executes ahead of the
		// constructor body; every other entry is created just before its fields are set.
		HOME.ID = 1;
		HOME.Value="Home";
		list.addElement(HOME);
		
		FAX = new LookupData();
		FAX.ID =2;
		FAX.Value = "FAX";
		list.addElement(FAX);
		
		WORK = new LookupData();
		WORK.ID = 3;
		WORK.Value = "Work";
		list.addElement(WORK);
		
		MOBILE = new LookupData();
		MOBILE.ID = 4;
		MOBILE.Value="Mobile";
		list.addElement(MOBILE);
		
		PAGER = new LookupData();
		PAGER.ID = 5;
		PAGER.Value = "Pager";
		list.addElement(PAGER);
		
		PERSONAL =  new LookupData();
		PERSONAL.ID = 6;
		PERSONAL.Value="Personal";
		list.addElement(PERSONAL);
		
		OTHER = new LookupData();
		OTHER.ID = 7;
		OTHER.Value="Other";
		list.addElement(OTHER);
		
	}
	
	
	public LookupData  HOME = new LookupData();
	public LookupData  FAX;
	public LookupData  WORK;
	public LookupData  MOBILE;
	public LookupData  PAGER;
	public LookupData PERSONAL;
	public LookupData OTHER;
	
	public LookupData getHOME() {
		return HOME;
	}
	public LookupData getFAX() {
		return FAX;
	}
	public LookupData getWORK() {
		return WORK;
	}
	public LookupData getMOBILE() {
		return MOBILE;
	}
	public LookupData getPAGER() {
		return PAGER;
	}
	public LookupData getPERSONAL() {
		return PERSONAL;
	}
	public LookupData getOTHER() {
		return OTHER;
	}
	
	public LookupData GetLookupDataByValue(String val)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			// Exact, case-sensitive compare: the fax entry's value is "FAX", so "Fax" returns
			// null.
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
	 * Returns the internal Vector itself, so its contents and order are shared with every caller.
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
			// IDs run from 1 to 7, so an id of 0 or 8 passes through the whole loop and returns
			// null.
			if(obj.ID ==id) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
	
	
}
