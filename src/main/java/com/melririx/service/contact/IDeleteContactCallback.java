package com.melririx.service.contact;

import com.melririx.dto.DubContact;

/**
 * Encapsulation of the delete DUB contact callback methods (success/failure)
 */
public interface IDeleteContactCallback 
{
	/**
	 * ContactService.deleteContact calls only the id overload below, never this one.
	 */
	public void onSuccess(DubContact contact);
	
	public void onSuccess(long contactId);
	
	public void onFailure(String error);

}
