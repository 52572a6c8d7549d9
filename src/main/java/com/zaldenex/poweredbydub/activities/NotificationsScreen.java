/*
 * Lists the notifications held by NotificationsManager, sorted by NotificationComparator, and
 * opens HomeNotificationDetailsScreen for a tapped item with its fields copied into the intent
 * extras. onCreate uses the manager's notifications when there are any. Otherwise it asks the
 * manager to load them from the configured notifications module URL, passing this screen as the
 * listener, and processEvent handles the result. render stores the new Notifications in both the
 * field and the manager and rebuilds the adapter. The list's empty view is shown when loading
 * fails or returns nothing.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.zaldenex.poweredbydub.activities.adapters.NotificationListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.NotificationsManager;
import com.zaldenex.poweredbydub.manager.comparator.NotificationComparator;
import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.Notification;
import com.zaldenex.poweredbydub.model.Notifications;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class NotificationsScreen extends ListActivity implements
		IDubEventListener {

	private final static ILogger logger = Factory
			.getLogger(NotificationsScreen.class);

	private Config config;
	private NotificationsManager notificationManager;
	private Notifications notifications = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {

			setContentView(R.layout.notifications);
			notificationManager = NotificationsManager.getInstance();
			notifications = notificationManager.getNotifications();
			if ((notifications != null)
					&& (notifications.getNotifications().size() != 0)) {
				Vector<?> notficationVector = notifications
						.getNotifications();
				// The vector is treated as holding only Notification objects.
				List<Notification> notificationList = (List<Notification>) notficationVector;

				// The vector returned by getNotifications is sorted in place, so the adapter shows
				// the comparator's order.
				Collections.sort(notificationList,
						new NotificationComparator());
				NotificationListAdapter adapter = new NotificationListAdapter(
						this.getApplicationContext(), notificationList);
				ViewHighlightController.enableHighlightForList(getListView(),
						R.id.entry_border);
				getListView().setAdapter(adapter);

			} else {
				Config config = ApplicationContextManager.getInstance()
						.getConfig();
				String url = config.getNotificationsModule().getUrl();
				// This screen is passed as the listener, so the result arrives through
				// processEvent.
				notificationManager.load(url, this);
			}
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception in NotificationsScreen");
			e.printStackTrace();

		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		// The Notification comes from the tapped row view's tag, not from the list by position.
		Notification notification = (Notification) v.getTag();

		Intent intent = new Intent(this, HomeNotificationDetailsScreen.class);
		Bundle bundle = new Bundle();
		bundle.putString("description", notification.getDescription());
		// The start date is a millisecond time, formatted here with the default DateFormat
		// instance.
		bundle.putString("date", DateFormat.getInstance().format(
				new Date(notification.getStartDate())));

		bundle.putString("since", Utils.getSince(System.currentTimeMillis(),
				notification.getStartDate()));
		bundle.putString("details", notification.getDescriptionDetails());
		bundle.putString("url", notification.getHyperlink());
		bundle.putString("label", notification.getLinkLabel());

		// Position is zero-based, so the first of 4 items gives "0 of 4".
		bundle.putString("title", position + " of "
				+ notifications.getNotifications().size());
		// The index is the position in the sorted list, which is the order the adapter shows.
		bundle.putInt("index", position);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void processEvent(boolean success, Object object, int source) {

		if (success) {
			// A non-cached response changes nothing on screen.
			if (CachedRequestEvents.NON_CACHED_RESPONSE == source) {

			} else if (CachedRequestEvents.NEW_CACHED_RESPONSE == source) {

				// A new cached response with no data shows the empty view.
				if (object == null) {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				} else {

					render(object);

				}
			} else if (CachedRequestEvents.SAME_CACHED_RESPONSE == source) {

				if (object != null) {
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
					render(object);
				} else {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				}

			} else if (CachedRequestEvents.STALE_CACHED_RESPONSE == source) {
				if (object != null) {
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
					render(object);

				} else {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				}
			} else if (CachedRequestEvents.VALID_CACHED_RESPONSE == source) {

				if (object != null) {
					findViewById(android.R.id.empty).setVisibility(View.INVISIBLE);
					render(object);
				} else {
					findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
				}
			}

		} else {
			// A failed request shows the empty view whatever the source.
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}

	}

	private void render(Object object) {
		// The field is replaced even when the result is empty.
		notifications = (Notifications) object;
		if (notifications.getNotifications().isEmpty() == false) {
			// Only a non-empty result goes back to the manager, so the next onCreate can show it
			// without loading again.
			notificationManager.setNotifications(notifications);
			Vector<?> notificationVector = notifications
					.getNotifications();
			List<Notification> notificationList = (List<Notification>) notificationVector;
			Collections.sort(notificationList, new NotificationComparator());
			NotificationListAdapter adapter = new NotificationListAdapter(
					getApplicationContext(), notificationList);
			
			this.getListView().setAdapter(adapter);
		} else {
			findViewById(android.R.id.empty).setVisibility(View.VISIBLE);
		}

	}

}
