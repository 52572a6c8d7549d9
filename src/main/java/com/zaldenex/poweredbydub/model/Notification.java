/*
 * Models one notification read from a JSON object with Description, DescriptionDetails, Hyperlink,
 * LinkLabel and StartDate members. fromJson wraps the text in a Json pull parser; fromJsonParser
 * walks the object's members and routes each recognised key to a setter, leaving unmatched keys
 * with no call on json. The start date is kept as a long rather than a Date.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class Notification {
	
	private static final String KEY_DESCRIPTION = "Description";
	private static final String KEY_DESCRIPTION_DETAILS = "DescriptionDetails";
	private static final String KEY_HYPERLINK = "Hyperlink";
	private static final String KEY_LINKLABEL = "LinkLabel";
	private static final String KEY_STARTDATE = "StartDate";

	private  String description, descriptionDetails, hyperlink, linkLabel;
	/**
	 * Stays 0 when no StartDate member is present.
	 */
	private  long startDate;
	
	public String getDescription() {
		return description;
	}

	public void setDesription(String desription) {
		this.description = desription;
	}

	public String getDescriptionDetails() {
		return descriptionDetails;
	}

	public void setDescriptionDetails(String descriptionDetails) {
		this.descriptionDetails = descriptionDetails;
	}

	public String getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(String hyperlink) {
		this.hyperlink = hyperlink;
	}

	public String getLinkLabel() {
		return linkLabel;
	}

	public void setLinkLabel(String linkLabel) {
		this.linkLabel = linkLabel;
	}

	public void setStartDate(long date) {
		startDate = date;
	}

	public long getStartDate() {
		return startDate;
	}
	public static Notification fromJson(String json)
    {
		return fromJsonParser(new Json(json));
    }
 
   public static Notification fromJsonParser(Json json)
   {
   	Notification notification = new Notification();
   	Enumeration e = json.objectElements();
       while (e.hasMoreElements())
       {      	
           String key = json.getKey();
           // Description is matched case-sensitively while the other four keys use
           // equalsIgnoreCase, so a lowercase "description" member is not stored, but "hyperlink"
           // or "HYPERLINK" both reach setHyperlink.
           if (KEY_DESCRIPTION.equals(key))
           {
           	notification.setDesription(json.getStringValue());
           } else if(KEY_DESCRIPTION_DETAILS.equalsIgnoreCase(key)){
        	   notification.setDescriptionDetails(json.getStringValue());
           } else if(KEY_HYPERLINK.equalsIgnoreCase(key)) {
        	   notification.setHyperlink(json.getStringValue());
           } else if(KEY_LINKLABEL.equalsIgnoreCase(key)) {
        	   notification.setLinkLabel(json.getStringValue());
           } else if(KEY_STARTDATE.equalsIgnoreCase(key)) {
        	   // getDateValue returns a long, stored as-is with no conversion to Date.
        	   notification.setStartDate(json.getDateValue());
           }
       }
   	return notification;
   }

}
