/*
 * Shows the current course's assignments in a list, fetched through a cache and redrawn as cache
 * events arrive. onCreate reads the course and config from ApplicationContextManager and builds
 * the assignments URL. It adds a basic-auth header only when the "CoursesRootVC" module is private
 * and the stored credentials are valid, then starts the fetch with this screen as listener.
 * processEvent maps each cache event type to showing or stopping the progress icon and calling
 * render. render stores the assignments in the application context before showing them. Tapping a
 * row opens AssignmentDetailsScreen with the row position, and the refresh menu item reissues the
 * same request.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.zaldenex.poweredbydub.activities.adapters.CourseAssignmentAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.Assignments;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.HomeModule;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.parser.CourseAssignmentsParser;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class CourseAssignmentsScreen extends ListActivity implements IDubEventListener, OnItemClickListener {
	private static final ILogger logger = Factory.getLogger(CourseAssignmentsScreen.class);
	/**
	 * One broker per screen instance, shared by the first fetch in onCreate and by the refresh
	 * menu item.
	 */
	private final ServiceBroker serviceBroker = new ServiceBroker();
	private ActionBar actionBar;
	/**
	 * Kept so refresh can resend the identical URL and headers; it stays null if onCreate throws
	 * before the request is built, and refresh then does nothing.
	 */
	private CachedRequest request = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every setup step sits inside this try, so a failure such as a missing current course is
		// only logged and leaves the screen partly wired.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.course_assignments);

			MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
			// The empty-list view stays hidden until a fresh response or a failure arrives, so it
			// does not flash while the first load is running.
			findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
			actionBar = (ActionBar) findViewById(R.id.topbar);
			actionBar.setTitle(course.getCourseName());

			Button detailsButton = (Button) findViewById(R.id.course_detail_button);
			detailsButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent detailsNavigationIntent = new Intent(getApplicationContext(), CourseDetailScreen.class);
					// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target further
					// back in the stack, closing the screens above it, instead of stacking a
					// duplicate.
					detailsNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(detailsNavigationIntent);
				}
			});

			// Draws the assignments tab in its pressed state to mark it as the current tab.
			findViewById(R.id.course_assignments_button).setBackgroundResource(R.drawable.btncenter_pressed);

			Button buttonBack = actionBar.getBackButton();
			buttonBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intentCoursesScreen = new Intent(getApplicationContext(), CoursesScreen.class);
					intentCoursesScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intentCoursesScreen);
					// Unlike the other tab buttons, back also finishes this screen after starting
					// the courses list.
					finish();
				}
			});
			Button eventsButton = (Button) findViewById(R.id.course_event_button);
			eventsButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent eventsNavigationIntent = new Intent(getApplicationContext(), CourseEventsScreen.class);
					eventsNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(eventsNavigationIntent);
				}
			});

			Button rosterButton = (Button) findViewById(R.id.course_roster_button);
			rosterButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent rosterNavigationIntent = new Intent(getApplicationContext(), CourseRosterScreen.class);
					rosterNavigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(rosterNavigationIntent);
				}
			});

			CourseModule courseModule = ApplicationContextManager.getInstance().getConfig().getCourseModule();
			HomeModule homeModule = ApplicationContextManager.getInstance().getConfig().getHomeModule();
			LoginManager loginManager = new LoginManager();

			String url = course.getCourseAssignmentUrl(courseModule.getUrl());
			com.zaldenex.poweredbydub.model.Module module = homeModule.getModule("CoursesRootVC");

			// Stays null, so the request carries no auth header, unless both checks below pass.
			HttpParameters httpParams = null;
			if (module.isPrivateModule() && loginManager.isValidCredentials()) {
				httpParams = loginManager.getBasicAuthorizationHeader();
			}

			// Row clicks are routed to onItemClick below.
			getListView().setOnItemClickListener(this);
			request = new CachedRequest("COURSE_ASSIGNMENT_MODULE", url, httpParams);
			// Results come back asynchronously through processEvent. Refresh passes true in the
			// third argument where this first load passes false.
			serviceBroker.fetchViaCache(request, new CourseAssignmentsParser(), false, this);
		} catch (Exception e) {
			Log.e("ERROR", "Got Following Exception");
			e.printStackTrace();
		}
	}

	@Override
	public void processEvent(boolean success, Object object, int eventType) {
		if (success) {
			if (CachedRequestEvents.NON_CACHED_RESPONSE == eventType) {
				logger.log(ILogger.DEBUG,
				        "processEvent - Got Non Cached Response, meaning show loading icon and wait");
				actionBar.startProgress();

			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == eventType) {
				logger.log(
				        ILogger.DEBUG,
				        "processEvent - Got New Cached Response, meaning remove loading icon and rerender the ui");
				// The empty view is enabled only on a fresh response, so a list that comes back
				// with no assignments then shows the empty placeholder.
				findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				render((Assignments) object);

				actionBar.stopProgress();

			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == eventType) {
				logger.log(ILogger.DEBUG,
				        "processEvent - Got Same Cached Response, meaning remove loading icon (no need to rerender the ui)");
				actionBar.stopProgress();

			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == eventType) {
				logger.log(
				        ILogger.DEBUG,
				        "processEvent - Got Stale Cached Response, meaning render screen with current data, and show loading icon on title bar");
				// Progress is started here and left running with the cached data on screen; only a
				// later NEW, SAME or failed event stops it.
				actionBar.startProgress();
				render((Assignments) object);

			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == eventType) {
				logger.log(ILogger.DEBUG,
				        "processEvent - Got Valid Cached Response, meaning render screen with current data (no need to show loading icon)");
				render((Assignments) object);
			}

		} else {
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);

			actionBar.stopProgress();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// On failure the payload is cast to String, both for this log line and for the dialog
			// message.
			Log.i("??Response???", (String) object);
			builder.setMessage((String) object).setCancelable(true)
			        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
				        @Override
				        public void onClick(DialogInterface dialog, int id) {
					        dialog.cancel();
				        }
			        });

			builder.create().show();
		}
	}

	protected void render(Assignments assignments) {
		// saved to the application context for the detail screen
		ApplicationContextManager.getInstance().setCurrentCourseAssignments(assignments);
		// A new adapter replaces the old one on each call, so a stale render followed by a new
		// render rebuilds the whole list.
		CourseAssignmentAdapter adapter = new CourseAssignmentAdapter(this.getApplicationContext(), assignments);
		ViewHighlightController.enableHighlightForList(getListView(), R.id.assignment_entry_border);
		getListView().setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent navigationIntent = new Intent(this, AssignmentDetailsScreen.class);
		// The position is the tapped row's index in the list built from the assignments that
		// render stored in the application context.
		navigationIntent.putExtra("index", position);
		startActivity(navigationIntent);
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
			if (null != serviceBroker && null != request) {
				// Reuses the stored request but passes true, where onCreate passes false.
				serviceBroker.fetchViaCache(request, new CourseAssignmentsParser(), true, this);
			}
			break;

		}

		// The superclass result is returned for every item, the handled refresh included.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
