/*
 * Links a card to an organization with a relationship type, alias, enabled flag and expiry and
 * creation times, and converts the link to and from JSON. toJson writes the two times as
 * "\/Date(n)\/" strings, while fromJson reads them through getDateValue. Only a string parser is
 * present; no variant reads from an existing cursor.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class OrganizationCardAssociationData extends ModelEntityBase {
	/**
	 * All fields default to zero or false, which is what fromJson leaves for keys missing from the
	 * input.
	 */
	private long organizationCardAssociationId;
	/**
	 * An int, unlike the long ids around it; fromJson reads it with getIntegerValue.
	 */
	private int organizationId;
	private long cardId;
	private boolean isEnabled;
	private long expiredOn;
	private long relationshipTypeId;
	private long createdDate;
	private long aliasId;
	
	
	public int getOrganizationId() {
		return organizationId;
	}
	public void setOrganizationId(int organizationId) {
		this.organizationId = organizationId;
	}
	public long getAliasId() {
		return aliasId;
	}
	public void setAliasId(long aliasId) {
		this.aliasId = aliasId;
	}
	public long getCardId() {
		return cardId;
	}
	public void setCardId(long cardId) {
		this.cardId = cardId;
	}
	public long getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
	public long getExpiredOn() {
		return expiredOn;
	}
	public void setExpiredOn(long expiredOn) {
		this.expiredOn = expiredOn;
	}
	public boolean getIsEnabled() {
		return isEnabled;
	}
	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}
	public long getOrganizationCardAssociationId() {
		return organizationCardAssociationId;
	}
	public void setOrganizationCardAssociationId(
			long organizationCardAssociationId) {
		this.organizationCardAssociationId = organizationCardAssociationId;
	}
	public long getRelationshipTypeId() {
		return relationshipTypeId;
	}
	public void setRelationshipTypeId(long relationshipTypeId) {
		this.relationshipTypeId = relationshipTypeId;
	}

    public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "OrganizationCardAssociationData");	
	}
	
	public String toJson() {
		final JsonWriter jw = new JsonWriter();
		
		jw.put("OrganizationCardAssociationId", getOrganizationCardAssociationId());
		jw.put("OrganizationId", getOrganizationId());
		jw.put("CardId", getCardId());
		jw.put("IsEnabled", getIsEnabled());
		// Wraps the millisecond value in a date string; with expiredOn 1000 the value handed to
		// put is \/Date(1000)\/, since each "\\" in the literal is one backslash.
		jw.put("ExpiredOn", "\\/Date(" + getExpiredOn() + ")\\/");
		jw.put("RelationshipTypeId", getRelationshipTypeId());
		// Same wrapping as ExpiredOn, so both date keys come out in the one string form.
		jw.put("CreatedDate", "\\/Date(" + getCreatedDate() + ")\\/");
		jw.put("AliasId", getAliasId());
		return jw.getJson().toString();
	}
	
	/**
	 * Key names match toJson's, so its output parses back. RelationshipTypeId and AliasId are read
	 * with getIntegerValue and widened to long, while the id and CardId use getLongValue.
	 */
	public static OrganizationCardAssociationData fromJson(String jsonString) {
		OrganizationCardAssociationData object = new OrganizationCardAssociationData();
		
		Json jTemp = new Json(jsonString);
		Enumeration enumerator = jTemp.objectElements();
		while (enumerator.hasMoreElements()) {
			String key = jTemp.getKey();
			// Exact, case-sensitive matches; keys that match none of the branches set no field.
			if (key.equals("OrganizationCardAssociationId"))
				object.setOrganizationCardAssociationId(jTemp.getLongValue());
			else if (key.equals("OrganizationId"))
				object.setOrganizationId(jTemp.getIntegerValue());
			else if (key.equals("CardId"))
				object.setCardId(jTemp.getLongValue());
			else if (key.equals("IsEnabled"))
				object.setIsEnabled(jTemp.getBooleanValue());
			else if (key.equals("ExpiredOn"))
				object.setExpiredOn(jTemp.getDateValue());
			else if (key.equals("CreatedDate"))
				object.setCreatedDate(jTemp.getDateValue());
			else if (key.equals("RelationshipTypeId"))
				object.setRelationshipTypeId(jTemp.getIntegerValue());
			else if (key.equals("OrganizationId"))
				object.setOrganizationId(jTemp.getIntegerValue());
			else if (key.equals("AliasId"))
				object.setAliasId(jTemp.getIntegerValue());
		}
		return object;
	}	
}
