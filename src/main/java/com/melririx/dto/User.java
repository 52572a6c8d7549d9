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

	public String getPassword() {
		return password;
	}
}
