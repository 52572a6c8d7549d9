/*
 * Holds a note's text with its updated and created dates. It does not implement IModelEntityBase,
 * so toJson here overrides nothing. fromJsonParser reads "note", "updatedDate" and "createdDate"
 * by exact key. The JSON "createdDate" maps to the creadtedDate field, and toJson writes the same
 * three lowercase keys back.
 */
package com.melririx.model.portablecontacts;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

public class Note {

	public String getNote() {
		return this.note;
	}
	public void setNote(String pNote) {
		this.note = pNote;
	}
	private String note;
	public Date getUpdatedDate() {
		return this.updatedDate;
	}
	public void setUpdatedDate(Date pUpdatedDate) {
		this.updatedDate = pUpdatedDate;
	}
	private Date updatedDate;
	public Date getCreadtedDate() {
		return this.creadtedDate;
	}
	public void setCreadtedDate(Date pCreadtedDate) {
		this.creadtedDate = pCreadtedDate;
	}
	private Date creadtedDate;

	public static Note fromJson(String dataJson) {
		return Note.fromJsonParser(new Json(dataJson));
	}
	public static Note fromJsonParser(Json pJParser) {
		Note note = new Note();
		// The enumeration only drives the loop; each key and value is read from the parser at its
		// current position.
		Enumeration enumer = pJParser.objectElements();
		while( enumer.hasMoreElements() ) {
			String key = pJParser.getKey();
			if( "note".equals(key) ) {
				note.setNote(pJParser.getStringValue());
			} else if ( "updatedDate".equals(key) ) {
				// The parser's date value is wrapped in a new Date each time. A missing key leaves
				// the field null rather than set to some default date.
				note.setUpdatedDate(new Date(pJParser.getDateValue()));
			} else if( "createdDate".equals(key) ) {
				note.setCreadtedDate(new Date(pJParser.getDateValue()));
			}
		}
		return note;
	}
	
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("note", this.getNote());
		// Hands the Date objects, or null when unset, to JsonWriter, which decides how they are
		// rendered.
		jwriter.put("updatedDate", this.getUpdatedDate());
		jwriter.put("createdDate", this.getCreadtedDate());
		return jwriter.getJson().toString();
	}
}
