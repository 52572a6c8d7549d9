package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One element of a profile's "jobs" array. Nothing reads its fields, so none is kept.
 */
public class Job {

	/**
	 * Reads past one object: each key is taken and its value left for the parser to skip.
	 */
	public static Job fromJsonParser(Json json) {
		Enumeration keys = json.objectElements();
		while (keys.hasMoreElements()) {
			json.getKey();
		}
		return new Job();
	}
}
