/*
 * Parses a JSON object whose "Assignments" array holds assignment objects. It passes the shared
 * parser to Assignment.fromJsonParser for each element and collects the results in a Vector.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Assignments
{
    public static final String ASSIGNMENTS = "Assignments";

    /** List of assignments */
    private Vector assignments;

    /**
     * The list starts empty and has no setter, so it is never null.
     */
    public Assignments()
    {
        assignments = new Vector();
    }

    /**
     * @return the assignments
     */
    public Vector getAssignments()
    {
        return assignments;
    }

    public static Assignments fromJson(String objectText)
    {
        // A null text gives null here, whereas a null parser in fromJsonParser gives an empty
        // Assignments.
        return (objectText != null) ? fromJsonParser(new Json(objectText)) : null;
    }

    public static Assignments fromJsonParser(Json parser)
    {
        Assignments assignments = new Assignments();

        if (parser != null)
        {
            Enumeration enumerator = parser.objectElements();
            while (enumerator.hasMoreElements())
            {
                String key = parser.getKey();

                // If the key appears more than once, each array's entries are appended to the same
                // list.
                if (ASSIGNMENTS.equals(key))
                {
                    Enumeration subEnumerator = parser.arrayElements();
                    while (subEnumerator.hasMoreElements())
                    {
                        Assignment assignment = Assignment.fromJsonParser(parser);
                        assignments.getAssignments().addElement(assignment);
                    }
                }
            }
        }

        return assignments;
    }
}
