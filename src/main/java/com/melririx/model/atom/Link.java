package com.melririx.model.atom;

/**
 * A link of an entry. Only the href is kept; it stays null when the tag has none.
 */
public class Link {

	private String href;

	public String getHref() {
		return href;
	}

	public void setHref(String _href) {
		href = _href;
	}
}
