/*
 * Turns an Atom feed into a list of course notifications for a list view. The constructor reads
 * each feed entry once and copies it into a map keyed "TITLE", "Date" and "Since". The adapter
 * methods then serve only those maps, so later changes to the feed do not appear. getView fills a
 * reused or newly inflated row with the three strings, and passes the row's position and the total
 * count to the highlight helper.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;
import com.melririx.model.atom.Entry;
import com.melririx.model.atom.Feed;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CourseNotificationsAdapter extends BaseAdapter {
	private List<Map<String, String>> data;
	private Context context;
	private Feed feed;
	

	public CourseNotificationsAdapter(Context context, Feed courseNotificationFeed) {
		super();
		if (context == null
				|| courseNotificationFeed == null)
			throw new IllegalArgumentException(
					"Both arguments are required for CourseNotificationsAdapter");
		this.context = context;
		this.feed = courseNotificationFeed;
		extractDataFromFeed();
	}

	/**
	 * A new list is built and assigned to the field only after every entry has been processed.
	 * Each element of the feed's vector is cast to Entry, so the vector must hold only Entry
	 * objects.
	 */
	private void extractDataFromFeed() {
		
		Vector<?> entries = feed.getEntries();
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();		
		for (Object obj : entries) {
			Map<String, String> dataMap = new HashMap<String, String>();
			Entry entry = (Entry) obj;
			String title = entry.getTitle().getContent();
			dataMap.put("TITLE", title);
			// The date falls back in order: updated time, then published time, then the current
			// time. This means the date is non-null before it is formatted and measured below.
			Date notificationDate = entry.getUpdatedTime(); //Use updated time
			if(notificationDate==null)
			{
				notificationDate = entry.getPubTime(); //use publishedDate if no updatedDate.
				if(notificationDate==null)
				{
					notificationDate=new Date();//Assume that today is the day if no update or publishedDate
				}
			}
			String dateStr =AndroidUtils.getDateLong(context,notificationDate);
			dataMap.put("Date", dateStr);
			// "Since" is computed from the epoch milliseconds of the same date that is shown under
			// "Date".
			String daysSince = Utils.getDaysSince(notificationDate.getTime());
			dataMap.put("Since",daysSince);
			data.add(dataMap);
		}
		this.data = data;
		
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null)
		{
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.expandable_child_item, null);
		}
		int noOfNotifications = getCount();
		View entryBorder = convertView.findViewById(R.id.entry_border);
		if(entryBorder!=null)
		{
			ViewHighlightController.enableHighlightForList(entryBorder,position,noOfNotifications);
		}
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.text2);
		TextView text3 = (TextView) convertView.findViewById(R.id.text3);
		
		text1.setText(data.get(position).get("TITLE"));
		text2.setText(data.get(position).get("Date"));
		text3.setText(data.get(position).get("Since"));
		
		
		return convertView;
	}

}
