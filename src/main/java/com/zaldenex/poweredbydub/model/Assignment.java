/*
 * Holds one assignment's description, due date, name and URL, and builds it from JSON.
 * fromJsonParser walks the object's keys on the given parser and routes each one to a setter.
 * Every value is read as a string except the due date, which is read as milliseconds.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

public class Assignment
{
	/**
	 * Keys are matched case-sensitively with equals, so "duedate" would not match DUEDATE.
	 */
	public static final String DESCRIPTION = "Description";

    public static final String DUEDATE = "DueDate";

    public static final String NAME = "Name";

    public static final String URL = "Url";

    /** Description */
    private String description;

    /** Due date */
    private Date dueDate;

    /** Name */
    private String name;

    private String url;

    /**
     * @return the description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return the dueDate
     */
    public Date getDueDate()
    {
        return dueDate;
    }

    /**
     * @param dueDate the dueDate to set
     */
    public void setDueDate(Date dueDate)
    {
        this.dueDate = dueDate;
    }

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @return the url
     */
    public String getUrl()
    {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url)
    {
        this.url = url;
    }

    public static Assignment fromJson(String objectText)
    {
        return fromJsonParser(new Json(objectText));
    }

    /**
     * Fields whose keys are absent from the object stay null in the returned Assignment.
     */
    public static Assignment fromJsonParser(Json parser)
    {
        Assignment assignment = new Assignment();

        Enumeration enumeration = parser.objectElements();
        while (enumeration.hasMoreElements())
        {
            // Keys other than the four below set no field.
            String key = parser.getKey();

            if (DESCRIPTION.equals(key))
            {
                assignment.setDescription(parser.getStringValue());
            }
            else if (DUEDATE.equals(key))
            {
                long timeInMillis = parser.getDateValue();
                // Zero or negative times leave dueDate null instead of creating a Date. For
                // example, 0 gives no due date, while 86400000 gives a Date one day after the
                // epoch used by java.util.Date.
                if (timeInMillis > 0)
                {
                    assignment.setDueDate(new Date(timeInMillis));
                }
            }
            else if (NAME.equals(key))
            {
                assignment.setName(parser.getStringValue());
            }
            else if (URL.equals(key))
            {
                assignment.setUrl(parser.getStringValue());
            }
        }

        return assignment;
    }
}
