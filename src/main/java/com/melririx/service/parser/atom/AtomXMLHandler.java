package com.melririx.service.parser.atom;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.atom.Content;
import com.melririx.model.atom.Entry;
import com.melririx.model.atom.Feed;
import com.melririx.model.atom.Link;
import com.melririx.model.atom.Text;
import com.melririx.model.atom.TextType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The class Xml Handler is a handler use to process the SAX Parser events to construct the atom
 * feed object model.
 */
public class AtomXMLHandler extends DefaultHandler
{
  private static ILogger logger = Factory.getLogger(AtomXMLHandler.class);
  
    private static String STRING_CONTENT   = "content";
    private static String STRING_SRC       = "src";
    private static String STRING_TYPE      = "type";
    private static String STRING_RIGHTS       = "rights";
    private static String STRING_SUMMARY      = "summary";
    private static String STRING_FEED      = "feed";
    private static String STRING_TITLE      = "title";
    private static String STRING_UPDATED      = "updated";
    private static String STRING_ENTRY      = "entry";
    private static String STRING_PUBLISHED = "published";
    private static String STRING_HREF      = "href";
    private static String STRING_LINK    = "link";
    private Content content;
    private Entry entry;
    private Feed feed;
    private Link link;
    private Text text;
    

    /**
     * One buffer is shared by all elements and cleared at the start tag of each stored element, so
     * text inside nested markup is kept. With <title>Hi <b>there</b></title>, the title gets
     * "Hi there".
     */
    private StringBuffer sb = null;

    /**
     * Retrieves the parsed feed object.
     * 
     * @return a feed object.
     */
    public Feed getFeed()
    {
        return feed;
    }

    /**
     * Provides logging output as the SAX Parser encounters warning conditions.
     * 
     * @param e sax warning exception
     */
    public void warning(SAXParseException e)
    {
       logger.log(ILogger.WARNING, e.getMessage());
    }
    
    /**
     * Provides logging output as the SAX Parser encounters error conditions.
     * 
     * @param e sax error exception
     */    
    public void error(SAXParseException e)
    {
        logger.log(ILogger.ERROR, e.getMessage());
    }
    
    /**
     * Provides logging output as the SAX Parser encounters fatal error conditions.
     * 
     * @param e sax fatal exception
     */    
    public void fatalError(SAXParseException e)
    {
        // DefaultHandler throws here by default; this override only logs the error.
        logger.log(ILogger.FATAL_ERROR, e.getMessage());
    }

    /**
     * Called at the beginning of processing the xml document.
     */
    public void startDocument() throws SAXException
    {
       // Must run before characters() or startElement(), which use the buffer without a null
       // check.
       sb = new StringBuffer();
    }

    /**
     * Called at the end of processing the xml document.
     */
    public void endDocument() throws SAXException
    {
    }

    /**
     * Event fired when a start element is encountered. Processes the xml element based on the
     * element name.
     * 
     * @param namespaceURI the namespace url for the element
     * @param localName    the name of the element
     * @param qName        the fully qualified name of the element (possibly with the namespace)
     * @param atts         any attributes associated with the element
     */
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException,IllegalArgumentException
    {
       if (isStoredElement(localName))
           sb.setLength(0);

        // Names are matched on localName, ignoring case and namespace, so a "feed" element from
        // any namespace matches.
        if( AtomXMLHandler.STRING_FEED.equalsIgnoreCase(localName))
        {
          
            // A second feed element replaces the first along with its collected entries.
            feed = new Feed();
        }
        else if( AtomXMLHandler.STRING_ENTRY.equalsIgnoreCase(localName))
        {
           
            // Starting an entry drops any entry still open without adding it to the feed.
            entry     = new Entry();
        }
        else if( AtomXMLHandler.STRING_LINK.equalsIgnoreCase(localName))
        {
            // Links outside an entry, such as feed-level links, are ignored.
            if(entry != null)
            {

                // The link is added even when it has no href.
                link = new Link();
                int attsLen = atts.getLength();
                for (int i = 0; i < attsLen; i++)
                { 
                    if( AtomXMLHandler.STRING_HREF.equalsIgnoreCase(atts.getLocalName(i)) )
                    {
                        if( atts.getValue(i) != null)
                            link.setHref(atts.getValue(i));
                    }
                }
                

                if(link != null)
                    entry.addLink(link);
            }
        }
        else if( AtomXMLHandler.STRING_CONTENT.equalsIgnoreCase(localName))
        {
            // Content is built even outside an entry, but endElement attaches it only while an
            // entry is open.
            content     = new Content();
            int attsLen = atts.getLength();
            for (int i = 0; i < attsLen; i++)
            {
                if( AtomXMLHandler.STRING_TYPE.equalsIgnoreCase(atts.getLocalName(i)) )
                {   
                
                    if( atts.getValue(i) != null)
                    {
                        content.setType(atts.getValue(i));
                    }
                }
                else if( AtomXMLHandler.STRING_SRC.equalsIgnoreCase(atts.getLocalName(i)) )
                {
                    if( atts.getValue(i) != null)
                    {
                        content.setSrc(atts.getValue(i));
                    }
                }
            }
        }
        else if( AtomXMLHandler.STRING_TITLE.equalsIgnoreCase(localName))
        {
            text     = new Text();
            int attsLen = atts.getLength();
            for (int i = 0; i < attsLen; i++)
            {
                if( AtomXMLHandler.STRING_TYPE.equalsIgnoreCase(atts.getLocalName(i)) )
                {
                    if( atts.getValue(i) != null)
                        text.setType(getTextType(atts.getValue(i)));
                }
            }
        }
        else if( AtomXMLHandler.STRING_RIGHTS.equalsIgnoreCase(localName))
        {
            text     = new Text();
            int attsLen = atts.getLength();
            for (int i = 0; i < attsLen; i++)
            {
                if( AtomXMLHandler.STRING_TYPE.equalsIgnoreCase(atts.getLocalName(i)) )
                {
                    if( atts.getValue(i) != null)
                        text.setType(getTextType(atts.getValue(i)));
                }
               
            }
        }
        else if( AtomXMLHandler.STRING_TITLE.equalsIgnoreCase(localName))
        {
            text     = new Text();
            int attsLen = atts.getLength();
            for (int i = 0; i < attsLen; i++)
            {
                if( AtomXMLHandler.STRING_TYPE.equalsIgnoreCase(atts.getLocalName(i)) )
                {
                    if( atts.getValue(i) != null)
                        text.setType(getTextType(atts.getValue(i)));
                }
            }
        }
        else if( AtomXMLHandler.STRING_SUMMARY.equalsIgnoreCase(localName))
        {
            text     = new Text();
            int attsLen = atts.getLength();
            for (int i = 0; i < attsLen; i++)
            {
                if( AtomXMLHandler.STRING_TYPE.equalsIgnoreCase(atts.getLocalName(i)) )
                {
                    if( atts.getValue(i) != null)
                        text.setType(getTextType(atts.getValue(i)));
                }
            }
        }
        
    
    }

