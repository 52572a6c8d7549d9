package com.melririx.service.contact;

import java.util.Vector;

/**
 * A class with no-op defaults; callers override the methods they need.
 */
public class IFetchBadgesCallback {
	public void onSuccess (Vector badgeDataList){}
	public void onFailure(String errorMessage){}
}
