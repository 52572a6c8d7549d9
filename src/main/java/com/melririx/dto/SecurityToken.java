/*
 * Holds the access credentials for a service call and writes part of them to JSON through
 * JsonWriter. The constructor fills defaults and toJson serializes. The static fromJson parses a
 * JSON object into a SecurityTokenData, not into this type, using the same three-key mapping as
 * SecurityTokenData.fromJson.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class SecurityToken {

	public String SharedHashKey;

	public String AccessId;

	public String Version;

	public long ExpiresOn;

	/**
	 * ExpiresOn is first zeroed and then overwritten with the current time in milliseconds, so a
	 * new token starts with ExpiresOn equal to its creation instant and Version "1.0".
	 */
	public SecurityToken() {
		AccessId = "";
		Version = "1.0";// default
		ExpiresOn = 0;
		SharedHashKey = "";
		ExpiresOn = System.currentTimeMillis();
	}

	public String getSharedHashKey() {
		return SharedHashKey;
	}

	public void setSharedHashKey(String sharedHashKey) {
		SharedHashKey = sharedHashKey;
	}

	public String getAccessId() {
		return AccessId;
	}

	public void setAccessId(String accessId) {
		AccessId = accessId;
	}

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public long getExpiresOn() {
		return ExpiresOn;
	}

	public void setExpiresOn(long expiresOn) {
		ExpiresOn = expiresOn;
	}

	/**
	 * Writes AccessId, Version and ExpiresOn only; SharedHashKey never appears in the output.
	 */
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("AccessId", this.getAccessId());
		jsonWriter.put("Version", this.getVersion());
		jsonWriter.put("ExpiresOn", this.getExpiresOn());
		return jsonWriter.getJson().toString();
	}

	public static SecurityTokenData fromJson(String strJson) {
		SecurityTokenData dto = new SecurityTokenData();
		Json json = new Json(strJson);

		Enumeration enu = json.objectElements();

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
