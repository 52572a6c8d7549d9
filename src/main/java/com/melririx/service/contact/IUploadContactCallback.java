/*
 * Receives the upload job identifier from uploadContacts, or null if the response holds none.
 */
package com.melririx.service.contact;

import com.melririx.dto.IdentifierData;

public interface IUploadContactCallback 
{
	public void onSuccess(IdentifierData job);
	
	public void onFailure(String error);
	

}
