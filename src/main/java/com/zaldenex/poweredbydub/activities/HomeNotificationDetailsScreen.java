/*
 * Shows one notification at a time from NotificationsManager's list, sorted with
 * NotificationComparator, with previous and next arrows that step an index, an "n of m" title,
 * date, relative age and an optional link row that opens NotificationWebView. onCreate reads the
 * starting "index" extra, sorts the list and wires the listeners; rendering happens in onResume,
 * so the view is drawn again on each return to this screen.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.NotificationsManager;
import com.zaldenex.poweredbydub.manager.comparator.NotificationComparator;
import com.zaldenex.poweredbydub.model.Notification;
import com.zaldenex.poweredbydub.model.Notifications;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.logging.ILogger;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class HomeNotificationDetailsScreen extends Activity {
	private final ILogger logger = Factory
			.getLogger(NotificationDetailsScreen.class);

	private TextView notificationView;
	private TextView summaryView;
	private TextView dateView;
	private TextView sinceView;
	private TextView linkLabelView;
	private TextView indexView;
	private View layoutView;
	private Button navButton;

	private ImageView prevNotification;
	private ImageView nextNotification;
	private int index = 0;
	private int size = 0;
	private List<Notification> notificationList;
	private Notifications notifications;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.home_notification_details);
		notificationView = (TextView) findViewById(R.id.text1);
		dateView = (TextView) findViewById(R.id.text2);
		sinceView = (TextView) findViewById(R.id.text3);
		summaryView = (TextView) findViewById(R.id.text4);
		indexView = (TextView) findViewById(R.id.index_title);

		navButton = (Button) findViewById(R.id.backButton);
		prevNotification = (ImageView) findViewById(R.id.buttonPrev);
		nextNotification = (ImageView) findViewById(R.id.buttonNext);
		linkLabelView = (TextView) findViewById(R.id.textlink);
		layoutView = findViewById(R.id.linklayout);
		layoutView.setVisibility(View.GONE);

		// Bundle.getInt returns 0 when the key is absent, so the first notification is shown by
		// default.
		index = getIntent().getExtras().getInt("index");

		NotificationsManager notificationManager = NotificationsManager
				.getInstance();
		notifications = notificationManager.getNotifications();
		logger.log(ILogger.DEBUG, "the notifications size "
				+ notifications.getNotifications().size());
		Vector<?> notficationVector = notifications.getNotifications();
		notificationList = (List<Notification>) notficationVector;
		// Sorting happens before size is taken and before any render, so the starting index from
		// the intent refers to the sorted order.
		Collections.sort(notificationList, new NotificationComparator());
		size = notificationList.size();
		logger.log(ILogger.DEBUG, "the size of notification list is "
				+ notificationList.size());
		indexView.setPadding(20, 0, 10, 0);

		navButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				HomeNotificationDetailsScreen.this.finish();
			}
		});

		nextNotification.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Keeps index within 0 to size-1, e.g. with 3 notifications a next tap at index 2
				// is ignored.
				if (index < (size - 1)) {
					index++;
					render(index);
				}
			}
		});
		prevNotification.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (index > 0) {
					index--;
					render(index);
				}
			}
		});

		// With zero or one notification both arrows are hidden, since there is nothing to step to.
		if (size <= 1) {
			nextNotification.setVisibility(View.GONE);
			prevNotification.setVisibility(View.GONE);
		} else {
			nextNotification.setVisibility(View.VISIBLE);
			prevNotification.setVisibility(View.VISIBLE);
		}
	}

	protected void onResume() {
		super.onResume();
		render(index);
	}

	private void render(int index) {
		// Final copy of the one-based position for the link listener, which cannot read the
		// changing parameter.
		final int indextitle = index + 1;
		final Notification notification = notificationList.get(index);
		notificationView.setText(notification.getDescription());
		summaryView.setText(notification.getDescriptionDetails());
		String date = DateFormat.getInstance().format(
				new Date(notification.getStartDate()));
		dateView.setText(date);
		String since = Utils.getSince(System.currentTimeMillis(), notification
				.getStartDate());
		sinceView.setText(since);
		// Shown one-based, e.g. index 0 of 5 notifications reads "1 of 5".
		indexView.setText(String.format("%d of %d", index + 1, notificationList
				.size()));

		// The link row is shown only for a non-blank hyperlink; when it is GONE its click listener
		// cannot fire.
		if (notification.getHyperlink() != null
				&& notification.getHyperlink().trim().length() > 0) {
			linkLabelView.setText(notification.getLinkLabel());
			layoutView.setVisibility(View.VISIBLE);
			linkLabelView.setVisibility(View.VISIBLE);
			ViewHighlightController.enableHighlight(layoutView);
		} else {
			linkLabelView.setVisibility(View.GONE);
			layoutView.setVisibility(View.GONE);
		}

		layoutView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent webViewIntent = new Intent(getApplicationContext(),
						NotificationWebView.class);
				Bundle extras = new Bundle();
				extras.putString("url", notification.getHyperlink());
				String backTitle = String.format("%d of %d", indextitle,
						notificationList.size());
				extras.putString("back", backTitle);
				extras.putString("label", notification.getLinkLabel());
				// Converted back to the zero-based index so the web view can pass the same
				// position on.
				extras.putInt("index", indextitle - 1);
				webViewIntent.putExtras(extras);
				startActivity(webViewIntent);
			}
		});
	}
}
