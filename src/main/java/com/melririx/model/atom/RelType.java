/*
 * Integer codes for Atom link relation types, numbered one to five.
 */
package com.melririx.model.atom;

public interface RelType {
	static final int ALTERNATE = 1;
	static final int ENCLOSURE = 2;
	static final int RELATED = 3;
	static final int SELF = 4;
	static final int VIA = 5;
}
