/*
 * Backs an expandable list of news groups, where each group row shows its news item's title and
 * each child row shows an item's title, start date, time since that date and, when the group has
 * any photos, a thumbnail. A thumbnail is taken from the shared in-memory LRU cache keyed by photo
 * URL. On a cache miss, the service broker fetches it asynchronously, and the callback decodes it,
 * caches it and shows it. getChildView tags each row's image flipper with the item it binds, so a
 * late callback for a recycled row can see that it no longer applies.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.InMemoryLRUCacheManager;
import com.zaldenex.poweredbydub.manager.ServiceBroker;
import com.zaldenex.poweredbydub.model.ImageResponse;
import com.zaldenex.poweredbydub.model.NewsGroup;
import com.zaldenex.poweredbydub.model.NewsItemDetails;
import com.zaldenex.poweredbydub.service.cache.CachedRequest;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.http.HttpParameters;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.text.SimpleDateFormat;
import java.util.List;

public class NewsExpandableListAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final List<NewsGroup> newsGroup;
	private final LayoutInflater inflater;
	private final ServiceBroker serviceBroker = new ServiceBroker();
	
	private final static ILogger logger = Factory.getLogger(NewsExpandableListAdapter.class);

	public NewsExpandableListAdapter(Context context, List<NewsGroup> newsGroup) {
		if (context == null || newsGroup == null) {
			throw new IllegalArgumentException("Both arguments are required for NewsExpandableListAdapter");
		}
		this.context = context;
		this.newsGroup = newsGroup;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns null, rather than throwing, when the group index is past the end, the group or its
	 * item list is missing, or the child index is past the end of that list; getChildView depends
	 * on this to skip binding.
	 */
	public Object getChild(int groupPosition, int childPosition)
	{
		return (groupPosition < newsGroup.size() && newsGroup.get(groupPosition) != null
				&& newsGroup.get(groupPosition).getItems() != null
				&& childPosition < newsGroup.get(groupPosition).getItems().size())
				? newsGroup.get(groupPosition).getItems().get(childPosition)
				: null;
	}

	/**
	 * The id is the position within the group, so the third child of any group has id 2.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * If decoding yields no bitmap, nothing is shown or cached, so the next bind of that item
	 * tries the fetch again.
	 */
	private void renderPhoto(ImageResponse imageResponse, ImageView newsImageView) {
		if (imageResponse.getImageInputStream() != null) {
			Bitmap bMap = BitmapFactory.decodeStream(imageResponse.getImageInputStream());
			if (null != bMap) {
				newsImageView.setImageBitmap(bMap);
				logger.log(ILogger.DEBUG, "Putting image in cache url = " + imageResponse.getUrl());
				InMemoryLRUCacheManager.getInstance().put(imageResponse.getUrl(), bMap);
			}
		}
	}

	/**
	 * A missing URL hides the image slot. A cached bitmap is shown at once on flipper child 1.
	 * Otherwise an async fetch is started, and its callback decides what the slot shows.
	 */
	private void sendNewsPhotoRequest( int childPosition, final NewsItemDetails newsItemDetails, 
			final ImageView newsIconView, final ViewFlipper newsIconViewFlipper ) {

		if ( newsItemDetails == null || newsItemDetails.getPhotoUrl() == null ) {
			newsIconViewFlipper.setVisibility( View.GONE );
			return;
		}
		final String photoUrl = newsItemDetails.getPhotoUrl();
		HttpParameters params = null;
		Bitmap newsImage = (Bitmap)InMemoryLRUCacheManager.getInstance().get( photoUrl );
		if ( newsImage != null ) {
			newsIconView.setImageBitmap(newsImage);
			newsIconViewFlipper.setVisibility( View.VISIBLE );
			newsIconViewFlipper.setDisplayedChild( 1 );
		} else {
			// The request is keyed by the photo URL under the image module, so the broker can
			// serve it from its own cache.
			CachedRequest cachedRequest = new CachedRequest( "IMAGE_MODULE", photoUrl, params );
			serviceBroker.fetchImageViaCache( 40, 40, cachedRequest, new IDubEventListener() {

				public void processEvent(boolean success, Object object, int eventType) {
					// The row may have been rebound to another item since the request was sent.
					if ( newsIconViewFlipper.getTag() != newsItemDetails ) {
						return;
					}
					if ( success && object != null && object instanceof ImageResponse ) {
						ImageResponse imageResponse = (ImageResponse) object;
						// A response for another URL is ignored, so a row never shows a photo that
						// belongs to another item.
						if (photoUrl.equals(imageResponse.getUrl())) {
							renderPhoto(imageResponse, newsIconView);
						}
					}
					// The flipper switches to child 1 even when the fetch fails; the image view
					// then stays as cleared at bind time, showing no bitmap.
					newsIconViewFlipper.setVisibility( View.VISIBLE );
					newsIconViewFlipper.setDisplayedChild( 1 );
				}
			});
		}
	}
	
	/**
	 * A row whose item is missing is returned without rebinding. A missing title shows as empty
	 * text.
	 */
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so every field bound below must be reset on each
		// call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_item_entry, null);
		}
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.text2);
		TextView text3 = (TextView) convertView.findViewById(R.id.text3);
		View borderView = convertView.findViewById(R.id.news_entry_border);

		NewsItemDetails newsItemDetails = (NewsItemDetails) getChild(groupPosition, childPosition);
		int noOfNews = newsGroup.get( groupPosition ).getItems().size();
		
		if (newsItemDetails != null) {
			convertView.setTag(newsItemDetails);
			text1.setText(newsItemDetails.getTitle() != null ? newsItemDetails.getTitle() : "");
			
			// see if the group as whole needs to have images set
			boolean showImage = showImage( groupPosition );
			ImageView newsIconView = ( ImageView ) convertView.findViewById( R.id.news_image );
			ViewFlipper newsIconViewFlipper = ( ViewFlipper ) convertView.findViewById( R.id.news_image_container );
			// The callback in sendNewsPhotoRequest compares against this tag. Setting it before
			// the request is sent makes any older pending callback for this view stale.
			newsIconViewFlipper.setTag( newsItemDetails );
			if ( showImage ) {
				// Shows child 0 and clears the bitmap so that, while the fetch runs, a recycled
				// row doesn't keep showing the previous item's photo.
				newsIconViewFlipper.setDisplayedChild(0);
				newsIconView.setImageBitmap(null);
				if ( newsItemDetails.getPhotoUrl() != null ) {
					sendNewsPhotoRequest( childPosition, newsItemDetails, newsIconView, newsIconViewFlipper );
				} else {
					newsIconViewFlipper.setVisibility( View.VISIBLE );
					newsIconViewFlipper.setDisplayedChild( 1 );
				}
			} else {
				newsIconViewFlipper.setVisibility( View.GONE );
			}
			
			// Months are zero-padded and days are not, for example 03/7/24.
			SimpleDateFormat dateformat = new SimpleDateFormat("MM/d/yy");
			if (newsItemDetails.getStartDate() != null) {
				text2.setText(dateformat.format(newsItemDetails.getStartDate()));
				text3.setText(Utils.getSince(System.currentTimeMillis(), newsItemDetails.getStartDate().getTime()));
			} else {
				text2.setText("");
				text3.setText("");
			}
			if (borderView != null) {
				// The highlight is chosen from the row's position and the size of its group, not
				// of the whole list.
				ViewHighlightController.enableHighlightForList(borderView, childPosition, noOfNews);
			}
		}
		return convertView;
	}

	/**
	 * Returns true if any child has a non-blank photo URL. For example, in a group of three where
	 * only the third has a URL, all three rows keep an image slot, and the first two show flipper
	 * child 1 with no bitmap.
	 */
	private boolean showImage(int groupPosition) {
		boolean showImage = false;
		int childCount = getChildrenCount( groupPosition );
		for ( int index = 0; index < childCount; index++ ) {
			NewsItemDetails newsItemDetails = (NewsItemDetails) getChild( groupPosition, index );
			String photoUrl = newsItemDetails.getPhotoUrl();
			if ( photoUrl != null && photoUrl.trim().length() > 0 ) {
				showImage = true;
			}
		}
		return showImage;
	}

	/**
	 * Returns 0 when the group or its item list is null.
	 */
	public int getChildrenCount(int groupPosition) {
		int childCount = 0;
		if (newsGroup.get(groupPosition) != null && newsGroup.get(groupPosition).getItems() != null) {
			childCount = newsGroup.get(groupPosition).getItems().size();
			logger.log(ILogger.DEBUG, "Child Count for " + groupPosition + " is " + childCount);
		}
		return childCount;
	}

	public Object getGroup(int groupPosition)
	{
		// Returns null past the end of the list; getGroupView then leaves the recycled header text
		// unchanged.
		return groupPosition < newsGroup.size() ? newsGroup.get(groupPosition) : null;
	}

	public int getGroupCount() {
		return newsGroup.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.course_term, null);
		}
		NewsGroup newsGroup = (NewsGroup) getGroup(groupPosition);
		if (newsGroup != null) {
			TextView textView = (TextView) convertView.findViewById(R.id.rowText1);
			textView.setText(newsGroup.getNewsItem().getTitle());
		}
		return convertView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
