package com.melririx.http;

/**
 * One extra header of a request, as a name and a value.
 */
public class HttpHeader {
	private String name;
	private String value;

	public HttpHeader(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
