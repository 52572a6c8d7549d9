package com.zaldenex.poweredbydub.activities;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldenex.poweredbydub.activities.adapters.NewsExpandableListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.InMemoryLRUCacheManager;
import com.zaldenex.poweredbydub.manager.NewsManager;
import com.zaldenex.poweredbydub.model.NewsGroup;
import com.zaldenex.poweredbydub.model.NewsItemDetails;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.zaldenex.poweredbydub.service.cache.CachedRequestEvents;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;

import java.util.List;

/**
 * Expandable list of news groups. Data arrives asynchronously through processEvent().
 */
public class NewsScreen extends ExpandableListActivity implements ExpandableListView.OnChildClickListener, IDubEventListener {

	/**
	 * logger instance for this class
	 */
	private static final ILogger logger = Factory
			.getLogger(NewsScreen.class);
	/**
	 * Instance of ActionBar
	 */
	private ActionBar actionBar = null;

	/**
	 * It is used when empty result occurred.
	 */
	private View emptyView = null;

	/**
	 * It is used for referring news manager object.
	 */
	private NewsManager newsManager;

	private List<NewsGroup> newsGroups;

	/**
	 * This is the overridden onCreate.
	 */
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		
		actionBar = (ActionBar) findViewById(R.id.topbar);
		emptyView = findViewById(android.R.id.empty);
		newsManager = new NewsManager();

		getExpandableListView().setOnChildClickListener(this);
		// Hidden until a result arrives, so the empty message does not flash while loading.
		emptyView.setVisibility(View.GONE);

		/* The news data is requested shortly after the screen is set up,
		 * posted to the UI thread's message queue.
		 */

		final Handler handler = new Handler();
		// The Handler belongs to the UI thread that runs onCreate, so the request starts there
		// about 100 ms after setup.
		final Runnable runnableInUI = new Runnable() {

			public void run() {
				newsManager.getNewsGroups(NewsScreen.this);
			}
		};
		handler.postDelayed(runnableInUI, 100);

	}

	/**
	 * Callback function used by data access layer after querying the DB or data store
	 * @param resultStatus - status of the call
	 * @param object - object of interest
	 * @param callBackType - type for further processing
	 */
	@SuppressWarnings("unchecked")
	public void processEvent(final boolean resultStatus, final Object object,
			final int callBackType) {

		// Codes 5 and 4 start the progress bar, and 4 also renders. Codes 3, 2 and 1 render and
		// stop it, as does -1, which NewsManager passes on when the last feed to answer failed.
		// A null object under 3 shows the empty view, while under 2 and 1 it leaves the view as
		// it is. A failed result always shows the empty view.
		if (resultStatus) {

			if (CachedRequestEvents.NON_CACHED_RESPONSE == callBackType) {
				actionBar.startProgress();
			}

			else if (CachedRequestEvents.NEW_CACHED_RESPONSE == callBackType || -CachedRequestEvents.VALID_CACHED_RESPONSE == callBackType) {
				if (null == object) {
					emptyView.setVisibility(View.VISIBLE);
				} else {
					render((List<NewsGroup>) object);
				}
				actionBar.stopProgress();
			}

			else if (CachedRequestEvents.SAME_CACHED_RESPONSE == callBackType) {

				if (null != object) {
					render((List<NewsGroup>) object);
					emptyView.setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			}

			else if (CachedRequestEvents.STALE_CACHED_RESPONSE == callBackType) {
				actionBar.startProgress();
				if (null != object) {
					render((List<NewsGroup>) object);
					emptyView.setVisibility(View.INVISIBLE);
				}
			}

			else if (CachedRequestEvents.VALID_CACHED_RESPONSE == callBackType) {
				if (null != object) {
					render((List<NewsGroup>) object);
					emptyView.setVisibility(View.INVISIBLE);
				}
				actionBar.stopProgress();
			}

		} else {
			emptyView.setVisibility(View.VISIBLE);
			actionBar.stopProgress();
		}
	}

	/**
	 * Opens the details screen for the clicked news item.
	 */
	public boolean onChildClick(ExpandableListView parent, 
			View v, int groupPosition, int childPosition, 
			long id) {
		
		// newsGroups is always set by the time a child can be clicked, because rows exist only
		// after render() has set the adapter.
		NewsItemDetails newsItemDetails = (NewsItemDetails) v.getTag();
		ApplicationContextManager.getInstance().setCurrentNews(newsItemDetails);
		ApplicationContextManager.getInstance().setNewsGroups(
				newsGroups.get(groupPosition).getItems());
		
		newsGroups.get(groupPosition).getItems();
		
		Intent intent = new Intent(
				getApplicationContext(),
				NewsDetailScreen.class);
		
		// The extra keys must match the ones NewsDetailScreen reads.
		intent.putExtra("news_url", newsItemDetails.getNewsUrl());
		intent.putExtra("news_title", newsItemDetails.getTitle());
		intent.putExtra("news_content", newsItemDetails.getDescription());
		startActivity(intent);
		return true;
	}

	/**
	 * renders and refreshes news from the data provided
	 * @param newsGroups - List of news items
	 */
	protected void render(List<NewsGroup> newsGroups) {
		// An empty list only shows the empty view. It keeps the previous adapter and newsGroups,
		// and leaves the progress bar as it is.
		if (!newsGroups.isEmpty()) {
			this.newsGroups = newsGroups;
			NewsExpandableListAdapter adapter =
					new NewsExpandableListAdapter(
							getApplicationContext(), newsGroups);
			ExpandableListView expandableListView = getExpandableListView();
			ViewHighlightController.enableHighlightForExpandableList(
					expandableListView, R.id.news_entry_border);
			expandableListView.setAdapter(adapter);
			if(adapter.getGroupCount() > 0) {
				// The first group starts expanded.
				expandableListView.expandGroup(0);
			}
			if (actionBar != null) {
				actionBar.stopProgress();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This creates the parent item menu.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.common_menu, menu);
		return true;
	}

	/**
	 * This method reacts on selecting an item menu.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.refresh:

			if(newsManager != null) {
				// Refreshed data comes back through processEvent().
				newsManager.refreshNewsGroup(this);
			}
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * This method clears all caches.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		/* Clear all the caches, as there is no point in storing all this
		 * in-memory
		 */
		InMemoryLRUCacheManager.getInstance().clear();

	}
}
