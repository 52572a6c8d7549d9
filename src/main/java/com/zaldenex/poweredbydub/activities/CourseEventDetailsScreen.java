/*
 * Fills a read-only event detail view from intent extras: the course name in the header, then the
 * title, date, time, location and description. All the work happens once in onCreate. The caller
 * must supply the extras under the keys read here, with the start and end times as epoch
 * milliseconds. While filling the views it also builds a plain-text "Label: value" summary in a
 * StringBuffer. Any exception during setup is logged and the screen closes.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.utils.Text;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows the details of a single course event.
 */
public class CourseEventDetailsScreen extends Activity {

	private static final ILogger	logger			= Factory.getLogger(CourseEventDetailsScreen.class);

	/**
	 * Extra keys for the event's start and end times in epoch milliseconds; CourseEventsScreen
	 * puts its extras under these same names.
	 */
	private static final String		EVENT_START_DATE	= "event_start_date";

	private static final String		EVENT_END_DATE		= "event_end_date";
	/**
	 * Gathers one "\nLabel: value" line per shown field, in the same order the views are filled.
	 */
	private StringBuffer			emailContents;

	private ActionBar actionBar;

	/**
	 * Gets the event data from Intent and displays
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.event_details);
			TextView eventTitle = (TextView) findViewById(R.id.event_title);
			TextView eventDateText = (TextView) findViewById(R.id.event_date_text);
			TextView eventTimeText = (TextView) findViewById(R.id.event_time_text);
			TextView eventLocationText = (TextView) findViewById(R.id.event_location_text);
			TextView eventDescriptionTextView = (TextView) findViewById(R.id.event_description_text);

			TextView dateLabelTextView = (TextView) findViewById(R.id.event_date_label);
			TextView timeLabelTextView = (TextView) findViewById(R.id.event_time_label);

			View send_as_email_wrapper_tablet = findViewById(R.id.send_as_email_wrapper);
			View save_calender_wrapper_tablet = findViewById(R.id.save_calender_wrapper);

			//Removing Email buttons
			send_as_email_wrapper_tablet.setVisibility(View.GONE);
			// Both action wrappers are hidden, so the screen only displays the event and offers no
			// send or save action.
			save_calender_wrapper_tablet.setVisibility(View.GONE);



			actionBar = (ActionBar) findViewById(R.id.topbar);


			emailContents = new StringBuffer();

			String eventTitleString = getIntent().getExtras().getString(
					"event_title");
			Date event_start_date = new Date(getIntent().getExtras().
					getLong(EVENT_START_DATE));

			// Bundle.getLong returns 0 when the key is absent, so an event sent without an end
			// date arrives as 0 and takes the "< 1" branches below.
			Long eventEndDate = getIntent().getExtras().
					getLong(EVENT_END_DATE);
			Date event_end_date = new Date(eventEndDate);

			String eventLocationString = getIntent().getExtras()
					.getString("event_location");
			String eventDescriptionString = getIntent().getExtras()
					.getString(
							"event_description");
			String courseName = getIntent().getExtras().getString("course_name");

			//Applying course name to header
			actionBar.setTitle(courseName);

			// Begin with the title.
			emailContents = emailContents.append("\nTitle: ")
					.append(eventTitleString);
			eventTitle.setText(eventTitleString);

			SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
			String start_date_string = dateFormat.format(event_start_date);
			String end_date_string = dateFormat.format(event_end_date);
			// The single "Date:" form is used when there is no end date, or when start and end
			// format to the same day (both "Mar 05, 2012"); only different days get the Start/End
			// pair.
			if (eventEndDate < 1) {
				emailContents.append("\nDate: ").append(start_date_string);
				dateLabelTextView.setText("Date: ");
				eventDateText.setText(start_date_string);
			} else {
				if (start_date_string.equals(end_date_string)) {
					emailContents.append("\nDate: ").append(start_date_string);
					dateLabelTextView.setText("Date: ");
					eventDateText.setText(start_date_string);
				} else {
					emailContents.append("\nStart Date: ")
							.append(start_date_string)
							.append("\nEnd Date: ")
							.append(dateFormat.format(event_end_date));
					dateLabelTextView.setText("Date: ");
					eventDateText.setText("Start: " + start_date_string
							+ "\nEnd:   " + end_date_string);
				}
			}

			SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
			// Only the end time carries the time-zone suffix, so a range reads like "9:00 AM -
			// 10:30 AM EST"; without an end date the start time alone is shown with its zone.
			SimpleDateFormat endTimeFormat = new SimpleDateFormat("h:mm a z");
			String timeStr = timeFormat.format(event_start_date) + " - "
					+ endTimeFormat.format(event_end_date);
			String nullTimeStr = endTimeFormat.format(event_start_date);
			if (eventEndDate < 1) {
				emailContents.append("\nTime: ").append(nullTimeStr);
				timeLabelTextView.setText("Time: ");
				eventTimeText.setText(nullTimeStr);
			} else {
				emailContents.append("\nTime: ").append(timeStr);
				timeLabelTextView.setText("Time: ");
				eventTimeText.setText(timeStr);
			}

			// Location, if present.
			StringBuffer tempString = new StringBuffer();

			if (eventLocationString != null && !AndroidUtils.isEmpty(eventLocationString)) {

				tempString = tempString.append(eventLocationString);

				// Locations over 34 characters keep their first 31 and gain "...", so a
				// 40-character location displays as exactly 34; the summary still gets the full
				// text.
				if (tempString.length() > 34) {
					tempString.delete(31, tempString.length());
					tempString.append("...");
				}
				eventLocationText.setText(tempString);
				emailContents = emailContents.append("\nLocation: ").append(eventLocationString);

			} else {
				// hide location
				eventLocationText.setVisibility(View.GONE);
				// The separate location view is hidden together with its text so no empty row
				// remains.
				findViewById(R.id.location).setVisibility(View.GONE);
			}

			// Description, if present.
			if (eventDescriptionString != null && !AndroidUtils.isEmpty(eventDescriptionString)) {
				// The description is unescaped before display; only the displayed copy is trimmed.
				eventDescriptionTextView.setText(Text.unescapeText(eventDescriptionString).trim());
				emailContents = emailContents.append("\nDescription: ").
						append(Text.unescapeText(eventDescriptionString));
			} else {
				eventDescriptionTextView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// If the intent has no extras, getExtras() returns null and the resulting exception
			// ends up here, so the activity finishes instead of showing a half-filled screen.
			logger.log(ILogger.ERROR, AndroidUtils.stackTrace2String(e));
			finish();
		}
	}
}
