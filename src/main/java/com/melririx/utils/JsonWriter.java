/*
 * Builds one JSON object as text in a StringBuffer, one key-value pair per put call. The
 * constructor opens the brace. For each put, startNewItem uses the shared firstElement flag to
 * write the separating comma and the escaped key, and the overload then appends its value; getJson
 * closes the brace and returns the buffer. Calls must run in that order: getJson appends a closing
 * brace every time it is called, and puts made after it land outside the closed object. Nested
 * content arrives as prebuilt text through putObjectJson, through the StringBuffer overload, or
 * through IModelEntityBase.toJson inside vectors.
 */
package com.melririx.utils;

import com.melririx.dto.IModelEntityBase;

import java.util.Date;
import java.util.Vector;

public class JsonWriter 
{
    /**
     * Holds the growing text; getJson returns this same buffer, so appends a caller makes to the
     * returned buffer change it too.
     */
    private StringBuffer jsonString;
    /**
     * True until the first key is written; startNewItem uses it to put a comma before every key
     * except the first.
     */
    private boolean firstElement;

    public JsonWriter()
    {
            this.setFirstElement(true);
            this.setJsonString(new StringBuffer());
            this.getJsonString().append("{");
    }

    /**
     * A null vector writes nothing, not even the key; an element is written only when it is a
     * Long, Integer, String or IModelEntityBase.
     */
    public void put(String key, Vector value)
    {
        StringBuffer jsonArray = new StringBuffer();

        if (value != null)
        {
            int size = value.size();

            jsonArray.append("[");

            for (int i = 0; i < size; i++)
            {
                if (i != 0)
                {
                    jsonArray.append(",");
                }

                Object o = value.elementAt(i);

                if (o instanceof Long)
                {
                    jsonArray.append(((Long)o).longValue());
                }
                else if (o instanceof Integer)
                {
                    jsonArray.append(((Integer)o).intValue());
                }
                else if (o instanceof String)
                {
                    // Strings are quoted after escaping, so a value that contains a quote is
                    // written with a backslash before that quote.
                    jsonArray.append("\"" + escape((String)o) + "\"");
                }
                else if (o instanceof IModelEntityBase)
                {
                    IModelEntityBase temp = (IModelEntityBase)o;
                    String modelEntityJson = temp.toJson();
                    jsonArray.append(modelEntityJson);
                }
            }

            jsonArray.append("]");

            // The finished array goes through the StringBuffer overload, so it is appended raw
            // rather than quoted.
            this.put(key, jsonArray);
        }
    }
    
    public void put(String key, String[] value)
    {
        StringBuffer jsonArray = new StringBuffer();

        if (value != null)
        {
            int size = value.length;

            jsonArray.append("[");

            for (int i = 0; i < size; i++)
            {
                if (i != 0)
                {
                    jsonArray.append(",");
                }

                String o = value[i];

                jsonArray.append("\"" + escape(o) + "\"");
            }

            jsonArray.append("]");

            this.put(key, jsonArray);
        }
        else
        {
            // A null array still writes the key, with an empty array as its value, unlike the
            // Vector overload.
            jsonArray.append("[");

            jsonArray.append("]");

            this.put(key, jsonArray);
        }
    }
    
    private void startNewItem(String key)
    {
            if (this.isFirstElement() == false)
            {
                    this.getJsonString().append(",");
            }
            else
            {
                    this.setFirstElement(false);
            }

            this.getJsonString().append("\"" + escape(key) + "\":");
    }

    /**
     * A null input returns the four letters null.
     */
    private static String escape(String s)
    {
        if (s == null)
        {
            return "null";
        }

        StringBuffer sb = new StringBuffer(s.length());

        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);

            switch (c)
            {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20)
                    {
                        String hex = Integer.toHexString(c);
                        sb.append("\\u");
                        for (int j = hex.length(); j < 4; j++)
                        {
                            sb.append('0');
                        }
                        sb.append(hex);
                    }
                    else
                    {
                        sb.append(c);
                    }
            }
        }

        return sb.toString();
    }
    
    public void put(String key, String value)
    {
        this.startNewItem(key);

        // A null value appends the word null without quotes, which gives a JSON null.
        if (value == null)
        {
                this.getJsonString().append(value);
        }
        else
        {
                this.getJsonString().append("\"" + escape(value) + "\"");
        }
    }

    public void put(String key, boolean value)
    {
        this.startNewItem(key);
        this.getJsonString().append(value);
    }

    public void put(String key, double value)
    {
        this.startNewItem(key);
        this.getJsonString().append(value);
    }

    public void put(String key, int value)
    {
        this.startNewItem(key);
        this.getJsonString().append(value);
    }

    public void put(String key, long value)
    {
        this.startNewItem(key);
        this.getJsonString().append(value);
    }

    /**
     * The text is appended without escaping or quoting, so it must already be valid JSON.
     */
    public void put(String key, StringBuffer value)
    {
        this.startNewItem(key);
        this.getJsonString().append(value);
    }
    
    public void put(String key, Date value)
    {
	// A null date skips the key entirely; otherwise a time of 1000 ms is written as
	// "\/Date(1000)\/" with escaped slashes.
	if (value != null)
	{
            this.startNewItem(key);
            this.getJsonString().append("\"\\/Date(" + value.getTime() + ")\\/\"");
        }
    }

    public void putObjectJson(String key, String value)
    {
        this.startNewItem(key);
        this.getJsonString().append(value);
    }
	
    public StringBuffer getJson()
    {
        // Each call appends another closing brace, so call getJson once, after the last put.
        this.getJsonString().append("}");
        return this.getJsonString();
    }
	
    private StringBuffer getJsonString()
    {
        return jsonString;
    }

    private void setJsonString(StringBuffer jsonString)
    {
        this.jsonString = jsonString;
    }
	
    private boolean isFirstElement()
    {
        return firstElement;
    }

    private void setFirstElement(boolean firstElement)
    {
        this.firstElement = firstElement;
    }
}
