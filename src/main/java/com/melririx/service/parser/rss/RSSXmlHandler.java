/*
 * Builds an RSS object from the SAX callbacks of an RSS feed. The rss start tag creates the feed,
 * and each item start tag creates an RSSItem. End tags for title, link, description, pubDate and
 * an unqualified image fill the item from the buffered text, and the item end tag adds it to the
 * feed. Outside an item only pubDate is kept, as a fallback date for items without their own. The
 * rss tag must come before any item end, since the feed is created only there.
 */
package com.melririx.service.parser.rss;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.rss.ItemEnclosure;
import com.melririx.model.rss.RSS;
import com.melririx.model.rss.RSSItem;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class RSSXmlHandler extends DefaultHandler {
    private static ILogger ilogger = Factory.getLogger(RSSXmlHandler.class);
    private static String STRING_RSS        = "rss";
    private static String STRING_IMAGE      = "image";
    private static String STRING_ITEM       = "item";
    private static String STRING_ENCLOSURE  = "enclosure";
    private static String STRING_URL        = "url";
    private static String STRING_LENGTH     = "length";
    private static String STRING_TYPE       = "type";
    private static String STRING_TITLE      = "title";
    private static String STRING_LINK       = "link";
    private static String STRING_DECRIPTION = "description";
    private static String STRING_PUBDATE    = "pubDate";
    private static String STRING_TRUE       = "true";
    private static String STRING_FALSE      = "false";

    /**
     * Text of the current element; cleared at each start tag.
     */
    private StringBuilder sb;
    private RSS rss;
    /**
     * Item being filled, or null between items; title, link and similar end tags are applied only
     * while it is set.
     */
    private RSSItem item;
    /**
     * Channel pubDate seen outside any item; null until then.
     */
    private String rssPubDate;
    protected RSSXmlHandler() {
    }

    public RSS getRSS() {
        return this.rss;
    }
    /**
     * Problems are only logged; these callbacks throw nothing themselves.
     */
    public void warning(SAXParseException e){
        ilogger.log (ILogger.WARNING,e.getMessage());
    }

    public void error(SAXParseException e){
        ilogger.log (ILogger.ERROR,e.getMessage());
    }

    public void fatalError(SAXParseException e){	
       ilogger.log(ILogger.FATAL_ERROR,e.getMessage());
    }

    public void startDocument() throws SAXException {
        sb = new StringBuilder();
    }

    public void endDocument() throws SAXException {}

    public void startElement(String namespaceURI, String localName, String qName,
            Attributes atts) throws SAXException, IllegalArgumentException {
        // Because the buffer is cleared here, a container's end tag such as item sees only the
        // text after its last child's start.
        sb.setLength(0);

        if (STRING_RSS.equalsIgnoreCase(localName)) {
            rss = new RSS();
        } else if (STRING_ITEM.equalsIgnoreCase(localName)) {
            item = new RSSItem();
        } else if (STRING_ENCLOSURE.equalsIgnoreCase(localName)) {
            ItemEnclosure enclosure = new ItemEnclosure();

            // <enclosure url="..." length="..." type="..."/>
            for (int i = 0, z = atts.getLength(); i < z; ++i) {
                if (STRING_URL.equalsIgnoreCase(atts.getLocalName(i))){
                    if (atts.getValue(i)!=null){
                        enclosure.setUrl(atts.getValue(i));
                    }
                }else if (STRING_LENGTH.equalsIgnoreCase(atts.getLocalName(i))){
                    // A length that is not a number, such as "12 KB", is stored as 0 by getLong.
                    if (atts.getValue(i)!=null)
                        enclosure.setLength(getLong(atts.getValue(i)));
                }else if (STRING_TYPE.equalsIgnoreCase(atts.getLocalName(i))){
                    if (atts.getValue(i)!=null)
                        enclosure.setType(atts.getValue(i));
                }
            }
            // An enclosure that appears outside any item is dropped.
            if (enclosure!=null)
                if (item!=null)
                    item.setEnclosure  (enclosure);

        } else if (STRING_IMAGE.equalsIgnoreCase(localName)
                && (namespaceURI == null || namespaceURI.length() == 0)){
            // An unqualified image inside an item gets an empty enclosure here, and its URL is
            // taken from the image text at the end tag.
            if (item!=null){
                ItemEnclosure enclosure = new ItemEnclosure();
                item.setEnclosure(enclosure);
            }
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (item==null){
            // Channel-level title, link and description are not kept; only pubDate is.
            if (STRING_PUBDATE.equalsIgnoreCase(localName)) {
                    rssPubDate = sb.toString();
            } 
        } else if (STRING_ITEM.equalsIgnoreCase(localName)) {
            if (item.getPubDate()==null) { // item has no pubdate: use the channel's, else now
               // A channel pubDate placed after the items in the feed is not known yet at this
               // point, so those items get the current time.
               if (rssPubDate==null){
                   item.setPubDate(new Date());
               }else {
                   item.setPubDate(rssPubDate);
               }
            }
            // rss is created only by the rss start tag, so that tag must have been seen before
            // this.
            rss.addRSSItem(item);
            // Clearing item makes the following tags count as channel-level until the next item
            // starts.
            item = null;
        } else if (STRING_TITLE.equalsIgnoreCase(localName)) {
            item.setTitle(sb.toString());        	
        } else if (STRING_LINK.equalsIgnoreCase(localName)) {
            item.setLink(sb.toString());        	
        } else if (STRING_DECRIPTION.equalsIgnoreCase(localName)) {
            item.setDescription(sb.toString());        	
        } else if (STRING_PUBDATE.equalsIgnoreCase(localName)) {
            item.setPubDate(sb.toString());        	
        } else if (STRING_IMAGE.equalsIgnoreCase(localName)
                && (namespaceURI == null || namespaceURI.length() == 0)) {
            // The enclosure was created at this image's start tag, so it is present here.
            item.getEnclosure().setUrl (sb.toString());        	
        } 
    }

    public void characters(char[] ch, int start, int length) {
        // Text may arrive in several pieces for one element.
        sb.append(ch, start, length);
    }

    public boolean getBoolean(String str) 
    throws IllegalArgumentException {
        str = str.trim();
        boolean val=false;
        // Trimmed text other than true or false, in any case, yields false rather than an error.
        if (STRING_TRUE.equalsIgnoreCase(str)) {
            val = true;
        } else if (STRING_FALSE.equalsIgnoreCase(str)) {
            val = false;
        }
        return val;
    }

    public long getLong(String str)
    throws IllegalArgumentException {
        str = str.trim();
        long val=0;
        try {
            // Example: " 42 " gives 42, and "12 KB" gives 0.
            val = Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            // invalid numbers yield 0
        }
        return val;
    }

    public int getInt(String str)
    throws IllegalArgumentException {
        str = str.trim();
        int val=0;
        try {
            // Works like getLong but for int; "3000000000" is out of range and yields 0.
            val = Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
            // invalid numbers yield 0
        }
        return val;
    }

}
