/*
 * Builds a fixed table of five alias types, IDs 1 to 5, each a LookupData kept both in a public
 * field and in one Vector, and finds entries in that Vector by value text or by ID. Lookups scan
 * in insertion order and return the first match, or null when nothing matches.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class AliasTypeLookup {
	private final Vector list = new Vector();
	
	
	public AliasTypeLookup()
	{
		// EMAILALIAS already exists here because field initializers run before the constructor
		// body, even though the field is declared below; the other four are created here.
		EMAILALIAS.ID = 1;
		EMAILALIAS.Value="EmailAlias";
		list.addElement(EMAILALIAS);
		
		
		MOBILENUMBER = new LookupData();
		MOBILENUMBER.ID = 2;
		MOBILENUMBER.Value="MobileNumber";
		list.addElement(MOBILENUMBER);

		CARDEMAIL = new LookupData();
		CARDEMAIL.ID = 3;
		CARDEMAIL.Value="CardEmail";
		list.addElement(CARDEMAIL);
		
		DUBID = new LookupData();
		DUBID.ID = 4;
		DUBID.Value="DubID";
		list.addElement(DUBID);
		
		BUSINESSDUBID = new LookupData();
		BUSINESSDUBID.ID = 5;
		BUSINESSDUBID.Value="BusinessDubID";
		list.addElement(BUSINESSDUBID);
		
	}
	
	public LookupData EMAILALIAS = new LookupData();	
	public LookupData MOBILENUMBER; 	
	public LookupData CARDEMAIL;
	public LookupData DUBID;
	public LookupData BUSINESSDUBID;
	
	public LookupData getLookupDataByValue(String val)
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
	
	public LookupData getLookupDataById(int id)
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
	
	/**
	 * Returns the live Vector, not a copy, so elements a caller adds are seen by later lookups.
	 */
	public Vector getLookupList()	{
		return list;
	}

	public LookupData getEMAILALIAS() {
		return EMAILALIAS;
	}

	public LookupData getMOBILENUMBER() {
		return MOBILENUMBER;
	}

	public LookupData getCARDEMAIL() {
		return CARDEMAIL;
	}

	public LookupData getDUBID() {
		return DUBID;
	}

	public LookupData getBUSINESSDUBID() {
		return BUSINESSDUBID;
	}
	
}
