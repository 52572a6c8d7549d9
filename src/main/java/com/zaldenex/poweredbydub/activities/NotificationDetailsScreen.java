/*
 * Shows one entry at a time from the current course's notification feed: its title, date,
 * days-since text, body and an optional link, with previous and next arrows to step through the
 * feed. onCreate accepts only an intent whose "invoker" extra is "courses". It takes the feed from
 * the current course and records the starting index and entry count. onResume and the arrow clicks
 * then call render with the shared index field. When the entry has links, tapping the link area
 * opens the first link, or the URL-decoded value of its "destination" query parameter if that
 * parameter is present. Query parameters are parsed into queryParmMap on first lookup.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;
import com.melririx.model.atom.Entry;
import com.melririx.model.atom.Feed;
import com.melririx.model.atom.Link;
import com.melririx.utils.Text;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class NotificationDetailsScreen extends Activity implements
		View.OnClickListener {

	private TextView notificationView;
	private TextView dateView;

	private TextView sinceView;
	private WebView summaryView;
	private Feed feed;
	private TextView indexView;
	private Button navButton;
	private ImageView prevNotification;
	private ImageView nextNotification;
	/**
	 * Href of the first link of the entry last rendered with links, read when the link area is
	 * tapped and by getQueryValue.
	 */
	private String assignmentDetailsURL;
	/**
	 * Zero-based position in the feed entries; onClick keeps it within 0..size-1.
	 */
	private int index = 0;
	private int size = 0;
	/**
	 * Query parameters of assignmentDetailsURL; render empties it whenever it sets a new link, and
	 * the first lookup fills it.
	 */
	private Map<String, String> queryParmMap = new HashMap<String, String>();

	/**
	 * Returning false keeps the search UI from opening on this screen.
	 */
	public boolean onSearchRequested() {
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// swallow long presses of the search key
		if ((keyCode == KeyEvent.KEYCODE_SEARCH)
				&& (event.getFlags() == KeyEvent.FLAG_LONG_PRESS)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.notification_detail);
		notificationView = (TextView) findViewById(R.id.text1);
		dateView = (TextView) findViewById(R.id.text2);
		sinceView = (TextView) findViewById(R.id.text3);
		summaryView = (WebView) findViewById(R.id.text4);
		indexView = (TextView) findViewById(R.id.index_title);
		navButton = (Button) findViewById(R.id.backButton);
		prevNotification = (ImageView) findViewById(R.id.buttonPrev);
		nextNotification = (ImageView) findViewById(R.id.buttonNext);
		ScrollView sView = (ScrollView) findViewById(R.id.scrollview);
		sView.setVerticalScrollBarEnabled(false);
		sView.setHorizontalScrollBarEnabled(false);
		indexView.setPadding(20, 0, 10, 0);
		navButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}

		});
		prevNotification.setOnClickListener(this);
		nextNotification.setOnClickListener(this);
		Bundle bundle = getIntent().getExtras();
		// Any other invoker, including a missing extra, closes the screen; feed then stays null
		// and size stays 0.
		String invoker = bundle.getString("invoker");
		if (!"courses".equals(invoker)) {

			finish();
		} else {
			MoodleCourse course = ApplicationContextManager.getInstance()
					.getCurrentCourse();
			feed = course.getCourseNotification();
			// The caller's index is taken as given; render ignores it if it falls outside
			// 0..size-1.
			index = bundle.getInt("index");
			size = feed.getEntries().size();
			// With zero or one entries there is nothing to page to, so both arrows are removed
			// from the layout.
			if (size <= 1) {
				prevNotification.setVisibility(ImageView.GONE);
				nextNotification.setVisibility(ImageView.GONE);
			} else {
				prevNotification.setVisibility(ImageView.VISIBLE);
				nextNotification.setVisibility(ImageView.VISIBLE);
			}

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rendering here rather than in onCreate redraws the current entry each time the screen
		// returns to the foreground, for example after the browser opened from the link.
		render(index);
	}

	private void render(int index) {
		// With size 0, every index returns here, so an empty feed is never read.
		if ((index < 0) || (index >= size)) {
			return;
		}
		Entry item = feed.getEntries().get(index);
		String title = getDisplayString(item.getTitle());

		String description = null;
		boolean isHTML = false;
		if (item.getContent() != null) {
			description = item.getContent().getValue();
			isHTML = "html".equalsIgnoreCase(item.getContent().getType());
		}
		String date = null;
		Date d = item.getUpdatedTime();
		// The date falls back from updated time to published time to the current time, so the date
		// and since fields never get a null date.
		if (d == null) {
			d = item.getPubTime();
			if (d == null) {
				d = new Date();
			}
		}

		date = AndroidUtils.getDateLong(ApplicationContextManager.getInstance()
				.getApplicationContext(), d);
		long millis = d.getTime();
		String since = Utils.getDaysSince(millis);

		Vector<Link> links = item.getLinks();
		TextView textLink = (TextView) this.findViewById(R.id.textlink);
		final View viewAssignmentView = this.findViewById(R.id.linklayout);
		// Only the first link is used; with two links the second is ignored.
		if (links.size() > 0) {
			assignmentDetailsURL = links.get(0).getHref();
			// Clearing makes getQueryValue parse the new URL instead of reusing parameters from
			// the previous entry.
			queryParmMap.clear();
			viewAssignmentView.setVisibility(View.VISIBLE);
			textLink.setVisibility(View.VISIBLE);
			ViewHighlightController.enableHighlight(viewAssignmentView);
			viewAssignmentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_VIEW);
					i.addCategory(Intent.CATEGORY_BROWSABLE);
					// A destination parameter in the link's query takes priority over the link
					// itself.
					String destPath = getQueryValue("destination");
					if (destPath != null) {
						i.setData(Uri
								.parse(URLDecoder.decode(destPath)));
					} else {
						i.setData(Uri.parse(assignmentDetailsURL));
					}
					startActivity(i);
				}
			});
		} else {
			// INVISIBLE rather than GONE keeps the link area's space in the layout.
			viewAssignmentView.setVisibility(View.INVISIBLE);
			textLink.setVisibility(View.INVISIBLE);
		}

		notificationView.setText(Text.unescapeText(title));
		dateView.setText(date);
		sinceView.setText(since);
		// HTML content is loaded with a placeholder base URL; any other type, including an entry
		// without content, is loaded as plain text.
		if (isHTML) {
			summaryView.loadDataWithBaseURL("fake://notused", description,
					"text/html", "utf-8", null);
		} else {
			summaryView.loadData(description, "text/plain", "utf-8");
		}
		// Shown one-based, so index 0 of 5 entries reads "1 of 5".
		indexView.setText(String.format("%d of %d", (index + 1), size));

	}

	/**
	 * Returns an empty string for a null title, so the title view always gets text.
	 */
	private String getDisplayString(com.melririx.model.atom.Text txt) {
		String desc = "";
		if (txt != null) {
			desc = txt.getContent();
		}
		return desc;
	}

	@Override
	public void onClick(View v) {

		// Each arrow stops at its end: with size 3 and index 2, next does nothing.
		if ((v == nextNotification) && (index < size - 1)) {
			index++;
			render(index);
		} else if ((v == prevNotification) && (index > 0)) {
			index--;
			render(index);
		}

	}

	private String getQueryValue(String key) {

		URL assgmtUrl = null;
		// An empty map means the query has not been parsed yet; a URL whose query yields no pairs
		// stays empty and is parsed again on every lookup.
		if (queryParmMap.size() == 0) {
			try {
				assgmtUrl = new URL(assignmentDetailsURL);
				populateQueryMap(assgmtUrl.getQuery());

			} catch (MalformedURLException e) {
				// On a malformed URL the map stays empty and the lookup returns null, so the
				// caller uses the raw link.
				e.printStackTrace();
			}

		}
		return queryParmMap.get(key);

	}

	private void populateQueryMap(String query) {

		if (query == null) {
			return;
		}

		// For "a=1&b&c=3" this stores a→1 and c→3 and skips the bare b; values are stored
		// undecoded.
		String[] paramPairs = query.split("&");

		for (String s : paramPairs) {
			// skip parameters without a value
			if (s.split("=").length < 2) {
				continue;
			}
			String name = s.split("=")[0];
			String value = s.split("=")[1];
			// A repeated name keeps its last value.
			queryParmMap.put(name, value);
		}

	}

}
