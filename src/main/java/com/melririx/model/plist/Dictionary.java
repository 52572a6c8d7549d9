package com.melririx.model.plist;

import java.util.Hashtable;

/**
 * One plist dict. It remembers the key it is stored under and the dict that holds it; the root
 * has neither. Entries are kept as in Hashtable, so null keys and values are rejected just as there.
 */
public class Dictionary extends Hashtable {

	private String key;
	private Dictionary parent;

	public Dictionary() {
	}

	public Dictionary(String key, Dictionary parent) {
		this.key = key;
		this.parent = parent;
	}

	public String getKey() {
		return key;
	}

	public Dictionary getParent() {
		return parent;
	}

	public void add(String key, Object value) {
		put(key, value);
	}
}
