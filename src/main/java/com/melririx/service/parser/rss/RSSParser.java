/*
 * Parses RSS feed XML, from either a string or a byte stream, into an RSS object by running a SAX
 * parser with an RSSXmlHandler. Both public parse methods go through one private method that
 * configures the parser factory. When parsing fails, they log the exception and return null.
 */
package com.melririx.service.parser.rss;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.rss.RSS;
import com.melririx.service.parser.IParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class RSSParser implements IParser {

    private final static ILogger logger = Factory.getLogger(RSSParser.class);

    public RSS parseRSS(InputStream is) throws ParserConfigurationException, SAXException, IOException {
       // Wrapping the raw stream leaves the SAX parser to work out the character encoding from the
       // bytes.
       return parseRSS(new InputSource(is));
    }

    private RSS parseRSS(InputSource source) throws ParserConfigurationException, SAXException, IOException {
       final SAXParserFactory factory = SAXParserFactory.newInstance();
       // Namespace processing fills in localName and namespaceURI, which RSSXmlHandler matches on.
       factory.setFeature("http://xml.org/sax/features/namespaces",true);
       // external entities and DTDs are never loaded while parsing feeds
       try {
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
       } catch (Exception ignored) {
           // the parser does not support these features
       }
       final SAXParser parser = factory.newSAXParser();
       // A new handler is made for each call, because it keeps the feed and the current item as
       // state.
       final RSSXmlHandler xmlhandler = new RSSXmlHandler();
       parser.parse(source, xmlhandler);
       return xmlhandler.getRSS();
    }


    @Override
    public Object parse(String dataToParse) {
        // Null input returns null without logging.
        if (dataToParse == null)
            return null;
        // The text is read as characters, so no byte encoding is involved.
        try {
            return parseRSS(new InputSource(new StringReader(dataToParse)));
        } catch (Exception ex) {
            logger.log(ILogger.ERROR,"Got Exception while parsing rss " + ex.getMessage());
            return null;
        }
    }

    @Override
    public Object parse(InputStream dataToParse) {
        RSS rss = null;
        try {
            rss = parseRSS(dataToParse);
        } catch (Exception ex) {
            // A failure is both printed and logged, and rss stays null.
            ex.printStackTrace();
            logger.log(ILogger.ERROR,"Got Exception while parsing rss " + ex.getMessage());
        }
        return rss;
    }

}
