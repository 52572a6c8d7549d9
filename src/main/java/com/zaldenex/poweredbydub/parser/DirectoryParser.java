/*
 * Parses JSON into a DirectoryResultList and returns null for a null string. The stream overload
 * converts the whole stream to a string with the shared utility and passes it to the string
 * overload, so both inputs share one path.
 */
package com.zaldenex.poweredbydub.parser;

import com.zaldenex.poweredbydub.model.DirectoryResultList;
import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;

import java.io.InputStream;

/**
 * Parser class.
 */
public class DirectoryParser implements IParser {

	public Object parse(final String inputString) {
		DirectoryResultList directoryResultList = null;
		if (inputString != null) {
			directoryResultList = DirectoryResultList.fromJson(inputString);
		}
		return directoryResultList;
	}

	public Object parse(final InputStream inputStream) {
		final String responseString = Utils.convertStreamToString(inputStream);
		return parse(responseString);
	}

}// end - class.
