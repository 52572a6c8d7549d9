/*
 * Shows event groups in an expandable list and keeps it in step with EventsManager's cached and
 * network answers. onCreate starts the action-bar spinner and hands the activity to
 * getEventsGroups as its IDubEventListener. The manager answers through processEvent with a
 * status, the data and a cache-state code. That code decides whether render fills the list, the
 * empty view shows, or the spinner keeps running. render sorts each group, sets a fresh adapter
 * and expands every group that has children. A child tap opens EventDetailsScreen with the event's
 * fields as extras, and the refresh menu item asks the manager to reload through the same
 * callback.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Dialog;
import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.zaldenex.poweredbydub.activities.adapters.EventsExpandableListAdapter;
import com.zaldenex.poweredbydub.manager.EventsManager;
import com.zaldenex.poweredbydub.manager.comparator.iCalendarVEventComparator;
import com.zaldenex.poweredbydub.model.EventGroup;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.ical.iCalendarVEvent;

import java.util.Collections;
import java.util.List;

public class EventsScreen extends ExpandableListActivity implements IDubEventListener {
	private final ILogger logger = Factory.getLogger(EventsScreen.class);
	private ActionBar actionBar = null;
	private View emptyView = null;
	/**
	 * Dialog id that onCreateDialog maps to the loading dialog; any other id makes it return null.
	 */
	private static final int INT_PROGRESS_DIALOG = 1;
	private EventsManager eventManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		actionBar = (ActionBar) findViewById(R.id.topbar);
		emptyView = findViewById(android.R.id.empty);
		// Kept hidden until a response arrives, so the empty view is not shown while the first
		// load is still running.
		emptyView.setVisibility(View.GONE);
		eventManager = new EventsManager();
		// The Handler is created on the UI thread, so the posted runnable and the manager call it
		// makes run on that thread after onCreate has returned.
		final Handler handler = new Handler();
		Runnable runnableInUI = new Runnable() {
			public void run() {
				eventManager.getEventsGroups(EventsScreen.this);
			}
		};
		// The spinner starts before the delayed post, so it is already visible when
		// getEventsGroups runs 100 ms later.
		startSpinner();
		handler.postDelayed(runnableInUI, 100);
	}

	private void startSpinner() {
		actionBar.startProgress();
	}

	private void stopSpinner() {
		actionBar.stopProgress();
	}

	@Override
	protected Dialog onCreateDialog(int pId) {
		Dialog dialog = null;
		switch (pId) {

		case INT_PROGRESS_DIALOG:
			CustomProgressDialog.Builder builder = new CustomProgressDialog.Builder(EventsScreen.this);
			builder.setTitle(R.string.please_wait);
			builder.setMessage(R.string.loading_events);
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * With status true, -1 (EventsManager passes it on when the last feed to answer failed) is
	 * taken as 3, and any other code outside 1 to 5 is ignored. A false status always shows the
	 * empty view and stops the spinner, whatever the code. data is cast to a list of EventGroup
	 * without a check.
	 */
	@Override
	public void processEvent(boolean status, Object data, int event) {
		if (status) {
			// An uncached answer brings no list to draw yet, so only the spinner is (re)started.
			if (CachedRequestEvents.NON_CACHED_RESPONSE == event) {
				startSpinner();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == event || -CachedRequestEvents.VALID_CACHED_RESPONSE == event) {
				if (data == null) {
					// Pre loaded with null data
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				} else {
					render((List<EventGroup>) data);
				}
				stopSpinner();
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == event) {
				if (data != null) {
					render((List<EventGroup>) data);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				stopSpinner();
			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == event) {
				startSpinner();
				if (data != null) {
					render((List<EventGroup>) data);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == event) {
				if (data != null) {
					render((List<EventGroup>) data);
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
				}
				stopSpinner();
			}
		} else {
			// A failed request leaves any list already set in place and only shows the empty view
			// over it.
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
			stopSpinner();
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		super.onChildClick(parent, v, groupPosition, childPosition, id);
		// The cast assumes the adapter tagged each child view with its iCalendarVEvent; another
		// tag type throws ClassCastException, and a null tag throws NullPointerException at
		// getSummary.
		iCalendarVEvent event = (iCalendarVEvent) v.getTag();
		Intent navigationIntent = new Intent(getApplicationContext(), EventDetailsScreen.class);
		navigationIntent.putExtra("event_title", event.getSummary());
		// Start and end dates are optional, so their extras are left out rather than sent as null.
		if (event.getDateStart() != null) {
			navigationIntent.putExtra("event_start_date", event.getDateStart().getTime());
		}
		navigationIntent.putExtra("event_location", event.getLocation());
		if (event.getDateEnd() != null) {
			navigationIntent.putExtra("event_end_date", event.getDateEnd().getTime());
		}
		navigationIntent.putExtra("event_description", event.getDescription());
		startActivity(navigationIntent);
		// Returning true reports the click as handled, whatever the super call returned.
		return true;
	}

	protected void render(List<EventGroup> eventGroups) {

		// A null or empty list takes the else branch and shows the empty view.
		if (eventGroups != null && eventGroups.size() > 0) {
			findViewById(android.R.id.empty).setVisibility(View.GONE);

			for (int i = 0; i < eventGroups.size(); i++) {
				EventGroup eventGroup = eventGroups.get(i);
				// Sorts each group's item list in place, so the caller's lists are reordered too.
				Collections.sort(eventGroup.getItems(), new iCalendarVEventComparator() );
			}

			EventsExpandableListAdapter adapter = new EventsExpandableListAdapter(getApplicationContext(), eventGroups);
			ExpandableListView expandableListView = getExpandableListView();
			ViewHighlightController.enableHighlightForExpandableList(expandableListView, R.id.course_entry_border);
			expandableListView.setAdapter(adapter);

			// Only groups with children are expanded; for child counts 2, 0 and 3, groups 0 and 2
			// open and group 1 stays closed.
			for (int i = 0; i < eventGroups.size(); i++) {
				if (expandableListView.getExpandableListAdapter().getChildrenCount(i) > 0) {
					expandableListView.expandGroup(i);
				}
			}
		} else {
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu pMenu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.common_menu, pMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.refresh:
			// The guard lets a refresh chosen before onCreate has set the manager do nothing
			// instead of failing.
			if (eventManager != null) {
				startSpinner();
				eventManager.refreshEventGroups(this);
			}
			break;
		}
		// The super result is returned even after a refresh has been handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the adapter after destroy stops the list from holding on to the event groups.
		getExpandableListView().setAdapter((ExpandableListAdapter) null);
	}
}
