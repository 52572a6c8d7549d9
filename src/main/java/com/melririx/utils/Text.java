package com.melririx.utils;

import com.melririx.Settings;

/**
 * String helpers for display text and form checks.
 */
public final class Text {

	private Text() {
	}

	/**
	 * True for null and for text that is empty or only blanks.
	 */
	public static boolean isNull(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * Replaces every occurrence of the literal text find, not a pattern. Example: ("IM - AIM",
	 * " ", "_") gives "IM_-_AIM".
	 */
	public static String replaceAll(String text, String find, String replacement) {
		return text.replace(find, replacement);
	}

	/**
	 * Takes out the escape characters '\' of calendar and card text: "\n" or "\N" becomes a new
	 * line, and before any other character only the backslash is dropped, so "\," gives ","
	 * and "\\" gives "\". A trailing backslash is kept. Null stays null.
	 */
	public static String unescapeText(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length());
		int len = text.length();
		for (int i = 0; i < len; i++) {
			char c = text.charAt(i);
			if (c == '\\' && i < len - 1) {
				char next = text.charAt(++i);
				sb.append(next == 'n' || next == 'N' ? '\n' : next);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Matches the whole text against Settings.EMAIL_REGEX. Null is not valid.
	 */
	public static boolean isValidEmailFormat(String email) {
		return email != null && email.matches(Settings.EMAIL_REGEX);
	}

	/**
	 * Text longer than maxLength keeps its first maxLength characters and gets "...". Shorter
	 * text, or null, comes back unchanged.
	 */
	public static String truncateForDisplay(String text, int maxLength) {
		if (text == null || text.length() <= maxLength) {
			return text;
		}
		return text.substring(0, maxLength) + "...";
	}
}
