/*
 * Lists the user's courses grouped by term in an expandable list. onCreate asks the shared
 * CoursesManager for courses, with this activity as the listener. processEvent receives cached and
 * fresh responses, drives the action bar progress and the empty view, and passes data to render.
 * render stores the courses in ApplicationContextManager, groups them by term and expands every
 * group that has courses. Tapping a course makes it the current course and opens
 * CourseDetailScreen; the refresh menu item repeats the request with true in place of false.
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
import android.widget.ExpandableListView;

import com.zaldenex.poweredbydub.activities.adapters.CoursesExpandableListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.CoursesManager;
import com.zaldenex.poweredbydub.model.CourseTerm;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.MoodleCourses;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.List;
import java.util.Vector;

public class CoursesScreen extends ExpandableListActivity implements ExpandableListView.OnChildClickListener, IDubEventListener {

	private static final ILogger logger = Factory.getLogger(CoursesScreen.class);

	private ActionBar actionBar;
	private CoursesManager coursesManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.courses);
			actionBar = (ActionBar) findViewById(R.id.topbar);
			// Stays hidden until a response shows there is nothing to display.
			findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
			getExpandableListView().setOnChildClickListener(this);

			ApplicationContextManager.getInstance().getConfig().getCourseModule().getUrl();

			coursesManager = CoursesManager.getInstance();
			coursesManager.getCoursesByTerm(false, CoursesScreen.this);
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception");
			e.printStackTrace();
		}

	}

	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The row tag is expected to hold the MoodleCourse. It is stored as the current course,
		// which the roster and grade screens read from ApplicationContextManager.
		MoodleCourse course = (MoodleCourse) v.getTag();
		ApplicationContextManager.getInstance().setCurrentCourse(course);

		Intent intent = new Intent(getApplicationContext(), CourseDetailScreen.class);
		startActivity(intent);

		// Returning true marks the click as handled.
		return true;
	}

	public void processEvent(boolean bSuccess, Object anyObject, int pEventType) {
		if (bSuccess) {
			// The cast runs before the event type is checked, so every successful event must carry
			// MoodleCourses or null.
			MoodleCourses courses = (MoodleCourses) anyObject;
			// A non-cached response means a request is still under way, so only the progress
			// indicator starts.
			if (CachedRequestEvents.NON_CACHED_RESPONSE == pEventType) {
				actionBar.startProgress();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == pEventType) {
				if (anyObject == null) {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				} else {
					render(courses);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == pEventType) {
				if (anyObject != null) {
					render(courses);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == pEventType) {
				actionBar.startProgress();
				if (anyObject != null) {
					render(courses);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == pEventType) {
				if (anyObject != null) {
					render(courses);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			}
		} else {
			// On failure the empty view is shown and progress stops, whatever list is already
			// displayed.
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			actionBar.stopProgress();
		}
	}

	protected void render(MoodleCourses courses) {
		if (courses != null && courses.getCourses() != null) {
			Vector allCourses = courses.getCourses();
			// Saves the full course vector in ApplicationContextManager before grouping.
			ApplicationContextManager.getInstance().setCourses(allCourses);

			List<CourseTerm> courseTerms = CoursesManager.getInstance().getCoursesByTerm(allCourses);

			final CoursesExpandableListAdapter expAdapter = new CoursesExpandableListAdapter(getApplicationContext(), courseTerms);
			ExpandableListView expandableListView = getExpandableListView(); 
			
			ViewHighlightController.enableHighlightForExpandableList(expandableListView, R.id.course_entry_border);
			// The adapter must be set before the loop, which reads child counts through
			// getExpandableListAdapter.
			setListAdapter(expAdapter);
			
			if(courseTerms != null && expandableListView != null) {
				for(int index = 0;index< courseTerms.size();index++) {
					// Only terms with at least one course are expanded; for example, terms with 2,
					// 0 and 1 courses expand groups 0 and 2.
					if( expandableListView.getExpandableListAdapter().getChildrenCount(index) > 0) {
						expandableListView.expandGroup(index);
					}
				}
			}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.common_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			if (coursesManager != null) {
				// Only issued once onCreate has set coursesManager; it passes true where the first
				// request passed false.
				coursesManager.getCoursesByTerm(true, CoursesScreen.this);
			}
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
