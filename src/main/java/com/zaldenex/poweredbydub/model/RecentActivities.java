/*
 * Builds a list of RecentActivity objects from a JSON array, each element parsed from the shared
 * parser and appended to the vector.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class RecentActivities {

	private Vector recentActivities;
	
	public RecentActivities() {
		recentActivities = new Vector();
	}

	
	public Vector getActivities() {
		return recentActivities;
	}

	 public static RecentActivities fromJson(String json)
	 {
		// Null text yields null, whereas a null parser passed to fromJsonParser yields an empty
		// instance.
		return ((json != null) ? fromJsonParser(new Json(json)) : null);
	} 
  
  public static RecentActivities fromJsonParser(Json json)
  {
	  RecentActivities activities = new RecentActivities();
	  if (json != null) {
		  Enumeration e = json.arrayElements();
		  while (e.hasMoreElements()) {
	      	RecentActivity activity = RecentActivity.fromJsonParser(json);
	      	activities.getActivities().addElement(activity); 
		  }
	  }
	  
  	return activities;
  }
}
