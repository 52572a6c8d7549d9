/*
 * Models a social profile read from a JSON object. fromJson wraps the text in a Json pull parser,
 * and fromJsonParser walks the object's members, storing plain strings through setters and passing
 * the shared parser to Activities, Interests, JobInterests, Jobs and Schools for nested members.
 * Three of those nested keys are taken only when the next character has the expected shape, so a
 * value of another type for them is not read and the field stays null.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class ProfileInfo {

/**
 * Member names expected in the JSON; each maps to one branch in fromJsonParser.
 */
private static final String ABOUT_ME = "aboutMe";
private static final String ACTIVITIES = "activities";
private static final String ASSOCIATION = "association";
private static final String CURRENT_LOCATION = "currentLocation";
private static final String DATE_OF_BIRTH = "dateOfBirth";
private static final String GENDER = "gender";
private static final String INDUSTRY = "industry";
private static final String INTERESTS = "interests";
private static final String JOBINTERESTS = "jobInterests";
private static final String JOBS = "jobs";
private static final String POLITICALVIEWS = "politicalViews";
private static final String SCHOOLS = "schools";
private static final String SCREENNAME = "screenName";
/**
 * Spelled specialties here while the field and accessors use specialities; only this constant has
 * to match the JSON key.
 */
private static final String SPECIALTIES = "specialties";

	/**
	 * String fields stay null when their member is absent.
	 */
	private String aboutMe, association, currentLocation, dateOfBirth, gender;
	private String industry, screenName, politicalViews, specialities;
	private Activities activities;
	private Interests interest;
	private JobInterests jobInterests;
	private Jobs jobs;
	private Schools schools;
	
	public String getAboutme() {
		return aboutMe;
	}
	public void setAboutme(String aboutme) {
		this.aboutMe = aboutme;
	}
	public Activities getActivities() {
		return activities;
	}
	public void setActivities(Activities activities) {
		this.activities = activities;
	}
	public String getAssociation() {
		return association;
	}
	public void setAssociation(String association) {
		this.association = association;
	}
	public String getCurrentlocation() {
		return currentLocation;
	}
	public void setCurrentlocation(String currentlocation) {
		this.currentLocation = currentlocation;
	}
	public String getDateofbirth() {
		return dateOfBirth;
	}
	public void setDateofbirth(String dateofbirth) {
		this.dateOfBirth = dateofbirth;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public Interests getInterest() {
		return interest;
	}
	public void setInterest(Interests interest) {
		this.interest = interest;
	}
	public JobInterests getJobinterest() {
		return jobInterests;
	}
	public void setJobinterest(JobInterests jobinterest) {
		this.jobInterests = jobinterest;
	}
	public Jobs getJobs() {
		return jobs;
	}
	public void setJobs(Jobs jobs) {
		this.jobs = jobs;
	}
	public String getPoliticalView() {
		return politicalViews;
	}
	public void setPoliticalView(String politicalView) {
		this.politicalViews = politicalView;
	}
	public Schools getSchools() {
		return schools;
	}
	public void setSchools(Schools schools) {
		this.schools = schools;
	}
	public String getScreenName() {
		return screenName;
	}
	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
	public String getSpecialities() {
		return specialities;
	}
	public void setSpecialities(String specialities) {
		this.specialities = specialities;
	}
	public static ProfileInfo fromJson(String json)
	 {
		return fromJsonParser(new Json(json));
	} 
   
 public static ProfileInfo fromJsonParser(Json json)
 {
 	ProfileInfo profile = new ProfileInfo();
 	Enumeration e = json.objectElements();
     while (e.hasMoreElements())
     {      	
         // Each pass reads the current key from the parser rather than the enumeration; a key
         // matching no constant gets no call on json.
         String key = json.getKey();
         if (ABOUT_ME.equals(key))
         	{
         		profile.setAboutme(json.getStringValue());
         	}
         	else if ((ACTIVITIES.equals(key)) && (json.peekNext() == '\"'))
         	{
         		// Reached only when the upcoming character is a double quote, so activities is
         		// parsed from a string value; for any other value this branch and every later one
         		// fail and nothing is read for the key.
         		profile.setActivities(Activities.fromJsonParser(json));
         	}
         	else if ((ASSOCIATION.equals(key)))
         	{
         		profile.setAssociation(json.getStringValue());
         	}
         	else if ((CURRENT_LOCATION.equals(key)))
         	{
         		profile.setCurrentlocation(json.getStringValue());
         	}
         	else if ((DATE_OF_BIRTH.equals(key)))
         	{
         		profile.setDateofbirth(json.getStringValue());
         	}
         	else if ((GENDER.equals(key)))
         	{
         		profile.setGender(json.getStringValue());
         	}
         	else if ((INDUSTRY.equals(key)))
         	{
         		profile.setIndustry(json.getStringValue());
         	}
         	else if ((INTERESTS.equals(key)))
         	{
         		// interests and jobInterests carry no peekNext guard, so whatever value follows is
         		// handed to the nested parser as is.
         		profile.setInterest(Interests.fromJsonParser(json));
         	}
         	else if ((JOBINTERESTS.equals(key)))
         	{
         		profile.setJobinterest(JobInterests.fromJsonParser(json));
         	}
         	else if ((JOBS.equals(key)) && (json.peekNext() == '['))
         	{
         		// Jobs is parsed only when the value starts with '[', so a value that does not
         		// open an array leaves the field null.
         		profile.setJobs(Jobs.fromJsonParser(json));
         	}
         	else if ((POLITICALVIEWS.equals(key)))
         	{
         		profile.setPoliticalView(json.getStringValue());
         	} 
         	else if ((SCHOOLS.equals(key)) && (json.peekNext() == '['))
         	{
         		// Same guard as jobs: schools must open with '[' or the member is skipped and the
         		// field keeps its prior value, null on a fresh instance.
         		profile.setSchools(Schools.fromJsonParser(json));
         	}
         	else if ((SCREENNAME.equals(key)))
         	{
         		profile.setScreenName(json.getStringValue());
         	}
         	else if ((SPECIALTIES.equals(key)))
         	{
         		profile.setSpecialities(json.getStringValue());
         	}
     }
     // Fields whose members were missing or skipped by a guard come back null.
     return profile; 
 	}
}
