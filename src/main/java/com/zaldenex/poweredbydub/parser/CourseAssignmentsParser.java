/*
 * Parses course assignment JSON into an Assignments model and returns null for a null string. The
 * stream overload reads the stream into a string and passes it to the string overload.
 */
package com.zaldenex.poweredbydub.parser;

import com.zaldenex.poweredbydub.model.Assignments;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

/**
 * Parser class that parses the course assignment stuff.
 */
public class CourseAssignmentsParser implements IParser {
	
	public Object parse(final String inputString) {
		return inputString != null ? Assignments.fromJson(inputString) : null;
	}
	
	public Object parse(final InputStream inputStream) {
		final String input = Utils.convertStreamToString(inputStream);
		return parse(input);
	}
}// end - class.
