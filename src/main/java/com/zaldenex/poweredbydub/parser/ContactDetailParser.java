/*
 * Turns a JSON response into a Contact. It returns null for blank input, for text containing the
 * empty-entry or endpoint-not-found markers, and when anything thrown during parsing is caught.
 * The stream overload reads the whole stream into a string and reuses the string path.
 */
package com.zaldenex.poweredbydub.parser;

import com.melririx.common.Utils;
import com.melririx.model.portablecontacts.Contact;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

public class ContactDetailParser implements IParser {

    private static final String EMPTY_ENTRY = "{\"entry\":null}";
    private static final String END_POINT_NOT_FOUND = "Endpoint not found";

    public Object parse(final String inputString) {
        Contact contact;
        contact = null;
        try {
            if (inputString != null && inputString.trim().length() > 0) {
                // Both markers are matched anywhere in the text, so such responses yield null
                // without any JSON parsing being attempted.
                if (!inputString.contains(EMPTY_ENTRY)
                        && !inputString.contains(END_POINT_NOT_FOUND)) {
                    contact = Contact.fromJson(inputString);
                }
            }
        } catch (final Exception e) {
        } catch (Throwable t) {
        }
        return contact;
    }

    public Object parse(final InputStream inputStream) {
        final String input = Utils.convertStreamToString(inputStream);
        return parse(input);
    }
}// end - Class.
