/*
 * Chooses RSS or Atom parsing from the tags found in the text, then hands the text from that tag
 * onward to the matching parser.
 */
package com.melririx.service.parser.atomrss;

import com.melririx.common.Utils;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.atom.AtomParser;
import com.melririx.service.parser.rss.RSSParser;

import java.io.InputStream;

/**
 * Parses atom or rss content type and returns the result of the matching parser.
 */
public class AtomRSSParser implements IParser
{

   public Object parse(String xml)
   {
     Object rc = null;
     if ( xml != null) 
     {
         // RSS is checked first, so text holding both tags goes to the RSS parser; text with
         // neither gives null.
         if (xml.trim().contains("<rss")) 
         {
             int rssIndex = xml.indexOf("<rss");
             
             // Cutting at the tag drops any leading text, e.g. "ab<rss>" becomes "<rss>"; at index
             // 0 the text is used whole.
             String s = rssIndex > 0 ? xml.substring(rssIndex).trim() : xml;
             RSSParser rssParser = new RSSParser();
             rc =  rssParser.parse(s);
         } 
         else if (xml.trim().contains("<feed")) 
         {
             int feedIndex = xml.indexOf("<feed");
             
             String s = feedIndex > 0 ? xml.substring(feedIndex) : xml;
             AtomParser atomParser = new AtomParser();
             rc =  atomParser.parse(s);
         }
     }
       return rc;
   }

   public Object parse(InputStream xmlStream)
   {
       Object o = null;
       try 
       {
           // A failure while reading or parsing gives null.
           o = parse(Utils.convertStreamToString(xmlStream));
       } 
       catch(Exception e)
       {
         // Eat it.
       }
       
       return o;
   }

}
