/*
 * Builds CourseUserGrades from a JSON response; the stream overload reads the stream into a string
 * before the same checks run.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.CourseUserGrades;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class CourseUserGradesParser implements IParser {
    private final static String NULL = "null";
    private final static String FALSE = "false";
    private final static String ACCESSDENIED = "Access denied";

    @Override
    public Object parse(String text) {
        // Null is returned for blank text, a body beginning with "null" or "false", or any body
        // containing "Access denied"; only the rest reaches fromJson.
        return (text != null && text.trim().length() > 0 && !text.startsWith(NULL) &&
                !text.contains(ACCESSDENIED) && !text.startsWith(FALSE)) ? CourseUserGrades.fromJson(text)
                : null;
    }

    @Override
    public Object parse(InputStream is) {
        return parse(Utils.convertStreamToString(is));
    }
}
