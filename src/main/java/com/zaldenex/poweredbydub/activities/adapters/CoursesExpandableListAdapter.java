/*
 * Backs an expandable list of courses grouped by term. Each CourseTerm is a group, and the
 * MoodleCourse items in its getCourse() list are its children. Term headings use the course_term
 * layout and show the term text; course rows use course_entry and show the course name and section
 * title. Nothing is copied: every call reads the terms list that was given to the constructor.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.CourseTerm;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

import java.util.List;

public class CoursesExpandableListAdapter extends BaseExpandableListAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final List<CourseTerm> terms;
	
	public CoursesExpandableListAdapter(Context context, List<CourseTerm> terms) {
		super();
		if (context == null || terms == null) throw new IllegalArgumentException("Both arguments are required for CourseExpandableListAdapter");
		this.context = context;
		this.terms = terms;
		this.inflater = LayoutInflater.from(this.context); 
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing when the group index is past the end, the term or its
		// course list is null, or the child index is past the course list. Negative indexes are
		// not checked.
		return ((groupPosition < this.terms.size()) && (this.terms.get(groupPosition) != null) && (this.terms.get(groupPosition).getCourse() != null) && (childPosition < this.terms.get(groupPosition).getCourse().size())) ? this.terms.get(groupPosition).getCourse().get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) convertView = this.inflater.inflate(R.layout.course_entry, null);
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.text2);
		View border = convertView.findViewById(R.id.course_entry_border); 
		MoodleCourse course = (MoodleCourse) getChild(groupPosition, childPosition);
		// This count is read directly, so it needs a non-null term with a non-null course list at
		// this group position.
		int noOfCourses = this.terms.get(groupPosition).getCourse().size();
		if (course != null) {
			convertView.setTag(course);
			text1.setText(course.getCourseName());
			text2.setText(course.getSectionTitle());
			if (border != null) ViewHighlightController.enableHighlightForList(border, childPosition, noOfCourses);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null term or a null course list gives 0 children; groupPosition itself is not
		// bounds-checked here.
		return ((this.terms.get(groupPosition) != null) && (this.terms.get(groupPosition).getCourse() != null)) ? this.terms.get(groupPosition).getCourse().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return (groupPosition < this.terms.size()) ? this.terms.get(groupPosition) : null;
	}

	@Override
	public int getGroupCount() {
		return this.terms.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.course_term, null);
		}
		// getGroup returns null for a position past the end, and in that case the heading text is
		// not set.
		CourseTerm courseTerm = (CourseTerm) getGroup(groupPosition);
		if (courseTerm != null) {
			TextView text1 = (TextView) convertView.findViewById(R.id.rowText1);
			text1.setText(courseTerm.getCourseTerm());
		}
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
