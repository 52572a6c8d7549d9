package com.zaldenex.poweredbydub.model;

import java.util.Date;
import java.util.List;

/**
 * Groups a list of MoodleCourse objects under a term name and start date.
 */
public class CourseTerm
{
	/**
	 * Null until setCourse is called. The setter stores the caller's list reference, so later
	 * changes to that list show here.
	 */
	private List<MoodleCourse> course;
	private String courseTerm;
	private Date startDate;
	
	/**
	 * A public constant usable as a term name.
	 */
	public final static String NON_TERM = "Non-Term";
	

	/**
	 * @return the courseTerm
	 */
	public String getCourseTerm()
	{
		return courseTerm;
	}

	
	/**
	 * @param courseTerm the courseTerm to set
	 */
	public void setCourseTerm(String courseTerm)
	{
		this.courseTerm = courseTerm;
	}

	
	/**
	 * @return the course
	 */
	public List<MoodleCourse> getCourse()
	{
		return course;
	}

	
	/**
	 * @param course the course to set
	 */
	public void setCourse(List<MoodleCourse> course)
	{
		this.course = course;
	}

	
	/**
	 * @return the startDate
	 */
	public Date getStartDate()
	{
		return startDate;
	}

	
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(Date startDate)
	{
		this.startDate = startDate;
	}

	
	
}
