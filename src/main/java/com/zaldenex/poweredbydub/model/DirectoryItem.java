package com.zaldenex.poweredbydub.model;

/**
 * One search scope of the DirectoryModule: the key sent to the server and the name shown for it.
 */
public class DirectoryItem {

	private String key;
	private String displayString;

	public DirectoryItem() {
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDisplayString() {
		return displayString;
	}

	public void setDisplayString(String displayString) {
		this.displayString = displayString;
	}
}
