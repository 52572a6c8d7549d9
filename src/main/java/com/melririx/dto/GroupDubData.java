/*
 * Holds a group dub record: an id, a PIN, the coordinator's person id, expiry and creation times,
 * and whether the coordinator belongs to the group. fromJson reads all six keys from a JSON
 * object. toJson writes only ExpirationDate and IsCoordinatorInGroup, and getDTOInfo tags that
 * output "GroupDubData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public  class GroupDubData extends ModelEntityBase {

	/**
	 * Starts true, so a parsed record without IsCoordinatorInGroup reports the coordinator as in
	 * the group.
	 */
	private boolean isCoordinatorInGroup=true;

	public boolean getIsCoordinatorInGroup() { return isCoordinatorInGroup; }

	public void setIsCoordinatorInGroup(boolean isCoordinatorInGroup) { this.isCoordinatorInGroup = isCoordinatorInGroup; }

	/**
	 * Stays 0 until set, so an unset expiry is written by toJson as Date(0) inside the wrapped
	 * text.
	 */
	private long expirationDate= 0;

	public long getExpirationDate() { return expirationDate; }

	public void setExpirationDate(long expirationDate) { this.expirationDate = expirationDate; }

	private long coordinatorPersonId;

	public long getCoordinatorPersonId() { return coordinatorPersonId; }

	public void setCoordinatorPersonId(long coordinatorPersonId) { this.coordinatorPersonId = coordinatorPersonId; }

	private String groupDubPIN= "";

	public String getGroupDubPIN() { return groupDubPIN; }

	public void setGroupDubPIN(String PIN) { this.groupDubPIN = PIN; }

	private long createdDate = System.currentTimeMillis();

	public long getCreatedDate() { return this.createdDate; }

	public void setCreatedDate(long createdDate) { this.createdDate = createdDate; }

	private int groupDubId = 0;
	public int getGroupDubId() { return this.groupDubId; }

	public void setGroupDubId(int value) { this.groupDubId = value; }

	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "GroupDubData");
	}

	@Override
	public String toJson()
    {
        JsonWriter jsonWriter = new JsonWriter();

        // Same wrapped date text as GroupData: an expiry of 2000 becomes backslash, slash,
        // Date(2000), backslash, slash.
        jsonWriter.put("ExpirationDate", "\\/Date(" + getExpirationDate() + ")\\/");
        jsonWriter.put("IsCoordinatorInGroup", getIsCoordinatorInGroup());

        return jsonWriter.getJson().toString();
    }

	public static GroupDubData fromJson(String String) 
	{
    		GroupDubData dto = new GroupDubData();
    		
    		Json jp = new Json(String);
    		// Keys are matched by separate ifs; unrecognised keys are ignored and absent ones keep
    		// their defaults.
    		for(Enumeration e = jp.objectElements(); e.hasMoreElements();)
			{
       	   String key = jp.getKey();
       	   if (key.equals("ExpirationDate"))
       	   {
       		   dto.setExpirationDate(jp.getDateValue());
       	   }
       	if (key.equals("CoordinatorPersonId"))
       	   {
       		   // getIntegerValue yields an int that is widened to the long field, so the id is
       		   // read only within int range.
       		   dto.setCoordinatorPersonId(jp.getIntegerValue());
       	   }
       	if (key.equals("GroupDubPIN"))
       	   {
       		   dto.setGroupDubPIN(jp.getStringValue());
       	   }
       	if (key.equals("CreatedDate"))
       	   {
       		   dto.setCreatedDate(jp.getDateValue());
       	   }
       	if (key.equals("GroupDubId"))
       	   {
       		   dto.setGroupDubId(jp.getIntegerValue());
       	   }
       	if (key.equals("IsCoordinatorInGroup"))
       	   {
       		   dto.setIsCoordinatorInGroup(jp.getBooleanValue());
       	   }

			}

		return dto;
	}
}
