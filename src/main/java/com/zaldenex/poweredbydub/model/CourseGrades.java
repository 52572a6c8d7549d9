package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A collection of {@link CourseGrade} objects parsed from a JSON array.
 *
 */
public class CourseGrades
{
	private Vector courseGrades;
	
	
	/**
	 * Default Constructor
	 *
	 */
	public CourseGrades()
	{
		courseGrades = new Vector();
	}


	/**
	 * @return the grades
	 */
	public Vector getGrades() {
		return courseGrades;
	}
	
	/**
	 * @param json Json in string format.
	 * 
	 * @return Course Grades object representation of the JSON string argument, or null if it is null.
	 */
	public static CourseGrades fromJson(final String json)
	{				
		// A null string gives null, not an empty collection.
		return ( json != null ) ? CourseGrades.fromJsonParser(new Json(json)) : null;
	}
	
	/**
	 * @param jsonParser Json object with an active reference to the parsed string.
	 * @return CourseGrades object representation of the parsed JSON array.
	 */
	public static CourseGrades fromJsonParser( final Json jsonParser )
	{					
		
		final CourseGrades grades = new CourseGrades();

		
		// A null parser gives an empty collection.
		if ( jsonParser != null ) {
        	// Expects the parser to be positioned on an array. Each element is parsed as a
        	// CourseGrade and appended in order.
        	final Enumeration gradesEnumeration = jsonParser.arrayElements();
        	while (gradesEnumeration.hasMoreElements()) {        		
        			
            	final CourseGrade courseGrade = CourseGrade.fromJsonParser(jsonParser);
	        	grades.getGrades().addElement(courseGrade);
	        
	        }
		}
			
		return grades;
	}
	
}
