/*
 * Receives registration outcomes; RegistrationService reports service errors through the String
 * overload, which carries the last error's friendly message.
 */
package com.melririx.service.registration;

import java.util.Vector;

public interface IRegistrationCallback
{
	public void onSuccess(Vector dtoInfoObjects);
	public void onFailure();
	
	public void onFailure(String friendlyErrorMessage);
	public void onFailure(Vector serviceErrorObjects);
}
