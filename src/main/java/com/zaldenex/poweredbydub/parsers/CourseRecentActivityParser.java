/*
 * Converts a response into RecentActivities; the stream overload reads the stream into a string
 * and calls the string overload.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.RecentActivities;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class CourseRecentActivityParser implements IParser {

    @Override
    public Object parse(String text){
        // Only null is screened out, so blank or error text still goes to
        // RecentActivities.fromJson.
        return text != null ? RecentActivities.fromJson(text) : null;
    }

    @Override
    public Object parse(InputStream is) {
        return parse(Utils.convertStreamToString(is));
    }
}
