/*
 * Lists five badge categories with IDs 1 to 5 and value text such as "Received Invitation", stored
 * both in named public fields and in one Vector. Both finders walk that Vector in insertion order
 * and stop at the first hit, returning null when none matches.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class BadgeLookup {
	private final Vector list = new Vector();
	
	public BadgeLookup()
	{
		// RECEIVED_INVITATION comes from its field initializer, which runs before the constructor
		// body; each later entry is created here before its fields are set.
		RECEIVED_INVITATION.ID=1;
		RECEIVED_INVITATION.Value="Received Invitation";
		list.addElement(RECEIVED_INVITATION);
		
		SENT_INVITATION = new LookupData();
		SENT_INVITATION.ID=2;
		SENT_INVITATION.Value="Sent Invitation";
		list.addElement(SENT_INVITATION);
		
		CONTACTS = new LookupData();
		CONTACTS.ID=3;
		CONTACTS.Value="Contacts";
		list.addElement(CONTACTS);
		
		RECOMMENDATIONS = new LookupData();
		RECOMMENDATIONS.ID=4;
		RECOMMENDATIONS.Value="Recommendations";
		list.addElement(RECOMMENDATIONS);
		
		NOTIFICATIONS = new LookupData();
		NOTIFICATIONS.ID=5;
		NOTIFICATIONS.Value="Notifications";
		list.addElement(NOTIFICATIONS);
		
	}
	
	/**
	 * Live internal Vector; its order (received, sent, contacts, recommendations, notifications)
	 * is the order in which the constructor adds them.
	 */
	public Vector getLookupList()	{
		return list;
	}
	
	public LookupData RECEIVED_INVITATION = new LookupData();	
	public LookupData SENT_INVITATION; 	
	public LookupData CONTACTS;
	public LookupData RECOMMENDATIONS;
	public LookupData NOTIFICATIONS;
	
	public LookupData getRECEIVED_INVITATION() {
		return RECEIVED_INVITATION;
	}

	public LookupData getSENT_INVITATION() {
		return SENT_INVITATION;
	}

	public LookupData getCONTACTS() {
		return CONTACTS;
	}

	public LookupData getRECOMMENDATIONS() {
		return RECOMMENDATIONS;
	}

	public LookupData getNOTIFICATIONS() {
		return NOTIFICATIONS;
	}

	public LookupData getLookupDataByValue(String val)
	{
		LookupData retValue = null;
		LookupData obj;
		Enumeration enumerator = list.elements();
		while(enumerator.hasMoreElements()) {
			obj= (LookupData)enumerator.nextElement();
			// Values include spaces and are compared exactly, so "ReceivedInvitation" returns
			// null.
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
	
	
	
	
}
