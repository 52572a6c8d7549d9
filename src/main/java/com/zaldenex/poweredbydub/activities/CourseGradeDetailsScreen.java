/*
 * Shows one course grade at a time, with previous/next paging through the current course's grade
 * list held in ApplicationContextManager. onCreate binds the views and reads the starting position
 * from the "index" extra. render fills the views for a position and points the "view" row at that
 * grade's URL. onClick moves the position within bounds and renders again. The grade list and its
 * size are re-read on every render, and setup errors are logged before the screen closes.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.model.CourseGrade;
import com.zaldenex.poweredbydub.model.CourseGrades;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

public class CourseGradeDetailsScreen extends Activity implements View.OnClickListener {
	private static final ILogger	logger			= Factory.getLogger(CourseGradeDetailsScreen.class);

	private static final String		StudentRole				= "Student";
	private static final String		TeachertRole			= "Teacher";

	private ViewFlipper requireGradingIconViewFlipper;
	/**
	 * Zero-based position of the grade shown; onClick changes it and passes it to render.
	 */
	private int					index				= 0;
	/**
	 * Grade count found by the last render; it stays 0 until render runs, so next cannot advance
	 * before then.
	 */
	private int					size				= 0;

	private TextView			indexView;
	private TextView			courseGradeNameView;
	private TextView			courseGradeView;
	private TextView			courseAverageGradeView;
	private ImageButton			prevCourseGrade;
	private ImageButton			nextCourseGrade;
	private Button				navButton;
	private CourseGrades courseGrades = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try{

			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.course_activity_grade_detail);

			MoodleCourse currentCourse = ApplicationContextManager.getInstance().getCurrentCourse();

			requireGradingIconViewFlipper = (ViewFlipper) findViewById(R.id.course_grading_container);
			navButton = (Button) findViewById(R.id.backButton);
			// The back button is labelled with the course name and closes the screen when clicked.
			navButton.setText(currentCourse.getCourseName());

			// Set the grade fields
			courseGradeNameView = (TextView) findViewById(R.id.course_grade_name);
			courseGradeView = (TextView) findViewById(R.id.course_grade);
			courseAverageGradeView = (TextView) findViewById(R.id.course_average_grade);

			indexView = (TextView) findViewById(R.id.index_title);
			prevCourseGrade = (ImageButton) findViewById(R.id.buttonPrev);
			nextCourseGrade = (ImageButton) findViewById(R.id.buttonNext);

			findViewById(R.id.img0);
			indexView.setPadding(20, 2, 10, 0);

			// attach event handler to the nav bar.
			navButton.setOnClickListener(this);
			prevCourseGrade.setOnClickListener(this);
			nextCourseGrade.setOnClickListener(this);

			Bundle extras = getIntent().getExtras();
			// getInt returns 0 when the extra is absent, so the first grade is shown by default; a
			// negative index skips rendering and leaves the fields empty.
			index = extras.getInt("index");
			if (index > -1) {
				render(index);
			}

		} catch(Exception e) {
			logger.log(ILogger.ERROR, AndroidUtils.stackTrace2String(e));
			finish();
		}
	}

	/**
	 * Renders the grade at the specified index.
	 */
	private void render(int index) {

		this.courseGrades = ApplicationContextManager.getInstance().getCurrentCourseGrades();
		// A null grade list counts as size 0, which skips all the filling below.
		size = (courseGrades.getGrades() != null) ? courseGrades.getGrades().size() : 0;

		LoginManager loginManager = new LoginManager();

		// Out-of-range positions leave the previous contents on screen unchanged.
		if (size > 0 && index >= 0 && index < size) {

			final CourseGrade courseGrade = (CourseGrade) courseGrades.getGrades().get(index);

			courseGradeNameView.setText(courseGrade.getName());

			final String Url = courseGrade.getUrl();

			StringBuilder sb = new StringBuilder();

			String grade = courseGrade.getGrade();
			// A missing grade or average hides its row instead of showing a bare label; one
			// StringBuilder is reused and cleared between the two.
			if(grade!=null) {

				sb.append(" Grade: " + grade);
				courseGradeView.setVisibility(View.VISIBLE);
				courseGradeView.setText(sb.toString());
			}else {
					courseGradeView.setVisibility(View.GONE);
			}

			sb =sb.delete(0,sb.length());

			String couseAverageGrade = courseGrade.getAverageGrade();
			if(couseAverageGrade!=null) {

				sb.append(" Average Grade: " + couseAverageGrade);
				courseAverageGradeView.setVisibility(View.VISIBLE);
				courseAverageGradeView.setText(sb.toString());
			}else {
					courseAverageGradeView.setVisibility(View.GONE);
			}

			MoodleCourse course = ApplicationContextManager.getInstance().getCurrentCourse();
			String userCourseRole = course.getSectionUserRole();

			// Students never see the grading icon.
			if (StudentRole.equalsIgnoreCase(userCourseRole)) {
				findViewById(R.id.course_grading_container).setVisibility(View.INVISIBLE);
			} else {

				//check if event requires grading.If require alert icon is on.
				String requiredGrading = courseGrade.getRequireGrading();
				// For roles other than Student (compared ignoring case), the flipper shows child 1
				// only when requireGrading is exactly "1". Any other value, including null, shows
				// child 0.
				requireGradingIconViewFlipper.setDisplayedChild("1".equals(requiredGrading) ? 1 : 0);
			}

			// Displayed one-based, so index 2 of 10 grades reads "3 of 10".
			indexView.setText(String.format("%d of %d", index + 1, size));

			// open the grade's page on click
			View viewActivityView = findViewById(R.id.view_recent_activity_layout);
			ViewHighlightController.enableHighlight(viewActivityView);

			final boolean isPostEnableSSO = loginManager.isPostEnableSSO();

			// The listener is replaced on every render, so it always opens the URL of the grade
			// currently shown.
			viewActivityView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// With POST-enabled SSO the URL opens inside WebViewScreen. Otherwise an
					// ACTION_VIEW browsable intent hands it to an external browser.
					if(isPostEnableSSO){
						Intent navigationIntent = new Intent(getApplicationContext(),
								WebViewScreen.class);
						navigationIntent.putExtra("url", Url);
						navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(navigationIntent);

					}else {

						Intent navigationIntent = new Intent();
						navigationIntent.setAction(android.content.Intent.ACTION_VIEW);
						navigationIntent.addCategory(Intent.CATEGORY_BROWSABLE);
						navigationIntent.setData(Uri.parse(Url));
						startActivity(navigationIntent);
					}

				}
			});

		}
	}

	@Override
	public void onClick(View v) {

		// Next advances only while index < size - 1, and previous only while index > 0, so with 5
		// grades the index stays within 0..4. Clicks at either end do nothing.
		if (v == nextCourseGrade && index < (size - 1)) {
			index++;
			render(index);
		} else if (v == prevCourseGrade && index > 0) {
			index--;
			render(index);
		} else if (v == navButton) {
			finish();
		}
	}
}
