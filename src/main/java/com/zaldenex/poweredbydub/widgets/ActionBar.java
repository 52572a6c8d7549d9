/*
 * Builds a title bar from an inflated layout. The back button, title text and progress bar are
 * taken out of that layout, moved into this RelativeLayout, and set up from XML attributes.
 * Pressing the back button finishes the hosting Activity. The progress bar is shown or hidden
 * through setProgressBarVisible, which startProgress and stopProgress wrap.
 */
package com.zaldenex.poweredbydub.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;

public class ActionBar extends RelativeLayout {
	
	private final Button backButton;
	private final TextView titleView;
	private final ProgressBar progressBar;
	private final String title;
	private final String backButtonTitle;
	private boolean isProgressBarVisible;



	public ActionBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ActionBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflated with no root, so the layout only supplies child views and is never attached
		// itself.
		RelativeLayout actionBar = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.actionbar, null);

		backButton  = (Button) actionBar.findViewById(R.id.backButton);
		titleView = (TextView) actionBar.findViewById(R.id.actiontitle);
		progressBar = (ProgressBar) actionBar.findViewById(R.id.progressbar);

		// Each view must be detached from the inflated parent first, because Android refuses to
		// add a view that already has a parent.
		actionBar.removeAllViews();

		addView(backButton);
		addView(titleView);
		addView(progressBar);

		// The title, the back button text and the progress bar visibility, which defaults to
		// hidden.
		TypedArray map = getContext().obtainStyledAttributes(attrs, R.styleable.ActionBar);
		title = map.getString(R.styleable.ActionBar_title);
		backButtonTitle = map.getString(R.styleable.ActionBar_back_title);
		isProgressBarVisible = map.getBoolean(R.styleable.ActionBar_show_refresh_button, false);
		map.recycle();

		// The click handler is attached only when the XML gives a back title; without one the
		// button does nothing on tap.
		if (null != backButton  && null != backButtonTitle) {
			backButton.setText(backButtonTitle);
			backButton.setOnClickListener(
					new View.OnClickListener() {
						public void onClick(View v) {
							goBack();
						}
					}
					);
		}

		if (null != progressBar) {
			setProgressBarVisible(isProgressBarVisible);
		}

		setTitle(title);		
	}

	/**
	 * The hosting context must be an Activity, since it is cast before finish is called.
	 */
	public void goBack() {
		if (null != backButton) {
			((Activity) getContext()).finish();
		}
	}

	public void setTitle(String title) {
		if (null != titleView) {
			titleView.setText(title);
		}
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * Returns the title read from XML; setTitle changes only the displayed text, not this value.
	 */
	public String getTitle() {
		return title;
	}

	public String getBackButtonTitle() {
		return backButtonTitle;
	}

	public boolean isRefreshVisible() {
		return isProgressBarVisible;
	}

	public Button getBackButton() {
		return backButton;
	}

	public TextView getTitleView() {
		return titleView;
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden bar takes no space in the layout.
	 */
	public void setProgressBarVisible(boolean isProgressBarVisble) {
		this.isProgressBarVisible = isProgressBarVisble;
		if (isProgressBarVisble) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}
	
	public void startProgress() {
		setProgressBarVisible(true);
	}
	
	
	public void stopProgress() {
		setProgressBarVisible(false);
	}
	
	public boolean isProgressBarVisible() {
		return isProgressBarVisible;
	}

}
