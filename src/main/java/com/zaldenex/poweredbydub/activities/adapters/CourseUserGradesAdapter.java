/*
 * Shows one row per user grade of a course, reading straight from CourseUserGrades on every call
 * rather than from a copy. Each row shows the grade's name and a grade string. The row is passed,
 * with its position and the total count, to the highlight helper.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.CourseUserGrade;
import com.zaldenex.poweredbydub.model.CourseUserGrades;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

public class CourseUserGradesAdapter extends BaseAdapter {
	private Context context = null;
	private CourseUserGrades courseUserGrades = null;

	public CourseUserGradesAdapter(Context context, CourseUserGrades courseUserGrades) {
		super();
		if (context == null || courseUserGrades == null) throw new IllegalArgumentException("Both arguments are required for courseGradeSelectionAdapter");
		this.context = context;
		this.courseUserGrades = courseUserGrades;
		
	}
	
	@Override
	public int getCount() {
		// The count and items are read from getUserGrades() on each call, so the list follows that
		// object's current contents.
		return this.courseUserGrades.getUserGrades().size();
	}

	@Override
	public Object getItem(int position) {
		return this.courseUserGrades.getUserGrades().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(this.context);
			convertView = inflater.inflate(R.layout.course_user_grade_entry, null);
		}
		int noOfCourseUserGrades = getCount();
		View border = convertView.findViewById(R.id.roster_entry_border);
		if (border != null) ViewHighlightController.enableHighlightForList(border, position, noOfCourseUserGrades);
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.text2);
		CourseUserGrade courseUserGrade = (CourseUserGrade) this.courseUserGrades.getUserGrades().get(position);
		// The grade object is stored as the row's tag so that code handling a row click can read
		// it back.
		convertView.setTag(courseUserGrade);
		text1.setText(courseUserGrade.getName());
		// For example, grade "85" with average "78" shows "85 (78)", and grade "85" with no
		// average shows "85 (N/A)". A null grade shows just "N/A", even when an average exists.
		String studentGradeStr = "N/A";
		if (courseUserGrade.getGrade() != null) {
			String averageGradeStr = courseUserGrade.getAverageGrade();
			if (averageGradeStr == null) averageGradeStr = "N/A";
			studentGradeStr = courseUserGrade.getGrade() + " (" + averageGradeStr + ")";
		}
		text2.setText(studentGradeStr);
		return convertView;
	}
}
