/*
 * Receives getRecommendations results, a Vector holding only the RecommendationData objects.
 */
package com.melririx.service.contact;

import java.util.Vector;

public interface IFetchRecommendationCallback 
{
	public void onSuccess(Vector recList);
	
	public void onFailure(String error);

}
