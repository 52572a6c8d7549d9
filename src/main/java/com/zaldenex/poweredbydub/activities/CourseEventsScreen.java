/*
 * Lists a course's upcoming events grouped by month in an expandable list and opens a detail
 * screen when an event is tapped. onCreate wires the course tab buttons and builds a cached
 * request for the course's iCalendar feed. When login requires POST authentication that request is
 * a POST. It then hands the request to the ServiceBroker with this activity as listener. The
 * broker reports back through processEvent with a cache status code, and each status that carries
 * a calendar goes through render. The refresh menu item replays the stored request, so it only
 * works once onCreate has built one.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.activities.adapters.CourseEventsExpandableListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.CalendarUtils;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.manager.comparator.CourseComparator;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.ical.MonthsCalendarEntries;
import com.melririx.model.ical.iCalendar;
import com.melririx.model.ical.iCalendarVEvent;
import com.melririx.service.parser.ical.iCalendarParser;
import com.melririx.utils.Text;

import java.util.Date;
import java.util.List;

public class CourseEventsScreen extends ExpandableListActivity implements IDubEventListener {

	private static final ILogger logger = Factory.getLogger(CourseEventsScreen.class);
	private final LoginManager loginManager = new LoginManager();
	private ActionBar actionBar;
	/**
	 * Built once in onCreate and reused by refresh; stays null when onCreate returns early.
	 */
	private CachedRequest cachedRequest;
	/**
	 * Course taken from the application context at creation; render uses its dates to bound the
	 * event window and onChildClick passes its name to the detail screen.
	 */
	private MoodleCourse currentCourse = null;

	// Fetches the course events through the cache
	private final ServiceBroker serviceBroker = new ServiceBroker();


	/**
	 * Initializes the event handlers. Fetches the event data based on the module
	 * type and displays the data for the same.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.course_events);

			// The empty view stays hidden until processEvent decides there is nothing to show.
			findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
			currentCourse = ApplicationContextManager.getInstance().getCurrentCourse();


			MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
			actionBar = (ActionBar) findViewById(R.id.topbar);
			if (course != null) {
				actionBar.setTitle(course.getCourseName());
			}


			Button detailsButton = (Button) findViewById(R.id.course_detail_button);
			detailsButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent detailsNavigationIntent = new Intent(getApplicationContext(),
							CourseDetailScreen.class);
					// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target tab to the
					// front and clears the activities above it, instead of stacking another copy.
					detailsNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(detailsNavigationIntent);

				}
			});

			Button buttonBack = actionBar.getBackButton();
			buttonBack.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intentCoursesScreen = new Intent(CourseEventsScreen.this.getApplicationContext(),
									CoursesScreen.class);
							intentCoursesScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intentCoursesScreen);
							// The back button also finishes this screen after starting the course
							// list.
							finish();
						}
					}

			);

			Button recentActivitiesButton = (Button) findViewById(R.id.course_recent_button);

			recentActivitiesButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent recentActivitiesNavigationIntent = new Intent(getApplicationContext(),
							CourseRecentActivitiesScreen.class);
					recentActivitiesNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(recentActivitiesNavigationIntent);

				}
			});

			View upcomingEventsButton = findViewById(R.id.course_upcoming_button);
			// This screen is the upcoming-events tab, so that button is drawn pressed and gets no
			// listener.
			upcomingEventsButton.setBackgroundResource(R.drawable.btncenter_pressed);


			Button rosterButton = (Button) findViewById(R.id.course_roster_button);

			rosterButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent rosterNavigationIntent = new Intent(getApplicationContext(),
							CourseRosterScreen.class);
					rosterNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(rosterNavigationIntent);
				}
			});

			Button gradesButton = (Button) findViewById(R.id.course_grades_button);
			gradesButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent gradesNavigationIntent = new Intent(getApplicationContext(),
							CourseGradesScreen.class);
					// Unlike the other tabs, the grades screen is started without CLEAR_TOP, so a
					// new instance is stacked.
					startActivity(gradesNavigationIntent);

				}
			});

			// The activity itself receives child clicks through onChildClick; the same listener is
			// set again after the request is issued.
			getExpandableListView().setOnChildClickListener(this);

			actionBar = (ActionBar) findViewById(R.id.topbar);

			// get config details.
			CourseModule courseModule = ApplicationContextManager.getInstance().getConfig()
					.getCourseModule();
			// Without a course module config or a current course there is nothing to request: the
			// list stays empty and cachedRequest stays null.
			if (courseModule == null || currentCourse == null) {
				// do nothing.
				return;
			}

			TextView courseTitle = (TextView) findViewById(R.id.courseTitle);
			courseTitle.setText(Text.unescapeText(course.getSectionTitle()));

			actionBar.setTitle(currentCourse.getCourseName());

			// get the URL.
			String url = currentCourse.getCourseEventsUrl(courseModule.getUrl());
			com.zaldenex.poweredbydub.model.Module module = ApplicationContextManager.getInstance()
					.getConfig().getHomeModule()
					.getModule("CoursesRootVC");
			LoginManager loginManager = new LoginManager();
			HttpParameters params = null;
			// A basic authorization header is attached only when the courses root module is
			// private; otherwise params stays null.
			if (module.isPrivateModule()) {
				params = loginManager.getBasicAuthorizationHeader();
			}
			//Setting Cached Request
			//check if the URL requires POST authentication..
			if (loginManager.isRequiredPostAuthentication()) {
				// Under POST authentication the request goes to the login POST URL with
				// credentials and the course short name in the body, not to the events URL. The
				// form content type is set only if a header object exists to carry it.
				String baseUrl = courseModule.getUrl();
				String postContent = loginManager.getRequiredAuthPostCredentials(baseUrl,
						R.string.POST_CREDENTIALS_GET_COURSE_EVENTS,
						course.getSectionShortName());
				String postURL = loginManager.getAuthPostURL(baseUrl);
				if (params != null) {
					params.setContentType("application/x-www-form-urlencoded");
				}
				// Both branches use the same cache key, so the POST and GET forms of the request
				// share one cache name.
				cachedRequest = new CachedRequest("COURSE_EVENTS_MODULE", postURL, postContent, params);
				cachedRequest.setPost(true);
			} else {
				cachedRequest = new CachedRequest("COURSE_EVENTS_MODULE", url, params);
			}
			// The initial load passes false while the refresh handler passes true; results arrive
			// asynchronously through processEvent.
			serviceBroker.fetchViaCache(cachedRequest, new iCalendarParser(), false, this);
			getExpandableListView().setOnChildClickListener(this);
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception");
			e.printStackTrace();
		}
	}

	/**
	 * Called when a list element is clicked. It starts
	 * an activity that shows the event details.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
								int childPosition, long id) {
		// The adapter's child views carry their iCalendarVEvent as the view tag. The extras below
		// use the keys CourseEventDetailsScreen reads.
		iCalendarVEvent event = (iCalendarVEvent) v.getTag();
		Intent navigationIntent = new Intent(getApplicationContext(),
				CourseEventDetailsScreen.class);
		navigationIntent.putExtra("event_title",
				event.getSummary());
		// Start and end are sent as epoch milliseconds only when present. A missing end is read as
		// 0 by the detail screen, which then shows a single date and time.
		if (event.getDateStart() != null) {
			navigationIntent.putExtra("event_start_date",
					event.getDateStart().getTime());
		}
		logger.log(ILogger.DEBUG, "The location is" + event.getLocation());
		logger.log(ILogger.DEBUG, "The description is" + event.getDescription());
		logger.log(ILogger.DEBUG, "The sd is" + event.getDateEnd());
		logger.log(ILogger.DEBUG, "The ed is" + event.getDateStart());
		navigationIntent.putExtra("event_location",
				event.getLocation());
		navigationIntent.putExtra("course_name",
				currentCourse.getCourseName());
		navigationIntent.putExtra("event_description",
				event.getDescription());

		if (event.getDateEnd() != null) {
			navigationIntent.putExtra("event_end_date",
					event.getDateEnd().getTime());
		}

		startActivity(navigationIntent);

		// Indicate the event has been handled.
		return true;


	}

	/**
	 * Non-cached responses only start the progress indicator. A stale cached copy is rendered
	 * while progress keeps running. New, same and valid responses render when a calendar is
	 * present and stop progress. The empty view appears only for a new response with no calendar,
	 * or for a failure.
	 */
	@Override
	public void processEvent(boolean success, Object object, int code) {


		if (success) {
			if (CachedRequestEvents.NON_CACHED_RESPONSE == code) {
				actionBar.startProgress();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == code) {
				if (object == null) {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				} else {
					render((iCalendar) object);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == code) {
				if (object != null) {
					render((iCalendar) object);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == code) {
				actionBar.startProgress();
				if (object != null) {
					render((iCalendar) object);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == code) {

				if (object != null) {
					render((iCalendar) object);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			}
		} else {
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			actionBar.stopProgress();
		}

	}


	protected void render(iCalendar ical) {

		if(ical == null){
			return;
		}

		CourseComparator comparator = new CourseComparator();
		Date endDate = comparator.getMaximuEndDate(currentCourse);


		// The window defaults to 30 days. When the course has a maximum end date, the window is
		// the day count from now to that date, so an end date 90 days away gives 90.
		int noOfDays = 30;
		if (endDate != null) {
			noOfDays = Utils.getDifferenceInDays(System.currentTimeMillis(), endDate.getTime());
		}

		// Events inside that many days are grouped into month entries, and each entry becomes one
		// group of the list.
		List<MonthsCalendarEntries> months = CalendarUtils
				.getEventsByMonthInWindow(ical.icalEventCollection, noOfDays);
		CourseEventsExpandableListAdapter adapter = new CourseEventsExpandableListAdapter(getApplicationContext(),
				months);

		ExpandableListView expandableListView = getExpandableListView();

		//Enable highlight expandable list
		ViewHighlightController.enableHighlightForExpandableList(expandableListView,
				R.id.course_entry_border);

		expandableListView.setAdapter(adapter);
		// Each month with at least one event is expanded so its events show without a tap; empty
		// months stay collapsed.
		if (months != null && expandableListView != null) {

			for (int i = 0; i < months.size(); i++) {
				if (expandableListView.getExpandableListAdapter().getChildrenCount(i) > 0) {
					expandableListView.expandGroup(i);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.common_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
			case R.id.refresh:
				// Refresh replays the stored request with true in place of the initial false. If
				// onCreate returned before building the request, nothing is fetched.
				if (serviceBroker != null && cachedRequest != null) {
					serviceBroker.fetchViaCache(cachedRequest, new iCalendarParser(),
							true, this);
				}

				break;
		}
		// Every item, including refresh, is also passed to the superclass, and its result is
		// returned.
		return super.onOptionsItemSelected(item);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
