package com.melririx.dto;

import com.google.jsonpull.Json;

/**
 * One element of an ActionInfo "Args" array, kept as its text.
 */
public class Args {
	private String value;

	/**
	 * Reads the element at the parser's current position. A string is unescaped; any other value
	 * is kept as its JSON text, and JSON null gives null.
	 */
	public static Args fromJsonParser(Json parser) {
		Args object = new Args();
		object.value = parser.getStringValue();
		return object;
	}
}
