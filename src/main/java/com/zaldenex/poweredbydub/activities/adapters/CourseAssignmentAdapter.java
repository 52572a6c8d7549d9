/*
 * Lists assignments in AssignmentComparator order, showing the name, the description and the label
 * "Due: " followed by the Utils.getSince text measured from the current time. The list inside the
 * Assignments wrapper is sorted in place at construction. The count, item and view methods then
 * index that same list through the wrapper.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.comparator.AssignmentComparator;
import com.zaldenex.poweredbydub.model.Assignment;
import com.zaldenex.poweredbydub.model.Assignments;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Utils;

import java.util.Collections;

public class CourseAssignmentAdapter extends BaseAdapter {
	
	private Context context = null;

	private Assignments assignments = null;

	public CourseAssignmentAdapter(Context context, Assignments assignments) {
		if (context == null || assignments == null) {
			throw new IllegalArgumentException("Both arguments are required for InstitutionSelectionAdapter");
		}
		this.context = context;
		this.assignments = assignments;
		// The sort reorders the list held by the caller's Assignments object, not a copy made by
		// the adapter.
		Collections.sort(this.assignments.getAssignments(), new AssignmentComparator());
	}
	
	@Override
	public int getCount() {
		return this.assignments.getAssignments().size();
	}

	@Override
	public Object getItem(int position) {
		return this.assignments.getAssignments().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		if (currentView == null) {
			currentView = LayoutInflater.from(this.context).inflate(R.layout.assignment_entry, null);
		}

		// The assignment count and the position drive the border highlight.
		int noOfAssignments = getCount();
		View borderView = currentView.findViewById(R.id.assignment_entry_border);
		if(borderView!=null) {
			ViewHighlightController.enableHighlightForList(borderView, position, noOfAssignments);
		}
		
		TextView header = (TextView) currentView.findViewById(R.id.text1);
		TextView description = (TextView) currentView.findViewById(R.id.text2);
		TextView dueDate = (TextView) currentView.findViewById(R.id.text3);

		Assignment assignment = (Assignment) this.assignments.getAssignments().get(position);
		// The Assignment is stored as the row's tag so code holding only the view can get back its
		// entry.
		currentView.setTag(assignment);
		header.setText(assignment.getName());
		description.setText(assignment.getDescription());
		// With no due date this stays empty, so the row reads just "Due: ".
		String dueDateStr = "";
		if(assignment.getDueDate()!=null) {
			// The relative text is computed when the row is bound, so it shows the moment of
			// drawing and is refreshed only when the row is bound again.
			dueDateStr = Utils.getSince(System.currentTimeMillis(), assignment.getDueDate().getTime());
		}
		dueDate.setText("Due: " + dueDateStr);
		
		return currentView;
	}
}
