package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One person of the "DirectoryResultsList" array, known by the name shown for it.
 */
public class DirectoryResultEntry {

	private static final String KEY_PREFERREDNAME = "PreferredName";

	private String preferredName;

	public String getPreferredName() {
		return preferredName;
	}

	/**
	 * Reads one entry object. Keys other than "PreferredName" are skipped.
	 */
	public static DirectoryResultEntry fromJsonParser(Json json) {
		DirectoryResultEntry object = new DirectoryResultEntry();

		Enumeration keys = json.objectElements();
		while (keys.hasMoreElements()) {
			String key = json.getKey();
			if (KEY_PREFERREDNAME.equals(key)) {
				object.preferredName = json.getStringValue();
			}
		}

		return object;
	}
}
