/*
 * Holds a feed's entries in insertion order; getEntries returns the live Vector, not a copy.
 */
package com.melririx.model.atom;

import java.util.Vector;

public class Feed {
	private final Vector<Entry> entries;
	
	public Feed() {
		entries = new Vector<Entry>();
	}
	
	public Vector<Entry> getEntries() {
		return entries;
	}

	public void addEntry(Entry ent) {
		entries.addElement(ent);
	}
}
