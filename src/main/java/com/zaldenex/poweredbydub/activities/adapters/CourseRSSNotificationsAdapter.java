/*
 * Turns an RSS object into a list of course notifications for a list view. The constructor reads
 * every RSS item once into maps keyed "TITLE", "Date" and "Since", and the adapter methods serve
 * only those maps. getView fills a reused or newly inflated row with the three strings. It then
 * hands the row's position and the total count to the highlight helper. Each row's date comes only
 * from the item's publication date.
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
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;
import com.melririx.model.rss.RSS;
import com.melririx.model.rss.RSSItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseRSSNotificationsAdapter extends BaseAdapter {
	private List<Map<String, String>> data;
	private Context context;
	private RSS rss;

	public CourseRSSNotificationsAdapter(Context context,
			RSS courseNotificationRSS) {
		super();
		if (context == null
				|| courseNotificationRSS == null)
			throw new IllegalArgumentException(
					"Both  arguments for  are required to CourseRSSNotificationAdapter");
		this.context = context;
		this.rss = courseNotificationRSS;
		extractDataFromRSS();
	}

	private void extractDataFromRSS() {

		// The loop walks the array by index, so an empty array gives an empty list and a row count
		// of zero.
		RSSItem[] entries = rss.getAllRSSItem();
		List<Map<String, String>> data = new ArrayList<Map<String, String>>();
		for (int i=0;i<entries.length;i++) {
			Map<String, String> dataMap = new HashMap<String, String>();
			String title = entries[i].getTitle();
			dataMap.put("TITLE", title);
			// The date text is formatted with the application-wide context from
			// ApplicationContextManager, not the context passed to the constructor.
			String dateStr = AndroidUtils.getDateLong(ApplicationContextManager.getInstance().getApplicationContext(),entries[i].getPubDate());
			dataMap.put("Date", dateStr);
			// The days-since text is derived from the same publication date, in epoch
			// milliseconds, through Utils.getDubDaysSince.
			String daysSince = Utils.getDubDaysSince(entries[i].getPubDate().getTime());
			dataMap.put("Since", daysSince);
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
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(
					R.layout.expandable_child_item, null);
		}
		int noOfNotifications = getCount();
		View entryBorder = convertView.findViewById(R.id.entry_border);
		if (entryBorder != null) {
			// This adapter calls enableHighlight, where the other adapters here call
			// enableHighlightForList with the same position and count arguments.
			ViewHighlightController.enableHighlight(entryBorder,
					position,noOfNotifications);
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
