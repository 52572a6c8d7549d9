/*
 * Parses the DirectoryResultsList array of a JSON object into a vector of DirectoryResultEntry
 * objects, one per array element in order, ignoring other keys. clear empties the current list in
 * place, while setEntries swaps in the caller's vector.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class DirectoryResultList {
	
	private static String KEY_DIRECTORY_RESULT_LIST = "DirectoryResultsList";
	
	private Vector entries;
    public DirectoryResultList() {
        entries = new Vector();
    }

    public void clear()
    {
        entries.clear();
    }
	
	public Vector getAllEntries() {
		return entries;
	}

	public void setEntries(Vector entries) {
		this.entries = entries;
	}

	public static DirectoryResultList fromJson(String jsonStr) {
		Json json = new Json(jsonStr);
		return fromJsonParser(json);
	}
	
	/**
	 * Unlike Courses.fromJsonParser, this has no null check on the parser, so callers must pass a
	 * non-null one.
	 */
	public static DirectoryResultList fromJsonParser(Json json) {
		DirectoryResultList object = new DirectoryResultList();

		Enumeration objKeys = json.objectElements();
        String key;

        while(objKeys.hasMoreElements()) {
            key = json.getKey();
            if(KEY_DIRECTORY_RESULT_LIST.equals(key)) {
                Enumeration entryEnumerator = json.arrayElements();
                while(entryEnumerator.hasMoreElements()) {
                    DirectoryResultEntry resultEntry = DirectoryResultEntry.fromJsonParser(json);
                    object.getAllEntries().addElement(resultEntry);
                }
            }
        }
		
		return object;
	}

}
