/*
 * Backs a two-level expandable list of calendar events. Each EventGroup in the caller's list is a
 * group, and its header shows the title of its events item. Each iCalendarVEvent in the group's
 * item list is a child row with its summary and either one date or a date range. Rows are looked
 * up through getGroup and getChild, which return null for an out-of-range position or a missing
 * list, and the view builders leave a row unfilled in that case. Ids are positions and are
 * reported as stable.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.EventGroup;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.ical.iCalendarVEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EventsExpandableListAdapter extends BaseExpandableListAdapter {

	private static final ILogger		logger	= Factory.getLogger(EventsExpandableListAdapter.class);

	private final List<EventGroup>		eventGroups;
	private final Context				context;
	private final LayoutInflater		inflater;

	/**
	 * A null context or group list is rejected, and one inflater is built here and reused for
	 * every row.
	 */
	public EventsExpandableListAdapter(final Context context, final List<EventGroup> groups) {
		if (context == null || groups == null) {
			throw new IllegalArgumentException("Both arguments are required for EventsExpandableListAdapter");
		}
		this.eventGroups = groups;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		// The checks run in order so each call is reached only after the one before it passed:
		// group index, then group, then its item list, then child index. Any failure gives null
		// rather than an exception.
		if ((groupPosition < this.eventGroups.size()) && (this.eventGroups.get(groupPosition) != null)
				&& (this.eventGroups.get(groupPosition).getItems() != null)
				&& (childPosition < this.eventGroups.get(groupPosition).getItems().size())) {
			return this.eventGroups.get(groupPosition).getItems().get(childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		// Child ids ignore groupPosition, so the same id appears in every group.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
			final View convertView, final ViewGroup parent) {

		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = this.inflater.inflate(R.layout.event_entry, null);
		}

		final TextView itemText = (TextView) view.findViewById(R.id.text1);
		final TextView itemDetailText = (TextView) view.findViewById(R.id.text2);

		final View borderView = view.findViewById(R.id.course_entry_border);

		final iCalendarVEvent event = (iCalendarVEvent) getChild(groupPosition, childPosition);
		// Unlike getChild, this count is read directly, so the group and its item list must exist
		// for any position the list asks about.
		final int noOfEvents = this.eventGroups.get(groupPosition).getItems().size();
		if (event != null) {
			view.setTag(event);
			itemText.setText(event.getSummary());
			final Date startDate = event.getDateStart();
			final Date endDate = event.getDateEnd();
			final Long startDatet = startDate.getTime();
			// The pattern with the year is used for a single day and for a range end; the pattern
			// without the year is used for a range start.
			final SimpleDateFormat enddateFormat = new SimpleDateFormat("MMM dd, yyyy");
			final SimpleDateFormat startDateFormat = new SimpleDateFormat("MMM dd");
			if (endDate == null) {
				itemDetailText.setText(enddateFormat.format(startDate));
			} else {
				// Start and end are compared as formatted day strings, so times on the same day
				// collapse to one date. For example, 09:00 to 17:00 on the same day shows "Mar 03,
				// 2014", while a three-day event shows "Mar 03 - Mar 05, 2014".
				if (enddateFormat.format(startDate).equals(enddateFormat.format(endDate))) {
					itemDetailText.setText(enddateFormat.format(startDate));
				} else {
					itemDetailText
							.setText(startDateFormat.format(startDate) + " - " + enddateFormat.format(endDate));
				}
			}

			if (borderView != null) {
				// Position and total both refer to the child inside its own group, not to the
				// whole expanded list.
				ViewHighlightController.enableHighlightForList(borderView, childPosition, noOfEvents);
			}
		}
		return view;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		int noOfEventsInGroup = 0;
		// A null group or a null item list counts as zero children, which matches getChild
		// returning null for that group.
		if ((this.eventGroups.get(groupPosition) != null) && (this.eventGroups.get(groupPosition).getItems() != null)) {
			noOfEventsInGroup = this.eventGroups.get(groupPosition).getItems().size();
		}
		return noOfEventsInGroup;
	}

	@Override
	public Object getGroup(final int groupPosition) {
		if (groupPosition < this.eventGroups.size()) {
			return this.eventGroups.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		return this.eventGroups.size();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
			final ViewGroup parent) {
		View itemView;
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = this.inflater.inflate(R.layout.course_term, null);
		}

		final EventGroup eventGroup = (EventGroup) getGroup(groupPosition);

		// When the position is out of range, the header is returned unfilled, so a recycled header
		// keeps its old text.
		if (eventGroup != null) {
			final TextView itemText = (TextView) itemView.findViewById(R.id.rowText1);// rowText
			// getEventsItem must be non-null for any group that exists.
			itemText.setText(eventGroup.getEventsItem().getTitle());
		}
		return itemView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}

}
