package com.melririx.dto.masterCard;

import com.melririx.dto.DTOInfo;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Model for an IM field of the MasterCard payload
 */
public class IMField extends GroupField
{

	/**
	 * JSON names differ from field names: "URL_id" feeds imId and "CardContext_id" feeds
	 * cardContextId.
	 */
	private String cardContext = "";
	private String url = "";
	private String imId = "";
	private String cardContextId = "";

	
	public String getCardContext() {
		return cardContext;
	}
	
	public void setCardContext(String cardContext) {
		this.cardContext = cardContext;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getImId() {
		return imId;
	}
	
	public void setImId(String imId) {
		this.imId = imId;
	}
	
	public String getCardContextId() {
		return cardContextId;
	}
	
	public void setCardContextId(String cardContextId) {
		this.cardContextId = cardContextId;
	}
	
	
	/**
	 * Creates the object using the Json parser
	 *
	 * @param jParser
	 *
	 * @return IMField object instance
	 */
	public static IMField fromJsonParser(Json jParser){

		IMField im = new IMField();

		for (Enumeration enm = jParser.objectElements(); enm.hasMoreElements();)
		{
			// Case-insensitive whole-key match. Keys outside these four are ignored, and their
			// fields stay "".
			String key = jParser.getKey();
			if(key.equalsIgnoreCase("CardContext")){
				im.setCardContext(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("URL")){
				im.setUrl(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("URL_id")){
				im.setImId(jParser.getStringValue());
			}else if(key.equalsIgnoreCase("CardContext_id")){
				im.setCardContextId(jParser.getStringValue());
			}
		}

		return im;
	}

	/**
	 * Creates the object using a JSON string
	 *
	 * @param strJson
	 *
	 * @return IMField object instance
	 */
	public static IMField fromJson(String strJson){

		Json jParser = new Json(strJson);
		return fromJsonParser(jParser);

	}

	/**
	 * Creates a JSON representation of the object.
	 */
	@Override
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();

		// Writes imId under "URL_id", mirroring the parser so the output parses back to the same
		// fields.
		jsonWriter.put("CardContext", getCardContext());
		jsonWriter.put("URL", getUrl());
		jsonWriter.put("URL_id", getImId());
		jsonWriter.put("CardContext_id", getCardContextId());

		return jsonWriter.getJson().toString();
	}

	@Override
	public DTOInfo getDTOInfo()
	{
		//A permanent dto info set
		return new DTOInfo("", toJson());
	}

}
