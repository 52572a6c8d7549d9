/*
 * Holds a single industries string with a plain getter and setter. fromJson wraps the text in a
 * Json parser and hands that parser to fromJsonParser to build the object.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

public class Industries {
	
	private String industries;
	
	/**
	 * @return the industries
	 */
	public String getIndustries() {
		return industries;
	}

	/**
	 * @param interest the industries to set
	 */
	public void setIndustries(String industries) {
		this.industries = industries;
	}

	public static Industries fromJson(String jsonStr) {
		Json object = new Json(jsonStr);
		return fromJsonParser(object);
	}
	
	public static Industries fromJsonParser(Json json) {
		Industries industries = new Industries();
		return industries;
	}

}
