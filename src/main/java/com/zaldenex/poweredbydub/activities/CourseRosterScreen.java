/*
 * Shows the current course's class roster, sorted with ClassRosterEntryComparator, along with the
 * course tab buttons. In normal mode, tapping a row opens a contact detail screen. After the
 * multiselect menu item, taps instead toggle email addresses in selectedEmails and show a bottom
 * email bar. allowMselection, selectedEmails and adapter are shared by the click handlers and the
 * menu. The adapter exists only after render has run, so multiselect does nothing before the first
 * roster arrives. The send button hands the selected addresses to an ACTION_SEND chooser and then
 * resets selection mode.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.adapters.CourseRosterListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.ClassRosterManager;
import com.zaldenex.poweredbydub.manager.comparator.ClassRosterEntryComparator;
import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;
import com.zaldenex.poweredbydub.model.MoodleClassRosterList;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.utils.Text;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This Activity renders the Roster of the course
 */
public class CourseRosterScreen extends ListActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener, IDubEventListener {

	private static final ILogger logger = Factory
			.getLogger(DirectorySearchScreen.class);
	private ActionBar actionBar;

	/**
	 * The list's empty view; showEmptyText sets it to VISIBLE or GONE, and the processEvent
	 * branches hide it with INVISIBLE.
	 */
	private TextView emptyTextView;
	/**
	 * allows the multi select only after the multiselect option is
	 * selected in Menu
	 */
	private boolean allowMselection = false;
	private RelativeLayout emailActionContainer;
	private RelativeLayout rosterListContainer;
	private Button cancelButton;
	private Button emailButton;
	private CourseRosterListAdapter adapter;
	/**
	 * Used as a set of selected addresses: keys are emails and values are always null, so the same
	 * address selected twice is stored once.
	 */
	Map<String, Object> selectedEmails = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.course_roster);
			getListView().setOnItemClickListener(this);

			emptyTextView = (TextView) findViewById(android.R.id.empty);
			emptyTextView.setVisibility(View.GONE);

			MoodleCourse course = ApplicationContextManager.getInstance()
					.getCurrentCourse();

			// With no current course, all setup and the roster fetch are skipped, so actionBar
			// stays null and no roster loads.
			if (course != null) {
				actionBar = (ActionBar) findViewById(R.id.topbar);

				actionBar.setTitle(course.getCourseName());

				Button overViewButton = (Button) findViewById(R.id.course_detail_button);
				overViewButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent detailsNavigationIntent = new Intent(
								getApplicationContext(),
								CourseDetailScreen.class);
						detailsNavigationIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(detailsNavigationIntent);
					}
				});

				Button buttonBack = actionBar.getBackButton();
				buttonBack.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intentCoursesScreen = new Intent(
								getApplicationContext(), CoursesScreen.class);
						intentCoursesScreen
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intentCoursesScreen);
						finish();
					}
				});

				Button recentActivitiesButton = (Button) findViewById(R.id.course_recent_button);
				recentActivitiesButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent recentActivitiesNavigationIntent = new Intent(
								getApplicationContext(),
								CourseRecentActivitiesScreen.class);
						startActivity(recentActivitiesNavigationIntent);
					}
				});

				Button eventsButton = (Button) findViewById(R.id.course_upcoming_button);
				eventsButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent eventsNavigationIntent = new Intent(
								getApplicationContext(), CourseEventsScreen.class);
						startActivity(eventsNavigationIntent);
					}
				});

				View selectedTab = findViewById(R.id.course_roster_button);
				selectedTab.setBackgroundResource(R.drawable.btncenter_pressed);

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

				rosterListContainer = (RelativeLayout) findViewById(R.id.rosterlistcontainer);
				emailActionContainer = (RelativeLayout) findViewById(R.id.bottom_email_bar);
				emailActionContainer.setVisibility(View.GONE);
				cancelButton = (Button) findViewById(R.id.cancel_button);
				emailButton = (Button) findViewById(R.id.send_button);
				cancelButton.setOnClickListener(this);
				emailButton.setOnClickListener(this);
				// Bottom padding is 0 while the email bar is hidden and 60 while it is shown, so
				// the list is not covered by the bar.
				rosterListContainer.setPadding(
						rosterListContainer.getPaddingLeft(),
						rosterListContainer.getPaddingTop(),
						rosterListContainer.getPaddingRight(), 0);
				ClassRosterManager classRosterManager = new ClassRosterManager();
				// This screen is passed as the listener, and the roster result is handled by
				// processEvent.
				classRosterManager.getClassRosterList(this);

			}
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception");
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same cache-state rules as the recent activities screen: STALE renders but keeps
	 * progress running, and a null NEW response or a failure shows the empty text.
	 */
	public void processEvent(boolean isSuccess, Object data, int cacheState) {
		if (isSuccess) {

			if (CachedRequestEvents.NON_CACHED_RESPONSE == cacheState) {
				actionBar.startProgress();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == cacheState) {
				if (data == null) {
					showEmptyText(true);
				} else {
					render((MoodleClassRosterList) data);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == cacheState) {
				if (data != null) {
					render((MoodleClassRosterList) data);
					emptyTextView.setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == cacheState) {
				actionBar.startProgress();
				if (data != null) {
					render((MoodleClassRosterList) data);
					emptyTextView.setVisibility(View.INVISIBLE);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == cacheState) {
				if (data != null) {
					render((MoodleClassRosterList) data);
					emptyTextView.setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			}
		} else {
			showEmptyText(true);
			actionBar.stopProgress();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The roster entry is read from the row view's tag rather than from the adapter position.
		MoodleClassRosterEntry rosterEntry = (MoodleClassRosterEntry) view
				.getTag();
		if (allowMselection) {
			String userEmail = rosterEntry.getUserEmail();
			// Tapping an address toggles it. For example, tapping A puts it in the map and shows
			// the bar; tapping A again removes it, the map is empty, and the bar hides with
			// padding back to 0.
			if (selectedEmails.containsKey(userEmail)) {
				selectedEmails.remove(userEmail);
				if (selectedEmails.isEmpty()) {
					emailActionContainer.setVisibility(View.GONE);
					rosterListContainer.setPadding(
							rosterListContainer.getPaddingLeft(),
							rosterListContainer.getPaddingTop(),
							rosterListContainer.getPaddingRight(), 0);
				}
			} else {
				selectedEmails.put(rosterEntry.getUserEmail(), null);
				// The bar and padding change only on the first selection; later selections just
				// add to the map.
				if (!emailActionContainer.isShown()) {
					emailActionContainer.setVisibility(View.VISIBLE);
					rosterListContainer.setPadding(
							rosterListContainer.getPaddingLeft(),
							rosterListContainer.getPaddingTop(),
							rosterListContainer.getPaddingRight(), 60);
				}
			}
			// The same map object is handed to the adapter each time, and the refresh shows the
			// new selection marks.
			adapter.setSelectedEmail(selectedEmails);
			adapter.notifyDataSetChanged();
		} else {

			Intent contactDetailNavigation = new Intent(this,
					ContactDetailScreen.class);

			String url = ApplicationContextManager.getInstance().getConfig()
					.getDirectoryModule()
					.getProfileUrl(rosterEntry.getUserName());

			String requiredPostCredential = ApplicationContextManager
					.getInstance().getApplicationContext()
					.getString(R.string.REQUIRED_POST_CREDENTIALS);
			// When the REQUIRED_POST_CREDENTIALS string is "1", the directory base URL is used and
			// the user's email goes as "keyValue". Otherwise the profile URL is built from the
			// user name.
			if (requiredPostCredential != null
					&& "1".equals(requiredPostCredential)) {
				url = ApplicationContextManager.getInstance().getConfig()
						.getDirectoryModule().getUrl();
				contactDetailNavigation.putExtra("back_button_name", getString(R.string.courses));
				contactDetailNavigation.putExtra("keyValue", rosterEntry.getUserEmail());
				
			} else{
				contactDetailNavigation.putExtra("back_button_name", getString(R.string.directory));
			}
			contactDetailNavigation.putExtra("contact_detail_url", url);

			startActivity(contactDetailNavigation);
		}
	}

	protected void render(MoodleClassRosterList rosterResult) {
		// Sorts, in place, the list that getAllEntries returns, before the adapter is built from
		// the roster.
		Collections.sort(rosterResult.getAllEntries(),
				new ClassRosterEntryComparator());

		// A new adapter is built on each render, with null as the third argument.
		adapter = new CourseRosterListAdapter(getApplicationContext(),
				rosterResult, null);

		ViewHighlightController.enableHighlightForList(getListView(),
				R.id.roster_entry_border);
		getListView().setAdapter(adapter);

	}

	private void showLoadingText(boolean shouldShow) {
		if (shouldShow) {
			actionBar.startProgress();
		} else {
			actionBar.stopProgress();
		}
	}

	/**
	 * Hides with GONE, while the processEvent branches hide the same view with INVISIBLE.
	 */
	private void showEmptyText(boolean shouldShow) {
		emptyTextView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.roster_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.multiselect:
			// Multiselect turns on only once render has created the adapter; before that the item
			// does nothing.
			if (adapter != null) {
				allowMselection = true;
				adapter.allowMultipleSelection(allowMselection);
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.multiselectcancel:
			// Cancelling only acts while selection mode is on, since otherwise there is nothing to
			// reset.
			if (allowMselection) {
				allowMselection = false;
				adapter.allowMultipleSelection(allowMselection);
				selectedEmails.clear();
				adapter.setSelectedEmail(selectedEmails);
				adapter.notifyDataSetChanged();
				emailActionContainer.setVisibility(View.GONE);
				rosterListContainer.setPadding(
						rosterListContainer.getPaddingLeft(),
						rosterListContainer.getPaddingTop(),
						rosterListContainer.getPaddingRight(), 0);
			}
			break;
		default:
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View view) {
		// Buttons are matched by reference. Both paths leave selection mode and clear the map, bar
		// and padding the same way.
		if (view == cancelButton) {
			allowMselection = false;
			adapter.allowMultipleSelection(allowMselection);
			selectedEmails.clear();
			adapter.setSelectedEmail(selectedEmails);
			adapter.notifyDataSetChanged();
			emailActionContainer.setVisibility(View.GONE);
			rosterListContainer.setPadding(rosterListContainer.getPaddingLeft(),
					rosterListContainer.getPaddingTop(),
					rosterListContainer.getPaddingRight(), 0);

		} else if (view == emailButton) {
			allowMselection = false;
			adapter.allowMultipleSelection(allowMselection);
			// sendEmails runs before selectedEmails is cleared, because it reads the addresses
			// from the map.
			sendEmails();
			selectedEmails.clear();
			adapter.setSelectedEmail(selectedEmails);
			adapter.notifyDataSetChanged();
			emailActionContainer.setVisibility(View.GONE);
			rosterListContainer.setPadding(rosterListContainer.getPaddingLeft(),
					rosterListContainer.getPaddingTop(),
					rosterListContainer.getPaddingRight(), 0);

		}

	}

	/**
	 * Copies the selected keys into an array in HashMap iteration order. With two selected
	 * addresses the array has length 2, and it goes in EXTRA_EMAIL of an ACTION_SEND intent shown
	 * through a chooser.
	 */
	private void sendEmails() {
		// With no selection, no intent is started.
		if (!selectedEmails.isEmpty()) {
			Set<String> emailsTo = selectedEmails.keySet();
			String tos[] = new String[emailsTo.size()];
			int index = 0;
			Iterator<String> iTo = emailsTo.iterator();
			while (iTo.hasNext()) {
				tos[index++] = iTo.next();
			}

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
			emailIntent.setType("message/rfc822");
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		}

	}
}
