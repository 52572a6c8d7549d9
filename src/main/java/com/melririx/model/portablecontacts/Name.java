package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * The parts of a person's name. A field stays null when its key is absent from the input.
 */
public class Name implements IModelEntityBase {
	public String getGivenName() {
		return this.givenName;
	}
	public void setGivenName(String pGivenName) {
		this.givenName = pGivenName;
	}
	private String givenName;
	public String getFamilyName() {
		return this.familyName;
	}
	public void setFamilyName(String pFamilyName) {
		this.familyName = pFamilyName;
	}
	private String familyName;
	public String getMiddleName() {
		return this.middleName;
	}
	public void setMiddleName(String pMiddleName) {
		this.middleName = pMiddleName;
	}
	private String middleName;
	public String getHonorificPrefix() {
		return this.honorificPrefix;
	}
	public void setHonorificPrefix(String pHonorificPrefix) {
		this.honorificPrefix = pHonorificPrefix;
	}
	private String honorificPrefix;

	public Name() {
	}

	/**
	 * Keys are matched case-sensitively; any other key sets nothing. Reads from the parser's
	 * current object.
	 */
	public static Name fromJsonParser(Json pJParser) {
		Name name = new Name();
		Enumeration enumer = pJParser.objectElements();
		while( enumer.hasMoreElements() ) {
			String key = pJParser.getKey();
			if( "givenName".equals(key) ) {
				name.setGivenName(pJParser.getStringValue());
			} else if( "familyName".equals(key) ) {
				name.setFamilyName(pJParser.getStringValue());
			} else if( "middleName".equals(key) ) {
				name.setMiddleName(pJParser.getStringValue());
			} else if( "honorificPrefix".equals(key) ) {
				name.setHonorificPrefix(pJParser.getStringValue());
			}
		}
		return name;
	}
	/**
	 * Written with the same keys fromJsonParser reads.
	 */
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("givenName", this.getGivenName());
		jwriter.put("familyName", this.getFamilyName());
		jwriter.put("middleName", this.getMiddleName());
		jwriter.put("honorificPrefix", this.getHonorificPrefix());
		return jwriter.getJson().toString();
	}
}
