/*
 * Parses a JSON object's "CourseList" array into a Vector of MoodleCourse objects, one per
 * element, in order.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class MoodleCourses {

    private static final String KEY_COURSELIST = "CourseList"; 
    
    private Vector moodleCourses = new Vector();

    public Vector getCourses() {
        return moodleCourses;
    }
    
    public void setCourses(Vector value) {
        this.moodleCourses = value;
    }
    
    /**
     * A null string gives null rather than an empty object.
     */
    public static MoodleCourses fromJson(String value) {
        return (value != null ? fromJsonParser(new Json(value)) : null);
    }
    
    public static MoodleCourses fromJsonParser(Json parser) {
        MoodleCourses object = new MoodleCourses();
        // A null parser yields an empty course list instead of an exception, and other top-level
        // keys set nothing.
        if (parser != null) {
            Enumeration keys = parser.objectElements();
            
            while (keys.hasMoreElements()) {
                String key = parser.getKey();
                if (KEY_COURSELIST.equals(key)) {
                    // Each element is parsed as a MoodleCourse from the same parser and appended;
                    // an empty array leaves the list empty.
                    Enumeration coursesKeys = parser.arrayElements();
                    
                    while (coursesKeys.hasMoreElements()) {
                        MoodleCourse course = MoodleCourse.fromJsonParser(parser);
                        object.getCourses().addElement(course);
                    }
                }
            }
        }
        return object;
    }
}
