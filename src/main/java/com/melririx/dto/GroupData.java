/*
 * Describes a group and converts it to and from JSON with capitalised keys. Its fields cover name,
 * type, owner, id, URL, description, alias, moderation and deletion flags, member count and
 * creation time. toJson writes every field, and getDTOInfo tags that text "GroupData"; fromJson
 * reads the same keys back with a typed getter for each. CreatedDate travels as milliseconds,
 * wrapped as text on the way out and read with getDateValue on the way in.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class GroupData  extends ModelEntityBase {
	private int memberCount=0;
	/**
	 * memberCount starts at 0 and is what toJson writes as MemberCount.
	 */
	public int getMemberCount() { return memberCount; }
	
	public void setMemberCount(int value) { }
	
	
	private String name="";
	private String groupTypeName="";
	private long ownerId=0;
	/**
	 * groupId has no initializer, so Java gives it 0; it is an int read with getIntegerValue,
	 * while ownerId is a long.
	 */
	private int groupId;
	private String url="";
	private String description="";
	private String alias="";
	private boolean isModerated=false;
	private boolean isDeleted=false;

	public String getName() { return this.name; }
	
	public void setName(String value) { this.name = value; }


	public String getGroupTypeName() { return this.groupTypeName; }
	
	public void setGroupTypeName(String value) { this.groupTypeName = value; }


	public long getOwnerId() { return this.ownerId; }
	
	public void setOwnerId(long value) { this.ownerId = value; }

	public int getGroupId() { return this.groupId; }
	
	public void setGroupId(int value) { this.groupId = value; }

	public String getUrl() { return this.url; }
	
	public void setUrl(String value) { this.url = value; }
	
	public String getDescription() { return this.description; }
	
	public void setDescription(String value) { this.description = value; }
	
	public String getAlias() { return this.alias; }
	
	public void setAlias(String value) { this.alias = value; }
	
	/**
	 * Defaults to construction time in milliseconds since the epoch and is overwritten when
	 * fromJson finds CreatedDate.
	 */
	private long createdDate = System.currentTimeMillis();

	public long getCreatedDate() { return this.createdDate; }

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
	
	public boolean getIsDeleted() { return this.isDeleted; }
	
	public void setIsDeleted(boolean value) { this.isDeleted = value; }

	public boolean getIsModerated() { return this.isModerated; }

	public void setIsModerated(boolean value) { this.isModerated = value; }

	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "GroupData");
	}
	
    @Override
    public String toJson()
    {
        JsonWriter jsonWriter = new JsonWriter();

        jsonWriter.put("Name", getName());
        jsonWriter.put("GroupTypeName", getGroupTypeName());
        jsonWriter.put("OwnerId", getOwnerId());
        // The date is written as text, not a number: a createdDate of 1500 yields backslash,
        // slash, Date(1500), backslash, slash, since each doubled backslash in the literal is a
        // single backslash.
        jsonWriter.put("CreatedDate", "\\/Date(" + getCreatedDate() + ")\\/");
        jsonWriter.put("GroupId", getGroupId());
        jsonWriter.put("Url", getUrl());
        jsonWriter.put("Description", getDescription());
        jsonWriter.put("Alias", getAlias());
        jsonWriter.put("IsModerated", getIsModerated());
        jsonWriter.put("IsDeleted", getIsDeleted());
        jsonWriter.put("MemberCount", getMemberCount());


        return jsonWriter.getJson().toString();
    }
    
	
	public static GroupData fromJson(String String) 
	{
    		GroupData dto = new GroupData();
    		
    		Json jp = new Json(String);
    		// Each key is checked by its own if, so at most one branch runs per member and
    		// unrecognised keys are ignored; absent keys leave the constructor defaults.
    		for(Enumeration e = jp.objectElements(); e.hasMoreElements();)
			{
       	   String key = jp.getKey();
       	   if (key.equals("Name"))
       	   {
       		   dto.setName(jp.getStringValue());
       	   }
       	if (key.equals("GroupTypeName"))
       	   {
       		   dto.setGroupTypeName(jp.getStringValue());
       	   }
       	if (key.equals("OwnerId"))
       	   {
       		   dto.setOwnerId(jp.getLongValue());
       	   }
       	if (key.equals("CreatedDate"))
       	   {
       		   // getDateValue returns a long that is stored unchanged and later written back
       		   // between Date( and ) by toJson.
       		   dto.setCreatedDate(jp.getDateValue());
       	   }
       	if (key.equals("GroupId"))
       	   {
       		   dto.setGroupId(jp.getIntegerValue());
       	   }
       	if (key.equals("Url"))
       	   {
       		   dto.setUrl(jp.getStringValue());
       	   }
       	if (key.equals("Description"))
       	   {
       		   dto.setDescription(jp.getStringValue());
       	   }
       	if (key.equals("Alias"))
       	   {
       		   dto.setAlias(jp.getStringValue());
       	   }
       	if (key.equals("IsModerated"))
       	   {
       		   dto.setIsModerated(jp.getBooleanValue());
       	   }
       	if (key.equals("IsDeleted"))
       	   {
       		   dto.setIsDeleted(jp.getBooleanValue());
       	   }
       	if (key.equals("MemberCount"))
       	   {
       		   dto.setMemberCount(jp.getIntegerValue());
       	   }

    	  
			}

		return dto;
	}
}
