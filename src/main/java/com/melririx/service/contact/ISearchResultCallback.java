/*
 * Receives Search results; an empty result arrives through onFailure with a message instead.
 */
package com.melririx.service.contact;

import java.util.Vector;

public interface ISearchResultCallback 
{
	public void onSuccess(Vector contactList);
	
	public void onFailure(String error);

}
