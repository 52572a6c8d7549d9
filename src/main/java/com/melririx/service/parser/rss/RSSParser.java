package com.melririx.service.parser.rss;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.rss.RSS;
import com.melririx.service.parser.IParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class RSSParser implements IParser {

    private final static ILogger logger = Factory.getLogger(RSSParser.class);

    /**
     * Each call builds a new factory, parser and handler, so parses share no state. The stream is
     * not closed here.
     */
    public RSS parseRSS(InputStream is) throws ParserConfigurationException, SAXException, IOException {
       final SAXParserFactory factory = SAXParserFactory.newInstance();
       final boolean val=true;
       // Namespace awareness makes SAX fill localName, which RSSXmlHandler matches on.
       factory.setFeature("http://xml.org/sax/features/namespaces",val);
       // external entities are never resolved while parsing feeds
       try {
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
       } catch (Exception ignored) {
           // the parser does not support these features
       }
       final SAXParser parser = factory.newSAXParser();
       final RSSXmlHandler xmlhandler = new RSSXmlHandler();
       parser.parse(is, xmlhandler);
       return xmlhandler.getRSS();
    }


    @Override
    public Object parse(String dataToParse) {
        if (dataToParse == null)
            return null;
        // The text is encoded with the platform default charset before parsing.
        return parse(new ByteArrayInputStream(dataToParse.getBytes()));
    }

    /**
     * Any failure is logged and yields null, so callers must check for null.
     */
    @Override
    public Object parse(InputStream dataToParse) {
        RSS rss = null;
        try {
            rss = parseRSS(dataToParse);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.log(1,"Got Exception while parsing rss " + ex.getMessage());
        }
        return rss;
    }

}
