/*
 * Receives the latest contacts twice: semi-parsed ones first, then full DubContacts from a
 * low-priority background thread.
 */
package com.melririx.service.contact;

import com.melririx.dto.DubContact;
import com.melririx.dto.SemiParsedDubContact;

import java.util.Vector;

public interface IGetLatestContactsServiceCallback 
{
	/**
	 * Gets null, not an empty Vector, when the response holds no objects.
	 */
	public void onSuccess (Vector<SemiParsedDubContact> dubContactList);
	
	public void OnSuccessParsedObjects(Vector<DubContact> parsedObjects);

	public void onFailure(String error);
}
