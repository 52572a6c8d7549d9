package com.zaldenex.poweredbydub.model;

import com.melririx.model.atom.Feed;
import com.melririx.model.rss.RSS;
import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class is the model object of a Course.
 */

public class Course
{	
	// JSON constants
	private static final String KEY_COURSEDESCRIPTION = "CourseDescription";
	/**
	 * Course keys are capitalised, unlike Contact's, and must match the JSON exactly.
	 */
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

	// model variables
	private String courseDescription;
	private String courseName;
	private boolean hasAssignments;
	/**
	 * instructors and sectionMeetings are created once and have no setters. Parsing and callers
	 * add to them through the getters, and a repeated key appends rather than replaces.
	 */
	private final Vector instructors = new Vector();
	private String path; // The portion of the URL used to query announcements, assignments and events
	private String portalGUID;
	private String sectionID; // used to build the roster URL
	private final Vector sectionMeetings = new Vector();
	private String sectionTerm;
	/**
	 * Stays null unless a positive date value was parsed.
	 */
	private Date sectionTermStartDate;
	private String sectionTitle;  
	private Feed courseNotification;
	private RSS courseNotificationRSS; 

	/**
	 * Default constructor
	 *
	 */
	public Course()
	{						
	}
		
	/**
	 * @return the courses description
	 */
    public String getCourseDescription()
    {
        return courseDescription;
    }

    
	/**
	 * @param courseDescription the course description
	 */
    public void setCourseDescription(String courseDescription)
    {
        this.courseDescription = courseDescription;
    }


	/**
	 * @return the course name
	 */
	public String getCourseName()
	{
		return courseName;
	}


	/**
	 * @param courseName the course name to set
	 */
	public void setCourseName(String courseName)
	{
		this.courseName = courseName;
	}


	/**
	 * @return the hasAssignments
	 */
	public boolean isHasAssignments()
	{
		return hasAssignments;
	}


	/**
	 * @param hasAssignments the hasAssignments to set
	 */
	public void setHasAssignments(boolean hasAssignments)
	{
		this.hasAssignments = hasAssignments;
	}


	/**
	 * @return the instructors
	 */
	public Vector getInstructors()
	{
		return instructors;
	}

	/**
	 * @return the path
	 */
	public String getPath()
	{
		return path;
	}


	/**
	 * @param path the path to set
	 */
	public void setPath(String path)
	{
		this.path = path;
	}


	/**
	 * @return the portalGUID
	 */
	public String getPortalGUID()
	{
		return portalGUID;
	}


	/**
	 * @param portalGUID the portalGUID to set
	 */
	public void setPortalGUID(String portalGUID)
	{
		this.portalGUID = portalGUID;
	}


	/**
	 * @return the sectionID
	 */
	public String getSectionID()
	{
		return sectionID;
	}


	/**
	 * @param sectionID the sectionID to set
	 */
	public void setSectionID(String sectionID)
	{
		this.sectionID = sectionID;
	}


	/**
	 * @return the sectionMeetings
	 */
	public Vector getSectionMeetings()
	{
		return sectionMeetings;
	}


	/**
	 * @return the sectionTerm
	 */
	public String getSectionTerm()
	{
		return sectionTerm;
	}


	/**
	 * @param sectionTerm the sectionTerm to set
	 */
	public void setSectionTerm(String sectionTerm)
	{
		this.sectionTerm = sectionTerm;
	}


	/**
	 * @return the sectionTermStartDate
	 */
	public Date getSectionTermStartDate()
	{
		return sectionTermStartDate;
	}


	/**
	 * @param sectionTermStartDate the sectionTermStartDate to set
	 */
	public void setSectionTermStartDate(Date sectionTermStartDate)
	{
		this.sectionTermStartDate = sectionTermStartDate;
	}


	/**
	 * @return the sectionTitle
	 */
	public String getSectionTitle()
	{
		return sectionTitle;
	}


	/**
	 * @param sectionTitle the sectionTitle to set
	 */
	public void setSectionTitle(String sectionTitle)
	{
		this.sectionTitle = sectionTitle;
	}


	/**
	 * @return the course notification feed
	 */
	public Feed getCourseNotification() {
		return courseNotification;
	}


	/**
	 * @param courseNotification the course notification feed to set
	 */
	public void setCourseNotification(Feed courseNotification) {
		this.courseNotification = courseNotification;
	}


	/**
	 * @return the course notification RSS
	 */
	public RSS getCourseNotificationRSS() {
		return courseNotificationRSS;
	}


	/**
	 * @param courseNotificationRSS the course notification RSS to set
	 */
	public void setCourseNotificationRSS(RSS courseNotificationRSS) {
		this.courseNotificationRSS = courseNotificationRSS;
	}
	//end getters/setters
	
	
	
	
	/**
	 * @param jsonString version of the Course Object
	 * @return Course object representation of the JSON string argument.
	 */
	public static Course fromJson(final String jsonString)
	{				
		return Course.fromJsonParser(new Json(jsonString));		
	}
	
