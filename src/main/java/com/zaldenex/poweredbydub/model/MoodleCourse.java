/*
 * Course section record built from a JSON object by fromJsonParser. Each known key maps to a
 * field, the nested Instructors and SectionMeetings arrays are parsed through MoodleInstructor and
 * SectionMeeting, and the term start date becomes a Date. The section's path and id then feed the
 * URL builders, which append fixed suffixes to a caller-supplied server URL. The notification Feed
 * and RSS fields are filled only through their setters.
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.model.atom.Feed;
import com.melririx.model.rss.RSS;
import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class MoodleCourse {

	/**
	 * JSON keys, all compared with exact case. Category, role and short name use the bare names
	 * "Category", "Role" and "Shortname".
	 */
	private static final String KEY_COURSEDESCRIPTION = "CourseDescription";
    private static final String KEY_COURSENAME = "CourseName";
    private static final String KEY_HASASSIGNMENT = "HasAssignments";
    private static final String KEY_INSTRUCTORS = "Instructors";
    private static final String KEY_PATH = "Path";
    private static final String KEY_PORTALGUID = "PortalGUID";
    private static final String KEY_SECTIONID = "SectionId";
    private static final String KEY_SECTIONMEETINGS = "SectionMeetings";
    private static final String KEY_SECTIONTERM = "SectionTerm";
    private static final String KEY_SECTIONTERMSTARTDATE = "SectionTermStartDate";
    private static final String KEY_SECTIONTITLE = "SectionTitle";
    private static final String KEY_SECTIONCATEGORY = "Category";
    private static final String KEY_SECTIONUSERROLE = "Role";
    private static final String KEY_SECTIONSHORTNAME = "Shortname";
    
    private String courseDescription;
    private String courseName;
    private boolean hasAssignments;
    /**
     * Final and only appended to, so a second Instructors or SectionMeetings array parsed into the
     * same object extends the list rather than replacing it. The getters hand out the live Vector.
     */
    private final Vector instructors = new Vector();
    private String path;
    private String portalGUID;
    private String sectionID;
    private final Vector sectionMeetings = new Vector();
    private String sectionTerm;
    /**
     * Stays null when the JSON has no start date or a non-positive one.
     */
    private Date sectionTermStartDate;
    private String sectionTitle;
    private String sectionCategory;
    private String sectionUserRole;
    private String sectionShortName;
    /**
     * fromJsonParser never touches these; only the setters fill them.
     */
    private Feed courseNotification;
    private RSS courseNotificationRSS;
    
    public String getCourseDescription() {
        return courseDescription;
    }
    
    public void setCourseDescription(String courseDescription) {
        this.courseDescription = courseDescription;
    }
    
    public String getCourseName() {
        return courseName;
    }
    
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    
    public boolean isHasAssignments() {
        return hasAssignments;
    }
    
    public void setHasAssignments(boolean hasAssignments) {
        this.hasAssignments = hasAssignments;
    }
    
    public Vector getInstructors() {
        return instructors;
    }
    
    public String getPath() {
        return path;
    }
    
    public void setPath(String path) {
        this.path = path;
    }
    
    public String getPortalGUID() {
        return portalGUID;
    }
    
    public void setPortalGUID(String portalGUID) {
        this.portalGUID = portalGUID;
    }
    
    public String getSectionID() {
        return sectionID;
    }
    
    public void setSectionID(String sectionID) {
        this.sectionID = sectionID;
    }
    
    public Vector getSectionMeetings() {
        return sectionMeetings;
    }
    
    public String getSectionTerm() {
        return sectionTerm;
    }
    
    public void setSectionTerm(String sectionTerm) {
        this.sectionTerm = sectionTerm;
    }
    
    public Date getSectionTermStartDate() {
        return sectionTermStartDate;
    }
    
    public void setSectionTermStartDate(Date sectionTermStartDate) {
        this.sectionTermStartDate = sectionTermStartDate;
    }
    
    public String getSectionTitle() {
        return sectionTitle;
    }
    
    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public Feed getCourseNotification() {
        return courseNotification;
    }
    
    public void setCourseNotification(Feed courseNotification) {
        this.courseNotification = courseNotification;
    }
    
    public RSS getCourseNotificationRSS() {
        return courseNotificationRSS;
    }
    
    public void setCourseNotificationRSS(RSS courseNotificationRSS) {
        this.courseNotificationRSS = courseNotificationRSS;
    }
    
    public void setSectionCategory(String sectionCategory) {
    	this.sectionCategory = sectionCategory;
    }
    
    public String getSectionCategory() {
    	return this.sectionCategory;
    }

    public void setSectionUserRole(String sectionUserRole) {
    	this.sectionUserRole = sectionUserRole;
    }
    
    public String getSectionUserRole() {
    	return this.sectionUserRole;
    }
    
    public void setSectionShortName(String sectionShortName) {
    	this.sectionShortName = sectionShortName;
    }
    
    public String getSectionShortName() {
    	return this.sectionShortName;
    }
    
    /**
     * Wraps the string in a Json parser; unlike MoodleCourses.fromJson, there is no null check on
     * value.
     */
    public static MoodleCourse fromJson(String value) {
        return fromJsonParser(new Json(value));
    }
    
    /**
     * The loop relies on getKey and the value reads advancing the shared parser. Keys not listed
     * in the constants set no field.
     */
    public static MoodleCourse fromJsonParser(Json parser) {
        MoodleCourse object = new MoodleCourse();
        
        Enumeration keys = parser.objectElements();
        
        while (keys.hasMoreElements()) {
            String key = parser.getKey();
            if (KEY_COURSEDESCRIPTION.equals(key)) {
                object.setCourseDescription(parser.getStringValue());
            } else if (KEY_COURSENAME.equals(key)) {
                object.setCourseName(parser.getStringValue());
            } else if (KEY_HASASSIGNMENT.equals(key)) {
                // A missing HasAssignments key leaves the default false.
                object.setHasAssignments(parser.getBooleanValue());
            } else if (KEY_INSTRUCTORS.equals(key)) {
                // Each array element is parsed from the same parser as one MoodleInstructor and
                // appended in order.
                Enumeration instEnum = parser.arrayElements();
                
                while (instEnum.hasMoreElements()) {
                    object.getInstructors().addElement(MoodleInstructor.fromJsonParser(parser));
                }
            } else if (KEY_PATH.equals(key)) {
                object.setPath(parser.getStringValue());
            } else if (KEY_PORTALGUID.equals(key)) {
                object.setPortalGUID(parser.getStringValue());
            } else if (KEY_SECTIONID.equals(key)) {
                object.setSectionID(parser.getStringValue());
            } else if (KEY_SECTIONMEETINGS.equals(key)) {
                // Same pattern as Instructors, producing SectionMeeting objects.
                Enumeration meetingEnum = parser.arrayElements();

                while (meetingEnum.hasMoreElements()) {
                    object.getSectionMeetings().addElement(SectionMeeting.fromJsonParser(parser));
                }
            } else if (KEY_SECTIONTERM.equals(key)) {
                object.setSectionTerm(parser.getStringValue());
            } else if (KEY_SECTIONTERMSTARTDATE.equals(key)) {
                // getDateValue yields milliseconds, which new Date takes as milliseconds since the
                // epoch. A value of 0 or less is treated as no date and leaves the field null.
                long milliseconds = parser.getDateValue();
                if (milliseconds > 0) {
                    object.setSectionTermStartDate(new Date(milliseconds));
                }
            } else if (KEY_SECTIONTITLE.equals(key)) {
                object.setSectionTitle(parser.getStringValue());
            } else if (KEY_SECTIONCATEGORY.equals(key))	{      
            	object.setSectionCategory(parser.getStringValue());
            } else if (KEY_SECTIONUSERROLE.equals(key))	{      
            	object.setSectionUserRole(parser.getStringValue());
            } else if (KEY_SECTIONSHORTNAME.equals(key))	{      
            	object.setSectionShortName(parser.getStringValue());
            }
        }
       
        return object;
    }
    
    /**
     * No separator is inserted between serverUrl and path, so path must carry its own leading
     * slash: serverUrl "base" and path "/c/7" give "base/c/7/announcements". A null path returns
     * null, and a null serverUrl becomes the text "null" through String.valueOf.
     */
    public String getCourseNotificationUrl(String serverUrl) {
		StringBuffer url = null;
		if (getPath() != null) {
			url = new StringBuffer(String.valueOf(serverUrl));
			url.append(getPath());
			url.append("/announcements");
		}
		return (url != null ? url.toString() : null);
	}
    
    /**
     * Built like the announcements URL with "/assignments" appended; null when path is null.
     */
    public String getCourseAssignmentUrl(String serverUrl) {
		StringBuffer url = null;
		if (getPath() != null) {
			url = new StringBuffer(String.valueOf(serverUrl));
			url.append(getPath());
			url.append("/assignments");
		}
		return (url != null ? url.toString() : null);
	}
    
    /**
     * Built like the announcements URL with "/events" appended; null when path is null.
     */
    public String getCourseEventsUrl(String serverUrl) {
		StringBuffer url = null;
		if (getPath() != null) {
			url = new StringBuffer(String.valueOf(serverUrl));
			url.append(getPath());
			url.append("/events");
		}
		return (url != null ? url.toString() : null);
	}
    
    /**
     * Unlike the others, this uses the section id rather than the path, inserts its own "/" and
     * has no null check. serverUrl "base" and section id "12" give "base/12/roster", and a null id
     * yields "base/null/roster".
     */
    public String getCourseRosterUrl(String serverUrl) {
		return new StringBuffer(String.valueOf(serverUrl)).append("/")
				.append(getSectionID()).append("/roster").toString();
	}
}
