/*
 * Told when UpdateContact ends; success carries no response data.
 */
package com.melririx.service.contact;

public interface IUpdateDubContactCallback
{
	public void onSuccess();
	
	public void onFailure(String error);

}
