/*
 * Holds one organization record and converts it to and from JSON text. fromJson walks the
 * top-level object with the pull parser and sends each key's value to the matching setter. For
 * RelationshipTypes it hands the same parser to OrganizationRelationshipTypeData.fromJsonParser
 * once per array element, so the nested objects are read in place. toJson writes all fifteen
 * fields through JsonWriter, and getDTOInfo pairs that text with the type name "OrganizationData".
 * Dates are kept as long values and wrapped in the Date(...) text form only on output.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class OrganizationData  extends ModelEntityBase{   
	 private String Acronym;
	 private long CreatedByPersonId;
	 /**
	  * Kept as a plain long. toJson wraps it as \/Date(n)\/ and fromJson reads it back through
	  * getDateValue, as it also does for UpdatedDate.
	  */
	 private long CreatedDate;
	 private String Description; 
	 private boolean IsEnabled; 
	 private String LogoFilePath; 
	 private String Name; 
	 private int OrganizationId; 
	 private int OrganizationTypeId; 
	 private String OrganizationTypeName;
	 private long PrimaryPersonId; 
	 /**
	  * Stays null until setRelationshipTypes runs. fromJson sets it only when the
	  * RelationshipTypes key appears, and then replaces any earlier vector with a fresh one.
	  */
	 private Vector<OrganizationRelationshipTypeData>  RelationshipTypes;
	 private String ShortName; 
	 private long UpdatedDate;
	 private String Url;
	 
	 
	public String getAcronym(){ 
	        return this.Acronym; 
	} 
	public void setAcronym(String Acronym){ 
	        this.Acronym = Acronym; 
	} 
	public long getCreatedByPersonId(){ 
	        return this.CreatedByPersonId; 
	} 
	public void setCreatedByPersonId(long CreatedByPersonId){ 
	        this.CreatedByPersonId = CreatedByPersonId; 
	} 
	public long getCreatedDate(){ 
	        return this.CreatedDate; 
	} 
	public void setCreatedDate(long CreatedDate){ 
	        this.CreatedDate = CreatedDate; 
	} 
	public String getDescription(){ 
	        return this.Description; 
	} 
	public void setDescription(String Description){ 
	        this.Description = Description; 
	}
	
	public boolean getIsEnabled(){ 
	        return this.IsEnabled; 
	} 
	public void setIsEnabled(boolean IsEnabled){ 
	        this.IsEnabled = IsEnabled; 
	} 
	
	public String getLogoFilePath(){ 
	        return this.LogoFilePath; 
	} 
	public void setLogoFilePath(String LogoFilePath){ 
	        this.LogoFilePath = LogoFilePath; 
	} 
	 
	public String getName(){ 
	        return this.Name; 
	} 
	public void setName(String Name){ 
	        this.Name = Name; 
	} 
	public int getOrganizationId(){ 
	        return this.OrganizationId; 
	} 
	public void setOrganizationId(int OrganizationId){ 
	        this.OrganizationId = OrganizationId; 
	} 
	 
	public int getOrganizationTypeId(){ 
	        return this.OrganizationTypeId; 
	} 
	public void setOrganizationTypeId(int OrganizationTypeId){ 
	        this.OrganizationTypeId = OrganizationTypeId; 
	} 
	public String getOrganizationTypeName(){ 
	        return this.OrganizationTypeName; 
	} 
	public void setOrganizationTypeName(String OrganizationTypeName){ 
	        this.OrganizationTypeName = OrganizationTypeName; 
	} 
	
	public long getPrimaryPersonId(){ 
	        return this.PrimaryPersonId; 
	} 
	public void setPrimaryPersonId(long PrimaryPersonId){ 
	        this.PrimaryPersonId = PrimaryPersonId; 
	} 
	
	/**
	 * Returns the stored Vector itself, so elements a caller adds to it appear in the next toJson
	 * output.
	 */
	public Vector<OrganizationRelationshipTypeData> getRelationshipTypes(){ 
	        return this.RelationshipTypes; 
	}

	/**
	 * Stores the caller's Vector reference without copying, so later changes the caller makes to
	 * that vector show up here.
	 */
	public void setRelationshipTypes(
			Vector<OrganizationRelationshipTypeData> relationshipTypes) {
		RelationshipTypes = relationshipTypes;
	} 
	
	public String getShortName(){ 
	        return this.ShortName; 
	} 
	public void setShortName(String ShortName){ 
	        this.ShortName = ShortName; 
	} 
	public long getUpdatedDate(){ 
	        return this.UpdatedDate; 
	}   
	public void setUpdatedDate(long UpdatedDate){ 
	        this.UpdatedDate = UpdatedDate; 
	}   
	public String getUrl(){ 
	        return this.Url; 
	} 
	public void setUrl(String Url){ 
	        this.Url = Url; 
	} 

	
/**
 * Serializes the current field values on every call, so the returned DTOInfo reflects the object
 * as it is at that moment, tagged with the literal type name.
 */
