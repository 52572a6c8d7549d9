package com.melririx.service.parser;

import java.io.InputStream;

/**
 * Provides the base interface for all parsers that wrap a SAX Parser Library.
 * <p>
 * Sub class should implement their specific content handler and any other methods to operate on the
 * parsed XML data to set results in their model data. A 'parse' method should be implemented for
 * conveinence sake that allows the caller to easily get the set of parsed objects fromt he XML.
 */
public interface IParser
{

  /**
   * Parses a string containing xml data.
   *
   * @param xml xml text
   *
   * @return an Object containing the resulting objects from the XML.
   */
  Object parse(String xml);

  /**
   * Parses the XML contained on an inputstream.
   *
   * @param xmlStream inputstram containing xml data
   *
   * @return an Object containing the resulting objects from the XML.
   */
  Object parse(final InputStream xmlStream);

 
}
