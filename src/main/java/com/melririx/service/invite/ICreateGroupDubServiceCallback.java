/*
 * Callback for creating a group dub: success receives the vector of response DTO objects.
 */
package com.melririx.service.invite;

import java.util.Vector;

public interface ICreateGroupDubServiceCallback 
{
	void onSuccess(Vector dtoObjectArray);
	
	void onFailure(String errorMessage);
}
