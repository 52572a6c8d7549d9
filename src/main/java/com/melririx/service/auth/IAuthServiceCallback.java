/*
 * Receives login's outcome: a SecurityToken built from the reply, or a failure message.
 */
package com.melririx.service.auth;

import com.melririx.dto.SecurityToken;

public interface IAuthServiceCallback 
{
	void onSuccess(SecurityToken securityToken);
	void onFailure(String message);
}
