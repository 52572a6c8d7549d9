package com.zaldenex.poweredbydub.model;

/**
 * One info field given in the config as a dictionary: the title shown and the value it stands for
 * (a URL, an e-mail address or a phone number).
 */
public class InfoValueDatatel {

	private final String title;
	private final String value;

	public InfoValueDatatel(String title, String value) {
		this.title = title;
		this.value = value;
	}

	public String getTitle() {
		return title;
	}

	public String getValue() {
		return value;
	}
}
