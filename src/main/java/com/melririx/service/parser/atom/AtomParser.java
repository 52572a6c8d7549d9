package com.melririx.service.parser.atom;

import com.melririx.model.atom.Feed;
import com.melririx.service.parser.IParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The class provides the wrapper for the SAX XML parser
 * 
 */
public class AtomParser implements IParser
{

   /**
    * Throws on configuration, parse or I/O errors; parse(InputStream) turns all of them into a
    * null result.
    */
   public Feed parseAtom(InputStream xml) throws ParserConfigurationException, SAXException, IOException 
   {
      return parseAtom(new InputSource(xml));
   }

   private Feed parseAtom(InputSource xml) throws ParserConfigurationException, SAXException, IOException
   {
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // Namespace awareness makes SAX fill in localName, which AtomXMLHandler matches on.
      spf.setFeature("http://xml.org/sax/features/namespaces", true);
      SAXParser sp = spf.newSAXParser();

      // keep external entities from being resolved
      XMLReader reader = sp.getXMLReader();
      // A reader that rejects these features still parses, with its default entity handling.
      try
      {
         reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
         reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      }
      catch(SAXException e)
      {
         // The reader does not support these features.
      }

      //create a new ContentHandler
      AtomXMLHandler xmlhandler = new AtomXMLHandler();
      
      sp.parse(xml,xmlhandler);
      
      return xmlhandler.getFeed();
   }
   /**
    * Parses a string containing xml data.
    *
    * @param xml xml text
    *
    * @return an Object containing the resulting objects from the XML.
    */
   public Object parse(String xml)
   {
      // The text is read as characters, so no byte encoding is involved; a null string gives null
      // without parsing.
      if (xml == null)
      {
         return null;
      }
      try
      {
         return parseAtom(new InputSource(new StringReader(xml)));
      }
      catch(Exception e)
      {
         return null;
      }
   }

   /**
    * Parses the XML contained on an inputstream.
    *
    * @param xmlStream inputstram containing xml data
    *
    * @return an Object containing the resulting objects from the XML.
    */
   public Object parse(final InputStream xmlStream)
   {
      // Null is returned on any failure, so callers cannot tell a malformed document from one with
      // no feed element.
      Feed feed = null;
      
      try
      {
          feed = parseAtom(xmlStream);
      }
      catch(Exception e)
      {
         // Eat it.
      }

      return feed;
   }

  }
