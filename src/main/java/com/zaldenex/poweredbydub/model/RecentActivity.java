/*
 * Models one recent activity read from a JSON object with description, time, name, url and
 * userpicture members. fromJsonParser walks the members, storing strings directly and turning the
 * time string into a Date.
 */
package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

public class RecentActivity {

	private String description, name, url, imgUrl; 
	private Date dueDate;
    public static final String DESCRIPTION = "description";
    /**
     * The JSON member is time, though the field and accessors call it a due date.
     */
    public static final String DUEDATE = "time";
    public static final String NAME = "name";
    public static final String URL = "url";
    public static final String IMGURL = "userpicture";
    
    public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Date getDueDate() {
		return dueDate;
	}
	public void setDueDate(Date duedate) {
		this.dueDate = duedate;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	 public static RecentActivity fromJson(String json)
	 {
		return fromJsonParser(new Json(json));
	} 
    
  public static RecentActivity fromJsonParser(Json json)
  {
  	RecentActivity recentActivity = new RecentActivity();
  	Enumeration e = json.objectElements();
      while (e.hasMoreElements())
      {      	
          String key = json.getKey();
          if (DESCRIPTION.equals(key))
          	{
          		recentActivity.setDescription(json.getStringValue());
          	}
          	else if (DUEDATE.equals(key))
          	{
          		// The time value is read as a string and, once parsed, given to new Date(long),
          		// which treats it as milliseconds since the epoch.
          		String longStr =  json.getStringValue();
          		// Null or one-character strings are ignored and dueDate stays null: "7" or "0"
          		// never reach parsing.
          		if ((longStr != null) && (longStr.length() > 1)) {
          		long dueDate = 0; 
          		try {
          			dueDate = Long.parseLong(longStr);
          		
          			// Zero or negative results are dropped: "-5" passes the length check, parses
          			// to -5 and leaves dueDate null, while "1500" becomes a Date 1.5 seconds after
          			// the epoch.
          			if ((dueDate > 0)) {
           			recentActivity.setDueDate(new Date(dueDate));
          			}
          		}
          		catch (Exception ex) {
          			// unparseable timestamp: fall back to the current time
           			recentActivity.setDueDate(new Date(System.currentTimeMillis()));
          		}
          	}
           	}
          	else if (NAME.equals(key))
          	{
          		recentActivity.setName(json.getStringValue());
          	}
          	else if (URL.equals(key))
          	{
          		recentActivity.setUrl(json.getStringValue());
          	} else if (IMGURL.equals(key))
          	{
          		recentActivity.setImgUrl(json.getStringValue());
          	}
      }
      return recentActivity;  
  }
}
