/*
 * Callback for accepting invitations: success receives the parsed response DTO objects, failure a
 * message.
 */
package com.melririx.service.invite;

import java.util.Vector;

public interface IAcceptInvitationsServiceCallback 
{

	void onSuccess(Vector contextDataArray);
	
	void onFailure(String errorMessage);
}
