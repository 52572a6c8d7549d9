/*
 * Shows one recent activity of the current course in detail, with previous and next paging through
 * the course's activity list. onCreate sets up the views, labels the back button with the course
 * name and renders the position given in the "index" extra; any exception during setup is logged
 * and the screen closes. render reloads the list from ApplicationContextManager on every call,
 * fills the name, due date, description and counter, binds the row that opens the activity link,
 * and starts an image fetch. The photo flipper advances when the user pages and again when each
 * image request completes or is skipped.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.ImageResponse;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.model.RecentActivities;
import com.zaldenex.poweredbydub.model.RecentActivity;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.Date;

public class RecentActivityDetailsScreen extends Activity implements
		View.OnClickListener {
	private ImageButton prevActivity;
	private ImageButton nextActivity;
	private int index = 0;
	private int size = 0;
	private TextView activityName;
	private TextView dateView;
	private TextView descriptionView;
	private TextView indexView;
	private Button navButton;
	private RecentActivities recentActivities = null;
	/**
	 * Supplies the SSO flag that picks how links open, and the auth header sent with image
	 * requests.
	 */
	private final LoginManager loginManager = new LoginManager();
	private final ServiceBroker serviceBroker = new ServiceBroker();
	private ImageView profileIconView;
	private ViewFlipper profileIconViewFlipper;
	private static final ILogger logger = Factory
			.getLogger(RecentActivityDetailsScreen.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.recent_activity_detail);
			MoodleCourse currentCourse = ApplicationContextManager
					.getInstance().getCurrentCourse();
			profileIconView = (ImageView) findViewById(R.id.activity_photo);

			profileIconViewFlipper = (ViewFlipper) findViewById(R.id.activity_photo_container);
			navButton = (Button) findViewById(R.id.backButton);
			navButton.setText(currentCourse.getCourseName());
			activityName = (TextView) findViewById(R.id.activity_name);
			dateView = (TextView) findViewById(R.id.duedate);
			descriptionView = (TextView) findViewById(R.id.description);

			indexView = (TextView) findViewById(R.id.index_title);
			prevActivity = (ImageButton) findViewById(R.id.buttonPrev);
			nextActivity = (ImageButton) findViewById(R.id.buttonNext);
			findViewById(R.id.activity_photo);
			indexView.setPadding(20, 2, 10, 0);
			navButton.setOnClickListener(this);
			prevActivity.setOnClickListener(this);
			nextActivity.setOnClickListener(this);
			// Bundle.getInt returns 0 for a missing key, so a missing extra renders the first
			// activity; a negative value skips rendering.
			index = getIntent().getExtras().getInt("index");
			if (index > -1) {

				render(index);
			}
		} catch (Exception e) {
			logger.log(ILogger.ERROR, AndroidUtils.stackTrace2String(e));
			finish();
		}

	}

	private void render(int index) {
		recentActivities = ApplicationContextManager.getInstance()
				.getCurrentCourseActivities();
		// size is recomputed from the current list on each render, and a null list counts as 0, so
		// onClick's paging bounds follow the latest data.
		size = (recentActivities.getActivities() != null ? recentActivities
				.getActivities().size() : 0);
		// An out-of-range index leaves every view as it was.
		if (size > 0 && index >= 0 && index < size) {
			final RecentActivity recentActivity = (RecentActivity) recentActivities
					.getActivities().get(index);

			activityName.setText(recentActivity.getName());
			final String Url = recentActivity.getUrl();
			final StringBuilder sb = new StringBuilder();
			// The date text always starts with a space, so with no due date the view shows just
			// that space.
			sb.append(" ");
			if (recentActivity.getDueDate() != null) {
				// The stored time is multiplied by 1000, so it is treated as seconds, e.g. 60
				// becomes 60000 ms before formatting.
				sb.append(AndroidUtils.formatUTCSimpleDate(new Date(recentActivity
						.getDueDate().getTime() * 1000)));

			}
			dateView.setText(sb.toString());
			if (recentActivity.getDescription() != null
					&& recentActivity.getDescription().trim().length() > 0) {
				descriptionView.setText(recentActivity.getDescription());
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}
			indexView.setText(String.format("%d of %d", index + 1, size));

			View viewActivityView = findViewById(R.id.view_recent_activity_layout);
			ViewHighlightController.enableHighlight(viewActivityView);
			// The SSO flag is read once per render and captured, so a click uses the value from
			// when the page was drawn.
			final boolean isPostEnableSSO = loginManager.isPostEnableSSO();
			viewActivityView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// With SSO the URL opens in the in-app WebViewScreen; otherwise a browsable
					// VIEW intent hands it to an external app.
					if (isPostEnableSSO) {
						Intent navigationIntent = new Intent(
								getApplicationContext(), WebViewScreen.class);
						navigationIntent.putExtra("url", Url);
						navigationIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

						startActivity(navigationIntent);
					} else {
						Intent navigationIntent = new Intent();
						navigationIntent.setAction(Intent.ACTION_VIEW);
						navigationIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						navigationIntent.setData(Uri.parse(Url));
						startActivity(navigationIntent);
					}
				}
			});
			makeActivityPhotoRequest(recentActivity);
		}
	}

	private void renderPhoto(ImageResponse imageResponse) {
		// A null stream leaves the previous bitmap in place.
		if (imageResponse.getImageInputStream() != null) {
			Bitmap bMap = BitmapFactory.decodeStream(imageResponse
					.getImageInputStream());
			profileIconView.setImageBitmap(bMap);
		}
	}

	/**
	 * Without an image URL no request is made; the photo is cleared and the flipper is advanced.
	 */
	private void makeActivityPhotoRequest(RecentActivity recentActivity) {
		String photoUrl = recentActivity.getImgUrl();
		if (photoUrl != null) {
			HttpParameters params = loginManager.getBasicAuthorizationHeader();
			CachedRequest cachedRequest = new CachedRequest("IMAGE_MODULE",
					photoUrl, params);
			// The image is fetched through the cache under the "IMAGE_MODULE" key, with the basic
			// authorization header as parameters.
			serviceBroker.fetchImageViaCache(
					40,
					40,
					cachedRequest,
					new IDubEventListener() {
						public void processEvent(boolean success,
								Object object, int eventType) {
							if (success && object != null
									&& object instanceof ImageResponse) {
								renderPhoto((ImageResponse) object);
							}
							// The flipper advances whether or not the fetch succeeded.
							profileIconViewFlipper.showNext();
						}
					});
		} else {
			profileIconView.setImageDrawable(null);
			profileIconViewFlipper.showNext();
		}
	}

	public void onClick(View v) {

		// Next is ignored on the last page and previous on the first, e.g. with size 4 a next
		// click at index 3 does nothing.
		if (v == nextActivity && index < size - 1) {
			index++;
			profileIconViewFlipper.showNext();
			render(index);
		} else if (v == prevActivity && index > 0) {
			index--;
			profileIconViewFlipper.showNext();
			render(index);
		} else if (v == navButton) {
			finish();
		}
	}

}