	/**
	 * @param parser
	 * @return Course object representation of the parsed JSON object.
	 */
	public static Course fromJsonParser(Json parser)
	{				
		
		// Builds a Course from the JSON object the parser is positioned on. Unrecognised keys are
		// ignored, and absent keys leave fields at their defaults.
		final Course course = new Course();
		
		final Enumeration objEnum = parser.objectElements();
        while(objEnum.hasMoreElements()) {
        	
        	
       	 	final String key = parser.getKey();
        	
        	
        	if ( KEY_COURSEDESCRIPTION.equals(key) )
        	{
        		
        		course.setCourseDescription(parser.getStringValue());
        	}
        	else if ( KEY_COURSENAME.equals(key) ) 
        	{
        		course.setCourseName(parser.getStringValue());
        	}
        	else if ( KEY_HASASSIGNMENT.equals(key) ) 
        	{
        		course.setHasAssignments(parser.getBooleanValue());
        	}
        	else if ( KEY_INSTRUCTORS.equals(key) ) 
        	{
        		// Each array element is parsed as an Instructor and appended in array order.
        		final Enumeration instructorEnum = parser.arrayElements();
        		while( instructorEnum.hasMoreElements()) {
        			final Instructor instructor = Instructor.fromJsonParser(parser);
        			course.getInstructors().addElement(instructor);
        		}        		
        	}
        	else if ( KEY_PATH.equals(key) ) 
        	{
        		course.setPath(parser.getStringValue());
        	}
        	else if ( KEY_PORTALGUID.equals(key) ) 
        	{
        		course.setPortalGUID(parser.getStringValue());
        	}
        	else if ( KEY_SECTIONID.equals(key) ) 
        	{
        		course.setSectionID(parser.getStringValue());
        	}
        	else if ( KEY_SECTIONMEETINGS.equals(key) ) 
        	{
        		final Enumeration sectionMeetingsEnum = parser.arrayElements();
        		while( sectionMeetingsEnum.hasMoreElements()) {
        			final SectionMeeting sectionMeeting = SectionMeeting.fromJsonParser(parser);
        			course.getSectionMeetings().addElement(sectionMeeting);
        		}        		        	
        	}
        	else if ( KEY_SECTIONTERM.equals(key) ) 
        	{
        		course.setSectionTerm(parser.getStringValue());
        	}
        	else if ( KEY_SECTIONTERMSTARTDATE.equals(key) ) 
        	{
        		// Only positive values are stored, so zero or negative leaves the start date null.
        		// Date(long) treats the value as milliseconds since the epoch.
        		final long dateVal = parser.getDateValue();
        		if ( dateVal > 0 ) {
        			course.setSectionTermStartDate(new Date( dateVal ));
        		}
        	}
        	else if ( KEY_SECTIONTITLE.equals(key) ) 
        	{
        		course.setSectionTitle(parser.getStringValue());
        	}        	
        }       
        
		return course;
	}
	
	
	/**
	 * Compose and return a URI to the root of a course's notifications.
	 * @param portalUrl 
	 * @return the URL as a String, or null if the course has no path
	 */
	public String getCourseNotificationUrl( final String portalUrl ) {
		// portalUrl and path are joined with no separator, so path supplies any leading slash. For
		// example, "P" and "/c1" give "P/c1/announcements".
		String result = null;
				
		if ( getPath() != null ) {		
			result = portalUrl + getPath() + "/announcements";
		}		
		
		return result;		
	}	
	
	/**
	 * Compose and return a URI to the root of a course's assignments.  
	 * @param portalUrl 
	 * @return the URL as a String, or null if the course has no path
	 */
	public String getCourseAssignmentUrl( final String portalUrl ) {
		String result = null;
				
		if ( getPath() != null ) {		
			// Returns null when path is null. For example, "P" and "/c1" give "P/c1/assignments".
			result = portalUrl + getPath() + "/assignments";
		}		
		
		return result;
	}
	
	/**
	 * Compose and return a URI to the root of a course's events.
	 * @param portalUrl 
	 * @return the URL as a String, or null if the course has no path
	 */
	public String getCourseEventsUrl( final String portalUrl ) {
		String result = null;
				
		if ( getPath() != null ) {		
			// Returns null when path is null. For example, "P" and "/c1" give "P/c1/events".
			result = portalUrl + getPath() + "/events";
		}		
		
		return result;
	}
	
	/**
	 * Compose and return a URI to the root of a course's roster.
	 * @param portalUrl 
	 * @return the URL as a String
	 */
	public String getCourseRosterUrl( final String portalUrl ) {
		// Unlike the path-based URLs, this one adds the "/" itself and never returns null. For
		// example, "P" and "42" give "P/42/roster".
		final String result = portalUrl + "/" + getSectionID() + "/roster";		
		return result;
	}
	
			
	
}
