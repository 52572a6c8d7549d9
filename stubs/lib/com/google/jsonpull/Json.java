/*
 * Stand-in for the com.google.jsonpull pull parser, which no package registry serves. It is
 * written from its callers in this tree and holds only the members they call.
 *
 * The parser walks a JSON text from left to right. objectElements() and arrayElements() consume
 * the opening '{' or '[' and return an Enumeration bound to that depth; its hasMoreElements()
 * first skips whatever the caller left unread of the current member or element, then reports
 * whether another one follows, consuming the closing '}' or ']' when none does. getKey() reads a
 * member name and its ':'; the get...Value() methods read the value after it. Every error is an
 * unchecked exception.
 */
package com.google.jsonpull;

import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Json {

	/** WCF dates: "/Date(ms)/", "/Date(ms+hhmm)/", also with the slashes still escaped. */
	private static final Pattern DATE = Pattern
			.compile("\\\\?/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)\\\\?/");

	private final String text;

	/** Index of the next unread char. */
	private int pos;

	/** Objects and arrays opened and not yet closed. */
	private int depth;

	/** True after getKey() until the member's value is read. */
	private boolean pending;

	public Json(String text) {
		if (text == null) {
			throw new IllegalArgumentException("no JSON text");
		}
		this.text = text;
	}

	/** Consumes the '{' of the next value; JSON null gives an empty enumeration. */
	public Enumeration objectElements() {
		return open('{', '}');
	}

	/** Consumes the '[' of the next value; JSON null gives an empty enumeration. */
	public Enumeration arrayElements() {
		return open('[', ']');
	}

	/** Reads the next member name and its ':', after any unread value and a leading ','. */
	public String getKey() {
		if (pending) {
			skipValue();
		}
		if (peekNext() == ',') {
			pos++;
		}
		if (peekNext() != '"') {
			throw error("expected a key");
		}
		String key = readString();
		eat(':');
		pending = true;
		return key;
	}

	/**
	 * Reads the next value as text: strings are unescaped, null gives null, numbers and
	 * true/false give their text, an object or array gives its JSON text.
	 */
	public String getStringValue() {
		pending = false;
		int c = peekNext();
		if (c == '"') {
			return readString();
		}
		int start = pos;
		skipValue();
		String token = text.substring(start, pos);
		return "null".equals(token) ? null : token;
	}

	/** A bare or quoted int; 0 for null or anything else. */
	public int getIntegerValue() {
		try {
			return Integer.parseInt(getStringValue().trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** A bare or quoted long; 0 for null or anything else. */
	public long getLongValue() {
		try {
			return Long.parseLong(getStringValue().trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public boolean getBooleanValue() {
		return "true".equals(getStringValue());
	}

	/** Epoch milliseconds from a WCF date or a bare long; 0 for null or anything else. */
	public long getDateValue() {
		String value = getStringValue();
		if (value == null) {
			return 0;
		}
		Matcher m = DATE.matcher(value.trim());
		try {
			return Long.parseLong(m.matches() ? m.group(1) : value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The next non-blank char, not consumed; -1 at the end of the text. */
	public int peekNext() {
		while (pos < text.length()
				&& (text.charAt(pos) <= ' ' || text.charAt(pos) == '\uFEFF')) {
			pos++;
		}
		return pos < text.length() ? text.charAt(pos) : -1;
	}

	/** Consumes the given char as the next non-blank one, or throws. */
	public void eat(int c) {
		if (peekNext() != c) {
			throw error("expected '" + (char) c + "'");
		}
		step();
	}

	private Enumeration open(char open, char close) {
		pending = false;
		int c = peekNext();
		if (c == 'n' && text.startsWith("null", pos)) {
			pos += 4;
			return new Elements(close, -1);
		}
		if (c != open) {
			throw error("expected '" + open + "'");
		}
		step();
		return new Elements(close, depth);
	}

	/** Consumes one char, or a whole string, keeping the depth. */
	private void step() {
		if (pos >= text.length()) {
			throw error("unexpected end");
		}
		char c = text.charAt(pos);
		if (c == '"') {
			readString();
			return;
		}
		pos++;
		if (c == '{' || c == '[') {
			depth++;
		} else if (c == '}' || c == ']') {
			depth--;
		}
	}

	/** Consumes one whole value: a string, an object or array, or a bare token. */
	private void skipValue() {
		int c = peekNext();
		if (c == '{' || c == '[') {
			int level = depth;
			step();
			while (depth > level) {
				step();
			}
		} else if (c == '"') {
			readString();
		} else {
			int start = pos;
			while (pos < text.length() && ",:}] \t\r\n".indexOf(text.charAt(pos)) < 0) {
				pos++;
			}
			if (pos == start) {
				throw error("expected a value");
			}
		}
	}

	/** Reads the string starting at pos, unescaping it. */
	private String readString() {
		StringBuilder sb = new StringBuilder();
		pos++;
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (pos >= text.length()) {
				break;
			}
			c = text.charAt(pos++);
			switch (c) {
			case 'b': sb.append('\b'); break;
			case 'f': sb.append('\f'); break;
			case 'n': sb.append('\n'); break;
			case 'r': sb.append('\r'); break;
			case 't': sb.append('\t'); break;
			case 'u':
				if (pos + 4 > text.length()) {
					throw error("bad \\u escape");
				}
				sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
				pos += 4;
				break;
			default: sb.append(c); // \" \\ \/
			}
		}
		throw error("unterminated string");
	}

	private IllegalStateException error(String message) {
		return new IllegalStateException(message + " at " + pos + " in JSON text");
	}

	/** The members or elements of one object or array. */
	private class Elements implements Enumeration {

		private final char close;

		/** The parser depth inside this object or array; -1 for JSON null. */
		private final int level;

		/** Where the current member or element starts; -1 before the first. */
		private int mark = -1;

		private boolean done;

		Elements(char close, int level) {
			this.close = close;
			this.level = level;
			done = level < 0;
		}

		public boolean hasMoreElements() {
			if (done || depth < level) {
				done = true;
				return false;
			}
			peekNext();
			if (pos == mark) {
				return true; // nothing read since the last call
			}
			if (mark >= 0) {
				// leave the current member or element: close what it opened, skip what is unread
				while (depth > level) {
					step();
				}
				for (int c = peekNext(); c != ',' && c != close; c = peekNext()) {
					if (c < 0) {
						throw error("unexpected end");
					}
					if (c == ':') {
						pos++;
					} else {
						skipValue();
					}
				}
				if (text.charAt(pos) == ',') {
					pos++;
				}
			}
			pending = false;
			int c = peekNext();
			if (c < 0) {
				throw error("unexpected end");
			}
			if (c == close) {
				step();
				done = true;
				return false;
			}
			mark = pos;
			return true;
		}

		/** The next element, read as a string value. */
		public Object nextElement() {
			return getStringValue();
		}
	}
}
