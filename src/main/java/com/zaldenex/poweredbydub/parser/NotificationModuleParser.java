/*
 * Declares an empty class with no members or behaviour.
 */
package com.zaldenex.poweredbydub.parser;

public class NotificationModuleParser {

}//end - NotificationModuleParser.
