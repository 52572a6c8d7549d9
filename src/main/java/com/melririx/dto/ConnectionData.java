/*
 * Holds one connection between a requestor and a recipient, plus the fields of a connection
 * context, as mutable bean properties, and converts the record to and from a JSON string. toJson
 * writes thirteen of the fields through JsonWriter. fromJson and fromJsonParser walk the keys of a
 * parsed object and call the matching setter, and they also accept six date keys that toJson never
 * emits. getDTOInfo pairs the toJson output with the type label ConnectionData. Some fields are
 * touched by neither side: the social network association ids, the owner id, the plain location
 * and the coordinates. These are reachable only through their accessors.
 */
package com.melririx.dto;

import com.melririx.Persistable;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

/**
 * Every numeric field starts at 0, every string at an empty string and the enabled flag at false.
 * The one exception is the created date, which is null until set or parsed. As a result, an id
 * that was never set or parsed reads as 0.
 */
@SuppressWarnings("UnusedDeclaration")
public class ConnectionData extends ModelEntityBase implements Persistable {

	private int intConnectionId = 0;
	/**
	 * Requestor and recipient fields come in pairs, one for each side of the connection. toJson
	 * writes the person, card and connection context id pairs.
	 */
	private int intRequestorPersonId = 0;
	private int intRecipientPersonId = 0;
	private int intRequestorCardId = 0;
	private int intRecipientCardId = 0;
	private int intRequestorConnectionContextId = 0;
	private int intRecipientConnectionContextId = 0;
	/**
	 * Neither social network association id is written by toJson or read by the parsers, so these
	 * two change only through their setters.
	 */
	private int intRequestorPersonSocialNetworkAssocId = 0;
	private int intRecipientPersonSocialNetworkAssocId = 0;
	/**
	 * The sync and updated dates are raw long values taken straight from Json.getDateValue. Only
	 * the parsers set them, and toJson leaves them out.
	 */
	private long dtRequestorLastSyncDate = 0;
	private long dtRecipientLastSyncDate = 0;
	/**
	 * Unlike the other dates, this one is a java.util.Date built with new Date(long) from the
	 * parsed value, so that long is read as milliseconds since the epoch. It has no initializer
	 * and stays null when the ConnectionCreatedDate key is absent.
	 */
	private Date dtConnectionCreatedDate;
	private long dtConnectionUpdatedDate = 0;
	private boolean blnIsEnabled = false;

	/**
	 * The fields from here on describe a connection context. Only ConnectionContextId and Notes
	 * are written by toJson. The owner id, plain location, coordinates and both context dates are
	 * not.
	 */
	private int intConnectionContextId = 0;
	private int intOwnerPersonId = 0;
	/**
	 * Starts as an empty string, so toJson hands JsonWriter an empty string rather than null when
	 * no notes were set.
	 */
	private String strNotes = "";
	private String strLocation = "";
	private float fltLatitude = 0f;
	private float fltLongitude = 0f;
	private long dtConnectionContextCreatedDate = 0;
	private long dtConnectionContextUpdatedDate = 0;

