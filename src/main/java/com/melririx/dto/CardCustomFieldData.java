/*
 * Represents one custom field on a card and serializes it as a flat JSON object. The field is a
 * label/value pair tied to a person id and an organization id, plus a deleted flag. toJson and
 * both parsers share the same six keys, with the id under "CardCustomFieldId" and the organization
 * id under "OrganizationId". fromJson parses a standalone string. fromJsonParser consumes one
 * object from a shared parser and leaves the parser past the closing brace, so the caller can keep
 * reading.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CardCustomFieldData extends ModelEntityBase{
	
	
	public CardCustomFieldData(){
		
	}
	
	/**
	 * Every field starts from an explicit default (zero, empty string or false), so keys absent
	 * from the input leave non-null values behind.
	 */
	private int customFieldId=0;
	private String label="";
	private String value="";
	private int personId=0;
	private int orgnizationId=0;
	private boolean isDeleted=false;
	
	
	public void setCustomFieldId(int id)
	{
		this.customFieldId = id;
	}
	
	public int getCustomFieldId()
	{
		return customFieldId;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
	public void setPersonId(int personId) {
		this.personId = personId;
	}

	public int getPersonId() {
		return personId;
	}
	
	public void setOrgnizationId(int orgnizationId) {
		this.orgnizationId = orgnizationId;
	}

	public int getOrgnizationId() {
		return orgnizationId;
	}
	
	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public boolean isDeleted() {
		return isDeleted;
	}
	
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "CardCustomFieldData");
	}
		
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();
		// The key is CardCustomFieldId rather than the field's own name; both parsers look for
		// this same key, so renaming it on one side alone would lose the id on a round trip.
		jsonWriter.put("CardCustomFieldId", this.getCustomFieldId());
		jsonWriter.put("Label", this.getLabel());
		jsonWriter.put("Value", this.getValue());
   		jsonWriter.put("PersonId", this.getPersonId());
   		// Written as OrganizationId, the key both parsers expect, even though the accessor is
   		// spelled getOrgnizationId.
   		jsonWriter.put("OrganizationId", this.getOrgnizationId());   		
   		jsonWriter.put("IsDeleted", this.isDeleted());
		return jsonWriter.getJson().toString();
	}
	
	public static CardCustomFieldData fromJson( String s ) {
		CardCustomFieldData cardCustomFieldData = new CardCustomFieldData();
		Json p = new Json(s);
		Enumeration e = p.objectElements();
        while (e.hasMoreElements()) {
			String name = p.getKey();
			if (name.equals("CardCustomFieldId")) {
				cardCustomFieldData.setCustomFieldId((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("Label")) {
				cardCustomFieldData.setLabel(p.getStringValue());
				continue;
			}
			if (name.equals("Value")) {
				cardCustomFieldData.setValue(p.getStringValue());
				continue;
			}
			if (name.equals("PersonId")) {
				cardCustomFieldData.setPersonId((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("OrganizationId")) {
				cardCustomFieldData.setOrgnizationId((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("IsDeleted")) {
				cardCustomFieldData.setDeleted(p.getBooleanValue());
				continue;
			}
        }
        return cardCustomFieldData;
	}
	
	public static CardCustomFieldData fromJsonParser( Json p) {
		CardCustomFieldData cardCustomFieldData = new CardCustomFieldData();
		// objectElements is called only for its effect on p; the enumeration it returns is not
		// kept, and the loop instead stops when the next character is the closing brace.
		p.objectElements();
        while (p.peekNext()!='}') {
			String name = p.getKey();
			if (name.equals("CardCustomFieldId")) {
				cardCustomFieldData.setCustomFieldId((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("Label")) {
				cardCustomFieldData.setLabel(p.getStringValue());
				continue;
			}
			if (name.equals("Value")) {
				cardCustomFieldData.setValue(p.getStringValue());
				continue;
			}
			if (name.equals("PersonId")) {
				cardCustomFieldData.setPersonId((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("OrganizationId")) {
				cardCustomFieldData.setOrgnizationId((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("IsDeleted")) {
				cardCustomFieldData.setDeleted(p.getBooleanValue());
				continue;
			}
        }
        // Consumes the closing brace the loop stopped at; without it the caller's next read on the
        // shared parser would start at this object's brace instead of the token after it.
        p.eat('}');

        return cardCustomFieldData;
	}
    
}
