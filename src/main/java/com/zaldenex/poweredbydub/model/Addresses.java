/*
 * Parses a JSON array into a Vector of Address objects by handing the shared parser to
 * Address.fromJsonParser once for each array element.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Addresses
{
    private Vector addresses;
    
    /**
     * The Vector is created here and never replaced, so getValues is never null, and an empty
     * array yields an empty list.
     */
    public Addresses()
    {
        addresses = new Vector();
    }

    /**
     * @return Returns the values.
     */
    public Vector getValues()
    {
        return addresses;
    }

    public static Addresses fromJson(String objectText)
    {
        return fromJsonParser(new Json(objectText));
    }

    public static Addresses fromJsonParser(Json parser)
    {
        Addresses addresses = new Addresses();

        Enumeration enumeration = parser.arrayElements();
        while (enumeration.hasMoreElements())
        {
            Address address = Address.fromJsonParser(parser);
            addresses.getValues().addElement(address);
        }

        return addresses;
    }
}
