/*
 * Holds an account's domain, username and userid as strings. fromJsonParser reads one JSON object
 * from a shared pull parser and toJson writes the three fields through JsonWriter. The reader
 * matches the lowercase keys "domain", "userid" and "userName" exactly, while toJson writes
 * "Domain", "UserName" and "UserId".
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class Account implements IModelEntityBase {
	public String getDomain() {
		return this.domain;
	}
	public void setDomain(String pDomain) {
		this.domain = pDomain;
	}
	private String domain;
	public String getUsername() {
		return this.username;
	}
	public void setUsername(String pUsername) {
		this.username = pUsername;
	}
	private String username;
	public String getUserid() {
		return this.userid;
	}
	public void setUserid(String pUserid) {
		this.userid = pUserid;
	}
	private String userid;
	
	public static Account fromJson(String dataJson) {
		return Account.fromJsonParser(new Json(dataJson));
	}
	public static Account fromJsonParser(Json pJParser) {
		Account account = new Account();
		// The enumeration only drives the loop; each key and value is read from the parser's
		// current position, so this must run while the parser is positioned on an object.
		Enumeration enumer = pJParser.objectElements();
		while( enumer.hasMoreElements() ) {
			String key = pJParser.getKey();
			if( "domain".equals(key) ) {
				account.setDomain(pJParser.getStringValue());
			} else if ( "userid".equals(key) ) {
				account.setUserid(pJParser.getStringValue());
			} else if( "userName".equals(key) ) {
				account.setUsername(pJParser.getStringValue());
			}
		}
		return account;
	}
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Domain", this.getDomain());
		jwriter.put("UserName", this.getUsername());
		jwriter.put("UserId", this.getUserid());
		return jwriter.getJson().toString();
	}
}