@Override
public DTOInfo getDTOInfo() {
	String json = toJson();
	DTOInfo info = new  DTOInfo(json,"OrganizationData"); 

    return info;
}

/**
 * Builds a fresh object and fills only the fields whose keys appear. Absent keys leave Java
 * defaults of 0, false or null. Keys are compared case-sensitively with equals, so "name" would
 * not match "Name".
 */
public static OrganizationData fromJson(String json) {
	OrganizationData object = new OrganizationData();
	Json jsonPullParser = new Json(json);
	Enumeration en = jsonPullParser.objectElements();
	
    // Each pass reads one key with getKey and then consumes its value through the typed getter
    // chosen by the chain of key tests below.
    while (en.hasMoreElements() ) {
	     String key = jsonPullParser.getKey();

	     if (key.equals("Acronym")){object.setAcronym(jsonPullParser.getStringValue());}	
	     else
	     if (key.equals("CreatedByPersonId")){object.setCreatedByPersonId(jsonPullParser.getIntegerValue());}	
	     else
	     if (key.equals("CreatedDate")){object.setCreatedDate(jsonPullParser.getDateValue());}	
	     else
	     if (key.equals("Description")){object.setDescription(jsonPullParser.getStringValue());}	
	     else
	     if (key.equals("IsEnabled")){object.setIsEnabled(jsonPullParser.getBooleanValue());}	
	     else
	     if (key.equals("LogoFilePath")){object.setLogoFilePath(jsonPullParser.getStringValue());}	
	     else
	     if (key.equals("Name")){object.setName(jsonPullParser.getStringValue());}	
	     else
	     if (key.equals("OrganizationId")){object.setOrganizationId(jsonPullParser.getIntegerValue());}	
	     if (key.equals("OrganizationTypeId")){object.setOrganizationTypeId(jsonPullParser.getIntegerValue());}	
	     else
	     if (key.equals("OrganizationTypeName")){object.setOrganizationTypeName(jsonPullParser.getStringValue());}
	     else
	     if (key.equals("PrimaryPersonId")){object.setPrimaryPersonId(jsonPullParser.getIntegerValue());}	
	     else
	     if (key.equals("ShortName")){object.setShortName(jsonPullParser.getStringValue());}	
	     else
	     if (key.equals("UpdatedDate")){object.setUpdatedDate(jsonPullParser.getDateValue());}	
	     else
	     if (key.equals("Url")){object.setUrl(jsonPullParser.getStringValue());}	
	     else
	     if (key.equals("RelationshipTypes")){	    
	    	// A new Vector is made for each occurrence of the key. An empty array leaves an empty,
	    	// non-null vector rather than null.
	    	Vector<OrganizationRelationshipTypeData> v = new Vector<OrganizationRelationshipTypeData>();
	    	Enumeration e  = jsonPullParser.arrayElements();

	    	while(e.hasMoreElements()){
	    		// fromJsonParser reads this element's object from the shared parser and eats its
	    		// closing brace, so the parser sits before the next element when hasMoreElements
	    		// is checked again.
	    		OrganizationRelationshipTypeData rel = OrganizationRelationshipTypeData.fromJsonParser(jsonPullParser);
	    		v.addElement(rel);
	    	}
	    	object.setRelationshipTypes(v);
	     }
    }     
    
    return object;
}


/**
 * fromJson matches by key name in any order, so reordering these puts does not change what a later
 * fromJson reads back.
 */
@Override
public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("OrganizationId", this.getOrganizationId());
		jsonWriter.put("OrganizationTypeId", this.getOrganizationTypeId());
		jsonWriter.put("OrganizationTypeName", this.getOrganizationTypeName());
		jsonWriter.put("PrimaryPersonId", this.getPrimaryPersonId());
		jsonWriter.put("Name", this.getName());
		jsonWriter.put("Description", this.getDescription());
		jsonWriter.put("LogoFilePath", this.getLogoFilePath());
		jsonWriter.put("CreatedByPersonId", this.getCreatedByPersonId());
		jsonWriter.put("IsEnabled", this.getIsEnabled());
		jsonWriter.put("ShortName", this.getShortName());
		jsonWriter.put("Acronym", this.getAcronym());
		jsonWriter.put("Url", this.getUrl());
		// Passes the Vector as it stands, including null when it was never set. How it is encoded
		// is left to JsonWriter.
		jsonWriter.put("RelationshipTypes", this.getRelationshipTypes());
		// The Java literal yields the text \/Date(ms)\/. For example, a CreatedDate of 1500 is
		// written as the string \/Date(1500)\/.
		jsonWriter.put("CreatedDate", "\\/Date("+this.getCreatedDate()+")\\/");
		jsonWriter.put("UpdatedDate", "\\/Date("+this.getUpdatedDate()+")\\/");
		
		String jsonstring  = jsonWriter.getJson().toString();
		return jsonstring;
		 
	}	
	
	
}
