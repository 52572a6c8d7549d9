package com.zaldenex.poweredbydub.model;

/**
 * One news feed of the NewsModule. A feed is public and visible unless the config says otherwise.
 */
public class NewsItem {

	private boolean privateNews = false;
	private String title;
	private String url;
	private boolean visible = true;

	public NewsItem() {
	}

	public boolean isPrivateNews() {
		return privateNews;
	}

	public void setPrivateNews(Boolean privateNews) {
		this.privateNews = privateNews;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
}
