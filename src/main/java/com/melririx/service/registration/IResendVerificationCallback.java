/*
 * Receives resend-verification outcomes: returned DTOs, an HTTP failure with no detail, or the
 * response's service error list.
 */
package com.melririx.service.registration;

import java.util.Vector;

public interface IResendVerificationCallback
{
	public void onSuccess(Vector dtoInfoObjects);
	public void onFailure();
	
	public void onFailure(Vector serviceErrorObjects);
}
