/*
 * Shows one assignment of the current course at a time: its name, due-date text, an optional
 * description and its "n of m" position. Previous and next buttons step through the course's
 * assignments. onCreate wires the views, reads the starting position from the launching intent's
 * "index" extra and the list from ApplicationContextManager, then calls render. onClick moves the
 * shared index field and renders again, while render refreshes size, which bounds those moves. Any
 * exception during setup is logged and the screen closes.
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

import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.model.Assignment;
import com.zaldenex.poweredbydub.model.Assignments;
import com.zaldenex.poweredbydub.model.MoodleCourse;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.logging.ILogger;

public class AssignmentDetailsScreen extends Activity implements
		View.OnClickListener {

	private Button navButton;

	private TextView assignmentName;

	private TextView dateView;

	private TextView descriptionView;

	private TextView indexView;

	/**
	 * Zero-based position in the assignment list; onClick keeps it between 0 and size - 1.
	 */
	private int index = 0;

	/**
	 * Number of assignments, recomputed by every render; while it is 0 the next check (index < -1)
	 * and the previous check (index > 0 from a start of 0) both fail.
	 */
	private int size = 0;

	private ImageButton prevAssignment;

	private ImageButton nextAssignment;

	private static final ILogger logger = Factory
			.getLogger(AssignmentDetailsScreen.class);

	private Assignments assignments = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.assignment_detail);
			MoodleCourse currentCourse = ApplicationContextManager.getInstance().getCurrentCourse();
			
			navButton = (Button) findViewById(R.id.backButton);
			navButton.setText(currentCourse.getCourseName());

			assignmentName = (TextView) findViewById(R.id.assignment_name);
			dateView = (TextView) findViewById(R.id.duedate);
			descriptionView = (TextView) findViewById(R.id.description);
			indexView = (TextView) findViewById(R.id.index_title);
			prevAssignment = (ImageButton) findViewById(R.id.buttonPrev);
			nextAssignment = (ImageButton) findViewById(R.id.buttonNext);
			indexView.setPadding(20, 2, 10, 0);

			navButton.setOnClickListener(this);
			prevAssignment.setOnClickListener(this);
			nextAssignment.setOnClickListener(this);

			// If the intent carries no extras, getExtras() returns null and the resulting
			// exception ends in the catch block, which closes the screen; a missing "index" key
			// yields 0.
			index = getIntent().getExtras().getInt("index");
			assignments = ApplicationContextManager.getInstance().getCurrentCourseAssignments();
			render(this.index);

		} catch (Exception e) {
			logger.log(ILogger.ERROR, AndroidUtils.stackTrace2String(e));
			this.finish();
		}
	}

	private void render(int index) {

		// A null list is treated as empty, so nothing is drawn.
		size = assignments.getAssignments() != null ? assignments
				.getAssignments().size() : 0;

		// An out-of-range index leaves the views with whatever they showed before.
		if (size > 0 && index >= 0 && index < size) {
			Assignment assignment = (Assignment) assignments.getAssignments().get(index);
			assignmentName.setText(assignment.getName());

			final String Url = assignment.getUrl();
			StringBuilder sb = new StringBuilder();
			sb.append("Due Date:");
			// The text after the label comes from the current time and the due time; a null due
			// date leaves just "Due Date:".
			if (assignment.getDueDate() != null) {
				long time = System.currentTimeMillis();
				sb.append(Utils.getSince(time, assignment.getDueDate()
						.getTime()));
			}
			dateView.setText(sb.toString());

			// Blank or whitespace-only descriptions use GONE, so the empty view takes no space in
			// the layout.
			if (assignment.getDescription() != null
					&& assignment.getDescription().trim().length() > 0) {
				descriptionView.setText(assignment.getDescription());
				descriptionView.setVisibility(View.VISIBLE);
			} else {
				descriptionView.setVisibility(View.GONE);
			}

			// For example, index 0 of 5 assignments shows "1 of 5".
			indexView.setText(String.format("%d of %d", index + 1, size));

			View viewAssignmentView = findViewById(R.id.view_assignment_layout);
			ViewHighlightController.enableHighlight(viewAssignmentView);

			// The listener is replaced on every render, so a tap always opens the URL of the
			// assignment now shown; Url is final so the anonymous class can capture it.
			viewAssignmentView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					Intent navigationIntent = new Intent();
					navigationIntent.setAction(Intent.ACTION_VIEW);
					navigationIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					navigationIntent.setData(Uri.parse(Url));
					startActivity(navigationIntent);

				}
			});

		}

	}

	public void onClick(View v) {
		// With size 3, next is ignored at index 2 and previous at index 0.
		if (v == nextAssignment && index < size - 1) {
			index++;
			render(index);

		} else if (v == prevAssignment && index > 0) {
			index--;
			render(index);

		} else if (v == navButton) {
			finish();

		}
	}

}
