/*
 * Shows one student's grade record from the current user course grades held by
 * ApplicationContextManager, with previous and next buttons to page through the list. onCreate
 * reads the starting position from the "index" intent extra and calls render. render reloads the
 * grade list, fills the name, grade, average and "n of m" views, wires the grade row to open the
 * grade URL and rebuilds the email entry through setEmails. onClick moves index within 0..size-1
 * and renders again, and each render call refreshes size. sendCard builds an invitation for the
 * shown student's email address.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.DubLoginManager;
import com.zaldenex.poweredbydub.manager.DubManager;
import com.zaldenex.poweredbydub.manager.LoginManager;
import com.zaldenex.poweredbydub.model.CourseUserGrade;
import com.zaldenex.poweredbydub.model.CourseUserGrades;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.dto.InvitationData;
import com.melririx.logging.ILogger;

import java.util.Vector;

public class CourseStudentGradeDetailsScreen extends Activity implements View.OnClickListener {

	private static final ILogger logger = Factory.getLogger(CourseStudentGradeDetailsScreen.class);

	private Button navButton;
	private TextView courseUserGradeNameView;
	private TextView courseGradeView;
	private TextView courseAverageGradeView;
	private TextView indexView;
	private ImageButton prevCourseGrade;
	private ImageButton nextCourseGrade;
	private AlertDialog dialog;

	private String email;

	/**
	 * Position of the shown entry in the grade list; only onCreate and the prev/next buttons
	 * change it.
	 */
	private int index = 0;
	/**
	 * Number of grade entries as of the last render; 0 when the list is null.
	 */
	private int size = 0;

	private CourseUserGrades courseUserGrades = null;

	private final DubLoginManager dubLoginManager = DubLoginManager.getInstance();
	private final DubManager dubManager = DubManager.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any failure during setup, such as missing intent extras or no current course, is logged
		// and closes the screen.
		try {
			super.onCreate(savedInstanceState);

			this.requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.course_student_grade_detail);
			MoodleCourse currentCourse = ApplicationContextManager.getInstance().getCurrentCourse();

			// handling back button
			navButton = (Button) findViewById(R.id.backButton);
			navButton.setText(currentCourse.getCourseName());

			courseUserGradeNameView = (TextView) this.findViewById(R.id.course_student_name);
			courseGradeView = (TextView) this.findViewById(R.id.course_grade);
			courseAverageGradeView = (TextView) this.findViewById(R.id.course_average_grade);
			indexView = (TextView) this.findViewById(R.id.index_title);
			prevCourseGrade = (ImageButton) this.findViewById(R.id.buttonPrev);
			nextCourseGrade = (ImageButton) this.findViewById(R.id.buttonNext);
			indexView.setPadding(20, 2, 10, 0);

			navButton.setOnClickListener(this);
			prevCourseGrade.setOnClickListener(this);
			nextCourseGrade.setOnClickListener(this);

			index = this.getIntent().getExtras().getInt("index");
			// A negative index leaves the views unfilled; only render checks the upper bound.
			if (index > -1) {
				render(index);
			}
		} catch (Exception e) {
			logger.log(ILogger.ERROR, AndroidUtils.stackTrace2String(e));
			this.finish();
		}
	}

	private void render(int index) {
		courseUserGrades = ApplicationContextManager.getInstance().getCurrentUserCourseGrades();

		// The grade list is reloaded on every render, so paging always reflects the grades
		// ApplicationContextManager currently holds.
		size = courseUserGrades.getUserGrades() != null ? courseUserGrades.getUserGrades().size() : 0;
		LoginManager loginManager = new LoginManager();

		// An out-of-range position leaves the previous content on screen untouched. Example: with
		// 3 grades, index 3 renders nothing.
		if (size > 0 && index >= 0 && index < size) {
			final CourseUserGrade courseUserGrade = (CourseUserGrade) courseUserGrades.getUserGrades().get(index);

			// Student name
			courseUserGradeNameView.setText(courseUserGrade.getName());

			final String Url = courseUserGrade.getUrl();

			// Course Grade
			StringBuilder sb = new StringBuilder();
			String grade = courseUserGrade.getGrade();
			if (grade != null) {
				sb.append(" Grade: " + grade);
			} else {
				sb.append(" Grade: N/A");
			}
			courseGradeView.setText(sb.toString());

			// Course Average Grade
			sb = sb.delete(0, sb.length());
			String couseAverageGrade = courseUserGrade.getAverageGrade();
			if (couseAverageGrade != null) {
				sb.append(" Average Grade: " + couseAverageGrade);
				courseAverageGradeView.setText(sb.toString());
				courseAverageGradeView.setVisibility(View.VISIBLE);
			} else {
				// With no average, the view is hidden rather than showing a placeholder, unlike
				// the grade, which falls back to N/A.
				courseAverageGradeView.setVisibility(View.GONE);
			}

			// Shows a one-based position; for example, index 0 of 4 entries reads "1 of 4".
			indexView.setText(String.format("%d of %d", (index + 1), size));

			View viewStudentGradeView = this.findViewById(R.id.view_student_grade_layout);
			ViewHighlightController.enableHighlight(viewStudentGradeView);

			// Read once per render and captured by the click handler, so the choice between the
			// in-app view and the external browser is fixed at render time.
			final boolean isPostEnableSSO = loginManager.isPostEnableSSO();

			viewStudentGradeView.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// With post-enabled SSO the URL opens in the app's WebViewScreen; otherwise it
					// goes to whichever browsable activity handles ACTION_VIEW for that URL.
					if (isPostEnableSSO) {
						Intent navigationIntent = new Intent(getApplicationContext(), WebViewScreen.class);
						navigationIntent.putExtra("url", Url);
						navigationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(navigationIntent);
					} else {
						Intent navigationIntent = new Intent();
						navigationIntent.setAction(Intent.ACTION_VIEW);
						navigationIntent.addCategory(Intent.CATEGORY_BROWSABLE);

						navigationIntent.setData(Uri.parse(Url));
						startActivity(navigationIntent);
					}
				}
			});

			email = courseUserGrade.getEmail();
			// setting email details
			setEmails();
		}
	}

	private void setEmails() {
		LayoutInflater inflater = (LayoutInflater)this.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout emailContainer = (LinearLayout)findViewById(R.id.emailContainer);
		// Removes the previous student's entry, so paging never stacks more than one email row.
		emailContainer.removeAllViews();
		
		RelativeLayout emailEntryWrapper;
		TextView facultyNameView;

		if (email != null) {
			// add the email entry for this student
			emailEntryWrapper = (RelativeLayout) inflater.inflate(R.layout.label_description_rounded_corner, null);
			((TextView) emailEntryWrapper.getChildAt(0)).setText("email");
			ViewHighlightController.enableHighlight(emailEntryWrapper, 0, 1);
			facultyNameView = (TextView) emailEntryWrapper.getChildAt(1);
			facultyNameView.setText(email);

			final String to = email;
			emailContainer.addView(emailEntryWrapper);

			emailEntryWrapper.setClickable(true);
			emailEntryWrapper.setFocusable(true);
			emailEntryWrapper.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The message/rfc822 type with a chooser lets the user pick a mail app; the
					// address goes in EXTRA_EMAIL as a one-element array.
					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					String[] recipients = { to };
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
					emailIntent.setType("message/rfc822");
					startActivity(Intent.createChooser(emailIntent, "Send mail..."));
				}
			});
		}
	}

	public void onClick(View v) {
		if (v == nextCourseGrade) {
			// Example: with size 3 and index 2, next does nothing. Otherwise index changes before
			// render, so it always matches the entry on screen.
			if (index < (size - 1)) {
				render(++index);
			}
		} else if (v == prevCourseGrade) {
			if (index > 0) {
				render(--index);
			}
		} else if (v == navButton) {
			// The back button, labelled with the course name, simply closes this screen.
			this.finish();
		}
	}

	private final View.OnClickListener sendButtonClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Sending needs an email address; without one, the click does nothing.
			if (email != null) {
				sendCard();
			}
		}
	};

	private void sendCard() {
		// Any open dialog is cancelled before the invitation is built.
		if (dialog != null) {
			dialog.cancel();
		}
		InvitationData invitationData = new InvitationData();
		invitationData.setStrDataToNotifyRecipient(email);
		Vector vtInvitations = new Vector();
		// The default card id is narrowed to int for the invitation's requestor id.
		invitationData.setIntRequestorCardId((int) ApplicationContextManager.getInstance().getMasterCardPayloadData().getDefaultCardId());
		vtInvitations.add(invitationData);
	}
}
