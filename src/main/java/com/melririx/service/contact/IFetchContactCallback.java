/*
 * Receives the contact from getContactById, which is the first object parsed from the response.
 */
package com.melririx.service.contact;

import com.melririx.dto.DubContact;

public interface IFetchContactCallback 
{
	public void onSuccess(DubContact firstChoice);
	
	public void onFailure(String error);

}
