/*
 * Parses JSON into a Courses model and returns null for a null string. The stream overload
 * converts the stream to a string and passes it on.
 */
package com.zaldenex.poweredbydub.parser;

import com.zaldenex.poweredbydub.model.Courses;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class CoursesParser implements IParser {

	public Object parse(final String inputString) {
		return inputString != null ? Courses.fromJson(inputString) : null;
	}

	public Object parse(final InputStream inputStream) {
		final String input = Utils.convertStreamToString(inputStream);
		return parse(input);
	}
}// end - class.
