package com.melririx.dto;

/**
 * The account a person signs in with: the email serves as the principal name. Both are null
 * until set.
 */
public class User {
	private String email;
	private String password;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
