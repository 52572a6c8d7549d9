/*
 * Feeds a plain list view from the caller's List of InvitationData, with one row per entry. Each
 * row shows the requestor's first and last name, the creation date in the default short date
 * format, and a relative "since" text measured against the current clock. The list is held by
 * reference, so the caller's later edits appear only when the view is refreshed. A recycled row is
 * reused when one is offered; otherwise a new row is inflated.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;
import com.melririx.dto.InvitationData;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class DubNotificationsListAdapter extends BaseAdapter {
	private Context context = null;
	private List<InvitationData> notificationList = null;

	/**
	 * Rejecting a null context or list here lets every later method index notificationList without
	 * its own null check.
	 */
	public DubNotificationsListAdapter(final Context context, final List<InvitationData> dubNotificationList) {
		if (context == null || dubNotificationList == null) {
			throw new IllegalArgumentException("Both arguments are required for CourseAssignmentAdapter.java");
		}
		this.context = context;
		this.notificationList = dubNotificationList;
	}

	@Override
	public int getCount() {
		return notificationList.size();
	}

	@Override
	public Object getItem(final int position) {
		return notificationList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Ids are plain positions, so an entry's id shifts when entries before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View parentView = convertView;

		if (parentView == null) {
			parentView = LayoutInflater.from(context).inflate(R.layout.expandable_child_item, null);
		}

		final View borderView = parentView.findViewById(R.id.entry_border);
		// The border view is optional in the layout; when present it gets this row's position and
		// the list size, e.g. position 2 of 5.
		if(borderView!=null)
		  ViewHighlightController.enableHighlightForList(borderView, position, notificationList.size());
		final TextView nameText = (TextView) parentView.findViewById(R.id.text1);
		final TextView createdText = (TextView) parentView.findViewById(R.id.text2);
		final TextView sinceText = (TextView) parentView.findViewById(R.id.text3);
		
		
		final InvitationData data = notificationList.get(position);

		// The row keeps its InvitationData as its tag, so a click handler can read the entry back
		// from the view alone.
		parentView.setTag(data);

		nameText.setText(data.getStrRequestorFirstName() + " " + data.getStrRequestorLastName());
		// The created date must be non-null epoch milliseconds, since it is unboxed into a Date
		// here.
		Long longDate = data.getDtCreatedDate();
		Date locDate = new Date(longDate);
		DateFormat formatter;
		formatter = DateFormat.getDateInstance(DateFormat.SHORT);
		createdText.setText(formatter.format(locDate));
		// The since text is computed from the clock at bind time, so it only changes when the row
		// is redrawn.
		String since = Utils.getSince(System.currentTimeMillis(),longDate);
		sinceText.setText(since);
		
		return parentView;
	}

}
