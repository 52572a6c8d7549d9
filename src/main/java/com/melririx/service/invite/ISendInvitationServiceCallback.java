/*
 * Callback for send outcomes: a bare success, a success with a SendCardStatus, or a failure
 * message.
 */
package com.melririx.service.invite;

public interface ISendInvitationServiceCallback 
{

	void onSuccess();
	
	void onSuccess(SendCardStatus sendCardStatus);
	
	void onFailure(String errorMessage);
}
