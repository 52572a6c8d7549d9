/*
 * Converts a response into a MoodleClassRosterList; the stream overload reads the stream into a
 * string and calls the string overload.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.MoodleClassRosterList;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class CourseRosterListParser implements IParser {
    @Override
    public Object parse(String text) {
        // Only null is screened out, so blank or error text still reaches
        // MoodleClassRosterList.fromJson.
        return text != null ? MoodleClassRosterList.fromJson(text) : null;
    }

    @Override
    public Object parse(InputStream is) {
        return parse(Utils.convertStreamToString(is));
    }
}