	/**
	 * The three location parts are public fields as well as bean properties, so they can be
	 * assigned directly or through the setters with the same effect. Each defaults to an empty
	 * string and is serialized under LocationCity, LocationState and LocationCountry.
	 */
	public String locationCity = "";
	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}

	public String locationState = "";
	public String getLocationState() {
		return locationState;
	}

	public void setLocationState(String locationState) {
		this.locationState = locationState;
	}

	public String locationCountry = "";
	public String getLocationCountry() {
		return locationCountry;
	}

	public void setLocationCountry(String locationCountry) {
		this.locationCountry = locationCountry;
	}

	public int getIntConnectionId() {
		return intConnectionId;
	}

	public void setIntConnectionId(int intConnectionId) {
		this.intConnectionId = intConnectionId;
	}

	public int getIntRequestorPersonId() {
		return intRequestorPersonId;
	}

	public void setIntRequestorPersonId(int intRequestorPersonId) {
		this.intRequestorPersonId = intRequestorPersonId;
	}

	public int getIntRecipientPersonId() {
		return intRecipientPersonId;
	}

	public void setIntRecipientPersonId(int intRecipientPersonId) {
		this.intRecipientPersonId = intRecipientPersonId;
	}

	public int getIntRequestorCardId() {
		return intRequestorCardId;
	}

	public void setIntRequestorCardId(int intRequestorCardId) {
		this.intRequestorCardId = intRequestorCardId;
	}

	public int getIntRecipientCardId() {
		return intRecipientCardId;
	}

	public void setIntRecipientCardId(int intRecipientCardId) {
		this.intRecipientCardId = intRecipientCardId;
	}

	public int getIntRequestorConnectionContextId() {
		return intRequestorConnectionContextId;
	}

	public void setIntRequestorConnectionContextId(int intRequestorConnectionContextId) {
		this.intRequestorConnectionContextId = intRequestorConnectionContextId;
	}

	public int getIntRecipientConnectionContextId() {
		return intRecipientConnectionContextId;
	}

	public void setIntRecipientConnectionContextId(int intRecipientConnectionContextId) {
		this.intRecipientConnectionContextId = intRecipientConnectionContextId;
	}

	public int getIntRequestorPersonSocialNetworkAssocId() {
		return intRequestorPersonSocialNetworkAssocId;
	}

	public void setIntRequestorPersonSocialNetworkAssocId(int intRequestorPersonSocialNetworkAssocId) {
		this.intRequestorPersonSocialNetworkAssocId = intRequestorPersonSocialNetworkAssocId;
	}

	public int getIntRecipientPersonSocialNetworkAssocId() {
		return intRecipientPersonSocialNetworkAssocId;
	}

	public void setIntRecipientPersonSocialNetworkAssocId(int intRecipientPersonSocialNetworkAssocId) {
		this.intRecipientPersonSocialNetworkAssocId = intRecipientPersonSocialNetworkAssocId;
	}

	public long getDtRequestorLastSyncDate() {
		return dtRequestorLastSyncDate;
	}

	public void setDtRequestorLastSyncDate(long dtRequestorLastSyncDate) {
		this.dtRequestorLastSyncDate = dtRequestorLastSyncDate;
	}

	public long getDtRecipientLastSyncDate() {
		return dtRecipientLastSyncDate;
	}

	public void setDtRecipientLastSyncDate(long dtRecipientLastSyncDate) {
		this.dtRecipientLastSyncDate = dtRecipientLastSyncDate;
	}

	public Date getDtConnectionCreatedDate() {
		return dtConnectionCreatedDate;
	}

	public void setDtConnectionCreatedDate(Date dtConnectionCreatedDate) {
		this.dtConnectionCreatedDate = dtConnectionCreatedDate;
	}

	public long getDtConnectionUpdatedDate() {
		return dtConnectionUpdatedDate;
	}

	public void setDtConnectionUpdatedDate(long dtConnectionUpdatedDate) {
		this.dtConnectionUpdatedDate = dtConnectionUpdatedDate;
	}

	public boolean isBlnIsEnabled() {
		return blnIsEnabled;
	}

	public void setBlnIsEnabled(boolean blnIsEnabled) {
		this.blnIsEnabled = blnIsEnabled;
	}

	public int getIntConnectionContextId() {
		return intConnectionContextId;
	}

	public void setIntConnectionContextId(int intConnectionContextId) {
		this.intConnectionContextId = intConnectionContextId;
	}

	public int getIntOwnerPersonId() {
		return intOwnerPersonId;
	}

	public void setIntOwnerPersonId(int intOwnerPersonId) {
		this.intOwnerPersonId = intOwnerPersonId;
	}

	public String getStrNotes() {
		return strNotes;
	}

	public void setStrNotes(String strNotes) {
		this.strNotes = strNotes;
	}

	public String getStrLocation() {
		return strLocation;
	}

	public void setStrLocation(String strLocation) {
		this.strLocation = strLocation;
	}

	public float getFltLatitude() {
		return fltLatitude;
	}

	public void setFltLatitude(float fltLatitude) {
		this.fltLatitude = fltLatitude;
	}

	public float getFltLongitude() {
		return fltLongitude;
	}

	public void setFltLongitude(float fltLongitude) {
		this.fltLongitude = fltLongitude;
	}

	public long getDtConnectionContextCreatedDate() {
		return dtConnectionContextCreatedDate;
	}

	public void setDtConnectionContextCreatedDate(long dtConnectionContextCreatedDate) {
		this.dtConnectionContextCreatedDate = dtConnectionContextCreatedDate;
	}

	public long getDtConnectionContextUpdatedDate() {
		return dtConnectionContextUpdatedDate;
	}

	public void setDtConnectionContextUpdatedDate(long dtConnectionContextUpdatedDate) {
		this.dtConnectionContextUpdatedDate = dtConnectionContextUpdatedDate;
	}

	/**
	 * Calls toJson on every invocation, so the result reflects any setter calls made since. It
	 * carries only the thirteen serialized fields.
	 */
	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "ConnectionData");
	}

	/**
	 * Hands each getter's value to JsonWriter under the field name minus its type prefix, e.g.
	 * intRequestorPersonId becomes RequestorPersonId. On a fresh object after
	 * setIntConnectionId(7) and setBlnIsEnabled(true), the output carries IsEnabled true,
	 * ConnectionId 7, the other seven ids as 0 and the four strings empty.
	 */
	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();

		jsonWriter.put("IsEnabled", isBlnIsEnabled());
		jsonWriter.put("ConnectionId", getIntConnectionId());
		jsonWriter.put("RequestorPersonId", getIntRequestorPersonId());
		jsonWriter.put("RecipientPersonId", getIntRecipientPersonId());
		jsonWriter.put("RecipientCardId", getIntRecipientCardId());
		jsonWriter.put("RequestorCardId", getIntRequestorCardId());
		jsonWriter.put("ConnectionContextId", getIntConnectionContextId());
		jsonWriter.put("RequestorConnectionContextId", getIntRequestorConnectionContextId());
		jsonWriter.put("RecipientConnectionContextId", getIntRecipientConnectionContextId());
		jsonWriter.put("Notes", getStrNotes());
		jsonWriter.put("LocationCity", getLocationCity());
		jsonWriter.put("LocationState", getLocationState());
		jsonWriter.put("LocationCountry", getLocationCountry());

		return jsonWriter.getJson().toString();
	}

	/**
	 * Keys are compared with String.equals, so matching is exact and case-sensitive. No setter
	 * runs for an unrecognised key, which leaves that field at its default, and a key that appears
	 * twice ends with the later value. Any key added here must also be added to fromJsonParser,
	 * which repeats this dispatch rather than sharing it.
	 */
	public static ConnectionData fromJson(String json) {
		ConnectionData object = new ConnectionData();
		final Json parser = new Json(json);
		// Each branch reads its value with the typed parser getter that matches its setter's
		// parameter. That is the integer getter for ids, boolean for IsEnabled, string for text,
		// and the date getter for the six timestamps.
		for(Enumeration j=parser.objectElements();j.hasMoreElements();) {
			String key = parser.getKey();
			// Every compared literal is distinct, so reordering the branches does not change which
			// setter runs for a given key.
			if (key.equals("IsEnabled")) object.setBlnIsEnabled(parser.getBooleanValue());
			else if (key.equals("ConnectionId")) object.setIntConnectionId(parser.getIntegerValue());
			else if (key.equals("RequestorPersonId")) object.setIntRequestorPersonId(parser.getIntegerValue());
			else if (key.equals("RecipientPersonId")) object.setIntRecipientPersonId(parser.getIntegerValue());
			else if (key.equals("RecipientCardId")) object.setIntRecipientCardId(parser.getIntegerValue());
			else if (key.equals("RequestorCardId")) object.setIntRequestorCardId(parser.getIntegerValue());
			else if (key.equals("ConnectionContextId")) object.setIntConnectionContextId(parser.getIntegerValue());
			else if (key.equals("RequestorConnectionContextId")) object.setIntRequestorConnectionContextId(parser.getIntegerValue());
			else if (key.equals("RecipientConnectionContextId")) object.setIntRecipientConnectionContextId(parser.getIntegerValue());
			else if (key.equals("Notes")) object.setStrNotes(parser.getStringValue());
			else if (key.equals("RequestorLastSyncDate")) object.setDtRequestorLastSyncDate(parser.getDateValue());
			else if (key.equals("RecipientLastSyncDate")) object.setDtRecipientLastSyncDate(parser.getDateValue());
			else if (key.equals("ConnectionCreatedDate")) object.setDtConnectionCreatedDate(new Date(parser.getDateValue()));
			else if (key.equals("ConnectionUpdatedDate")) object.setDtConnectionUpdatedDate(parser.getDateValue());
			else if (key.equals("ConnectionContextCreatedDate")) object.setDtConnectionContextCreatedDate(parser.getDateValue());
			else if (key.equals("ConnectionContextUpdatedDate")) object.setDtConnectionContextUpdatedDate(parser.getDateValue());
			else if (key.equals("LocationCity")) object.setLocationCity(parser.getStringValue());
			else if (key.equals("LocationState")) object.setLocationState(parser.getStringValue());
			else if (key.equals("LocationCountry")) object.setLocationCountry(parser.getStringValue());
		}
		// Fields absent from the input keep their initial values. For example, parsing
		// {"ConnectionId":5} gives id 5, every other id 0, empty strings, IsEnabled false and a
		// null created date.
		return object;
	}

	/**
	 * Applies the same key-to-setter mapping as fromJson, but to a parser the caller has already
	 * built. fromJson does not delegate here, so the two chains must be kept in step by hand.
	 */
	public static ConnectionData fromJsonParser(Json parser) {
		ConnectionData object = new ConnectionData();
		for(Enumeration j=parser.objectElements();j.hasMoreElements();) {
			String key = parser.getKey();
			if (key.equals("IsEnabled")) object.setBlnIsEnabled(parser.getBooleanValue());
			else if (key.equals("ConnectionId")) object.setIntConnectionId(parser.getIntegerValue());
			else if (key.equals("RequestorPersonId")) object.setIntRequestorPersonId(parser.getIntegerValue());
			else if (key.equals("RecipientPersonId")) object.setIntRecipientPersonId(parser.getIntegerValue());
			else if (key.equals("RecipientCardId")) object.setIntRecipientCardId(parser.getIntegerValue());
			else if (key.equals("RequestorCardId")) object.setIntRequestorCardId(parser.getIntegerValue());
			else if (key.equals("ConnectionContextId")) object.setIntConnectionContextId(parser.getIntegerValue());
			else if (key.equals("RequestorConnectionContextId")) object.setIntRequestorConnectionContextId(parser.getIntegerValue());
			else if (key.equals("RecipientConnectionContextId")) object.setIntRecipientConnectionContextId(parser.getIntegerValue());
			else if (key.equals("Notes")) object.setStrNotes(parser.getStringValue());
			else if (key.equals("RequestorLastSyncDate")) object.setDtRequestorLastSyncDate(parser.getDateValue());
			else if (key.equals("RecipientLastSyncDate")) object.setDtRecipientLastSyncDate(parser.getDateValue());
			else if (key.equals("ConnectionCreatedDate")) object.setDtConnectionCreatedDate(new Date(parser.getDateValue()));
			else if (key.equals("ConnectionUpdatedDate")) object.setDtConnectionUpdatedDate(parser.getDateValue());
			else if (key.equals("ConnectionContextCreatedDate")) object.setDtConnectionContextCreatedDate(parser.getDateValue());
			else if (key.equals("ConnectionContextUpdatedDate")) object.setDtConnectionContextUpdatedDate(parser.getDateValue());
			else if (key.equals("LocationCity")) object.setLocationCity(parser.getStringValue());
			else if (key.equals("LocationState")) object.setLocationState(parser.getStringValue());
			else if (key.equals("LocationCountry")) object.setLocationCountry(parser.getStringValue());
		}
		return object;
	}
}
