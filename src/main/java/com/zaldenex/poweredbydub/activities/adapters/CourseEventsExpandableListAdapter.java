/*
 * Backs a two-level list of calendar events grouped by month. Each group is a
 * MonthsCalendarEntries titled with its month name and year. Each child is an iCalendarVEvent
 * showing its summary, its start date and a relative time from Utils.getSince. Lookups go through
 * getGroup and getChild, which return null for positions they cannot resolve. The view methods
 * skip binding when they get null. The adapter keeps a reference to the caller's list, and the ids
 * are positions.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;
import com.melririx.model.ical.MonthsCalendarEntries;
import com.melririx.model.ical.iCalendarVEvent;

import java.text.SimpleDateFormat;
import java.util.List;

public class CourseEventsExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<MonthsCalendarEntries> months;
    private final LayoutInflater inflater;

    public CourseEventsExpandableListAdapter(Context context, List<MonthsCalendarEntries> months) {
        super();
        if (context == null || months == null) {
            // Rejecting a null context or month list here lets the other methods index months
            // without a null check on the list.
            throw new IllegalArgumentException("Both arguments are required for CourseEventsExpandableListAdapter");
        }
        this.context = context;
        this.months = months;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object obj = null;
        // Returns null instead of throwing when the month index is past the end, the month is
        // null, its events list is null or the child index is too large.
        if (groupPosition < months.size() && months.get(groupPosition) != null && months.get(groupPosition).getEvents() != null
                && childPosition < months.get(groupPosition).getEvents().size()) {
            obj = months.get(groupPosition).getEvents().get(childPosition);
        }
        return obj;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the position within the month, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // get child at groupPosition, childPosition
        View currentView = convertView;
        if(currentView==null){
            // The course_event_entry row is inflated only when no recycled view is supplied.
            currentView = this.inflater.inflate(R.layout.course_event_entry, null);
        }
        TextView tv1 = (TextView) currentView.findViewById(R.id.text1);
        TextView tv2 = (TextView) currentView.findViewById(R.id.text2);
        TextView tv3 = (TextView) currentView.findViewById(R.id.text3);
        View borderView = currentView.findViewById(R.id.course_entry_border);

        iCalendarVEvent event = (iCalendarVEvent)this.getChild(groupPosition, childPosition);
        // The event count of this month is used as the list length for the border highlight.
        int noOfEvents = this.months.get(groupPosition).getEvents().size();
        // A null event leaves the recycled row's text and tag unchanged.
        if(event!=null){
            currentView.setTag(event);
            tv1.setText(event.getSummary());
            if(event.getDateStart() != null) {
                // The pattern "MM/d/yy" pads the month to two digits, leaves the day unpadded and
                // keeps two digits of the year, so the fifth of March prints as 03/5/ followed by
                // the year's last two digits.
                SimpleDateFormat dateformat = new SimpleDateFormat("MM/d/yy");
                tv2.setText(dateformat.format(event.getDateStart()));
                // getSince receives the current time and the start time, both in milliseconds.
                tv3.setText(Utils.getSince(System.currentTimeMillis(), event.getDateStart().getTime()));
            }
            
            if(borderView!=null) {
                // set the row highlighting based on the position in the list
                ViewHighlightController.enableHighlightForList(borderView, childPosition, noOfEvents);
            }
        }
        return currentView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        //return number of events in a month
        if(months.get(groupPosition)!=null && months.get(groupPosition).getEvents()!=null) {
            count = months.get(groupPosition).getEvents().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object obj = null;
        // An out-of-range index gives null, and getGroupView then leaves the title as it was.
        if(groupPosition < this.months.size()) {
            obj = this.months.get(groupPosition);
        }
        return obj;
    }

    @Override
    public int getGroupCount() {
        return this.months.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View currentView = convertView;

        if (currentView == null) {
            currentView = this.inflater.inflate(R.layout.course_term, null);
        }
        //get group at groupPosition
        MonthsCalendarEntries monthEntry = (MonthsCalendarEntries) this.getGroup(groupPosition);
        if(monthEntry != null){
            TextView tv1 = (TextView)currentView.findViewById(R.id.rowText1);
            // getMonth is used as an index into MONTHS, so it must fall inside that array or an
            // ArrayIndexOutOfBoundsException is thrown.
            String strMonthEntry= MonthsCalendarEntries.MONTHS[monthEntry.getMonth()];
            int intYearEntry = monthEntry.getYear();
            // The title joins the month name and the year with one space.
            String strGroupTitle =strMonthEntry+ " " +intYearEntry;
            tv1.setText(strGroupTitle);
        }
        return currentView;
    }

    @Override
    public boolean hasStableIds() {
        // Stable ids are reported even though the ids are positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every event row can be selected.
        return true;
    }
}
