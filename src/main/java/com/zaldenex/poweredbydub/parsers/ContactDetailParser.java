/*
 * Turns a Moodle contact response into a MoodleContact, or returns null for blank text or a body
 * carrying one of three error markers. The stream overload reads the whole stream into a string
 * and takes the same path.
 */
package com.zaldenex.poweredbydub.parsers;

import com.zaldenex.poweredbydub.model.MoodleContact;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class ContactDetailParser implements IParser {

    private static final String END_POINT_NOT_FOUND = "Endpoint not found";
    private static final String EMPTY_ENTRY = "{\"entry\":null}";
    private static final String WRONG_USER = "Wrong";

    @Override
    public Object parse(String text) {
        // The markers are plain substring tests, so a marker anywhere in the body rejects the
        // whole response.
        return (text != null && text.trim().length() > 0 && !text.contains(EMPTY_ENTRY) &&
                !text.contains(WRONG_USER)    && !text.contains(END_POINT_NOT_FOUND))
                ? MoodleContact.fromMoodleJson(text) : null;
    }

    @Override
    public Object parse(InputStream is) {
        String json = Utils.convertStreamToString(is);
        return parse(json);
    }
}
