/*
 * Backs a two-group expandable list of a course roster. Group 0 shows faculty entries and group 1
 * shows student entries, and each group is sorted by ClassRosterEntryComparator when the adapter
 * is built. Group headings come from the string array given to the constructor, so its length sets
 * how many groups appear. Any group past index 1 reports zero children. getChildrenCount, getChild
 * and getChildView all use the same mapping from group index to vector, so a change to that
 * mapping must be made in all three.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.comparator.ClassRosterEntryComparator;
import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;
import com.zaldenex.poweredbydub.model.MoodleClassRosterList;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

import java.util.Collections;
import java.util.Vector;

public class CourseRosterExpandableListAdapter extends
		BaseExpandableListAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final MoodleClassRosterList classRosterList;
	private final String[] groups;
	
	/**
	 * These hold the vectors returned by the roster list itself; the constructor sorts them in
	 * place.
	 */
	private final Vector<MoodleClassRosterEntry> faculties;
	private final Vector<MoodleClassRosterEntry> students;
	public CourseRosterExpandableListAdapter(Context context,
			MoodleClassRosterList classRosterList, String[] cousreRosterGroup) {
		super();
		if (context == null || classRosterList == null || cousreRosterGroup==null)
			throw new IllegalArgumentException(
					"All arguments are required for CourseRosterExpandableListAdapter");
		this.context = context;
		this.classRosterList = classRosterList;
		this.groups = cousreRosterGroup;
		this.faculties = this.classRosterList.getFacultEntries();
		this.students = this.classRosterList.getStudentsEntries();
		// Collections.sort reorders the given vectors in place. A child position therefore refers
		// to sorted order for as long as the vectors are not changed elsewhere.
		Collections.sort(faculties, new ClassRosterEntryComparator());
		Collections.sort(students, new ClassRosterEntryComparator());
		 inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object obj = null;
		// Returns null for any group other than 0 or 1, or when that group's vector is null. An
		// out-of-range child index on a non-null vector throws from Vector.get.
		if(groupPosition==0 && faculties!=null)
		{
			obj = faculties.get(childPosition);
		}
		else if (groupPosition==1 && students!=null) {
			obj = students.get(childPosition);
		}
			
		return obj;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// noOfEntries stays 0 for any group other than 0 and 1, which matches what
		// getChildrenCount reports.
		int noOfEntries=0;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.roster_entry, null);
		}
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		View border = convertView.findViewById(R.id.roster_entry_border);
		

		MoodleClassRosterEntry classRosterEntry = (MoodleClassRosterEntry) getChild(
				groupPosition, childPosition);
		if (groupPosition == 0 && faculties!=null)
		{
			noOfEntries = faculties.size();
		}
		else if (1==groupPosition && students!=null) {
			noOfEntries = students.size();
		}
		if (classRosterEntry != null) {
			// The roster entry is stored as the row's tag so that code handling a row click can
			// read the entry back from the view.
			convertView.setTag(classRosterEntry);
			text1.setText(classRosterEntry.getFirstName() + " "
					+ classRosterEntry.getLastName());
			if (border != null) {
				ViewHighlightController.enableHighlightForList(border,
						childPosition, noOfEntries);
			}

		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int noOfEntries = 0;
		if (groupPosition == 0 && faculties != null) {
			noOfEntries = faculties.size();
		}
		else if(groupPosition == 1 && students!=null)
		{
			noOfEntries = students.size();
		}
		return noOfEntries;
	}

	@Override
	public Object getGroup(int groupPosition) {
		// Indexes the constructor's array directly; a position at or past its length throws
		// ArrayIndexOutOfBoundsException.
		return groups[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.roster_group, null);
		}
		TextView text1 = (TextView) convertView.findViewById(
				R.id.rowText1);
		String groupName = groups[groupPosition];
		text1.setText(groupName);
		return convertView;

	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
