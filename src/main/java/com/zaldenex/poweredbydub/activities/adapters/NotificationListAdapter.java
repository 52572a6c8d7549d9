/*
 * Shows a list of notifications. Each row shows the description, the start date as a short date
 * and time in the default locale, and the time elapsed since then. The row highlight depends on
 * the row's position in the whole list, and each row view is tagged with its notification.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Notification;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class NotificationListAdapter extends BaseAdapter {

	private Context context = null;
	private List<Notification> notificationList = null;
	
	public NotificationListAdapter( Context context, List<Notification> notificationList ) {
		if( context == null || notificationList == null) {
			throw new IllegalArgumentException( "Both arguments are required for CourseAssignmentAdapter.java" );
		}
		this.context = context;
		this.notificationList = notificationList;
	}

	public int getCount() {
		return notificationList.size();
	}

	
	public Object getItem(int position) {
		return notificationList.get( position );
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		if( convertView == null ) {
			// The inflater is looked up from the context on each inflate, because this adapter
			// keeps no inflater field.
			convertView = LayoutInflater.from( context ).inflate( R.layout.expandable_child_item, null );
		}
		View borderView = convertView.findViewById( R.id.entry_border );
		if( borderView != null ) {
			ViewHighlightController.enableHighlightForList( borderView, position, notificationList.size() );
		}
		TextView title = (TextView) convertView.findViewById( R.id.text1 );
		TextView startDate = (TextView) convertView.findViewById( R.id.text2 );
		TextView since = (TextView) convertView.findViewById( R.id.text3 );
		
		Notification notification = notificationList.get( position );
		// Stores the notification on the row view, so code that holds the view can read the bound
		// item back.
		convertView.setTag( notification );
		title.setText( notification.getDescription() );
		
		// The start date is read as milliseconds since the epoch, so a value of 0 shows the epoch
		// itself.
		Date date = new Date( notification.getStartDate() );
		// DateFormat.getInstance() uses the SHORT style for both date and time in the default
		// locale.
		String dateString = DateFormat.getInstance().format(date);
		startDate.setText( dateString );
		// The elapsed time is measured from the current clock at bind time, so it is only
		// refreshed when the row is rebound.
		since.setText( Utils.getSince( System.currentTimeMillis(), date.getTime() ) );
		
		return convertView;
	}

}
