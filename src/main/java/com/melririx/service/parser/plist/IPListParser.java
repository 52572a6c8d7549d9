/*
 * Reads a property list stream into a Dictionary through the given SAX handler.
 */
package com.melririx.service.parser.plist;

import com.melririx.model.plist.Dictionary;

import java.io.InputStream;

public interface IPListParser
{
    public Dictionary parse (InputStream input, PListSAXHandler handler) throws Exception;
}
