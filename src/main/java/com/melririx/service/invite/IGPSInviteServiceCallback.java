/*
 * Callback for GPS invite requests; its success method is named onSucess.
 */
package com.melririx.service.invite;

public interface IGPSInviteServiceCallback 
{

	void onSucess();
	
	void onFailure(String erromMessage);
}
