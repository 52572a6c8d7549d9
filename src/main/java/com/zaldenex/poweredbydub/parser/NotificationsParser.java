/*
 * Parses notifications JSON into a Notifications model and returns null for a null string. The
 * stream overload reads the stream fully into a string and reuses the string path.
 */
package com.zaldenex.poweredbydub.parser;

import com.zaldenex.poweredbydub.model.Notifications;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

/**
 * Parser class that parses the notifications data.
 */
public class NotificationsParser implements IParser {
	
	public Object parse(final String inputString) {
		return inputString != null ? Notifications.fromJson(inputString) : null;
	}
	
	public Object parse(final InputStream inputStream) {
		final String input = Utils.convertStreamToString(inputStream);
		return parse(input);
	}
	
}// end - Class.
