/*
 * An immutable result of an invitation send: a success flag plus a message. InviteService sets the
 * message to empty on success or to the last server error's friendly text on failure.
 */
package com.melririx.service.invite;

public class SendCardStatus 
{
	private final boolean sentSuccessful;
	private final String errorMessage;
	public SendCardStatus(boolean sentSuccessful, String errorMessage)
	{
		this.sentSuccessful = sentSuccessful;
		this.errorMessage = errorMessage;
	}
	public boolean isSentSuccessful() 
	{
		return sentSuccessful;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	
}
