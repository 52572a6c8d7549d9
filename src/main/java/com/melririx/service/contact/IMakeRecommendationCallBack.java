/*
 * Told when makeRecommendation ends; success carries no response data.
 */
package com.melririx.service.contact;

public interface IMakeRecommendationCallBack 
{
	public void onSuccess();
	
	public void onFailure(String error);
}
