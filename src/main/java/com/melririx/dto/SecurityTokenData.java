/*
 * Carries token data for a person: a shared hash key, a service access id, a person id and two
 * timestamps. fromJson builds one from a JSON object by matching the keys it reads from a
 * pull-style Json parser.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

public class SecurityTokenData {

	public String SharedHashKey;

	public Date CreatedOn;

	public Date UpdatedOn;

	public long PersonId;

	public String ServiceAccessId;

	/**
	 * Both dates start as the construction time and PersonId starts as 0. fromJson never sets the
	 * dates, so parsed objects keep these values.
	 */
	public SecurityTokenData() {
		SharedHashKey = "";
		CreatedOn = null;
		UpdatedOn = null;
		ServiceAccessId = "";
		CreatedOn = new Date();
		UpdatedOn = new Date();
	}

	public String getSharedHashKey() {
		return SharedHashKey;
	}

	public void setSharedHashKey(String sharedHashKey) {
		SharedHashKey = sharedHashKey;
	}

	public Date getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(Date createdOn) {
		CreatedOn = createdOn;
	}

	public Date getUpdatedOn() {
		return UpdatedOn;
	}

	public void setUpdatedOn(Date updatedOn) {
		UpdatedOn = updatedOn;
	}

	public long getPersonId() {
		return PersonId;
	}

	public void setPersonId(long personId) {
		PersonId = personId;
	}

	public String getServiceAccessId() {
		return ServiceAccessId;
	}

	public void setServiceAccessId(String serviceAccessId) {
		ServiceAccessId = serviceAccessId;
	}

	public static SecurityTokenData fromJson(String strJson) {
		SecurityTokenData dto = new SecurityTokenData();
		Json json = new Json(strJson);

		Enumeration enu = json.objectElements();

		// Keys match case-sensitively, so "personId" would not match. A key other than the three
		// below leaves its field at the constructor default.
		while (enu.hasMoreElements()) {
			String strKey = json.getKey();
			if (strKey.equals("ServiceAccessId")) {
				dto.setServiceAccessId(json.getStringValue());
			} else if (strKey.equals("PersonId")) {
				dto.setPersonId(json.getIntegerValue());
			} else if (strKey.equals("SharedHashKey")) {
				dto.setSharedHashKey(json.getStringValue());
			}

		}
		return dto;
	}

}
