/*
 * Parses a JSON array into a vector of Job objects, one per element in array order. fromJson wraps
 * the text in a parser first, and getValues returns the live vector.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Jobs {

	private Vector jobs;

	public Jobs()
	{
		this.jobs = new Vector();
	}
	
	public Vector getValues() {
		return jobs;
	}
	
	public static Jobs fromJson(String jsonStr) {
		Json json = new Json(jsonStr);
		return fromJsonParser(json);
	}
	
	public static Jobs fromJsonParser(Json json) {
		Jobs jobs = new Jobs();
		
		Enumeration arrayKeys = json.arrayElements();
        while(arrayKeys.hasMoreElements()) {
        	Job job = Job.fromJsonParser(json);
        	jobs.getValues().addElement(job);
        }
		
		return jobs;
	}
}
