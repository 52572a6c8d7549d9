/*
 * Converts a response into MoodleCourses; the stream overload reads the stream into a string and
 * calls the string overload.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.MoodleCourses;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class CoursesParser implements IParser {

   @Override
    public Object parse(String text) {
        // Only null is screened out, so blank or error text still goes to MoodleCourses.fromJson.
        return text != null ? MoodleCourses.fromJson(text) : null;
    }

    @Override
    public Object parse(InputStream is) {
        String json = Utils.convertStreamToString(is);
        return parse(json);
    }
}
