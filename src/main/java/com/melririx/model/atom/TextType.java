/*
 * Integer codes telling whether Atom text is plain, HTML or XHTML.
 */
package com.melririx.model.atom;

public interface TextType {
	static final int PLAIN_TEXT = 1;
	static final int HTML = 2;
	static final int XHTML = 3;
}
