/*
 * Links a card to a group by card id, group id and group name, and serializes those three values
 * as a flat JSON object. fromJson reads a standalone string. fromJsonParser reads one object from
 * a shared parser using the same peek-and-eat pattern as CardCustomFieldData, consuming the
 * closing brace before it returns.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CardGroupData extends ModelEntityBase {
	
	/**
	 * Only groupName gets a default; cardId and groupId stay 0 until set or parsed.
	 */
	public CardGroupData() {
		this.groupName = "";
	}

	private String groupName;
	private long cardId;
	private int groupId;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String n) {
		this.groupName = n;
	}

	public long getCardId() {
		return cardId;
	}

	public void setCardId(long id) {
		this.cardId = id;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int id) {
		this.groupId = id;
	}
	
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "CardGroupData");
	}

	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("GroupName", this.getGroupName());
		jsonWriter.put("GroupId", this.getGroupId());
		jsonWriter.put("CardId", this.getCardId());
		return jsonWriter.getJson().toString();
	}

	public static CardGroupData fromJson(String s) {
		CardGroupData cardGroupData = new CardGroupData();
		Json p = new Json(s);
		Enumeration e = p.objectElements();
		while (e.hasMoreElements()) {
			// Without continue, each key is tested against all three names; they are distinct, so
			// at most one setter runs per key.
			String name = p.getKey();
			if (name.equals("GroupName")) {
				cardGroupData.setGroupName(p.getStringValue());
			}
			if (name.equals("GroupId")) {
				cardGroupData.setGroupId((int) p.getIntegerValue());
			}
			if (name.equals("CardId")) {
				cardGroupData.setCardId(p.getLongValue());
			}
		}
		return cardGroupData;
	}

	public static CardGroupData fromJsonParser(Json p) {
		CardGroupData cardGroupData = new CardGroupData();
		p.objectElements();
		// Loops until the next character is the closing brace, reading one key and value per pass.
		while (p.peekNext() != '}') {
			String name = p.getKey();
			if (name.equals("GroupName")) {
				cardGroupData.setGroupName(p.getStringValue());
			}
			if (name.equals("GroupId")) {
				cardGroupData.setGroupId((int) p.getIntegerValue());
			}
			if (name.equals("CardId")) {
				cardGroupData.setCardId(p.getLongValue());
			}
		}
		// Consumes the brace that ended the loop so the caller's parser resumes after this object.
		p.eat('}');

		return cardGroupData;
	}

}
