/*
 * Fetches the roster of the course currently held by ApplicationContextManager. getClassRosterList
 * reads the config and adds an authorization header when the CoursesRootVC module is private. It
 * then builds either a POST that carries credentials or a plain request, both keyed
 * COURSE_ROSTER_MODULE. The request goes to ServiceBroker.fetchViaCache with a
 * CourseRosterListParser, so results reach the caller only through the listener.
 */
package com.zaldenex.poweredbydub.manager;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.parsers.CourseRosterListParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class ClassRosterManager {

	private static final ILogger logger 		=  Factory.getLogger(ClassRosterManager.class);
	
	private LoginManager loginManager = new LoginManager();

	public void getClassRosterList(IDubEventListener listener) {

		ServiceBroker broker = new ServiceBroker();
		Config config       = ApplicationContextManager.getInstance().getConfig();
		com.zaldenex.poweredbydub.model.Module module       = config.getHomeModule().getModule("CoursesRootVC");
		CourseModule courseModule = config.getCourseModule();

		MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
		// With no current course the method returns without making a request, and the listener is
		// never handed to the broker.
		if (course != null) {

			String url = "";
			HttpParameters params = null;

			if (module.isPrivateModule()) {
				params = loginManager.getBasicAuthorizationHeader();
			}

			url = course.getCourseRosterUrl(ApplicationContextManager.getInstance().getConfig().getCourseModule().getUrl());

			
			logger.log(ILogger.DEBUG, "getClassRostetList url=" + url);
			
			CachedRequest request;
			if (loginManager.isRequiredPostAuthentication()) {
				
				String postURL = ApplicationContextManager.getInstance().getConfig().getCourseModule().getUrl();
				
				// Credentials are built from the base course-module URL and the section short name
				// before postURL is replaced by the authentication URL on the next step.
				String postContent = loginManager.getRequiredAuthPostCredentials(
																				postURL, 
																				R.string.POST_CREDENTIALS_ROSTERS, 
																				course.getSectionShortName());
				
				postURL = loginManager.getAuthPostURL(postURL);
				
				
				
				if (params != null) {
					params.setContentType("application/x-www-form-urlencoded");
				}
				
				request = new CachedRequest("COURSE_ROSTER_MODULE", postURL, postContent, params);
				request.setPost(true);
				
			} else {
				// The plain request goes to the roster URL the course builds. The cache is never
				// forced here, since false is passed as the refresh flag below.
				request = new CachedRequest("COURSE_ROSTER_MODULE", url, params);
			}
			//request new data
			broker.fetchViaCache(request, new CourseRosterListParser(), false, listener);

		}
	}
	
}
