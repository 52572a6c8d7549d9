package com.melririx.http;

/**
 * Settings passed with each IHttpClient request. Nothing is set at first: no basic
 * authentication, no credentials, no content type and no extra headers.
 */
public class HttpParameters implements IHttpParameters {
	private boolean basicAuthentication;
	private String userName;
	private String password;
	private String contentType;

	public HttpParameters() {
	}

	public void setBasicAuthentication(boolean basicAuthentication) {
		this.basicAuthentication = basicAuthentication;
	}

	public boolean isBasicAuthentication() {
		return basicAuthentication;
	}

	public void setUserName(String newName) {
		this.userName = newName;
	}

	public String getUserName() {
		return userName;
	}

	public void setPassword(String newPassword) {
		this.password = newPassword;
	}

	public String getPassword() {
		return password;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}

	public HttpHeader[] getHttpHeaders() {
		return new HttpHeader[0];
	}
}
