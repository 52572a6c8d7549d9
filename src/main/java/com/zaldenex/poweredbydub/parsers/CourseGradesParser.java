/*
 * Builds CourseGrades from a JSON response, or returns null for blank text, a body starting with
 * the literal "null", or one containing "Access denied". The stream overload converts the stream
 * to a string first.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.CourseGrades;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class CourseGradesParser implements IParser {
    private final static String NULL = "null";
    private final static String ACCESSDENIED = "Access denied";

    @Override
    public Object parse(String text) {
        return (text != null && text.trim().length() > 0 && !text.startsWith(NULL) &&
                !text.contains(ACCESSDENIED)) ? CourseGrades.fromJson(text) : null;
    }

    @Override
    public Object parse(InputStream is) {
        return parse(Utils.convertStreamToString(is));
    }
}
