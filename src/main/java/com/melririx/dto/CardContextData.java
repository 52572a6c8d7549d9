/*
 * Holds one card context record and converts it to and from a flat JSON object. The record is a
 * URL, a context name, the owning card id, an external user id and a creation time. toJson writes
 * six fixed keys through JsonWriter, and getDTOInfo wraps that string with the type name
 * "CardContextData". fromJson builds a parser from a string, while fromJsonParser reads from a
 * parser the caller already holds. Both fill a new instance key by key and leave any absent key at
 * its default.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CardContextData extends ModelEntityBase{
	
	private String url;
	private String contextName;
	private long cardContextId;
	/**
	 * Creation time kept as a plain long; toJson wraps it in a Date string and both parsers read
	 * it back with getDateValue.
	 */
	private long createdDate;
	private long cardId;
	private String externalUserId;
	
	/**
	 * Only the two strings get non-null defaults; the three longs start at 0 and externalUserId
	 * stays null until set, so toJson on a fresh object hands JsonWriter a null for it.
	 */
	public CardContextData(){
		
		this.url = "";
		this.contextName = "";
		
	}
	
	public String getUrl() {
		return url;
	}



	public void setUrl(String url) {
		this.url = url;
	}



	public String getContextName() {
		return contextName;
	}



	public void setContextName(String strName) {
		this.contextName = strName;
	}



	public void setCardContextId(long id)
	{
		this.cardContextId = id;
	}
	public long getCardContextId()
	{
		return cardContextId;
	}
	public void setCreatedDate(long id)
	{
		this.createdDate = id;
	}
	public long getCreatedDate()
	{
		return createdDate;
	}
	public void setCardId(long id)
	{
		this.cardId = id;
	}
	public long getCardId()
	{
		return cardId;
	}
	public String getExternalUserId()
	{
		return externalUserId;
	}
	public void setExternalUserId(String id)
	{
		this.externalUserId = id;
	}

	public DTOInfo getDTOInfo() {
		DTOInfo info = new DTOInfo(toJson(), "CardContextData");
		return info;
	}
	
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();		
		jsonWriter.put("CardContextId",this.getCardContextId());
		jsonWriter.put("Url",this.getUrl());
		jsonWriter.put("ContextName",this.getContextName());
		// The Java literal yields \/Date(n)\/ around the raw number, so a createdDate of 1500 is
		// put as the string \/Date(1500)\/ rather than as a number.
		jsonWriter.put("CreatedDate","\\/Date(" + this.getCreatedDate() + ")\\/");
		jsonWriter.put("CardId",this.getCardId());
		jsonWriter.put("ExternalUserId",this.getExternalUserId());
		return jsonWriter.getJson().toString();
	}
	
	public static CardContextData fromJson( String s ) {
		CardContextData cardContextData = new CardContextData();
		Json p = new Json(s);
		// The enumeration only drives the loop; each pass takes the next key from p itself and
		// calls the typed getter chosen for that key to read its value.
		Enumeration e = p.objectElements();
	        while (e.hasMoreElements()) {
				String name = p.getKey();
				// These checks have no continue, so every key is tested against all six names; the
				// names are distinct, so at most one branch runs per key.
				if (name.equals("CardContextId")) {
					cardContextData.setCardContextId(p.getLongValue());
				}
				if (name.equals("Url")) {
					cardContextData.setUrl(p.getStringValue());
				}
				if (name.equals("ContextName")) {
					cardContextData.setContextName(p.getStringValue());
				}
				
				if (name.equals("CreatedDate")) {
					cardContextData.setCreatedDate(p.getDateValue());
				}
				if (name.equals("CardId")) {
					cardContextData.setCardId(p.getLongValue());
				}
				if (name.equals("ExternalUserId")) {
					cardContextData.setExternalUserId(p.getStringValue());
				}
	        }
	    return cardContextData;
	}
	
	
	/**
	 * Same key mapping as fromJson, but over a parser supplied by the caller, so the object can be
	 * read from inside a larger JSON stream; each continue skips the remaining name checks once a
	 * key matches.
	 */
	public static CardContextData fromJsonParser( Json p) {
		CardContextData cardContextData = new CardContextData();
		Enumeration e = p.objectElements();
	        while (e.hasMoreElements()) {
				String name = p.getKey();
				
				if (name.equals("CardContextId")) {
					cardContextData.setCardContextId(p.getLongValue());
					continue;
				}
				if (name.equals("Url")) {
					cardContextData.setUrl(p.getStringValue());
					continue;
				}
				if (name.equals("ContextName")) {
					cardContextData.setContextName(p.getStringValue());
					continue;
				}
				if (name.equals("CreatedDate")) {
					cardContextData.setCreatedDate(p.getDateValue());
					continue;
				}
				if (name.equals("CardId")) {
					cardContextData.setCardId(p.getLongValue());
					continue;
				}
				if (name.equals("ExternalUserId")) {
					cardContextData.setExternalUserId(p.getStringValue());
					continue;
				}
	        }
	    return cardContextData;
	} 		
}
