/*
 * Callback for GPS accept requests: a bare success signal or a failure message.
 */
package com.melririx.service.invite;

public interface IGPSAcceptServiceCallback 
{

	void onSuccess();
	
	void onFailure(String errorMessage);
}
