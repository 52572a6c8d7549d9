/*
 * Roster member record parsed from a JSON user object. It holds names, email, a numeric id and a
 * faculty flag that MoodleClassRosterList uses to split students from faculty.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class MoodleClassRosterEntry {
	private String firstName;
	private String lastName;
	private String userName;
	private String userEmail;
	private long userId;
	/**
	 * Defaults to false and fromJsonParser never sets it, so parsed entries count as students
	 * until setFaculty is called.
	 */
	private boolean faculty=false;
    
	/**
	 * JSON keys that fromJsonParser matches with exact case.
	 */
	private static final String KEY_FIRSTNAME = "firstname";
    private static final String KEY_LASTNAME = "lastname";
    private static final String KEY_USEREMAIL = "email";
    private static final String KEY_USERID = "id";
	
	public MoodleClassRosterEntry() {
        
    }
	
    /**
     * Leaves userName null and faculty false.
     */
    public MoodleClassRosterEntry(String firstName, String lastName, String email, long id) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.userEmail = email;
        this.userId = id;
    }
    
	/**
	 * Leaves userEmail null and userId 0; the third argument is stored as the user name.
	 */
	public MoodleClassRosterEntry(String firstName, String lastName,
			String userNameOrUserID, boolean isFaculty) {
		this.firstName = firstName;
		this.lastName = lastName;
		this.userName = userNameOrUserID;
		this.faculty = isFaculty;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setUserName(String userNameOrUserID) {
		this.userName = userNameOrUserID;
	}
	
	public String getUserEmail() {
		return this.userEmail;
	}
	
	public void setUserEmail(String email) {
		this.userEmail = email;
	}
	
	public long getUserID() {
		return this.userId;
	}
	
	public void setUserID(long id) {
		this.userId = id;
	}
	
	/* Faculty indicates any member that is a instructor or other faculty of the course.
	 * This does not include any student. */
	public boolean isFaculty() {
		return faculty;
	}
	
	public void setFaculty(boolean faculty) {
		this.faculty = faculty;
	}
	
	public static MoodleClassRosterEntry fromJson(String value) {
		return fromJsonParser(new Json(value));
	}
	
	/**
	 * Keys other than the four constants set no field. The loop relies on getKey and the value
	 * reads advancing the shared parser rather than taking elements from the enumeration.
	 */
	public static MoodleClassRosterEntry fromJsonParser(Json parser) {
		MoodleClassRosterEntry object = new MoodleClassRosterEntry();
        
        Enumeration keys = parser.objectElements();
        
        while (keys.hasMoreElements()) {
            String key = parser.getKey();
            if (KEY_FIRSTNAME.equals(key)) {
                object.setFirstName(parser.getStringValue());
            } else if (KEY_LASTNAME.equals(key)) {
                object.setLastName(parser.getStringValue());
            } else if (KEY_USEREMAIL.equals(key)) {
            	object.setUserEmail(parser.getStringValue());
            } else if (KEY_USERID.equals(key)) {
            	// The id also becomes the user name in decimal form, so id 42 gives userName "42".
            	// Calling setUserID later does not update userName.
            	object.setUserID(parser.getLongValue());
            	object.setUserName(Long.toString(object.getUserID()));
            }
        }
        
        return object;
	}
}
