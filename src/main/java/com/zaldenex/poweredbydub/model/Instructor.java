package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One element of a course's "Instructors" array. Course keeps the instructors but nothing reads
 * their fields, so none is kept.
 */
public class Instructor {

	/**
	 * Reads past one object: each key is taken and its value left for the parser to skip.
	 */
	public static Instructor fromJsonParser(Json json) {
		Enumeration keys = json.objectElements();
		while (keys.hasMoreElements()) {
			json.getKey();
		}
		return new Instructor();
	}
}
