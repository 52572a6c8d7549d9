/*
 * Keeps every roster entry parsed from a "ClassRosterList" JSON array and splits the entries by
 * their faculty flag into student and faculty lists. fromJsonParser appends each parsed
 * ClassRosterEntry through getAllEntries. The split getters build new Vectors on every call and
 * put a single "To Be Announced" entry into any list that would otherwise be empty.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class ClassRosterList
{
    private static final String KEY_CLASSROSTERLIST = "ClassRosterList";

    private static final String TO_BE_ANNOUNCED = "To Be Announced";

    /** ClassRosterEntries */
    private Vector entries;

    public ClassRosterList()
    {
        entries = new Vector();

    }

    /**
     * @return the entries
     */
    public Vector<ClassRosterEntry> getAllEntries()
    {
        return entries;
    }

    /**
     * Returns the entries whose isFaculty is false, in their stored order. For entries [A faculty,
     * B student, C student] it gives [B, C], and for an all-faculty roster it gives only the
     * placeholder, so the result always has at least one element.
     */
    public Vector<ClassRosterEntry> getStudentsEntries()
    {
        Vector studentsEntries = new Vector();

        for (int i = 0; i < entries.size(); i++)
        {
            ClassRosterEntry entry = (ClassRosterEntry) entries.elementAt(i);
            if (!entry.isFaculty())
            {
                studentsEntries.addElement(entry);
            }
        }
        // no students? add the "to be announced"
        if (studentsEntries.size() == 0)
        {
            studentsEntries.addElement(new ClassRosterEntry(TO_BE_ANNOUNCED, "", "", false));
        }
        return studentsEntries;
    }

    public Vector<ClassRosterEntry> getFacultEntries()
    {
        Vector<ClassRosterEntry> facultyEntries = new Vector<ClassRosterEntry>();

        for (int i = 0; i < entries.size(); i++)
        {
            ClassRosterEntry entry = (ClassRosterEntry) entries.elementAt(i);
            if (entry.isFaculty())
            {
                facultyEntries.addElement(entry);
            }
        }

        // no faculties? add the "to be announced"
        if (facultyEntries.size() == 0)
        {
            // The placeholder carries the faculty flag of the list it fills, with empty last and
            // user names.
            facultyEntries.addElement(new ClassRosterEntry(TO_BE_ANNOUNCED, "", "", true));
        }

        return facultyEntries;
    }

    /**
     * Replaces the backing Vector used by all three getters; the split getters iterate over it, so
     * it must not be null.
     */
    public void setEntries(Vector entries)
    {
        this.entries = entries;
    }

    public static ClassRosterList fromJson(String objectText)
    {
        return fromJsonParser(new Json(objectText));
    }

    public static ClassRosterList fromJsonParser(Json parser)
    {
        ClassRosterList allEntries = new ClassRosterList();
        Enumeration enumerator = parser.objectElements();

        while (enumerator.hasMoreElements())
        {
            String key = parser.getKey();

            if (KEY_CLASSROSTERLIST.equals(key))
            {
                Enumeration subEnumerator = parser.arrayElements();
                while (subEnumerator.hasMoreElements())
                {
                    ClassRosterEntry entry = ClassRosterEntry.fromJsonParser(parser);
                    allEntries.getAllEntries().addElement(entry);
                }
            }
        }

        return allEntries;
    }
}
