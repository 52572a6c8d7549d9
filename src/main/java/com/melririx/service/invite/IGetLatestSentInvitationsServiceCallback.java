/*
 * Callback for fetching sent invitations: success receives the parsed response DTO objects.
 */
package com.melririx.service.invite;

import java.util.Vector;

public interface IGetLatestSentInvitationsServiceCallback 
{

	void onSuccess(Vector invitationsDTOInfoArray);
	
	void onFailure(String errorMessage);
}
