/*
 * Told when DeleteRecommendations ends; success carries nothing, and failure carries a fixed
 * message.
 */
package com.melririx.service.contact;

public interface IDeleteRecommendationCallback	
{
	public void onSuccess();
	
	public void onFailure(String error);

}
