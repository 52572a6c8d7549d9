package com.melririx.service.auth;

import com.melririx.dto.PersonData;

/**
 * Results of AuthService.startup.
 */
public interface IStartupCallback 
{
	/**
	 * mCard is null when the reply had no PersonData.
	 */
	void onSuccess(PersonData mCard);
	void onFailure();
}
