/*
 * Callback for receiving invitations: success gets the vector of response DTO objects.
 */
package com.melririx.service.invite;

import java.util.Vector;

public interface IReceiveInvitationServiceCallback 
{

	void onSuccess(Vector updatedreceivedInvitationArray);
	
	void onFailure(String errorMessage);
}
