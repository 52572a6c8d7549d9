/*
 * Loads course data through a singleton and groups it by term. getCoursesByTerm(boolean, listener)
 * fetches the course list from the course-module URL, and getCourseAssignment and
 * getCourseNotification fetch per-course feeds parsed by AtomRSSParser. All three hand their
 * request to ServiceBroker.fetchViaCache, so results arrive through the listener. The remaining
 * methods work on courses that are already parsed: getCourse finds one by name, and
 * getCoursesByTerm(Vector) sorts courses into CourseTerm buckets, using getCourseTerm to find an
 * existing bucket.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.comparator.CourseComparator;
import com.zaldenex.poweredbydub.manager.comparator.CourseTermComparator;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.CourseTerm;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.MoodleCourses;
import com.zaldenex.poweredbydub.parsers.CoursesParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.service.parser.atomrss.AtomRSSParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class CoursesManager {

	private static final ILogger logger 		=  Factory.getLogger(CoursesManager.class);
	
	private MoodleCourses courses;
	
	private final LoginManager loginManager;

	private CoursesManager() {
		loginManager = new LoginManager();

	}
	
	/**
	 * singleton class 
	 *
	 */
	private static class Holder {
		private static CoursesManager instance 	= new CoursesManager();
	}
	
	public static CoursesManager getInstance() {
		
		return Holder.instance;
		
	}
	
	public void getCoursesByTerm(boolean forceUpdate, IDubEventListener listener) {
		ServiceBroker broker = new ServiceBroker();
		Config config      = ApplicationContextManager.getInstance().getConfig();
		CourseModule courseModule = config.getCourseModule();
		
		
		String url = "";
		url = courseModule.getUrl();
		
		
		com.zaldenex.poweredbydub.model.Module module       = config.getHomeModule().getModule("CoursesRootVC");
		
		// Authorization is added only when the CoursesRootVC module exists and is private. A
		// missing module means the request goes out with no parameters.
		HttpParameters params = null;
		if (null != module && module.isPrivateModule()) {
			params = loginManager.getBasicAuthorizationHeader();
		}
		
		CachedRequest request;
		// Under post authentication the credentials are built from the course-module URL with no
		// extra argument. The URL is then rewritten by getAuthPostURL, and the form content type
		// is set only when a header exists.
		if (loginManager.isRequiredPostAuthentication()) {
			
			String postURL = url;
			
			String postContent = loginManager.getRequiredAuthPostCredentials(
																			postURL, 
																			R.string.POST_CREDENTIALS_GET_COURSES,
																			null);
																			
			postURL = loginManager.getAuthPostURL(postURL);
			
			if (params != null) {
				params.setContentType("application/x-www-form-urlencoded");
			}
			
			request = new CachedRequest("COURSES_MODULE", postURL, postContent, params);
			request.setPost(true);
		} else {
			request = new CachedRequest("COURSES_MODULE", url, params);
		}
		//request new data
		broker.fetchViaCache(request, new CoursesParser(), forceUpdate, listener);

	}
	
	public void getCourseAssignment(MoodleCourse course, boolean forceUpdate, IDubEventListener listener) {
		ServiceBroker broker = new ServiceBroker();
		Config config       = ApplicationContextManager.getInstance().getConfig();
		CourseModule courseModule = config.getCourseModule();
		com.zaldenex.poweredbydub.model.Module module       = config.getHomeModule().getModule("CoursesRootVC");
		
		String fullUrl = courseModule.getUrl();
		// The course builds its assignment feed URL from the course-module base URL.
		String command = course.getCourseAssignmentUrl(fullUrl);
		
		
		HttpParameters params = null;
		

		if (null != module && module.isPrivateModule()) {
			params = loginManager.getBasicAuthorizationHeader();
		}

		// Always a plain request: unlike getCoursesByTerm, this method does not check
		// isRequiredPostAuthentication.
		CachedRequest request = new CachedRequest("COURSE_ASSIGNMENT_MODULE", command, params);
		
		//request new data
		broker.fetchViaCache(request, new AtomRSSParser(), forceUpdate, listener);
	}

	
	/**
	 * Same flow as getCourseAssignment, but with the course's notification feed URL and its own
	 * cache key.
	 */
	public void getCourseNotification(MoodleCourse course, boolean forceUpdate, IDubEventListener listener) {
		ServiceBroker broker = new ServiceBroker();
		Config config       = ApplicationContextManager.getInstance().getConfig();
		CourseModule courseModule = config.getCourseModule();
		com.zaldenex.poweredbydub.model.Module module       = config.getHomeModule().getModule("CoursesRootVC");
		
		String fullUrl = courseModule.getUrl();
		String command = course.getCourseNotificationUrl(fullUrl);
		
		
		HttpParameters params = null;
		

		if (null != module && module.isPrivateModule()) {
			params = loginManager.getBasicAuthorizationHeader();
		}

		CachedRequest request = new CachedRequest("COURSE_NOTIFICATION_MODULE", command, params);
		
		//request new data
		broker.fetchViaCache(request, new AtomRSSParser(), forceUpdate, listener);
	}
	
	/**
	 * Retrieve the SelectedCourse found in vector.
	 * 
	 * @param name The name of the Course to retrieve
	 * @param items The vector of Courses -- of which one is the named course
	 * @return the Course object specified by its name.
	 */
	public static MoodleCourse getCourse(String name, Vector items) {
		// Linear scan that returns the first course whose name equals name, or null. Resetting
		// course after each miss is what makes a finished loop return null, and an empty vector
		// also gives null. name must not be null, as equals is called on it.
		MoodleCourse course = null;
		for (int i=0; i < items.size(); i++) {
			course = (MoodleCourse)items.get(i);
			if (name.equals(course.getCourseName())) {
				break;
			}
			course = null;
		}
		return course;
	}
	
	public CourseTerm getCourseTerm(List<CourseTerm> _courses, String courseTerm) {
		// Same first-match scan, over terms by their term string. A null list or no match gives
		// null, and courseTerm must be non-null whenever the list is non-empty.
		CourseTerm course = null;
		if (_courses != null) {
			for (int i=0; i < _courses.size(); i++) {
				course = _courses.get(i);
				if (courseTerm.equals(course.getCourseTerm())) {
					break;
				}
				course = null;
			}
		}
		return course;
	}
	
	public List<CourseTerm> getCoursesByTerm(Vector courses) {
		List<CourseTerm> _courses = new ArrayList<CourseTerm>();
		for (int i=0; i < courses.size(); i++) {
			MoodleCourse course = (MoodleCourse)courses.get(i);
			String key = course.getSectionTerm();
			// Groups by section term. For example, courses A(Fall), B(Spring), C(Fall) give two
			// terms, Fall with A and C and Spring with B, in order of first appearance before
			// sorting. Each lookup scans the whole term list.
			CourseTerm courseTerm = getCourseTerm(_courses, key);
			if (courseTerm == null) {
				courseTerm = new CourseTerm();
				// The term's start date comes only from the first course seen for that term; later
				// courses of the same term do not change it.
				if (course.getSectionTermStartDate() != null) {
					Date termStartDate = course.getSectionTermStartDate();
					courseTerm.setStartDate(termStartDate);
				}
				courseTerm.setCourseTerm(key);
				_courses.add(courseTerm);
			} 
			// The course list is created on first use when the term has none yet.
			if (courseTerm.getCourse() == null) {
				courseTerm.setCourse(new ArrayList<MoodleCourse>());
			}
			courseTerm.getCourse().add(course);
		}
		
		// Courses inside each term are sorted with CourseComparator before the terms themselves
		// are ordered with CourseTermComparator, so the returned list is ordered at both levels.
		for (CourseTerm term : _courses) {
			Collections.sort(term.getCourse(), new CourseComparator());
		}
		Collections.sort(_courses, new CourseTermComparator());
		return _courses;
	}
	
}
