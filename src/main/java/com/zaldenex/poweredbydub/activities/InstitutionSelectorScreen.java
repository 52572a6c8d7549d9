/*
 * Lets the user pick an institution from a searchable list, confirm it, and then loads that
 * institution's configuration before opening HomeScreen. onCreate resets the stored login state
 * and asks InstitutionManager for the list. Results come back through processEvent, which shows or
 * hides the progress dialog according to the cache status. It then calls render, which sorts the
 * list and installs a new adapter filtered by the search text. Tapping a row with no Institution
 * tag three times within ten seconds opens a dialog for typing a URL, which then goes through the
 * same processInstitution path as a normal pick.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.zaldenex.poweredbydub.activities.adapters.InstitutionSelectorAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.ConfigManager;
import com.zaldenex.poweredbydub.manager.InstitutionManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.comparator.InstituteComparator;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.Institution;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.zaldenex.poweredbydub.widgets.CustomProgressDialog;
import com.zaldenex.poweredbydub.widgets.InstitutionDialog;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.net.URL;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class InstitutionSelectorScreen extends ListActivity implements
		AdapterView.OnItemClickListener, IDubEventListener

{
	private static final ILogger logger = Factory
			.getLogger(InstitutionSelectorScreen.class);
	/**
	 * Joined in showInstitutionSelectorDialog as FIRST + quoted full name + SECOND to build the
	 * confirmation question.
	 */
	private static final String INSTITUTION_CONFORMATION_SECOND = "\n is that correct?";
	private static final String INSTITUTION_CONFORMATION_FIRST = "You have selected \n";
	/**
	 * Bundle key under which selectedInstitutionIndex survives activity recreation.
	 */
	private static final String SELECTED_INSTITUION_INDEX = "SELECTED_INSTITUION_INDEX";

	// Dialog
	private static final int INT_PROGRESS_DIALOG = 0;
	private Dialog progressDialog;

	/**
	 * Created in onCreate; processInstitution stores the chosen institution in it and reads back
	 * the preferred config URL.
	 */
	private InstitutionManager instMgr;

	// Back door logic
	private Timer tripleTapTimer;
	/**
	 * Counts taps on untagged rows; it returns to 0 on the third tap or when the ten-second timer
	 * fires.
	 */
	private int tapCounter;
	/**
	 * Last non-null list passed to render, sorted in place; the search box re-renders from it. It
	 * stays null until the first data arrives, so early typing changes nothing.
	 */
	private Vector institutions;
	/**
	 * A row position, or -1. It is set on item click and reset on confirm or cancel, so render
	 * only reopens a confirmation that was still pending.
	 */
	private int selectedInstitutionIndex = -1; // Nothing selected

	/**
	 * Latest text of the search box, updated on every edit.
	 */
	public String searchTextByName = null;

	/**
	 * Builds the managed dialog for showDialog; only INT_PROGRESS_DIALOG produces one, and any
	 * other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;

		CustomProgressDialog.Builder builder = null;
		switch (id) {

		case INT_PROGRESS_DIALOG:
			builder = new CustomProgressDialog.Builder(this);
			builder.setTitle(R.string.please_wait);
			builder.setMessage(R.string.loading_configuration);
			dialog = builder.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Any exception during setup is logged and swallowed, so the screen can stay partly
		// initialised.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.institution_selector);
			findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);

			// Each time this screen is created, the stored credentials are set to null and marked
			// invalid.
			LoginManager loginManager = new LoginManager();
			loginManager.setCredentials(null, null);
			loginManager.setValidCredentials(false);

			instMgr = new InstitutionManager(
					getString(R.string.INSTITUTION_URL));
			// The list arrives asynchronously through this activity's processEvent.
			instMgr.getInstitutions(false, this);
			EditText searchText = (EditText) findViewById(R.id.search);
			searchText.addTextChangedListener(new TextWatcher() {

				// Every edit re-renders the whole list with the new filter text.
				public void afterTextChanged(Editable s) {
					searchTextByName = s.toString();
					reloadList(searchTextByName);
				}

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				private void reloadList(String searchTextByName) {
					render(institutions, searchTextByName);

				}
			});
			// Restore last position
			if (savedInstanceState != null) {
				// Restored index is used by render to reshow the confirmation once the list is
				// delivered again.
				selectedInstitutionIndex = savedInstanceState
						.getInt(SELECTED_INSTITUION_INDEX);
			}
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception InstitutionSelectorScreen");
			e.printStackTrace();
		}
	}

	/**
	 * Saves the institution as the preference, then requests its Config from the preferred URL. A
	 * non-cached status only shows the progress dialog. Any other status hides it and either
	 * stores the Config and opens HomeScreen, or clears the preference and shows an error.
	 */
	private void processInstitution(Institution institution) {
		String displayName = institution.getDisplayName();
		String uniqueId = institution.getUniqueId();
		String configUrl = institution.getConfigUrl();

		instMgr.setPreference(uniqueId, configUrl, displayName);

		ConfigManager cfgMgr = new ConfigManager(
				instMgr.getPreferredConfigUrl());
		cfgMgr.getConfig(false, new IDubEventListener() {

			public void processEvent(boolean valid, Object data, int status) {
				if (CachedRequestEvents.NON_CACHED_RESPONSE == status) {
					startProgressDialog();
				} else {
					stopProgressDialog();

					// Anything other than a valid, non-null Config clears the preference set above
					// back to null before the alert.
					if (valid && data != null && (data instanceof Config)) {
						ApplicationContextManager.getInstance().setConfig(
								(Config) data);
						Intent HomeScreenNavigation = new Intent(
								InstitutionSelectorScreen.this, HomeScreen.class);
						startActivity(HomeScreenNavigation);
						// Finishing removes this selector from the back stack, so Back from
						// HomeScreen does not return here.
						finish();
					} else {
						// Alert msg - exception handling
						instMgr.setPreference(null, null, null);

						CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
								InstitutionSelectorScreen.this);
						builder
								.setMessage(R.string.error_no_data_found);

						final Dialog alert = builder.create();

						alert.show();

						Button buttonok = (Button) alert
								.findViewById(R.id.buttonok);

						buttonok.setOnClickListener(new android.view.View.OnClickListener() {
							public void onClick(View v) {
								alert.cancel();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Rows carry their Institution as the view tag; a null tag, as on the empty view, counts
	 * toward the triple tap instead.
	 */
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// could be null when pressed empty text view
		final Institution institution = (Institution) v.getTag();
		if (institution != null) {
			logger.log(ILogger.DEBUG, "Clicked Institution "
					+ institution.getDisplayName());
			selectedInstitutionIndex = position;
			showInstitutionSelectorDialog(institution);
		} else {
			// Back Door Entry
			logger.log(ILogger.DEBUG, "Clicked empty item " + tapCounter
					+ " time");

			// The first tap of a sequence starts the timer. Its task runs on the Timer's own
			// thread, zeroes the counter, and clears the field only if it still refers to this
			// timer, so a newer timer is not lost.
			if (tripleTapTimer == null) {
				final Timer timer = new Timer();
				tripleTapTimer = timer;
				timer.schedule(new TimerTask() {
					public void run() {
						tapCounter = 0;
						timer.cancel();
						if (tripleTapTimer == timer) {
							tripleTapTimer = null;
						}
					}
				}, 10 * 1000); // clear after 10 seconds
			}
			tapCounter++;
			// For example, taps at 0 s, 2 s and 4 s reach 3 here and open the dialog; two taps
			// followed by ten seconds of nothing return the count to 0.
			if (tapCounter == 3) {
				tapCounter = 0;
				if (tripleTapTimer != null) {
					tripleTapTimer.cancel();
					tripleTapTimer = null;
				}
				showInstitutionBackDoorDialog();
			}

		}
	}

	/**
	 * Saves the pending selection so a confirmation interrupted by recreation can be shown again.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		outState
				.putInt(SELECTED_INSTITUION_INDEX, selectedInstitutionIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending tap timer so its thread stops with the activity.
		if (tripleTapTimer != null) {
			tripleTapTimer.cancel();
			tripleTapTimer = null;
		}
		super.onDestroy();
	}

	/**
	 * Dialog for typing an institution URL. A blank or whitespace-only entry shows the error. Text
	 * java.net.URL rejects, such as "campus.edu" without a scheme, throws and shows the same
	 * error. Otherwise an Institution built from the URL and an empty code goes to
	 * processInstitution.
	 */
	private void showInstitutionBackDoorDialog() {

		InstitutionDialog.Builder builder = new InstitutionDialog.Builder(
				InstitutionSelectorScreen.this);
		builder
				.setMessage(R.string.enter_institution_url);

		final Dialog alert = builder.create();
		alert.show();

		final EditText insitutionEditTextBox = (EditText) alert
				.findViewById(R.id.institution_url_edit_box);

		Button buttoncancel = (Button) alert.findViewById(R.id.buttoncancel);
		buttoncancel.setVisibility(View.VISIBLE);
		buttoncancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				alert.cancel();
			}
		});

		Button buttonok = (Button) alert.findViewById(R.id.buttonok);
		buttonok.setVisibility(View.VISIBLE);
		buttonok.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				String institutionUrl = insitutionEditTextBox.getText()
						.toString();
				String institutionErrorMessage = getString(R.string.error_institution_error_message);
				if (institutionUrl == null || institutionUrl.trim().length() <= 0) {
					showAlertDialog(institutionErrorMessage);
				} else {
					// Check for valid URL
					// If not, show error alert
					try {
						// Constructed only to validate the text; the URL object itself is
						// discarded.
						new URL(institutionUrl);
						// All ok - create dummy institution
						// Time being let the name as URL
						String institutionName = institutionUrl;
						String institutionCode = "";
						Institution institution = new Institution(
								institutionName, institutionCode);
						processInstitution(institution);

					} catch (Exception e) {
						showAlertDialog(institutionErrorMessage);
					}
				}
			}
		});

	}

	/**
	 * dismissDialog throws IllegalArgumentException when the dialog was never shown, so swallowing
	 * it lets this be called in any state.
	 */
	private void stopProgressDialog() {
		try {
			dismissDialog(INT_PROGRESS_DIALOG);
		} catch (IllegalArgumentException e) {
		} // means already its dismissed
	}

	private void startProgressDialog() {
		showDialog(INT_PROGRESS_DIALOG);
	}

	/**
	 * Valid results pick progress and rendering by cache status; statuses not listed are ignored.
	 * An invalid result hides progress, reveals the empty view and shows an error alert.
	 */
	public void processEvent(boolean isValid, Object inData, int dataStatus) {
		if (isValid) {
			if (CachedRequestEvents.NON_CACHED_RESPONSE == dataStatus) {
				logger
						.log(
								ILogger.DEBUG,
								"processEvent - Got Non Cached Response, meaning show loading icon and wait");
				startProgressDialog();
			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == dataStatus) {
				logger
						.log(
								ILogger.DEBUG,
								"processEvent - Got New Cached Response, meaning remove loading icon and rerender the ui");
				stopProgressDialog();

				render((Vector) inData, "");
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == dataStatus) {
				logger
						.log(
								ILogger.DEBUG,
								"processEvent - Got Same Cached Response, meaning remove loading icon (no need to rerender the ui)");
				stopProgressDialog();

			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == dataStatus) {
				logger
						.log(
								ILogger.DEBUG,
								"processEvent - Got Stale Cached Response, meaning render screen with current data, and show loading icon on title bar");
				// Stale data is drawn at once while the progress dialog stays up, since another
				// response may follow.
				startProgressDialog();

				render((Vector) inData, "");
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == dataStatus) {
				logger
						.log(
								ILogger.DEBUG,
								"processEvent - Got Valid Cached Response, meaning render screen with current data (no need to show loading icon)");
				stopProgressDialog();

				render((Vector) inData, "");
			}
		} else {
			stopProgressDialog();
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);

			showAlertDialog(getString(R.string.error_institution_message));
		}
	}

	/**
	 * Single-button alert whose OK simply closes it.
	 */
	private void showAlertDialog(String institutionErrorMessage) {
		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
				InstitutionSelectorScreen.this);
		builder.setMessage(institutionErrorMessage);

		final Dialog alert = builder.create();

		alert.show();

		Button buttonok = (Button) alert.findViewById(R.id.buttonok);

		buttonok.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				alert.cancel();
			}
		});
	}

	/**
	 * Asks the user to confirm the tapped institution. Both OK and cancel reset
	 * selectedInstitutionIndex, so a later render will not reopen the dialog.
	 */
	private void showInstitutionSelectorDialog(final Institution institution) {

		CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
				InstitutionSelectorScreen.this);
		builder.setMessage(INSTITUTION_CONFORMATION_FIRST + "'"
				+ institution.getFullName() + "'"
				+ INSTITUTION_CONFORMATION_SECOND);

		final Dialog alert = builder.create();

		alert.show();

		Button buttonok = (Button) alert.findViewById(R.id.buttonok);

		buttonok.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {

				processInstitution(institution);

				// Reset on complete
				selectedInstitutionIndex = -1;

				alert.cancel();
			}
		});

		Button buttoncancel = (Button) alert.findViewById(R.id.buttoncancel);

		buttoncancel.setText(R.string.button_cancel);
		buttoncancel.setVisibility(View.VISIBLE);
		buttoncancel
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(View v) {
						// Reset on cancel
						selectedInstitutionIndex = -1;
						alert.cancel();
					}
				});

	}

	/**
	 * A null list is ignored and the previous list stays on screen. Otherwise the Vector is sorted
	 * in place and a fresh adapter is built with the filter. A pending selection is reshown only
	 * if it is within the adapter's count; for example, saved index 4 against 3 rows is skipped.
	 */
	protected void render(Vector institutions, String searchTextByName) {
		if (institutions == null)
			return;
		this.institutions = institutions;
		Collections.sort(this.institutions, new InstituteComparator());

		InstitutionSelectorAdapter adapter = new InstitutionSelectorAdapter(
				getApplicationContext(), institutions, searchTextByName);

		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(this);

		if (selectedInstitutionIndex != -1) {
			if (selectedInstitutionIndex < adapter.getCount()) {
				Institution selectedInstitution = (Institution) adapter
						.getItem(selectedInstitutionIndex);
				showInstitutionSelectorDialog(selectedInstitution);
			}
		}
	}
}
