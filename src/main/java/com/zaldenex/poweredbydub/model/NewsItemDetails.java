/*
 * Holds one news entry's title, links, start date and description; every field is final and set
 * once by the constructor, so instances expose only getters.
 */
package com.zaldenex.poweredbydub.model;

import java.util.Date;

public class NewsItemDetails {

	private final String photoUrl;
	private final String title;
	private final String newsUrl;
	private final String description;
	private final Date startDate;

	/**
	 * Parameter order differs from field order: title, newsUrl, photoUrl, startDate, description.
	 */
	public NewsItemDetails(String title, String newsUrl, String photoUrl, Date startDate, String description) {
		this.title = title;
		this.newsUrl = newsUrl;
		this.photoUrl = photoUrl;
		this.startDate = startDate;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}
	
	public Date getStartDate() {
		return startDate;
	}

	public String getNewsUrl(){
		return newsUrl;
	}
	
	public String getDescription() {
		return description;
	}
}
