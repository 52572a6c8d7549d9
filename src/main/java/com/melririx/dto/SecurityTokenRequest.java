/*
 * Wraps a SecurityToken together with a request URI and hashed access data, and flattens all three
 * into one JSON object.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;

public class SecurityTokenRequest {

	public SecurityToken securityToken;

	public String uri;

	public String hashedAccessData;

	/**
	 * The token can be set only here because its setter is private. toJson calls the token's
	 * getters without a null check, so the token passed in must not be null.
	 */
	public SecurityTokenRequest(SecurityToken securityToken) {
		this.securityToken = null;
		uri = "";
		hashedAccessData = "";
		setSecurityToken(securityToken);
	}

	private SecurityToken getSecurityToken() {
		return securityToken;
	}

	private void setSecurityToken(SecurityToken securityToken) {
		this.securityToken = securityToken;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getHashedAccessData() {
		return hashedAccessData;
	}

	public void setHashedAccessData(String hashedAccessData) {
		this.hashedAccessData = hashedAccessData;
	}

	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		SecurityToken smToken = this.getSecurityToken();
		jsonWriter.put("Uri", this.getUri());
		jsonWriter.put("HashedAccessData", this.getHashedAccessData());
		jsonWriter.put("AccessId", smToken.getAccessId());
		jsonWriter.put("Version", smToken.getVersion());
		// Produces text of the form \/Date(ms)\/. For example, ExpiresOn 1000 gives
		// \/Date(1000)\/.
		jsonWriter.put("ExpiresOn", "\\/Date(" + smToken.getExpiresOn() + ")\\/");
		return jsonWriter.getJson().toString();

	}
}
