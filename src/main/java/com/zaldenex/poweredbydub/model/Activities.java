/*
 * Parses a JSON object into a list of activity strings. fromJson wraps the text in a Json parser,
 * and fromJsonParser walks the object's keys, copying each element of the "activities" array into
 * a Vector.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Activities
{
    private static final String ACTIVITIES = "activities";

    /**
     * Stays null until an "activities" key is parsed, so getValues returns null for an object that
     * has no such key.
     */
    private Vector activity;

    /**
     * @return Returns the values.
     */
    public Vector getValues()
    {
        return activity;
    }

    /**
     * @param activity The values to set.
     */
    public void setActivity(Vector activity)
    {
        this.activity = activity;
    }

    public static Activities fromJson(String objectText)
    {
        return fromJsonParser(new Json(objectText));
    }

    public static Activities fromJsonParser(Json parser)
    {
        Activities activities = new Activities();

        Enumeration enumeration = parser.objectElements();

        Vector elementsVector = new Vector();

        while (enumeration.hasMoreElements())
        {
            String key = parser.getKey();
            if (ACTIVITIES.equals(key))
            {
                // Each array element is cast to String, so the array is expected to hold only
                // strings.
                Enumeration subEnumerator = parser.arrayElements();
                while (subEnumerator.hasMoreElements())
                {
                    String activity = (String) subEnumerator.nextElement();
                    elementsVector.addElement(activity);
                }

                activities.setActivity(elementsVector);
            }
        }

        return activities;
    }
}
