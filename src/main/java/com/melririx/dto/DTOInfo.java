/*
 * Wraps one DTO as a pair of strings, its JSON text and a type name, and turns such wrappers back
 * into typed objects. fromJson reads the DTOJson and DTOType members and passes the inner JSON
 * string to the fromJson of the class the type names. getSemiParsedContactObject does the same for
 * contacts only. toJson escapes the inner JSON before writing it, so the nested document travels
 * as a string value inside the outer object.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

import org.apache.commons.lang.StringEscapeUtils;

public class DTOInfo {

	/**
	 * Both fields start as "", so when a member is missing, the type tests in fromJson see an
	 * empty string, which matches no branch.
	 */
	public String DTOJson = "";

	public String DTOType = "";

	
	public DTOInfo() {

	}


	public DTOInfo(String json, String type) {
		setDTOJson(json);
		setDTOType(type);
	}



	public String getDTOJson() {
		return DTOJson;
	}

	public void setDTOJson(String dTOJson) {
		DTOJson = dTOJson;
	}

	public String getDTOType() {
		return DTOType;
	}

	public void setDTOType(String dTOType) {
		DTOType = dTOType;
	}

	/**
	 * Returns Object because the result is either the typed DTO decoded from DTOJson or, for any
	 * type without a branch (including a missing DTOType), this wrapper itself, so callers must
	 * check the class.
	 */
	public static Object fromJson(Json theJsonParser) {
		DTOInfo aDTOInfo = new DTOInfo();

		Enumeration eenum = theJsonParser.objectElements();
		while (eenum.hasMoreElements()) {
			// Key order does not matter, because both members are collected before the type is
			// examined; any other key sets nothing.
			String theKey = theJsonParser.getKey();
			if (theKey.equals("DTOJson")) {
				aDTOInfo.setDTOJson(theJsonParser.getStringValue());
			} else if (theKey.equals("DTOType")) {
				aDTOInfo.setDTOType(theJsonParser.getStringValue());
			}
		}
		String theDtoType = aDTOInfo.getDTOType();
		String theJson = aDTOInfo.getDTOJson(); 
		// ContentItemData and ApplicationVersionData are returned as the raw DTOInfo
		if (theDtoType.equals("ContentItemData")) {

		}else if (theDtoType.equals("CardData")) {
			return CardData.fromJson(theJson);
		}else if (theDtoType.equals("CardSettingsData")) {
			return CardSettingsData.fromJson(theJson);
		}else if (theDtoType.equals("ConnectionData")) {

			return ConnectionData.fromJson(theJson);
		}else if (theDtoType.equals("PersonData")) {

			return PersonData.fromJson(theJson);
		}else if (theDtoType.equals("SecurityTokenData")) {

			return SecurityTokenData.fromJson(theJson);
		}else if (theDtoType.equals("ApplicationVersionData")) {

		}else if (theDtoType.equals("InvitationData")) {

			return InvitationData.fromJson(theJson);
		}else if (theDtoType.equals("LastUpdatedDateData")) {

			return LastUpdatedDateData.fromJson(theJson);
		}else if (theDtoType.equals("ContextData")) {

			return ContextData.fromJson(theJson);
		}else if (theDtoType.equals("GroupDubData")) {

			return GroupDubData.fromJson(theJson);
		}else if (theDtoType.equals("BadgeData")) {

			return BadgeData.fromJson(theJson);
		}else if (theDtoType.equals("AliasData")) {

			return AliasData.fromJson(theJson);
		}else if (theDtoType.equals("GroupData")) {

			return GroupData.fromJson(theJson);
		}else if (theDtoType.equals("CardLiteData")) {

			return CardLiteData.fromJson(theJson);
		}else if (theDtoType.equals("CardGroupData")) {

			return CardGroupData.fromJson(theJson);
		}else if (theDtoType.equals("ListFilterData")) {

			return ListFilterData.fromJson(theJson);
		}else if (theDtoType.equals("PushNotificationData")) {

			return PushNotificationData.fromJson(theJson);
		}else if (theDtoType.equals("CardConnectionData")) {

			// CardConnectionData is the only type decoded with an extra argument, false.
			return CardConnectionData.fromJson(theJson, false);
		}else if (theDtoType.equals("OrganizationRelationshipTypeData")) {

			return OrganizationRelationshipTypeData.fromJson(theJson);
		}else if (theDtoType.equals("OrganizationCardAssociationData")) {

			return OrganizationCardAssociationData.fromJson(theJson);
		}else if (theDtoType.equals("ContactData")) {

			// The type name ContactData is decoded through DubContact.getDubContact, not through a
			// class of that name.
			return DubContact.getDubContact(theJson);
		}else if (theDtoType.equals("RecommendationData")) {

			return RecommendationData.fromJson(theJson);
		}else if (theDtoType.equals("MessageData")) {

			return MessageData.fromJson(theJson);
		}else if (theDtoType.equals("MessageRecipientData")) {

			return MessageRecipientData.fromJson(theJson);
		}else if (theDtoType.equals("CardCustomFieldData")) {

			return CardCustomFieldData.fromJson(theJson);
		}else if (theDtoType.equals("MessageTypeData")) {
			return MessageTypeData.fromJson(theJson);
		}else if (theDtoType.equals("NotificationMessageData")) {
			
			return NotificationMessageData.fromJson(theJson);
		}else if (theDtoType.equals("CardCustomFieldData")) {
			
			return CardCustomFieldData.fromJson(theJson);
		}else if (theDtoType.equals("MasterCardFieldData")) {
			
			return MasterCardFieldData.fromJson(theJson);
		}else if (theDtoType.equals("MasterCardPayloadData")) {
			
			return MasterCardPayloadData.fromJson(theJson);
		}else if (theDtoType.equals("MasterCardTemplateData")) {
			
			return MasterCardTemplateData.fromJson(theJson);
		}else if (theDtoType.equals("MasterCardTemplateFieldData")) {
			return MasterCardTemplateFieldData.fromJson(theJson);
		}else if (theDtoType.equals("MasterCardWrapperGroupData")) {
			return MasterCardWrapperGroupData.fromJson(theJson);
		}else if (theDtoType.equals("IdentifierData")) {
			return IdentifierData.fromJson(theJson);
		}else if (theDtoType.equals("UserCardFieldData")) {
			return UserCardFieldData.fromJson(theJson);
		}
		// Reached only when no branch returned; the wrapper still holds the undecoded JSON in
		// DTOJson.
		return aDTOInfo;
	}
	
	public static Object fromJson(
			String dtoInfoJSONString) {
		// Parses a standalone wrapper string with a new parser and hands it to the parser-based
		// overload.
		Json theJsonParser = new Json(dtoInfoJSONString);
		return fromJson(theJsonParser);
	}
	
	/**
	 * Reads the members the same way as fromJson, but decodes only ContactData, through
	 * SemiParsedDubContact.fromJson_2. Every other type returns null, which
	 * DTOCollection.getSemiParsedObjects uses to drop the element.
	 */
	public static Object getSemiParsedContactObject(Json theJsonParser) {
		DTOInfo aDTOInfo = new DTOInfo();

		Enumeration eenum = theJsonParser.objectElements();
		while (eenum.hasMoreElements()) {
			String theKey = theJsonParser.getKey();
			if (theKey.equals("DTOJson")) {
				aDTOInfo.setDTOJson(theJsonParser.getStringValue());
			} else if (theKey.equals("DTOType")) {
				aDTOInfo.setDTOType(theJsonParser.getStringValue());
			}
		}
		String theDtoType = aDTOInfo.getDTOType();
		String theJson = aDTOInfo.getDTOJson();
		if (theDtoType.equals("ContactData")) {
			return SemiParsedDubContact.fromJson_2(theJson);
		} 
		
		return null;
	}

	public String toJson() {
		JsonWriter bwriter = new JsonWriter();
		String theDTOJson = getDTOJson();
		// escapeJava escapes quotes and backslashes Java-style; for example, {"Name":"A"} becomes
		// {\"Name\":\"A\"} before being written as the DTOJson value.
		theDTOJson = StringEscapeUtils.escapeJava(theDTOJson);
		bwriter.put("DTOJson", theDTOJson);
		bwriter.put("DTOType", getDTOType());
		return bwriter.getJson().toString();
	}

}
