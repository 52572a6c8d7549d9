/*
 * Told when checkJobStatus ends; success passes no status value.
 */
package com.melririx.service.contact;

public interface IFetchJobStatusCallback 
{
	public void onSuccess();
	
	public void onFailure(String error);
	

}
