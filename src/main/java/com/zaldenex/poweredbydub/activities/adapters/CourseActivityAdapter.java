/*
 * Lists recent activities in RecentActivitiesComparator order. Each row shows the description as
 * its header, the name below it, an optional due date and a photo. getView binds the text and then
 * calls makeActivityPhotoRequest. That method shows the flipper's first child while the photo is
 * pending, and its second child once a photo, or no photo, is in place. Decoded bitmaps go into
 * the InMemoryLRUCacheManager singleton keyed by URL, so later rows with the same URL skip the
 * network fetch.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.InMemoryLRUCacheManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.manager.comparator.RecentActivitiesComparator;
import com.zaldenex.poweredbydub.model.ImageResponse;
import com.zaldenex.poweredbydub.model.RecentActivities;
import com.zaldenex.poweredbydub.model.RecentActivity;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public class CourseActivityAdapter extends BaseAdapter {

	private Context context = null;
	/**
	 * Each adapter creates its own LoginManager and ServiceBroker. The first supplies the
	 * authorization parameters and the second runs the image fetch.
	 */
	private final LoginManager loginManager = new LoginManager();
	private final ServiceBroker serviceBroker = new ServiceBroker();

	private Vector recentActivities = null;

	public CourseActivityAdapter(Context context, RecentActivities recentActivitiesDTO) {
		if (context == null || recentActivitiesDTO == null) {
			throw new IllegalArgumentException("Both arguments are required for InstitutionSelectionAdapter");
		}
		this.context = context;
		this.recentActivities = recentActivitiesDTO.getActivities();
		// The Vector returned by getActivities is sorted in place, once, at construction;
		// getCount, getItem and getView then read it in that order.
		Collections.sort(this.recentActivities, new RecentActivitiesComparator());
	}

	@Override
	public int getCount() {
		return this.recentActivities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.recentActivities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		if (currentView == null) {
			currentView = LayoutInflater.from(this.context).inflate(R.layout.recent_activity_entry, null);
		}

		// The activity count is passed with the position to the highlight controller.
		int noOfRActivities = getCount();

		final ImageView profileIconView = (ImageView) currentView.findViewById(R.id.recent_activity_photo);
		final ViewFlipper profileIconViewFlipper = (ViewFlipper) currentView.findViewById(R.id.recent_activity_photo_container);

		View borderView = currentView.findViewById(R.id.assignment_entry_border);
		if(borderView!=null) {
			ViewHighlightController.enableHighlightForList(borderView, position, noOfRActivities);
		}

		final RecentActivity recentActivity = (RecentActivity)this.recentActivities.get(position);
		currentView.setTag(recentActivity);
		TextView header = (TextView) currentView.findViewById(R.id.text1);
		TextView description = (TextView) currentView.findViewById(R.id.text2);
		TextView dueDate = (TextView) currentView.findViewById(R.id.text3);

		// populate view with data
		header.setText(recentActivity.getDescription());
		description.setText(recentActivity.getName());
		
		String dateString = null;
		if(recentActivity.getDueDate()!=null) {
			long delta = recentActivity.getDueDate().getTime();
			// The pattern gives an abbreviated month, an unpadded day and a 12-hour time with an
			// AM/PM marker, formatted in the default locale.
			SimpleDateFormat dateformat = new SimpleDateFormat("MMM d h:mm a");
			dateString = dateformat.format(new Date(delta*1000));
		}

		// The else branch hides the due-date view, and the if branch sets it visible again, which
		// is needed because a recycled row may have been hidden earlier.
		if(dateString != null) {
			dueDate.setText(dateString);
			dueDate.setVisibility(View.VISIBLE);
		} else {
			// make due date not visible
			currentView.findViewById(R.id.text3).setVisibility(View.GONE);
		}

		// Each call to getView starts a photo lookup for this row's activity, even when the row is
		// only being redrawn.
		makeActivityPhotoRequest(position, recentActivity, profileIconView, profileIconViewFlipper);
		return currentView;
	}

	/**
	 * Draws the image and caches it only when the stream is present and decodes to a bitmap;
	 * otherwise the image view is left unchanged.
	 */
	private void renderPhoto(ImageResponse imageResponse, ImageView profileImageView) {
		if (imageResponse.getImageInputStream() != null) {
			Bitmap bMap = BitmapFactory.decodeStream(imageResponse.getImageInputStream());
			if (bMap != null) {
				profileImageView.setImageBitmap(bMap);
				InMemoryLRUCacheManager.getInstance().put(imageResponse.getUrl(), bMap);
			}
		}
	}

	private void makeActivityPhotoRequest(int childPosition, RecentActivity recentActivity,final ImageView profileIconView, final ViewFlipper profileIconViewFlipper) {

		// The URL is final so the anonymous listener can capture it and compare it with the
		// response.
		final String photoUrl = recentActivity.getImgUrl();
		if(photoUrl != null) {
			// The first child stays visible until one of the branches below switches the flipper
			// to the second.
			profileIconViewFlipper.setDisplayedChild(0);
			HttpParameters params = this.loginManager.getBasicAuthorizationHeader();

			// check image cache first
			Bitmap cachedPhoto =  (Bitmap) InMemoryLRUCacheManager.getInstance().get(photoUrl);
			// On a cache hit the bitmap is shown at once and no request is made.
			if (cachedPhoto != null) {
				profileIconView.setImageBitmap(cachedPhoto);
				profileIconViewFlipper.setVisibility(View.VISIBLE);
				profileIconViewFlipper.setDisplayedChild(1);
			} else {

				// On a cache miss the request is tagged "IMAGE_MODULE" and carries the
				// basic-authorization parameters from LoginManager.
				CachedRequest cachedRequest = new CachedRequest("IMAGE_MODULE", photoUrl, params);
				this.serviceBroker.fetchImageViaCache(40, 40, cachedRequest, new IDubEventListener() {
					@Override
					public void processEvent(boolean success, Object event, int requestId) {
						if (success) {
							if ( event != null && (event instanceof ImageResponse)) {
								ImageResponse response = (ImageResponse) event;
								// Only a response whose URL equals the URL this row requested is
								// drawn.
								if(photoUrl.equals(response.getUrl())) {
									renderPhoto(response, profileIconView);
								}
							}
						}
						// The flipper switches to its second child on both success and failure, so
						// the pending state always ends.
						profileIconViewFlipper.setVisibility(View.VISIBLE);
						profileIconViewFlipper.setDisplayedChild(1);
					}
				});
			}
		} else {
			// no photo url
			profileIconView.setImageDrawable(null);
			profileIconViewFlipper.setVisibility(View.VISIBLE);
			profileIconViewFlipper.setDisplayedChild(1);
		}
	}
}
