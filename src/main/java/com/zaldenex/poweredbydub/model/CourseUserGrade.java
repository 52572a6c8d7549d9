/*
 * Holds one user's grade record read from a JSON object. fromJsonParser walks the object's keys,
 * copies each recognised string into the matching field, then derives the display name from the
 * first and last names. The string constants are the JSON keys it matches, and the getters and
 * setters are plain field access.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CourseUserGrade {

	public static final String GRADE = "grade";
	public static final String AVERAGEGRADE = "averagegrade";
	public static final String EMAIL = "email";
	public static final String NAME = "name";
	public static final String URL = "url";
	public static final String FIRSTNAME = "firstname";
	public static final String LASTNAME = "lastname";
	
	private String grade;
	private String averagegrade;
	private String email;

    /**
     * Can be set from the name key, but it is replaced by firstname plus lastname when both
     * arrive; see fromJsonParser.
     */
    private String name; // Based on firstname and lastname
    private String url;
    private String firstname;
    private String lastname;
    
    public CourseUserGrade() {
    }

    /**
     * @return the grade
     */
    public String getGrade() {
        return grade;
    }

    /**
     * @param grade the grade to set
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }
    
    /**
     * @return the averagegrade
     */
    public String getAverageGrade() {
        return averagegrade;
    }

    /**
     * @param averagegrade the averagegrade to set
     */
    public void setAverageGrade(String averagegrade) {
        this.averagegrade = averagegrade;
    }
    
    /**
     * @return the email
     */
    public String getEmail() {
        return email;
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }
 
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }  
    
    /**
     * @return the url
     */
    public String getUrl() {
    	return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
    	this.url = url;
    }
  
    public String getFirstName() {
		return firstname;
	}

	public void setFirstName(String firstname) {
		this.firstname = firstname;
	}

	public String getLastName() {
		return lastname;
	}

	public void setLastName(String lastname) {
		this.lastname = lastname;
	}

	public static CourseUserGrade fromJson(String jsonStr) {
		Json json = new Json(jsonStr);
		return fromJsonParser(json);
	}
	
	/**
	 * Builds a record from the parser's current object. Keys not among the constants are ignored,
	 * and for most keys a repeat overwrites the earlier value.
	 */
	public static CourseUserGrade fromJsonParser(Json json) {
        CourseUserGrade courseUserGrade = new CourseUserGrade();

		Enumeration objKeys = json.objectElements();
        String key;
        while (objKeys.hasMoreElements()) {
            // The key comes from the parser's current position, not from the enumeration, so each
            // pass acts on whichever key the parser has reached.
            key = json.getKey();
            
            if (GRADE.equals(key)) {
            	// Default to N/A
        		String grade =  json.getStringValue();
        		// A null grade is stored as the text N/A, so once this key appears getGrade no
        		// longer returns null.
        		if (grade == null) {
        			grade =  "N/A";
        		}
                courseUserGrade.setGrade(grade);
            } else if (AVERAGEGRADE.equals(key)) {
            	String averageGrade =  json.getStringValue();
            	// A null average is not stored, so an earlier value for the same key survives;
            	// otherwise the field stays null.
            	if (averageGrade != null) {
            		courseUserGrade.setAverageGrade(averageGrade);
            	}
            } else if (EMAIL.equals(key)) {
            	courseUserGrade.setEmail(json.getStringValue());
            } else if (NAME.equals(key)) {
            	courseUserGrade.setName(json.getStringValue());
            } else if (URL.equals(key)) {
            	courseUserGrade.setUrl(json.getStringValue());
            } else if (FIRSTNAME.equals(key)) {
            	courseUserGrade.setFirstName(json.getStringValue());
            } else if (LASTNAME.equals(key)) {
            	courseUserGrade.setLastName(json.getStringValue());
            }
        }
        
        // Runs after the loop, so key order does not matter. With firstname Ana and lastname Ruiz
        // the name becomes Ana Ruiz even if a name key came later. If either part is missing, the
        // name key's value, or null, is kept.
        if (courseUserGrade.getFirstName() != null && courseUserGrade.getLastName() != null){
        	String firstName = courseUserGrade.getFirstName();
        	String lastName = courseUserGrade.getLastName();
        	courseUserGrade.setName(firstName + " " + lastName);
        }
		return courseUserGrade;
	}

}
