package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One organization a contact belongs to. A field stays null when its key is absent from the
 * input.
 */
public class Organization implements IModelEntityBase {
	public String getName() {
		return this.name;
	}
	private String name;
	public String getTitle() {
		return this.title;
	}
	private String title;
	public String getDepartment() {
		return this.department;
	}
	private String department;
	public String getDescription() {
		return this.description;
	}
	private String description;
	public String getLocation() {
		return this.location;
	}
	private String location;

	/**
	 * Keys are matched case-sensitively; any other key sets nothing. Reads from the parser's
	 * current object, so Organizations passes the same parser for each element.
	 */
	public static Organization fromJsonParser(Json pJParser) {
		Organization organization = new Organization();
		Enumeration enumer = pJParser.objectElements();
		while( enumer.hasMoreElements() ) {
			String key = pJParser.getKey();
			if( "name".equals(key) ) {
				organization.name = pJParser.getStringValue();
			} else if( "title".equals(key) ) {
				organization.title = pJParser.getStringValue();
			} else if( "department".equals(key) ) {
				organization.department = pJParser.getStringValue();
			} else if( "description".equals(key) ) {
				organization.description = pJParser.getStringValue();
			} else if( "location".equals(key) ) {
				organization.location = pJParser.getStringValue();
			}
		}
		return organization;
	}
	/**
	 * Written with the same keys fromJsonParser reads.
	 */
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("name", this.getName());
		jwriter.put("title", this.getTitle());
		jwriter.put("department", this.getDepartment());
		jwriter.put("description", this.getDescription());
		jwriter.put("location", this.getLocation());
		return jwriter.getJson().toString();
	}
}
