package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One instructor of a course section, read from an element of the course's "Instructors" array.
 */
public class MoodleInstructor {

	/**
	 * Capitalised like the course keys and matched case-sensitively.
	 */
	private static final String KEY_NAME = "Name";
	private static final String KEY_USERNAME = "UserName";
	private static final String KEY_EMAIL = "Email";

	private String name;
	private String userName;
	private String email;

	public String getName() {
		return name;
	}

	public String getUserName() {
		return userName;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Reads one instructor object. Keys not listed above are skipped and leave nothing set.
	 */
	public static MoodleInstructor fromJsonParser(Json parser) {
		MoodleInstructor object = new MoodleInstructor();

		Enumeration keys = parser.objectElements();

		while (keys.hasMoreElements()) {
			String key = parser.getKey();
			if (KEY_NAME.equals(key)) {
				object.name = parser.getStringValue();
			} else if (KEY_USERNAME.equals(key)) {
				object.userName = parser.getStringValue();
			} else if (KEY_EMAIL.equals(key)) {
				object.email = parser.getStringValue();
			}
		}

		return object;
	}
}
