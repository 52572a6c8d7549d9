/*
 * Holds one job interest string, read through getValues. fromJson wraps the text in a Json parser
 * before calling fromJsonParser.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

public class JobInterests {

	private String jobInterest;

	public String getValues() {
		return jobInterest;
	}
	
	public static JobInterests fromJson(String jsonStr) {
		Json json = new Json(jsonStr);
		return fromJsonParser(json);
	}
	
	public static JobInterests fromJsonParser(Json json) {
		JobInterests jobInterest = new JobInterests();
		return jobInterest;
	}
}
