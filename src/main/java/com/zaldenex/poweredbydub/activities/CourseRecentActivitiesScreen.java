/*
 * Shows the current course's recent activities as a list and lets the user move to the other
 * course tabs or open one activity. onCreate builds the tab buttons and picks a plain GET request
 * or a POST request, depending on the login manager. It then starts a cache-backed fetch with this
 * screen as the listener. processEvent gets each result along with a cache state, switches the
 * progress indicator and the empty view, and calls render. render stores the activities in the
 * shared application context and attaches a list adapter. The refresh menu item sends the stored
 * request again.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.adapters.CourseActivityAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.HomeModule;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.RecentActivities;
import com.zaldenex.poweredbydub.parsers.CourseRecentActivityParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.utils.Text;

/**
 * This Screen Lists all of the recent activities that have been posted for the
 * Course.
 */
public class CourseRecentActivitiesScreen extends ListActivity implements
		IDubEventListener, AdapterView.OnItemClickListener {

	/**
	 * Shared by the first fetch in onCreate and by the refresh menu item, so both use the same
	 * broker instance.
	 */
	private final ServiceBroker serviceBroker = new ServiceBroker();
	/**
	 * Set near the end of onCreate; it stays null if onCreate throws before either request is
	 * built, and the refresh handler checks for that.
	 */
	private CachedRequest request = null;

	private static final ILogger logger = Factory
			.getLogger(CourseRecentActivitiesScreen.class);
	private ActionBar actionBar;

	/**
	 * Initializes the Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.course_recent_activities);

			// A null current course throws here, and the catch below only logs it, so the screen
			// would have no listeners and no fetch.
			MoodleCourse course = ApplicationContextManager.getInstance()
					.getCurrentCourse();
			// Kept hidden until a result arrives; processEvent shows it for a null new response or
			// a failed request.
			findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);

			actionBar = (ActionBar) findViewById(R.id.topbar);
			actionBar.setTitle(course.getCourseName());

			Button detailsButton = (Button) findViewById(R.id.course_detail_button);
			detailsButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent detailsNavigationIntent = new Intent(
							getApplicationContext(), CourseDetailScreen.class);
					detailsNavigationIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(detailsNavigationIntent);
				}
			});

			View selectedTab = findViewById(R.id.course_recent_button);
			// Gives the Recent tab the pressed look, so this tab reads as the selected one.
			selectedTab.setBackgroundResource(R.drawable.btncenter_pressed);

			// Back clears the stack down to CoursesScreen and also finishes this screen.
			Button buttonBack = actionBar.getBackButton();
			buttonBack.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intentCoursesScreen = new Intent(
							getApplicationContext(), CoursesScreen.class);
					intentCoursesScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentCoursesScreen);
					finish();
				}
			});

			Button eventsButton = (Button) findViewById(R.id.course_upcoming_button);
			eventsButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent eventsNavigationIntent = new Intent(
							getApplicationContext(), CourseEventsScreen.class);
					eventsNavigationIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(eventsNavigationIntent);
				}
			});

			Button rosterButton = (Button) findViewById(R.id.course_roster_button);
			rosterButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent rosterNavigationIntent = new Intent(
							getApplicationContext(), CourseRosterScreen.class);
					rosterNavigationIntent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(rosterNavigationIntent);
				}
			});

			// This intent is started without FLAG_ACTIVITY_CLEAR_TOP, unlike the other tab intents
			// here.
			Button gradesButton = (Button) findViewById(R.id.course_grades_button);
			gradesButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent gradesNavigationIntent = new Intent(
							getApplicationContext(), CourseGradesScreen.class);
					startActivity(gradesNavigationIntent);
				}
			});
			TextView courseTitle = (TextView) findViewById(R.id.courseTitle);
			courseTitle.setText(Text.unescapeText(course.getSectionTitle()));

			CourseModule courseModule = ApplicationContextManager.getInstance()
					.getConfig().getCourseModule();
			HomeModule homeModule = ApplicationContextManager.getInstance()
					.getConfig().getHomeModule();
			LoginManager loginManager = new LoginManager();

			// baseUrl is used only on the POST path, while url is used only for the GET request.
			String baseUrl = courseModule.getUrl();
			String url = course.getCourseAssignmentUrl(courseModule.getUrl());

			com.zaldenex.poweredbydub.model.Module module = homeModule.getModule("CoursesRootVC");
			HttpParameters httpParams = null;

			// An auth header is added only for a private module with valid credentials; otherwise
			// httpParams stays null and the request carries no header.
			if (module.isPrivateModule() && loginManager.isValidCredentials()) {
				httpParams = loginManager.getBasicAuthorizationHeader();
			}

			// The click listener is set before the fetch, so rows are clickable as soon as render
			// attaches the adapter.
			getListView().setOnItemClickListener(this);

			// the request is kept in the field so that the refresh menu can reuse it
			if (loginManager.isRequiredPostAuthentication()) {
				String postContent = loginManager
						.getRequiredAuthPostCredentials(
								baseUrl,
								R.string.POST_CREDENTIALS_GET_RECENTACTIVITIES,
								course.getSectionShortName());
				String postURL = loginManager.getAuthPostURL(baseUrl);
				// The form content type can only be set when an auth header object exists; with
				// null params the POST is built without it.
				if (httpParams != null) {
					httpParams.setContentType("application/x-www-form-urlencoded");
				}
				request = new CachedRequest("COURSE_ASSIGNMENT_MODULE", postURL,
						postContent, httpParams);
				request.setPost(true);
			} else {
				request = new CachedRequest("COURSE_ASSIGNMENT_MODULE", url,
						httpParams);
			}
			// The fetch here passes false as the third argument, and the refresh menu passes true;
			// the results come back to processEvent.
			serviceBroker.fetchViaCache(request, new CourseRecentActivityParser(),
					false, this);
		} catch (Exception e) {
			Log.e("ERROR", "Got Following Exception");
			e.printStackTrace();
		}
	}

	/**
	 * Handles the result by cache state. NON_CACHED only starts progress. NEW renders the data, or
	 * shows the empty view for null, then stops progress. SAME and VALID render non-null data and
	 * stop progress. STALE renders the cached data but leaves progress running, so a later event
	 * is expected to stop it.
	 */
	public void processEvent(boolean isSuccess, Object data, int cacheState) {
		if (isSuccess) {

			if (CachedRequestEvents.NON_CACHED_RESPONSE == cacheState) {
				actionBar.startProgress();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == cacheState) {
				if (data == null) {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				} else {
					// Null data on a NEW response shows the empty view. Null data in the other
					// states leaves the view unchanged.
					render((RecentActivities) data);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == cacheState) {
				if (data != null) {
					render((RecentActivities) data);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == cacheState) {
				actionBar.startProgress();
				if (data != null) {
					render((RecentActivities) data);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == cacheState) {
				if (data != null) {
					render((RecentActivities) data);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			}
		} else {
			// On failure the empty view is shown and progress stops, whatever is already listed.
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			actionBar.stopProgress();
		}
	}

	/**
	 * Renders the recent activities list
	 * 
	 * @param recentActivities
	 */
	protected void render(RecentActivities recentActivities) {

		// saving this to global application context for access later
		ApplicationContextManager.getInstance().setCurrentCourseActivities(
				recentActivities);

		// Each render replaces the adapter and the stored activities, so the latest response wins.
		CourseActivityAdapter adapter = new CourseActivityAdapter(
				getApplicationContext(), recentActivities);

		ViewHighlightController.enableHighlightForList(getListView(),
				R.id.assignment_entry_border);
		getListView().setAdapter(adapter);

	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the row position is passed as "index"; the list itself was saved to the application
		// context by render.
		Intent navigationIntent = new Intent(this,
				RecentActivityDetailsScreen.class);

		navigationIntent.putExtra("index", position);
		startActivity(navigationIntent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.common_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			// serviceBroker is final and always set, so in practice only a missing request skips
			// the refresh.
			if (serviceBroker != null && request != null) {
				serviceBroker.fetchViaCache(request,
						new CourseRecentActivityParser(), true, this);
			}
			break;
		default:
			break;
		}
		// The call is passed to super for every item, including refresh.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
