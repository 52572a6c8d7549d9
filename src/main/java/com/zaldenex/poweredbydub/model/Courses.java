/*
 * Parses the CourseList array of a JSON object into a vector of Course objects, one per array
 * element in order, ignoring every other key.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Courses {

    private static final String KEY_COURSELIST = "CourseList";

    private Vector courses;

    public Courses()
    {
        this.courses = new Vector();
    }
    
    public Vector getCourses() {
        return courses;
    }

    /**
     * Replaces the list outright. The constructor's empty vector is dropped and the caller's
     * vector is used as given.
     */
    public void setCourses(Vector courses) {
        this.courses = courses;
    }

    public static Courses fromJson(String jsonStr) {
        // Null input returns null rather than an empty Courses, whereas fromJsonParser with a null
        // parser returns an empty one.
        return jsonStr != null ? fromJsonParser(new Json(jsonStr)) : null;
    }

    public static Courses fromJsonParser(Json parser) {
        Courses object = new Courses();
        if (parser != null) {
            Enumeration objKeys = parser.objectElements();
            String key;

            while (objKeys.hasMoreElements()) {
                key = parser.getKey();
                if (KEY_COURSELIST.equals(key)) {
                    Enumeration courseEmumerator = parser.arrayElements();
                    while (courseEmumerator.hasMoreElements()) {
                        Course course = Course.fromJsonParser(parser);
                        object.getCourses().addElement(course);
                    }
                }
            }
        }
        return object;
    }

}
