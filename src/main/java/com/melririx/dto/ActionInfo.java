/*
 * Data object holding an action text and a Vector of Args. It is read from a JSON pull parser and
 * serialised through JsonWriter, and toJson writes only the ActionText key.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class ActionInfo extends ModelEntityBase{
	private Vector vctArgs;
	private String actionTag;
	
	public ActionInfo(){
		actionTag="";
		vctArgs = new Vector();
	}
	
	public String getActionText(){
		return actionTag;
	}
	
	public void setActionText(String inStr){
		actionTag = inStr;
	}
	
	public Vector getArgs(){
		return vctArgs;
	}
	
	public void setArgs(Vector inVctArgs){
		vctArgs = inVctArgs;
	}

	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(this.toJson(),"ActionInfo");
	}

	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("ActionText", getActionText());
		
		return jsonWriter.getJson().toString();
	}
	
	/**
	 * Iterates the current object's keys through the shared parser and ignores keys other than
	 * ActionText and Args. An Args array replaces the default empty Vector with one Args per
	 * element, each read by Args.fromJsonParser from the same parser.
	 */
	static public ActionInfo fromJsonParser(Json parser){
		ActionInfo object = new ActionInfo();

		for (Enumeration e = parser.objectElements(); e.hasMoreElements();) {
			String key = parser.getKey();
			if (key.equals("ActionText"))
				object.setActionText(parser.getStringValue());
			else if (key.equals("Args")){
				Vector vctArgs = new Vector();
				for (Enumeration enm = parser.arrayElements(); enm.hasMoreElements();) {
					Args tempArg = Args.fromJsonParser(parser);
					vctArgs.addElement(tempArg);
				}
				object.setArgs(vctArgs);
			}
		}

		return object; 
	}
	
	static public ActionInfo fromJson(String inJson){
		ActionInfo object = new ActionInfo();
		return object; 
	}
}