    /**
     * Event fired when the end of an element is encountered. Stores the collected element data
     * in the current entry and adds finished entries to the feed.
     * 
     * @param namespaceURI the namespace url for the element
     * @param localName    the name of the element
     * @param qName        the fully qualified name of the element (possibly with the namespace)
     */
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException
    {
        // End tags outside an entry are ignored, so feed-level title and updated values are never
        // stored.
        if (entry != null)
        {
            if(AtomXMLHandler.STRING_ENTRY.equalsIgnoreCase(localName))
            {
                // Entries go into the feed created by the latest feed start tag; a feed is created
                // if no feed element came first.
                if (feed == null)
                    feed = new Feed();
                feed.addEntry(entry);
                entry = null;
            }
            else if( AtomXMLHandler.STRING_TITLE.equalsIgnoreCase(localName))
            {
                if(text != null)
                {
                    // The title text is whatever the buffer holds now, including text inside
                    // nested markup.
                    text.setContent(sb.toString());
                    entry.setTitle(text);
                }
            }
            else if(AtomXMLHandler.STRING_UPDATED.equalsIgnoreCase(localName))
            {
                // The timestamp is stored as the raw string, with no date parsing.
                entry.setUpdatedTime(sb.toString());
            }
            else if(AtomXMLHandler.STRING_PUBLISHED.equalsIgnoreCase(localName))
            {
                entry.setPubTime(sb.toString());
            }
            else if(AtomXMLHandler.STRING_CONTENT.equalsIgnoreCase(localName))
            {
                content.setValue(sb.toString());
                if(content != null)
                    entry.setContent(content);
            }
        }
    }

    /**
     * Event fired when character data is encountered by the SAX Parser.
     * 
     * @param ch     character data
     * @param start  start offset into the character data
     * @param length length of the character data
     */
    public void characters(char[] ch, int start, int length)
    {
        // SAX may split one text node into several calls, so the chunks are appended rather than
        // assigned.
        sb.append(ch, start, length);
    }
    
    /**
     * Tells whether the element's text is read from the buffer at its end tag.
     */
    private boolean isStoredElement(String localName)
    {
        return AtomXMLHandler.STRING_TITLE.equalsIgnoreCase(localName)
            || AtomXMLHandler.STRING_UPDATED.equalsIgnoreCase(localName)
            || AtomXMLHandler.STRING_PUBLISHED.equalsIgnoreCase(localName)
            || AtomXMLHandler.STRING_CONTENT.equalsIgnoreCase(localName);
    }

    /**
     * Maps a text type attribute to its numeric type: 1 plain, 2 html, 3 xhtml; anything else is plain.
     */
    public int getTextType(String stringText)
    {
        if(stringText.equalsIgnoreCase("plain"))
            return TextType.PLAIN_TEXT;
        else if(stringText.equalsIgnoreCase("html"))
            return TextType.HTML;
        else if(stringText.equalsIgnoreCase("xhtml"))
            return TextType.XHTML;
        else
            return TextType.PLAIN_TEXT;
    }
}
