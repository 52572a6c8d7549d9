/*
 * Lists CourseGrade entries, and each row's look depends on the user's section role in the current
 * course from ApplicationContextManager. For a role equal to "Student", ignoring case, the
 * require-grading flipper is hidden and the grade is shown, followed by the average in parentheses
 * when there is one. For any other role, the flipper shows whether the item needs grading, and the
 * text is built from the average alone. Each row starts from "N/A", which is kept when nothing
 * applies.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.CourseGrade;
import com.zaldenex.poweredbydub.model.CourseGrades;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

public class CourseGradesAdapter extends BaseAdapter {

	/**
	 * Only StudentRole is compared in getView, so every other role value, null included, takes the
	 * non-student branch.
	 */
	private static final String StudentRole = "Student"; 
	private static final String TeachertRole = "Teacher"; 

	private Context context = null;

	private CourseGrades courseGrades = null;
	
	public CourseGradesAdapter(Context context, CourseGrades courseGrades) {
		if (context == null || courseGrades == null) {
			throw new IllegalArgumentException("Both arguments are required for InstitutionSelectionAdapter");
		}
		this.context = context;
		this.courseGrades = courseGrades;
	}

	@Override
	public int getCount() {
		return this.courseGrades.getGrades().size();
	}

	@Override
	public Object getItem(int position) {
		return this.courseGrades.getGrades().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		if (currentView == null) {
			currentView = LayoutInflater.from(this.context).inflate(R.layout.course_grade_entry, null);
		}

		int noOfCourseGrades = getCount();
		// The current course and its role are fetched again on each getView call, and
		// getCurrentCourse must not return null here.
		final MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
		final String userCourseRole = course.getSectionUserRole();
		View borderView = currentView.findViewById(R.id.roster_entry_border);
		if(borderView!=null) {
			// The grade count and the position drive the border highlight.
			ViewHighlightController.enableHighlightForList(borderView, position, noOfCourseGrades);
		}
		
		final ViewFlipper requireGradingViewFlipper = (ViewFlipper)currentView.findViewById(R.id.required_grades_container); 
		TextView text1 = (TextView) currentView.findViewById(R.id.text1);
		TextView text2 = (TextView) currentView.findViewById(R.id.text2);

		CourseGrade courseGrade = (CourseGrade) this.courseGrades.getGrades().get(position);
		// Stays "N/A" for a student whose grade is null, or for a non-student whose item has no
		// average.
		String activityGradeStr = "N/A";
		if(StudentRole.equalsIgnoreCase(userCourseRole)) {
			// students don't see the requires-grading indicator
			currentView.findViewById(R.id.required_grades_container).setVisibility(View.INVISIBLE);	
			// A grade of "85" with an average of "78" gives "85 (78)", and "85" with no average
			// gives "85".
			if(courseGrade.getGrade()!=null) {				
				String averageGradeStr = courseGrade.getAverageGrade();
				if(averageGradeStr != null) {
					activityGradeStr = courseGrade.getGrade() + " (" + averageGradeStr + ")";
				} else {
					activityGradeStr = courseGrade.getGrade();
				}	
			}
		} else {
			 String requiredGrading = courseGrade.getRequireGrading();
			 // "1" marks an item that still needs grading. The flipper then shows its second
			 // child, otherwise its first.
			 if(requiredGrading != null && "1".equals(requiredGrading)) {			
				 requireGradingViewFlipper.setDisplayedChild(1);
			 } else {
				 requireGradingViewFlipper.setDisplayedChild(0);
			 }
			 
			 String averageGradeStr = courseGrade.getAverageGrade();
			 if(averageGradeStr != null) {
				 // The average fills both parts, so "78" becomes "78 (78)".
				 activityGradeStr = averageGradeStr + " (" + averageGradeStr + ")";
			 }				 
		}

		// The CourseGrade is stored as the row's tag so code holding only the view can get back
		// its entry.
		currentView.setTag(courseGrade);
		text1.setText(courseGrade.getName());		
		text2.setText(activityGradeStr);		

		return currentView;
	}

}
