/*
 * Told when a Disconnect request ends; success carries no response data.
 */
package com.melririx.service.contact;

public interface IDeleteConnectionCallback 
{
	public void onSuccess();	
	
	public void onFailure(String error);

}
