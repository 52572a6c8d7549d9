package com.melririx.service.auth;

import com.melririx.dto.PersonData;

/**
 * Results of AuthService.startup.
 */
public interface IStartupCallback 
{
	/**
	 * personData is null when the reply had no PersonData.
	 */
	void onSuccess(PersonData personData);
	void onFailure();
}
