/*
 * Displays one event from values passed as intent extras: title, date or date range, time or time
 * range, location and description. Alongside the text views it builds a plain-text summary in
 * emailContents with labelled lines in the same order. The send-as-email and save-to-calendar
 * sections are hidden, and a missing location or description hides its view.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.melririx.utils.Text;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EventDetailsScreen extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Filled only in onCreate, as newline-led "Label: value" lines for title, dates, time,
	 * location and description.
	 */
	private StringBuffer emailContents;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Any exception, such as getExtras returning null when no extras were passed, is logged
		// and leaves the remaining views as the layout defines them.
		try {

			super.onCreate(savedInstanceState);
			setContentView(R.layout.event_details);

			TextView eventTitle = (TextView) findViewById(R.id.event_title);

			TextView eventDateText = (TextView) findViewById(R.id.event_date_text);

			TextView eventTimeText = (TextView) findViewById(R.id.event_time_text);

			TextView eventLocationText = (TextView) findViewById(R.id.event_location_text);

			TextView eventDescriptionText = (TextView) findViewById(R.id.event_description_text);

			TextView dateLabelTextView = (TextView) findViewById(R.id.event_date_label);

			TextView timeLabelTextView = (TextView) findViewById(R.id.event_time_label);
			
			View sendEmailLayout = findViewById(R.id.send_as_email_wrapper);
			
			View saveToCalenderLayout = findViewById(R.id.save_calender_wrapper);
			
			sendEmailLayout.setVisibility(View.GONE);
			
			saveToCalenderLayout.setVisibility(View.GONE);
			
			String eventTitleString = getIntent().getExtras().getString(
					"event_title");

			Date eventDateString = new Date(getIntent().getExtras().getLong(
					"event_start_date"));

			String eventLocationString = getIntent().getExtras().getString(
					"event_location");
			
			StringBuffer locationstring = new StringBuffer();

			// Bundle.getLong gives 0 when the extra is missing, and any value below 1 is treated
			// below as no end date.
			Long eventEndDate = getIntent().getExtras()
					.getLong("event_end_date");

			Date eventEndDateString = new Date(eventEndDate.longValue());

			String eventDescription = getIntent().getExtras().getString(
					"event_description");

			emailContents = new StringBuffer();
			emailContents = emailContents.append("\nTitle: ").append(
					Text.unescapeText(eventTitleString));
			eventTitle.setText(Text.unescapeText(eventTitleString));
			SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy");

			String start_date_string = df.format(eventDateString);
			String end_date_string = df.format(eventEndDateString);

			// Three cases: with no end date only the start is shown, start and end that format to
			// the same day show one date, and otherwise both dates are shown. Days are compared by
			// their formatted MMM dd, yyyy text in the device time zone, so an event ending after
			// midnight counts as two days.
			if (eventEndDate < 1) {

				emailContents.append("\nStart Date: ").append(
						df.format(eventDateString));

				dateLabelTextView.setText("Date: ");
				eventDateText.setText("Start: " + start_date_string);

			} else if (start_date_string.equals(end_date_string)) {
				emailContents.append("\nDate: ").append(
						df.format(eventDateString));

				dateLabelTextView.setText("Date:");
				eventDateText.setText(df.format(eventDateString));
			} else {

				emailContents.append("\nStart Date: ").append(
						df.format(eventDateString));
				emailContents.append("\nEnd Date: ").append(
						df.format(eventEndDateString));

				dateLabelTextView.setText("Date: ");
				eventDateText.setText("Start: " + start_date_string
						+ "\nEnd:   " + end_date_string);
			}

			SimpleDateFormat eventTime = new SimpleDateFormat("h:mm a");

			// Only the end time carries the time zone, giving a range such as 9:00 AM - 5:00 PM
			// followed by the zone abbreviation.
			SimpleDateFormat eventEndTime = new SimpleDateFormat(
					"h:mm a z");

			String timeStr = eventTime.format(eventDateString) + " - "
					+ eventEndTime.format(eventEndDateString);

			String nullTimeStr = eventTime.format(eventDateString);

			timeLabelTextView.setText("Time: ");

			// With no end date only the start time is shown, because the end would format as the
			// epoch.
			if (eventEndDate < 1) {

				emailContents.append("\nTime: ").append(nullTimeStr);

				eventTimeText.setText(nullTimeStr);

			} else {

				emailContents.append("\nTime: ").append(timeStr);
				eventTimeText.setText(timeStr);
			}

			if ((eventLocationString == null) || (AndroidUtils.isEmpty(eventLocationString))) {
				eventLocationText.setVisibility(View.GONE);
				findViewById(R.id.location).setVisibility(View.GONE);
			} else {

				locationstring = locationstring.append(Text.unescapeText(eventLocationString));
				
				// Text longer than 34 characters is cut to its first 31 plus "...", so the display
				// never exceeds 34; a 40-character location shows as 31 characters and the
				// ellipsis, while exactly 34 stays whole.
				if(locationstring.length() > 34 )
				{
					locationstring.delete(31, locationstring.length());
					
					locationstring.append("...");
				}

				// The summary gets the location as received, neither unescaped nor shortened.
				emailContents.append("\nLocation: ").append(eventLocationString);
				eventLocationText.setText(locationstring);
			}

			// A missing or empty description hides its view; otherwise the unescaped text goes to
			// both the view and the summary.
			if ((eventDescription == null)
					|| (AndroidUtils.isEmpty(eventDescription))) {
				eventDescriptionText.setVisibility(View.GONE);
			} else {
				eventDescriptionText.setText(Text.unescapeText(eventDescription));
				emailContents.append("\nDescription: ").append(
						Text.unescapeText(eventDescription));
			}

		} catch (Exception e) {
			Log.e("ERROR", "Got following exception");
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
	}

}
