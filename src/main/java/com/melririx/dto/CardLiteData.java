/*
 * Carries a reduced card summary and turns it into a flat JSON object or builds it from one. The
 * summary holds the card id, person id, first and last name, job title and organization. toJson
 * writes seven keys, including Email, and fromJson reads the same keys from a standalone string
 * into a fresh instance. This class offers only the string-based parser, with no variant that
 * reads from a shared parser.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CardLiteData extends ModelEntityBase{

	private int personId;
	private final String email;
	private String firstName;
	private String lastName;
	private String organization;
	private String jobTitle;
	private long cardId;

	
	/**
	 * Every string starts empty, so a parsed object missing any name, title or organization key
	 * still returns empty strings rather than null; personId and cardId default to 0.
	 */
	public CardLiteData() {
		this.firstName = "";
		this.lastName = "";
		this.jobTitle = "";
		this.organization = "";
		
		this.email = "";
		
	}
	
	public int getPersonId() {
		return personId;
	}
	
	public void setPersonId(int intPersonId) {
		this.personId = intPersonId;
	}
	
	public String getEmail()
	{
		return "";
	}
	public void setEmail(String email)
	{
	}
	
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String strFirstName) {
		this.firstName = strFirstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String strLastName) {
		this.lastName = strLastName;
	}
	public String getOrganization() {
		return organization;
	}
	public void setOrganization(String strOrganization) {
		this.organization = strOrganization;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String strJobTitle) {
		this.jobTitle = strJobTitle;
	}
	

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long id) {
		this.cardId = id;
	}
	
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "CardLiteData");
	}
	
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();		
		jsonWriter.put("CardId", this.getCardId());
		jsonWriter.put("PersonId", this.getPersonId());
		jsonWriter.put("LastName", this.getLastName());
		jsonWriter.put("FirstName",	this.getFirstName());
		jsonWriter.put("JobTitle", this.getJobTitle());
   		jsonWriter.put("Organization", this.getOrganization());
   		// The Email entry takes getEmail's value, which is always the empty string.
   		jsonWriter.put("Email",	this.getEmail());
   		
		return jsonWriter.getJson().toString();
	}
	
	public static CardLiteData fromJson( String s ) {
		CardLiteData cardLiteData = new CardLiteData();
		Json p = new Json(s);
		Enumeration e = p.objectElements();
	        while (e.hasMoreElements()) {
				String name = p.getKey();
				// This branch has no continue, so the checks below also run for CardId, but none
				// of them can match it.
				if (name.equals("CardId")) {
					cardLiteData.setCardId(p.getLongValue());
				}
				if (name.equals("PersonId")) {
					cardLiteData.setPersonId((int)p.getIntegerValue());
					continue;
				}
				if (name.equals("FirstName")) {
					cardLiteData.setFirstName(p.getStringValue());
					continue;
				}
				
				if (name.equals("LastName")) {
					cardLiteData.setLastName(p.getStringValue());
					continue;
				}
				if (name.equals("JobTitle")) {
					cardLiteData.setJobTitle(p.getStringValue());
					continue;
				}
				if (name.equals("Organization")) {
					cardLiteData.setOrganization(p.getStringValue());
					continue;
				}
				if (name.equals("Email")) {
					cardLiteData.setEmail(p.getStringValue());
					continue;
				}
	        }
		return cardLiteData;
	} 

}
