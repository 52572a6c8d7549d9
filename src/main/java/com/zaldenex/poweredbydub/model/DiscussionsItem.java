/*
 * Carries one discussion feed's title, URL and private and visible flags, filled only through its
 * setters; both flags start false until set.
 */
package com.zaldenex.poweredbydub.model;

/**
 * One discussion feed of the DiscussionsModule.
 */
public class DiscussionsItem {

	private boolean privateDiscussions;
	private String title;
	private String url;
	private boolean visible;

	public DiscussionsItem() {
	}

	/**
	 * Unboxing means a null Boolean throws NullPointerException instead of clearing the flag.
	 */
	public void setPrivateDiscussions(Boolean privateDiscussions) {
		this.privateDiscussions = privateDiscussions;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
}
