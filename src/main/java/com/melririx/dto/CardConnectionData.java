/*
 * Card data extended with the context of a connection between two cards: where it was made, notes,
 * creation and update times, and the requestor and recipient card ids. fromJson builds an instance
 * from one JSON object and fills both the inherited card fields and these connection fields
 * through their setters.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class CardConnectionData extends CardData {
	/**
	 * These fields are public and also have accessors. All three start as empty strings, so an
	 * unset location reads as "" rather than null.
	 */
	public String locationCity = "";
	public String locationState = "";
	public String locationCountry = "";

	/**
	 * Long values taken from the parser's getDateValue; each is 0 until set.
	 */
	private long connectionCreatedDate;
	private long connectionContextUpdatedDate;
	private String notes = "";

	/**
	 * Both ids stay 0 when the JSON has no RequestorCardId or RecipientCardId key.
	 */
	private int requestorCardId = 0;
	private int recipientCardId = 0;

	public CardConnectionData() {
		super();
	}

	public void setRequestorCardId(int inRequestorCardId) {
		requestorCardId = inRequestorCardId;
	}

	public int getRequestorCardId() {
		return requestorCardId;
	}

	public void setRecipientCardId(int inRecipientCardId) {
		recipientCardId = inRecipientCardId;
	}

	public int getRecipientCardId() {
		return recipientCardId;
	}

	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String inLocation) {
		locationCity = inLocation;
	}

	public String getLocationState() {
		return locationState;
	}

	public void setLocationState(String inLocation) {
		locationState = inLocation;
	}

	public String getLocationCountry() {
		return locationCountry;
	}

	public void setLocationCountry(String inLocation) {
		locationCountry = inLocation;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String strNotes) {
		notes = strNotes;
	}

	public long getConnectionContextUpdatedDate() {
		return connectionContextUpdatedDate;
	}

	public void setConnectionContextUpdatedDate(long dtConnectionUpdatedDate) {
		connectionContextUpdatedDate = dtConnectionUpdatedDate;
	}

	public void setConnectionCreatedDate(long dtConnectionCreatedDate) {
		connectionCreatedDate = dtConnectionCreatedDate;
	}

	public long getConnectionCreatedDate() {
		return connectionCreatedDate;
	}

	public static CardConnectionData fromJson(String inJson, boolean calledFromSuperClass){
		CardConnectionData object = new CardConnectionData();
		Json parser = new Json(inJson);
		
		// Walks every key of the object once. Unknown keys are ignored, and absent keys keep the
		// constructor defaults, including the "" locations and notes.
		for (Enumeration e = parser.objectElements(); e.hasMoreElements();) {
			String key = parser.getKey();
			
			// CardId sits in its own if, so a CardId key also runs through the else-if chain that
			// follows, where no branch matches it.
			if (key.equals("CardId")) object.set_cardId(parser.getLongValue());
			// PersonId is read as an int, while CardId above is read as a long. Photo stores the
			// bytes of the string value in the platform default charset, and CreatedDate sets
			// connectionCreatedDate.
			if (key.equals("PersonId")) object.setIntPersonId(parser.getIntegerValue());
			else if (key.equals("Address1")) object.setStrAddress1(parser.getStringValue());
			else if (key.equals("Address2")) object.setStrAddress2(parser.getStringValue());
			else if (key.equals("Address3")) object.setStrAddress3(parser.getStringValue());
			else if (key.equals("CityName")) object.setStrCityName(parser.getStringValue());
			else if (key.equals("CountryName")) object.setStrCountryName(parser.getStringValue());
			else if (key.equals("Department")) object.setStrDepartment(parser.getStringValue());
			else if (key.equals("PostalCode")) object.setStrPostalCode(parser.getStringValue());
			else if (key.equals("Email")) object.setStrEmail(parser.getStringValue());
			else if (key.equals("FaxNumber")) object.setStrFaxNumber(parser.getStringValue());
			else if (key.equals("FirstName")) object.setStrFirstName(parser.getStringValue());
			else if (key.equals("LastName")) object.setStrLastName(parser.getStringValue());
			else if (key.equals("JobTitle")) object.setStrJobTitle(parser.getStringValue());
			else if (key.equals("MobileNumber")) object.setStrMobileNumber(parser.getStringValue());
			else if (key.equals("MobilePhoneCountryCode")) object.setStrMobilePhoneCountryCode(parser.getStringValue());
			else if (key.equals("Organization")) object.setStrOrganization(parser.getStringValue());
			else if (key.equals("PersonalURL")) object.setStrPersonalURL(parser.getStringValue());
			else if (key.equals("PhoneNumber")) object.setStrPhoneNumber(parser.getStringValue());
			else if (key.equals("PhoneExtension")) object.setStrPhoneExtension(parser.getStringValue());
			else if (key.equals("StateOrProvinceName")) object.setStrStateOrProvinceName(parser.getStringValue());
			else if (key.equals("URL")) object.setStrURL(parser.getStringValue());
			else if (key.equals("IsWebOnlyCard")) object.setWebOnly(parser.getBooleanValue());
			else if (key.equals("IsDeleted")) object.setDeleted(parser.getBooleanValue());
			else if (key.equals("NamePrefix")) object.setStrNamePrefix(parser.getStringValue());
			else if (key.equals("DubCard")) object.setDubCard(parser.getBooleanValue());
			else if (key.equals("MatchesFound")) object.setMatchesFound(parser.getBooleanValue());
			else if (key.equals("PhotoUpdatedDate")) object.setPhotoUpdateDate(parser.getDateValue());
			else if (key.equals("Photo")) object.setPhoto(parser.getStringValue().getBytes());
			else if (key.equals("CardContextDataList")) {
				// Each array element is parsed by CardContextData.fromJsonParser, which reads from
				// this same parser. The new Vector replaces any list set earlier.
				Vector v = new Vector();
				
				for (Enumeration e1 = parser.arrayElements(); e1.hasMoreElements();) {
					CardContextData context = CardContextData.fromJsonParser(parser);
					v.addElement(context);
				}
				object.setCardContextDataVector(v);
			} else if (key.equals("CardGroupDataList")){
				// Follows the same pattern as the context list, with CardGroupData.fromJsonParser
				// reading each element.
				Vector v = new Vector();
				
				for (Enumeration e1 = parser.arrayElements(); e1.hasMoreElements();) {
					CardGroupData cardGroupData = CardGroupData.fromJsonParser(parser);
					v.addElement(cardGroupData);
				}
				object.setCardGroupDataVector(v);
			}else if (key.equals("DubId")) object.setDubId(parser.getStringValue());
			else if (key.equals("Notes")) object.setNotes(parser.getStringValue());
			else if (key.equals("ConnectionContextUpdatedDate")) object.setConnectionContextUpdatedDate(parser.getDateValue());
			else if (key.equals("CreatedDate")) object.setConnectionCreatedDate(parser.getDateValue());
			else if (key.equals("LocationCity")) object.setLocationCity(parser.getStringValue());
			else if (key.equals("LocationState")) object.setLocationState(parser.getStringValue());
			else if (key.equals("LocationCountry")) object.setLocationCountry(parser.getStringValue());
			else if (key.equals("RecipientCardId")) object.setRecipientCardId(parser.getIntegerValue());
			else if (key.equals("RequestorCardId")) object.setRequestorCardId(parser.getIntegerValue());
			else if (key.equals("BlackBerryPIN")) object.setBlackberryPin(parser.getStringValue());
		}
		
		return object;
	}
}
