/*
 * Hands vCard text or streams to a fresh VCardParser on each call and returns null for null input.
 * Unlike the JSON parsers here, it passes the stream on directly.
 */
package com.zaldenex.poweredbydub.parser;

import com.melririx.service.parser.IParser;
import com.melririx.service.parser.vcard.VCardParser;

import java.io.InputStream;

public class MapsParser implements IParser {

	public Object parse(final String inputString) {
		return inputString != null ? new VCardParser().parse(inputString) : null;
	}

	public Object parse(final InputStream inputStream) {
		return inputStream != null ? new VCardParser().parse(inputStream) : null;
	}

}// end - Class.
