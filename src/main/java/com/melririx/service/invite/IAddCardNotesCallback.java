/*
 * Callback for adding card notes: a bare success signal or a failure message.
 */
package com.melririx.service.invite;

public interface IAddCardNotesCallback 
{

	void onSuccess();
	
	void onFailure(String errorMessage);
}
