/*
 * Collects CourseUserGrade records from a JSON object in which each non-empty key maps to one
 * user's grade object, kept in key order.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class CourseUserGrades {
	
	private Vector courseUserGrades;

	public CourseUserGrades()
    {
        this.courseUserGrades = new Vector();
    }
	
	public Vector getUserGrades() {
		return courseUserGrades;
	}

	public static CourseUserGrades fromJson(String jsonStr) {
		// A null string yields null, while a null parser given to fromJsonParser yields an empty
		// collection.
		return jsonStr != null ? fromJsonParser(new Json(jsonStr)) : null;
	}

	public static CourseUserGrades fromJsonParser(Json parser) {
		CourseUserGrades object = new CourseUserGrades();
		if (parser != null) {
			Enumeration objKeys = parser.objectElements();
            String key;

            while (objKeys.hasMoreElements()) {
                key = parser.getKey();
                // Keys of length zero are skipped and add no record.
                if (key.length() > 0) {
                	object.getUserGrades().addElement(CourseUserGrade.fromJsonParser(parser));
                }
            }  
		}
		
		return object;
	}

}
