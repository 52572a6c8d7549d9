/*
 * Receives change-card results, with contacts and card settings split into separate vectors.
 */
package com.melririx.service.contact;

import java.util.Vector;

public interface IChangeCardCallback 
{
	public void onSuccess(Vector contacts, Vector cardSettingsList);
	
	public void onFailure(String error);

}
