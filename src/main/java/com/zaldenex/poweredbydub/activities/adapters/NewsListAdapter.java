/*
 * Shows a flat list of news item titles, one text row each, with every row highlighted according
 * to its position among all rows.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.NewsItemDetails;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	
	private LayoutInflater inflator = null;
	private List<NewsItemDetails> newsGroups = null;
	
	/**
	 * The list is held, not copied, so later changes to it show up after the view refreshes.
	 */
	public NewsListAdapter(Context applicationContext, List<NewsItemDetails> newsGroups) {
		if( applicationContext == null || newsGroups == null ) {
			throw new IllegalArgumentException( "Both arguments are required for NewsListAdapter" );
		}
		this.inflator = LayoutInflater.from( applicationContext );
		this.newsGroups = newsGroups;
	}

	public int getCount() {
		return newsGroups.size();
	}

	public Object getItem(int position) {
		return newsGroups.get( position );
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null title shows an empty text, and the highlight is still applied for the row's position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.news_entry, null);
		}
		
		// The total count is passed to the highlight controller, which uses it together with the
		// position, for example position 0 of 5.
		int noOfEntries = getCount();
		
		TextView text1 = (TextView) convertView.findViewById(R.id.newsText);
		View borderView = convertView.findViewById(R.id.news_entry_border);

		// Unlike the expandable adapter, this assumes the position is in range and the item is
		// non-null.
		NewsItemDetails details = newsGroups.get(position);
		String itemText = details.getTitle();
		text1.setText(itemText != null ? itemText : "");
		if (borderView != null) {
			ViewHighlightController.enableHighlightForList(borderView, position, noOfEntries);
		}
		
		return convertView;
	}

}
