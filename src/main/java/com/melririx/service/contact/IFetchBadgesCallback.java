package com.melririx.service.contact;

import java.util.Vector;

/**
 * A class with no-op defaults. Both methods are package-private, so any overrides must sit in this
 * package.
 */
public class IFetchBadgesCallback {
	void onSuccess (Vector badgeDataList){}
	void onFailure(String errorMessage){}
}
