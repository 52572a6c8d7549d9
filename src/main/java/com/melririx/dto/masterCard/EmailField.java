package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Model for an email field of the MasterCard payload
 */
public class EmailField extends GroupField
{

	/**
	 * Empty-string defaults mean unset fields serialize as "" rather than being left out.
	 */
	private String strEmail ="";
	private String strEmail_id ="";
	private String strEmailType ="";
	private String strEmailType_id ="";

	public String getStrEmail() {
		return strEmail;
	}

	public void setStrEmail(String strEmail) {
		this.strEmail = strEmail;
	}

	public String getStrEmailType() {
		return strEmailType;
	}

	public void setStrEmailType(String strEmailType) {
		this.strEmailType = strEmailType;
	}

	public String getStrEmailType_id() {
		return strEmailType_id;
	}

	public void setStrEmailType_id(String strEmailType_id) {
		this.strEmailType_id = strEmailType_id;
	}


	public String getStrEmail_id() {
		return strEmail_id;
	}

	public void setStrEmail_id(String strEmail_id) {
		this.strEmail_id = strEmail_id;
	}

	/**
	 * Creates the object using the Json parser
	 *
	 * @param jParser
	 *
	 * @return EmailField object instance
	 */
	public static EmailField fromJsonParser(Json jParser){

		// Keys absent from the JSON leave their fields as "".
		EmailField email = new EmailField();

		for (Enumeration enm = jParser.objectElements(); enm.hasMoreElements();)
		{
			// Whole-key, case-insensitive matching, so "Email" and "Email_id" cannot collide.
			// Unknown keys are skipped.
			String key = jParser.getKey();
			if(key.equalsIgnoreCase("EmailType")){
				email.setStrEmailType(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("EmailType_id")){
				email.setStrEmailType_id(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("Email")){
				email.setStrEmail(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("Email_id")){
				email.setStrEmail_id(jParser.getStringValue());
			}
		}

		return email;
	}

	/**
	 * Creates the object using a JSON string
	 *
	 * @param strJson
	 *
	 * @return EmailField object instance
	 */
	public static EmailField fromJson(String strJson){

		Json jParser = new Json(strJson);
		return fromJsonParser(jParser);

	}

	/**
	 * Creates a JSON representation of the object.
	 */
	@Override
	public String toJson() {
		// Always emits all four keys. The names must stay in step with fromJsonParser for a round
		// trip.
		JsonWriter jsonWriter = new JsonWriter();

		jsonWriter.put("EmailType", getStrEmailType());
		jsonWriter.put("EmailType_id", getStrEmailType_id());
		jsonWriter.put("Email", getStrEmail());
		jsonWriter.put("Email_id", getStrEmail_id());
		
		return jsonWriter.getJson().toString();
	}

	/**
	 * Rebuilt from toJson on each call, so it reflects the current field values.
	 */
	@Override
	public DTOInfo getDTOInfo()
	{
		//A permanent dto info set
		return new DTOInfo("", toJson());

	}

}
