package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

/**
 * A profile's "interests" value. Like JobInterests, nothing is read from it; the parser skips
 * the unread value.
 */
public class Interests {

	public static Interests fromJsonParser(Json json) {
		return new Interests();
	}
}
