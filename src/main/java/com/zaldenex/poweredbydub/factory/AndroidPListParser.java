/*
 * Parses XML property lists with the platform SAX parser into a Dictionary. The String and stream
 * overloads build a fresh PListSAXHandler and delegate to the two-argument parse, which does the
 * actual parsing.
 */
package com.zaldenex.poweredbydub.factory;

import com.melririx.model.plist.Dictionary;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.plist.IPListParser;
import com.melririx.service.parser.plist.PListSAXHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class AndroidPListParser implements IPListParser , IParser {

	/**
	 * Enables namespace processing both ways, runs the whole document through the handler, and
	 * returns what the handler built; exceptions propagate to the caller.
	 */
	public Dictionary parse(InputStream ios, PListSAXHandler saxhandler) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://xml.org/sax/features/namespaces", true);
		SAXParser parser = factory.newSAXParser();
		parser.parse(ios, saxhandler);
		return saxhandler.getDictonary();
	}

	/**
	 * Converts as UTF-8, the plists' declared encoding. A null string or any parse failure is printed
	 * and yields null.
	 */
	public Object parse(String plist) {
		Dictionary dictonary = null;
		try {
			dictonary = parse(new ByteArrayInputStream(plist.getBytes(Charset.forName("UTF-8"))), new PListSAXHandler());
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return dictonary;
	}

	/**
	 * Any failure is printed and yields null, so callers must check the result.
	 */
	public Object parse(InputStream ios) {
		Dictionary dictonary = null;
		try {
			dictonary = parse( ios, new PListSAXHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dictonary;
	}
	

}
