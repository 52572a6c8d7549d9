/*
 * Data object for an alias record tied to a person and organisation, with a verification flag and
 * three timestamps. fromJson fills it from JSON, toJson writes it back, and getDTOInfo wraps that
 * output under the type name AliasData.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class AliasData extends ModelEntityBase {
	/**
	 * Taken at construction, so all three timestamps default to the instant this object was
	 * created.
	 */
	private long verificationSent = System.currentTimeMillis();
	private long updatedOn = System.currentTimeMillis();
	private long createdOn = System.currentTimeMillis();
	private String alias;
	private long personId;
	private boolean isVerified;
	private String aliasType;
	/**
	 * Read with getIntegerValue, while the person and alias ids are read as long values.
	 */
	private int organizationId;
	private long aliasId;
	
	public String getAlias(){ return alias; }
	public void setAlias(String newAlias){ alias = newAlias; }
	
	public long getCreatedOn(){ return createdOn; }
	public void setCreatedOn(long newCreatedOn){ createdOn = newCreatedOn; }
	
	public long getUpdatedOn(){ return updatedOn; }
	public void setUpdatedOn(long newUpdatedOn){ updatedOn = newUpdatedOn; }
	
	public long getPersonId(){ return personId; }
	public void setPersonId(long newPersonId){ personId = newPersonId; }
	
	public boolean getIsVerified(){ return isVerified; }
	public void setIsVerified(boolean newIsVerified){ isVerified = newIsVerified; }
	
	public long getVerificationSent(){ return verificationSent; }
	public void setVerificationSent(long newVerificationSent){ verificationSent = newVerificationSent; }
	
	public void setAliasType(String newAliasType) { aliasType = newAliasType; }
	public String getAliasType() { return aliasType; }

	public int getOrganizationId(){ return organizationId; }
	public void setOrganizationId(int newOrganizationId){ organizationId = newOrganizationId; }
	
	public void setAliasId(long newAliasId) { aliasId = newAliasId; }
	public long getAliasId() { return aliasId; }
	
	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(this.toJson(),"AliasData");
	}
	
	/**
	 * Keys are matched case-sensitively and any other key is ignored. A missing key keeps its
	 * default: timestamps stay at construction time, ids stay 0, isVerified stays false and the
	 * strings stay null. Dates come from getDateValue as long values, the type the setters store.
	 */
	public static AliasData fromJson(String inJson){
		AliasData object = new AliasData();
		Json parser = new Json(inJson);
		
		for (Enumeration e = parser.objectElements(); e.hasMoreElements();) {
			String key = parser.getKey();
			
			if (key.equals("Alias")) object.setAlias(parser.getStringValue());
			else if (key.equals("PersonId")) object.setPersonId(parser.getLongValue());
			else if (key.equals("CreatedOn")) object.setCreatedOn(parser.getDateValue());
			else if (key.equals("UpdatedOn")) object.setUpdatedOn(parser.getDateValue());
			else if (key.equals("IsVerified")) object.setIsVerified(parser.getBooleanValue());
			else if (key.equals("AliasType")) object.setAliasType(parser.getStringValue());
			else if (key.equals("OrganizationId")) object.setOrganizationId(parser.getIntegerValue());
			else if (key.equals("AliasId")) object.setAliasId(parser.getLongValue());
			else if (key.equals("VerificationSent")) object.setVerificationSent(parser.getDateValue());
		}
		
		return object; 
	}
	
	/**
	 * The three timestamp keys are written as empty strings rather than their stored values. The
	 * output carries the alias, ids, type and verification flag but no times.
	 */
	@Override
	public String toJson(){
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("Alias", this.getAlias());
		jsonWriter.put("PersonId", this.getPersonId());
		jsonWriter.put("CreatedOn", "");
		jsonWriter.put("UpdatedOn", "");
		jsonWriter.put("IsVerified", this.getIsVerified());
		jsonWriter.put("AliasType", this.getAliasType());
		jsonWriter.put("OrganizationId", this.getOrganizationId());
		jsonWriter.put("AliasId", this.getAliasId());
		jsonWriter.put("VerificationSent", "");
		
		return jsonWriter.getJson().toString();
	}
}
