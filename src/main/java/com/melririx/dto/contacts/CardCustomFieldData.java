/*
 * Holds one custom label/value field tied to a person and an organization, and converts it to and
 * from JSON. Both readers map the same keys onto the setters, and either "CardCustomFieldId" or
 * "CustomCardId" fills the id. toJson writes only "CustomCardId", so its output read back lands in
 * the same field. fromJson builds its own parser over a string, while fromJsonParser reads from a
 * parser shared with an enclosing reader and leaves that parser just past this object.
 */
package com.melririx.dto.contacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CardCustomFieldData implements IModelEntityBase {

	/**
	 * Each field keeps its default (0, an empty string or false) when the JSON lacks the matching
	 * key.
	 */
	public long cardCustomFieldId = 0;	
	public String label = "";
	public String value = "";	
	public long personId = 0;
	public int organizationId = 0;
	public boolean isDeleted = false;
	
	public static CardCustomFieldData fromJson(String jsonData) {

		CardCustomFieldData object = new CardCustomFieldData();
				
		Json parser = new Json(jsonData);	
		Enumeration enumerator;
		String key = "";		
		enumerator = parser.objectElements();	
				
		while (enumerator.hasMoreElements()) {	
		
			key = parser.getKey();
			
			if(key.equals("CardCustomFieldId") || key.equals("CustomCardId")) {
				object.setCardCustomFieldId(parser.getLongValue());				
			}
			else if(key.equals("Label")) {
				object.setLabel(parser.getStringValue());				
			}
			else if(key.equals("Value")) {
				object.setValue(parser.getStringValue());				
			}
			else if(key.equals("PersonId")) {
				object.setPersonId(parser.getLongValue());				
			}
			else if(key.equals("OrganizationId")) {
				object.setOrganizationId(parser.getIntegerValue());				
			}
			else if(key.equals("isDeleted")) {
				object.setIsDeleted(parser.getBooleanValue());				
			}			
		}
		
		return object;		
	}
	
/**
 * Reads one object from a parser already positioned at it, as ContactData does for each element of
 * its "cardcustomfields" array.
 */
public static CardCustomFieldData fromJsonParser(Json parser) {
		
		CardCustomFieldData object = new CardCustomFieldData();
	
		String key = "";
		
		parser.objectElements();
		// 125 is '}', the end of the current object
		while (parser.peekNext() != 125) {
			key = parser.getKey();
		
			if(key.equals("CardCustomFieldId") || key.equals("CustomCardId")) {
				object.setCardCustomFieldId(parser.getLongValue());					
			}
			else if(key.equals("Label")) {
				object.setLabel(parser.getStringValue());					
			}
			else if(key.equals("Value")) {
				object.setValue(parser.getStringValue());					
			}
			else if(key.equals("PersonId")) {
				object.setPersonId(parser.getLongValue());				
			}
			else if(key.equals("OrganizationId")) {
				object.setOrganizationId(parser.getIntegerValue());				
			}
			else if(key.equals("isDeleted")) {
				object.setIsDeleted(parser.getBooleanValue());				
			}
			else {
				// The value of an unrecognised key is still read, so the parser moves on to the
				// next key instead of taking that value for a key.
				parser.getStringValue();
			}
		}
		
		// Consuming the closing brace leaves the shared parser at whatever follows this object,
		// such as the next array element.
		parser.eat(125);
		return object;
				
	}
	
	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		// The id is written under the alias key, so an id of 42 comes out as "CustomCardId":42,
		// and either reader puts it back into cardCustomFieldId.
		jsonWriter.put("CustomCardId", getCardCustomFieldId());
		jsonWriter.put("Label", getLabel());	
		jsonWriter.put("Value", getValue());
		jsonWriter.put("PersonId", getPersonId());
		jsonWriter.put("OrganizationId", getOrganizationId());
		jsonWriter.put("isDeleted", isIsDeleted());
	
		return jsonWriter.getJson().toString();			
	}	

	
	public long getCardCustomFieldId() {
		return cardCustomFieldId;
	}

	public void setCardCustomFieldId(long cardCustomFieldId) {
		this.cardCustomFieldId = cardCustomFieldId;
	}

	public boolean isIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getOrganizationId() {
		return organizationId;
	}

	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}

	public long getPersonId() {
		return personId;
	}

	public void setPersonId(long personId) {
		this.personId = personId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
}
