package com.melririx.service.parser.ical;

import com.melririx.service.parser.IParser;

/**
 * The class IiCalender parser is the base interface use to parse iCal file 
 */
public interface IiCalenderParser extends IParser
{
 
}
