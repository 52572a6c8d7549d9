/*
 * Shows the current course's class roster as a searchable list. onCreate builds the screen, opens
 * the keyboard on the search box and asks ClassRosterManager for the roster, with this activity as
 * the listener. The roster arrives in processEvent, is kept in classRosterList and is drawn by
 * reloadList. Each edit of the search box rebuilds the list adapter from that same stored roster
 * with the new searchText. Tapping a row opens the member's directory profile in
 * ContactDetailScreen, or shows an alert when the entry has no usable user name.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldenex.poweredbydub.activities.adapters.CourseRosterListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.ClassRosterManager;
import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;
import com.zaldenex.poweredbydub.model.MoodleClassRosterList;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

public class CourseRosterSearchScreen extends ListActivity implements AdapterView.OnItemClickListener, IDubEventListener {

	private final ILogger logger = Factory.getLogger(DirectorySearchScreen.class);

	private ActionBar actionBar;
	private EditText searchBox;
	private InputMethodManager inputMethodManager;
	private String searchText = null;
	private MoodleClassRosterList classRosterList = null;

	/**
	 * Starts true, so the first focus change after setup always hides the keyboard; the focus
	 * listener then clears it, and from then on gaining focus shows the keyboard.
	 */
	private boolean flag = true;
	private final String SOME_KEY = "jdoe";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is only logged, so the screen may stay partly wired, for
		// example without list click handling if an earlier view lookup fails.
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.course_roster_search);

			actionBar = (ActionBar) findViewById(R.id.topbar);
			actionBar.setProgressBarVisible(false);

			Button backButton = (Button) this.findViewById(R.id.backButton);
			backButton.setText(R.string.Back);

			// Without a current course the title stays empty; the rest of the screen is still set up.
			MoodleCourse current = ApplicationContextManager.getInstance().getCurrentCourse();
			if (current != null) {
				actionBar.setTitle(current.getCourseName());
			}

			this.findViewById(R.id.linearLayout).setVisibility(View.GONE);
			this.findViewById(R.id.separator).setVisibility(View.GONE);

			searchBox = (EditText) this.findViewById(R.id.search_box);
			searchBox.requestFocus();

			inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

			// requestFocus does not always grant focus, so the keyboard is forced open only when
			// the box actually holds focus.
			if (searchBox.hasFocus()) {
				inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			}

			this.findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);

			if (searchBox != null) {
				searchBox.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					// Fires on every edit, including the clear done by the cancel button, so an
					// empty string also triggers a reload. If the roster has not arrived yet,
					// classRosterList is null and reloadList only shows the empty view.
					public void afterTextChanged(Editable s) {
						searchText = s.toString();
						findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
						reloadList(classRosterList);
					}
				});
			}
			searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				public void onFocusChange(View v, boolean hasFocus) {
					// Example: the first event with hasFocus true still hides the keyboard because
					// flag is true; a later focus gain shows it, and any focus loss hides it.
					if (hasFocus && !flag) {
						inputMethodManager.showSoftInput(searchBox, 0);
					} else {
						inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
					}
					flag = false;
				}
			});
			View cancelSearchButton = this.findViewById(R.id.cancel_search_button);
			if (cancelSearchButton != null) {
				cancelSearchButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						searchBox.getText().clear();
						inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
					}
				});
			}

			this.getListView().setOnItemClickListener(this);

			MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
			// The roster is requested only when a current course is set; otherwise the list stays
			// empty and text edits only show the empty view.
			if (course != null) {
				ClassRosterManager classRosterManager = new ClassRosterManager();
				classRosterManager.getClassRosterList(this);
			}

			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);

					Intent intent = new Intent(getApplicationContext(), CourseRosterScreen.class);
					// CLEAR_TOP returns to an existing CourseRosterScreen in the task and closes
					// the activities above it, instead of stacking a new copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});

		} catch (Exception e) {
			Log.e("ERROR", "Got following exception");
			e.printStackTrace();
		}
	}

	/**
	 * Only a successful event that carries a MoodleClassRosterList updates the stored roster.
	 * Other successful payloads, including null, are ignored, and a failure just shows the empty
	 * view.
	 */
	public void processEvent(boolean bSuccess, Object anyObject, int pEventType) {
		if (bSuccess) {
			if (anyObject != null) {
				if (anyObject instanceof MoodleClassRosterList) {
					classRosterList = (MoodleClassRosterList) anyObject;
					reloadList(classRosterList);
				}
			}
		} else {
			this.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
	}

	protected void reloadList(MoodleClassRosterList classRosterList) {
		this.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		ListView listView = getListView();
		if (classRosterList != null) {
			// A new adapter is built on each reload from the full roster plus the current
			// searchText, so this class keeps no filtering state between keystrokes.
			CourseRosterListAdapter adapter = new CourseRosterListAdapter(getApplicationContext(), classRosterList, searchText);
			ViewHighlightController.enableHighlightForList(this.getListView(), R.id.roster_entry_border);
			listView.setAdapter(adapter);
		} else {
			this.findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}
	}

	public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
		Intent contactDetailNavigation;
		// The row's tag is expected to hold its MoodleClassRosterEntry; the profile lookup needs a
		// non-blank user name from it.
		MoodleClassRosterEntry classRosterEntry = (MoodleClassRosterEntry) v.getTag();

		// An entry has no profile to open when its first name matches the TBA string (ignoring
		// case), or when its user name is null or only whitespace; such entries show an alert
		// instead.
		if (getString(R.string.TBA).equalsIgnoreCase(classRosterEntry.getFirstName()) || classRosterEntry.getUserName() == null || classRosterEntry.getUserName().trim().length() < 1) {
			// No contact available for this entry
			CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
			builder.setMessage(getString(R.string.error_no_contact_entry_found));
			final Dialog alert = builder.create();
			alert.show();
			Button buttonok = (Button) alert.findViewById(R.id.buttonok);

			buttonok.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					alert.cancel();
				}
			});
		} else {
			// requesting for contact detail using Username
			contactDetailNavigation = new Intent(this, ContactDetailScreen.class);
			// The directory module configuration builds the profile URL from the user name. The
			// URL goes to ContactDetailScreen as an extra, together with the back button label.
			String url = ApplicationContextManager.getInstance().getConfig().getDirectoryModule().getProfileUrl(classRosterEntry.getUserName());
			ApplicationContextManager.getInstance().getCurrentCourse();
			contactDetailNavigation.putExtra("back_button_name", "Back");
			contactDetailNavigation.putExtra("contact_detail_url", url);
			startActivity(contactDetailNavigation);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(SOME_KEY, "blah blah blah");
	}

}
