/*
 * Defines two argument-name entries, "cardid" with ID 1 and "contactid" with ID 2, in public
 * fields and in a Vector that GetLookupDataByValue and GetLookupDataById scan, returning the first
 * match or null.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class ArgsTypeLookup {
	
	private Vector _list = new Vector();
	
	public ArgsTypeLookup()
	{
		// CARD_ID is created by its field initializer, which runs before this body though it is
		// declared at the end of the class.
		CARD_ID.ID =1 ;
		CARD_ID.Value="cardid";
		_list.addElement(CARD_ID);
		
		CONTACT_ID = new LookupData();
		CONTACT_ID.ID = 2;
		CONTACT_ID.Value ="contactid";
		_list.addElement(CONTACT_ID);
	}

	public LookupData getCARD_ID() {
		return CARD_ID;
	}

	public void setCARD_ID(LookupData card_id) {
		CARD_ID = card_id;
	}

	public LookupData getCONTACT_ID() {
		return CONTACT_ID;
	}

	public void setCONTACT_ID(LookupData contact_id) {
		CONTACT_ID = contact_id;
	}

	public LookupData GetLookupDataByValue(String val)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = _list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			// The match is case-sensitive, so "CardId" finds nothing and returns null.
			if(obj.Value.equals(val)) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
	public LookupData GetLookupDataById(int id)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = _list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			if(obj.ID ==id) {
				retValue = obj;
				break;
			}
		}
		return retValue;
	}
	
	public LookupData CARD_ID = new LookupData();
	public LookupData CONTACT_ID;
}
