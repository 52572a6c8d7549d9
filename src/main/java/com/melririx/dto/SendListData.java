package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;

public class SendListData {
	public String value;
	public int contextId;
	public String externalSourceId;
	public String contactFieldType;
	public String type;

	/**
	 * These defaults remain for any key missing from the JSON.
	 */
	public SendListData() {
		value = "";
		contextId = 0;
		externalSourceId = "";
		contactFieldType = "";
		type = "";
	}

	/**
	 * @return the contactFieldType
	 */
	public String getContactFieldType() {
		return contactFieldType;
	}

	/**
	 * @param _contactFieldType
	 *            the contactFieldType to set
	 */
	public void setContactFieldType(String _contactFieldType) {
		this.contactFieldType = _contactFieldType;
	}

	/**
	 * @return the contextId
	 */
	public int getContextId() {
		return contextId;
	}

	/**
	 * @param _contextId
	 *            the contextId to set
	 */
	public void setContextId(int _contextId) {
		this.contextId = _contextId;
	}

	/**
	 * @return the externalSourceId
	 */
	public String getExternalSourceId() {
		return externalSourceId;
	}

	/**
	 * @param _externalSourceId
	 *            the externalSourceId to set
	 */
	public void setExternalSourceId(String _externalSourceId) {
		this.externalSourceId = _externalSourceId;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param _type
	 *            the type to set
	 */
	public void setType(String _type) {
		this.type = _type;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param _value
	 *            the value to set
	 */
	public void setValue(String _value) {
		this.value = _value;
	}

	/**
	 * Keys are capitalized and matched case-sensitively, unlike the field names. For example,
	 * "value" is ignored.
	 */
	public static SendListData fromJson(String strJson) {
		SendListData dto = new SendListData();
		Json json = new Json(strJson);

		Enumeration enu = json.objectElements();

		while (enu.hasMoreElements()) {
			String strKey = json.getKey();
			if (strKey.equals("Value")) {
				dto.setValue(json.getStringValue());
			} else if (strKey.equals("ContextId")) {
				dto.setContextId(json.getIntegerValue());
			} else if (strKey.equals("ExternalSourceId")) {
				dto.setExternalSourceId(json.getStringValue());
			}
			// These separate ifs act like the else-if chain above, because a key can equal only
			// one literal.
			if (strKey.equals("ContactFieldType")) {
				dto.setContactFieldType(json.getStringValue());
			}
			if (strKey.equals("Type")) {
				dto.setType(json.getStringValue());
			}

		}
		return dto;
	}

}
