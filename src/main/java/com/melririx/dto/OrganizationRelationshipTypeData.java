/*
 * Holds one relationship type of an organization and converts it to and from JSON. fromJson parses
 * a standalone JSON string. fromJsonParser instead continues on a parser another class is already
 * reading, and stops at and consumes this object's closing brace so the caller can keep walking an
 * array. toJson writes seven of the nine fields, leaving out FullLabel and FullName. getDTOInfo
 * tags that text with the type name "OrganizationRelationshipTypeData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class OrganizationRelationshipTypeData extends ModelEntityBase{
	private String FullLabel;
	private String FullName;
	private boolean IsEnabled;
	private String Label;
	private String Name;
	private int OrganizationId;
	private String OrganizationName;
	/**
	 * Declared long. fromJson fills it via getIntegerValue, while fromJsonParser uses
	 * getLongValue.
	 */
	private long RelationshipTypeId;
	private int SystemRelationshipTypeId;
	
	public String getFullLabel(){ 
	        return this.FullLabel; 
	} 
	public void setFullLabel(String FullLabel){ 
	        this.FullLabel = FullLabel; 
	} 
	public String getFullName(){ 
	        return this.FullName; 
	} 
	public void setFullName(String FullName){ 
	        this.FullName = FullName; 
	}
	public boolean getIsEnabled(){ 
	        return this.IsEnabled; 
	}   
	public void setIsEnabled(boolean IsEnabled){ 
	        this.IsEnabled = IsEnabled; 
	}   
	public String getLabel(){ 
	        return this.Label; 
	} 
	public void setLabel(String Label){ 
	        this.Label = Label; 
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
	public String getOrganizationName(){ 
	        return this.OrganizationName; 
	}   
	 
	public void setOrganizationName(String OrganizationName){ 
	        this.OrganizationName = OrganizationName; 
	} 
	public long getRelationshipTypeId(){ 
	        return this.RelationshipTypeId; 
	} 
	public void setRelationshipTypeId(long RelationshipTypeId){ 
	        this.RelationshipTypeId = RelationshipTypeId; 
	} 
	public int getSystemRelationshipTypeId(){ 
	        return this.SystemRelationshipTypeId; 
	} 
	public void setSystemRelationshipTypeId(int SystemRelationshipTypeId){ 
	        this.SystemRelationshipTypeId = SystemRelationshipTypeId; 
	}  
	
	
	

	/**
	 * Rebuilds the JSON on each call, so the DTOInfo always matches the current fields.
	 */
	@Override
	public DTOInfo getDTOInfo() {
		String json = toJson();
		DTOInfo info = new  DTOInfo(json,"OrganizationRelationshipTypeData"); 
		
		return info;
	}
	
	
/**
 * The key tests below are separate ifs rather than an else chain, so each key is compared against
 * every name. At most one matches, since all the names differ.
 */
public static OrganizationRelationshipTypeData fromJson(String json) {
	
	OrganizationRelationshipTypeData object = new OrganizationRelationshipTypeData();
	Json jsonPullParser = new Json(json);
	Enumeration en = jsonPullParser.objectElements();
	
	while (en.hasMoreElements()) {
		String key = jsonPullParser.getKey();
		
		if (key.equals("FullLabel")){object.setFullLabel(jsonPullParser.getStringValue());}
		if (key.equals("Name")){object.setName(jsonPullParser.getStringValue());}
		if (key.equals("FullName")){object.setFullName(jsonPullParser.getStringValue());}
		if (key.equals("IsEnabled")){object.setIsEnabled(jsonPullParser.getBooleanValue());}
		if (key.equals("Label")){object.setLabel(jsonPullParser.getStringValue());}
		if (key.equals("OrganizationId")){object.setOrganizationId(jsonPullParser.getIntegerValue());}
		if (key.equals("OrganizationName")){object.setOrganizationName(jsonPullParser.getStringValue());}
		if (key.equals("RelationshipTypeId")){object.setRelationshipTypeId(jsonPullParser.getIntegerValue());}
		if (key.equals("SystemRelationshipTypeId")){object.setSystemRelationshipTypeId(jsonPullParser.getIntegerValue());}
		
	}
	return object;
	
	
}


/**
 * Expects the parser to be positioned at the start of an object; OrganizationData.fromJson calls
 * it once per RelationshipTypes element. The parser is shared, so on return the caller sees it
 * advanced past this object's closing brace.
 */
public static OrganizationRelationshipTypeData fromJsonParser(Json jsonPullParser) {


	OrganizationRelationshipTypeData object = new OrganizationRelationshipTypeData();
	
	// Enters the object. The returned Enumeration is not kept, because the loop below finds the
	// end with peekNext instead.
	jsonPullParser.objectElements();
	
	  // read key/value pairs until the closing brace of this object
	  while (jsonPullParser.peekNext() !='}') {

		String key = jsonPullParser.getKey();
		// FullLabel and FullName are consumed but not stored
		if (key.equals("FullLabel")){jsonPullParser.getStringValue();}
		if (key.equals("FullName")){jsonPullParser.getStringValue();}	
		if (key.equals("IsEnabled")){object.setIsEnabled(jsonPullParser.getBooleanValue());}
		if (key.equals("Name")){object.setName(jsonPullParser.getStringValue());}
		if (key.equals("Label")){object.setLabel(jsonPullParser.getStringValue());}
		if (key.equals("OrganizationId")){object.setOrganizationId(jsonPullParser.getIntegerValue());}
		if (key.equals("OrganizationName")){object.setOrganizationName(jsonPullParser.getStringValue());}
		if (key.equals("RelationshipTypeId")){object.setRelationshipTypeId(jsonPullParser.getLongValue());}
		if (key.equals("SystemRelationshipTypeId")){object.setSystemRelationshipTypeId(jsonPullParser.getIntegerValue());}
		
	  }
	  // Consumes the closing brace that peekNext only looked at. Without it, the caller's next
	  // read would start at '}' instead of at the next array element.
	  jsonPullParser.eat('}');
	
	return object;
	
}

	
	/**
	 * Writes exactly the seven fields that fromJsonParser sets, so an element read that way and
	 * written back here keeps all the values it was given.
	 */
	@Override
public String toJson() {
		
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("RelationshipTypeId", this.getRelationshipTypeId());
		jsonWriter.put("Name", this.getName());
		jsonWriter.put("Label", this.getLabel());
		jsonWriter.put("IsEnabled", this.getIsEnabled());
		jsonWriter.put("OrganizationId", this.getOrganizationId());
		jsonWriter.put("SystemRelationshipTypeId", this.getSystemRelationshipTypeId());
		jsonWriter.put("OrganizationName", this.getOrganizationName());
		
		String jsonstring  = jsonWriter.getJson().toString();
		return jsonstring;
		 
	}

	
}
