/*
 * Collects Notification objects from a JSON object whose NotificationList member is an array; each
 * array element is parsed by Notification.fromJsonParser on the same parser and appended to the
 * vector.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class Notifications {

	private Vector notifications;
	
	public Notifications() {
		notifications = new Vector();
	}

	public Notifications(Vector notifications) {
		this.notifications = notifications;
	}

	public Vector getNotifications() {
		return notifications;
	}
	
	 public static Notifications fromJson(String json)
	 {
		return fromJsonParser(new Json(json));
	} 
    
    public static Notifications fromJsonParser(Json json)
    {
    	Notifications notification = new Notifications();
    	Enumeration e = json.objectElements();
        while (e.hasMoreElements())
        {      	
            // Prefixing "" turns a null key into the text "null", which matches no branch.
            String key = "" + json.getKey();
            if ("NotificationList".equals(key))
            {
            	// The inner loop also never calls nextElement; each pass hands the shared parser
            	// to Notification.fromJsonParser.
            	Enumeration entryEnumerator = json.arrayElements();
            	while (entryEnumerator.hasMoreElements()) {
                	notification.getNotifications().addElement(Notification.fromJsonParser(json));
            	}
            }
        }
    	return notification;
    }
}
