package com.melririx.model.atom;

/**
 * A text construct such as an entry title. The type is one of the TextType codes, 0 until set.
 */
public class Text {

	private int type;
	private String content;

	public void setType(int _type) {
		type = _type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String _content) {
		content = _content;
	}
}
