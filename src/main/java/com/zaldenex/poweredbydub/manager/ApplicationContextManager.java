/*
 * Holds one process-wide set of session data that screens share: the configuration, the course
 * list and the current course with its activities, grades and assignments, plus campuses,
 * buildings, news, a payment payload and contact lists. Values are stored and returned as given,
 * without copying or checks, so each getter returns null until its setter has run. init must be
 * called with an Android Context before getApplicationContext or getInstitutionManager return
 * anything. The two contact lists differ: their getters create an empty list on demand and the
 * delete methods drop them.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Assignments;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.CourseGrades;
import com.zaldenex.poweredbydub.model.CourseUserGrades;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.NewsItemDetails;
import com.zaldenex.poweredbydub.model.RecentActivities;
import com.melririx.common.Factory;
import com.melririx.dto.DubContact;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.logging.ILogger;

import java.util.List;
import java.util.Vector;

public class ApplicationContextManager {

	public static final boolean DEBUG_ON = true;
	private static final ILogger logger = Factory.getLogger(ApplicationContextManager.class);
	
	private Context context = null;
	private Config config = null;
	private Vector courses = null;
	private MoodleCourse currentCourse = null;
	private InstitutionManager institutionManager = null;
	private RecentActivities currentCourseActivities = null;
	private CourseGrades currentCourseGrades = null;
	private CourseUserGrades currentUserCourseGrades = null;
	private Assignments currentCourseAssignments = null;
	private MasterCardPayloadData masterCardPayloadData = null;
	private List<Campus> campusList = null;
	private List<NewsItemDetails> newsGroups = null;
	private NewsItemDetails newItemDetails = null;
	private Vector buildings = null;
	

	private Vector<DubContact> searchedContactList = null;
	private Vector<DubContact> allContactsList = null;
	
	/**
	 * Initial capacity for lazily created contact lists; the Vectors still grow past 20 as
	 * contacts are added.
	 */
	private static int pageSize = 20;
	
	/**
	 * Private so the only instance is the one built in Holder.
	 */
	private ApplicationContextManager() {

	}
	
	/**
	 * The JVM initializes Holder only on the first getInstance call, which creates the instance
	 * lazily and exactly once without explicit locking.
	 */
	private static final class Holder {
		private static final ApplicationContextManager instance = new ApplicationContextManager();
	}
	
	public static final ApplicationContextManager getInstance() {
        return Holder.instance;
    }
	
	/**
	 * Calling init again replaces the stored context and builds a new InstitutionManager from the
	 * INSTITUTION_URL string resource, discarding the previous one.
	 */
	public void init(Context context) {
		this.context = context;
		/**
		 * Create the institution manager
		 */
		institutionManager = new InstitutionManager(context.getString(R.string.INSTITUTION_URL));
	}
	
	public Context getApplicationContext() {
		return context;
	}
	
	public Config getConfig() {
		return config;
	}

	public void setConfig(Config config) {
		this.config = config;
	}

	public Vector getCourses() {
		return courses;
	}

	public void setCourses(Vector courses) {
		this.courses = courses;
	}

	public MoodleCourse getCurrentCourse() {
		return currentCourse;
	}

	public void setCurrentCourse(MoodleCourse currentCourse) {
		this.currentCourse = currentCourse;
	}
	
	public InstitutionManager getInstitutionManager() {
		return institutionManager;
	}
	
	public RecentActivities getCurrentCourseActivities() {
		return currentCourseActivities;
	}

	public void setCurrentCourseActivities(RecentActivities currentActivities) {
		this.currentCourseActivities = currentActivities;
	}
	
	public CourseGrades getCurrentCourseGrades() {
		return currentCourseGrades;
	} 
	
	public void setCurrentCourseGrades( CourseGrades currentCourseGrades) {
		this.currentCourseGrades = currentCourseGrades;
	}
	public CourseUserGrades getCurrentUserCourseGrades() {
		return currentUserCourseGrades;
	}
	
	public void setCurrentUserCourseGrades( CourseUserGrades currentUserCourseGrades) {
		this.currentUserCourseGrades = currentUserCourseGrades;
	}

	public Assignments getCurrentCourseAssignments() {
		return currentCourseAssignments;
	}

	public void setCurrentCourseAssignments(Assignments currentCourseAssignments) {
		this.currentCourseAssignments = currentCourseAssignments;
	}
	
	public List<Campus> getCampusList() {
		return campusList;
	}

	public void setCampusList(List<Campus> list) {
		this.campusList = list;
	}
	
	public Vector getBuildings() {
		return buildings;
	}

	public void setBuildings(Vector buildings) {
		this.buildings = buildings;
	}
	
	public MasterCardPayloadData getMasterCardPayloadData()
	{
		return masterCardPayloadData;
	}
	
	public void setMasterCardPayloadData(MasterCardPayloadData masterCardPayloadData)
	{
		this.masterCardPayloadData = masterCardPayloadData;
	}

	/**
	 * Stores the selected news item, independent of the list held by setNewsGroups.
	 */
	public void setCurrentNews(NewsItemDetails item) {
		newItemDetails = item;
	}
	
	public NewsItemDetails getCurrentNews() {
		return newItemDetails;
	}
	
	public void setNewsGroups(List<NewsItemDetails> items) {
		this.newsGroups = items;
	}
	
	public List<NewsItemDetails> getNewsGroups() {
		return newsGroups;
	}
	
	/**
	 * Never returns null: a missing list, whether never set, removed by deleteSearchedContactList
	 * or set to null, is replaced with a new empty Vector.
	 */
	public Vector<DubContact> getSearchedContactList() {
		if( searchedContactList == null )
		{
			searchedContactList = new Vector<DubContact>(pageSize);
		}
		return searchedContactList;
	}

	public void setSearchedContactList(Vector<DubContact> contactList) {
		this.searchedContactList = contactList;
	}
	
	/**
	 * Clears the Vector before dropping it, so any caller still holding a reference from the
	 * getter also sees it empty; the next get returns a new list.
	 */
	public void deleteSearchedContactList()
	{
		if(searchedContactList != null)
		{
			searchedContactList.clear();
			searchedContactList = null;
			if(searchedContactList == null)
			{
				logger.log(ILogger.DEBUG, "searchedContactList Deleted");
			}
		}
	}
	
	/**
	 * Same lazy rule as the searched list: null becomes a new empty Vector with capacity pageSize.
	 */
	public Vector<DubContact> getAllContactsList() {
		if( allContactsList == null )
		{
			allContactsList = new Vector<DubContact>(pageSize);
		}
		return allContactsList;
	}

	public void setAllContactsList(Vector<DubContact> contactList) {
		this.allContactsList = contactList;
	}
	
	/**
	 * Clears and drops the list like deleteSearchedContactList; nothing happens when it is already
	 * null.
	 */
	public void deleteAllContactsList()
	{
		if(allContactsList != null)
		{
			allContactsList.clear();
			allContactsList = null;
			if(allContactsList == null)
			{
				logger.log(ILogger.DEBUG, "ALL ContactList Deleted");
			}
		}
	}
}
