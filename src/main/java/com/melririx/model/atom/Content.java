package com.melririx.model.atom;

/**
 * The content of an entry: its type attribute as written (for example "html"), the src
 * attribute, and the text inside. Each stays null until set.
 */
public class Content {

	private String type;
	private String src;
	private String value;

	public String getType() {
		return type;
	}

	public void setType(String _type) {
		type = _type;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String _src) {
		src = _src;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String _value) {
		value = _value;
	}
}
