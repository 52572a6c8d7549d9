/*
 * Callback used by both the remove-contact and block-invitation calls, receiving the response DTO
 * objects.
 */
package com.melririx.service.invite;

import java.util.Vector;

public interface IIgnoreInvitationsServiceCallback 
{

	void onSuccess(Vector ignoredCardsDTOInfoArray);
	
	void onFailure(String errorMessage);
}
