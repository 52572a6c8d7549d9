/*
 * Extends principal data with a token and writes it as JSON through JsonWriter, tagged
 * "ExternalPrincipalData" by getDTOInfo.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;

import java.util.Date;

import org.apache.commons.lang.StringEscapeUtils;

public class ExternalPrincipalData extends PrincipleData {
	public void setToken(String token) {
		
	}

	public String getToken() {
		return token;
	}

	private String token;

	@Override
	public DTOInfo getDTOInfo() 
	{
		return new DTOInfo(toJson(), "ExternalPrincipalData");
	}
	@Override
	public String toJson() { 
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("ContextId", getIntContextId());
		jsonWriter.put("ContextName", getStrContextName());
		// The inherited created and updated timestamps are passed to new Date, which takes them as
		// milliseconds since the epoch.
		jsonWriter.put("CreatedDate", new Date(getDtCreatedDate()));
		jsonWriter.put("CryptoTypeId", getIntCryptoTypeId());
		jsonWriter.put("Name", getStrName());
		// Value and Password go through escapeJava, which turns quotes, backslashes and control
		// characters into Java escape sequences, so a tab is written as a backslash followed by t.
		jsonWriter.put("Value",StringEscapeUtils.escapeJava(getStrValue()));
		jsonWriter.put("Password", StringEscapeUtils.escapeJava(getStrPassword()));
		jsonWriter.put("PersonId", getIntPersonId());
		jsonWriter.put("PrincipalTypeId", getIntPrincipalTypeId());
		jsonWriter.put("UpdatedDate", new Date(getDtUpdatedDate()));
		jsonWriter.put("Uri", getUri());
		jsonWriter.put("Token", getToken());

		return jsonWriter.getJson().toString();

	}

	
}
