package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One person on a class roster. The faculty flag decides which list of ClassRosterList they appear
 * in.
 */
public class ClassRosterEntry
{
    /**
     * Keys are matched case-sensitively against the JSON member names.
     */
    private static final String KEY_FACULTY = "IsFaculty";

    private static final String KEY_FIRSTNAME = "FirstName";

    private static final String KEY_LASTNAME = "LastName";

    private static final String KEY_USERNAME = "UserName";

    /** Faculty flag */
    private boolean faculty;

    /** First name */
    private String firstName;

    /** Last name */
    private String lastName;

    /** User name */
    private String userName;

    /**
     * Construct a roster entry.
     * 
     * @param firstName First name
     * @param lastName Last name
     * @param userName User name
     * @param faculty Faculty flag
     */
    public ClassRosterEntry(String firstName, String lastName, String userName, boolean faculty)
    {
        super();

        this.firstName = firstName;
        this.lastName = lastName;
        this.userName = userName;
        this.faculty = faculty;
    }

    /**
     * Used by the parser. Strings start null and faculty false until set.
     */
    public ClassRosterEntry()
    {
        super();
    }
    
    /**
     * @return the firstName
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * @param firstName the firstName to set
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * @return the lastName
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * @param lastName the lastName to set
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * @return the userName
     */
    public String getUserName()
    {
        return userName;
    }

    /**
     * @param userName the userName to set
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    /**
     * @return the faculty
     */
    public boolean isFaculty()
    {
        return faculty;
    }

    /**
     * @param faculty the faculty to set
     */
    public void setFaculty(boolean faculty)
    {
        this.faculty = faculty;
    }

    public static ClassRosterEntry fromJson(String objectText)
    {
        // No null check on the text here.
        return fromJsonParser(new Json(objectText));
    }

    /**
     * Reads one roster object. A missing IsFaculty key leaves faculty false, so such an entry
     * counts as a student in ClassRosterList. Absent name keys stay null.
     */
    public static ClassRosterEntry fromJsonParser(Json parser)
    {
        ClassRosterEntry entry = new ClassRosterEntry();

        Enumeration enumerator = parser.objectElements();
        while (enumerator.hasMoreElements())
        {
            String key = parser.getKey();

            if (KEY_FIRSTNAME.equals(key))
            {
                entry.setFirstName(parser.getStringValue());
            }
            else if (KEY_LASTNAME.equals(key))
            {
                entry.setLastName(parser.getStringValue());
            }
            else if (KEY_USERNAME.equals(key))
            {
                entry.setUserName(parser.getStringValue());
            }
            else if (KEY_FACULTY.equals(key))
            {
                entry.setFaculty(parser.getBooleanValue());
            }
        }

        return entry;
    }
}
