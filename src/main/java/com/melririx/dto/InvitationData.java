/*
 * Carries one invitation between a requestor and a recipient: ids, status, names, job details,
 * contact and location values, two omit-field flags and a Vector of CardContextData. fromJson
 * fills a fresh instance by matching each key of a JSON object to a setter, and toJson writes a
 * flat JSON object from the getters, which getDTOInfo wraps with the type name. The keys read and
 * the keys written are not the same set, so parsing the output of toJson does not restore every
 * field. The display helpers and toString join name and job parts, with Text.isNull deciding which
 * separators appear.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.melririx.utils.Text;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class InvitationData extends ModelEntityBase {

	private int intInvitationId;
	private int intConectionContextId;

	/**
	 * The only string field the constructor leaves null; no JSON key reads or writes it, so it
	 * changes only through setRecipientName.
	 */
	private String recipientName;
	/**
	 * Both dates are left at 0 by the constructor and are filled only from the CreatedDate and
	 * UpdatedDate keys in fromJson.
	 */
	private long dtCreatedDate;
	private long dtUpdatedDate;
	/**
	 * Both omit-field flags are stored and serialized as plain ints; nothing in this class reads
	 * or combines their values.
	 */
	private int intRequestorOmitFieldFlag;
	private int intRecipientOmitFieldFlag;
	private int intRequestorCardId;
	private int intRequestorPersonId;
	private int intStatusTypeId;
	private String strStatusTypeName;
	private int intRecipientPersonId;
	private String strInvitationMessage;
	private int intRecipientNotificationTypeId;
	private String strRecipientNotificationTypeName;
	private String strDataToNotifyRecipient;
	private String strRequestorFirstName;
	private String strRequestorLastName;
	private String strRequestorEmail;

	private String strRequestorMobileNumber;
	private String strRequestorJobTitle;
	private String strRequestorCompany;
	private String strRequestorCardNotes;
	private boolean blnIsEnabled;
	private boolean isRecipientWebOnlyContact;
	private String strLocation ;  
	/**
	 * Public, and initialised to empty strings here rather than in the constructor; fromJson reads
	 * and toJson writes them under LocationCity, LocationState and LocationCountry.
	 */
	public String locationCity = "";
	public String locationState = "";
	public String locationCountry = "";
	
	
	/**
	 * Coordinates start at 0, and since no fromJson branch sets them they keep that value after
	 * parsing; only their setters change them, and toJson writes them as Latitude and Longitude.
	 */
	private float fltLatitude;
	private float fltLongitude;

	private String strRecipientFirstName;
	private String strRecipientLastName;
	private String strRecipientJobTitle;
	private String strRecipientCompany;
	private boolean blnIsGroupDub;
	private boolean hasPossibleMatches;
	private boolean hasRequestorPhoto;
	/**
	 * Sets every string field to an empty string except recipientName and every int to 0, so a
	 * parsed object has defaults for missing keys; matchesFound alone starts true, while
	 * cardContextDataVector stays null.
	 */
	public InvitationData() {
		intInvitationId = 0;
		intConectionContextId = 0;
		matchesFound = true;
		intRequestorOmitFieldFlag = 0;
		intRecipientOmitFieldFlag = 0;
		intRequestorCardId = 0;
		intRequestorPersonId = 0;
		intStatusTypeId = 0;
		strStatusTypeName = "";
		intRecipientPersonId = 0;
		strInvitationMessage = "";
		intRecipientNotificationTypeId = 0;
		strRecipientNotificationTypeName = "";
		strDataToNotifyRecipient = "";
		strRequestorFirstName = "";
		strRequestorLastName = "";
		strRequestorEmail = "";
		strRequestorMobileNumber = "";
		strRequestorJobTitle = "";
		strRequestorCompany = "";
		strRequestorCardNotes = "";
		blnIsEnabled = false;
		isRecipientWebOnlyContact = false;
		strLocation = "";
		fltLatitude = 0f;
		fltLongitude = 0f;
		strRecipientFirstName = "";
		strRecipientLastName = "";
		strRecipientJobTitle = "";
		strRecipientCompany = "";
		blnIsGroupDub = false;
		hasRequestorPhoto=false;
	}
	
	public String getstrInvitationMessage() {
		return strInvitationMessage;
	}

	public void setInvitationMessage(String message) {
		strInvitationMessage = message;
	}
	public String getLocationCity() {
		return locationCity;
	}
	public void setLocationCity(String value) {
		locationCity = value;
	}

	
	public String getLocationState() {
		return locationState;
	}
	public void setLocationState(String value) {
		locationState = value;
	}

	public String getLocationCountry() {
		return locationCountry;
	}
	public void setLocationCountry(String value) {
		locationCountry = value;
	}
	
	
	/**
	 * Keeps the caller's Vector reference itself, so later changes made through either reference
	 * are seen by both.
	 */
	public void setCardContextDataVector(Vector vCardContextData) {
		cardContextDataVector = vCardContextData;

	}

	public Vector getCardContextDataVector() {
		return cardContextDataVector;
	}

	public int getIntInvitationId() {
		return intInvitationId;
	}

	public void setIntInvitationId(int intInvitationId) {
		this.intInvitationId = intInvitationId;
	}

	public int getIntConectionContextId() {
		return intConectionContextId;
	}

	public void setIntConectionContextId(int intConectionContextId) {
		this.intConectionContextId = intConectionContextId;
	}

	public int getIntRequestorCardId() {
		return intRequestorCardId;
	}

	public void setIntRequestorCardId(int intRequestorCardId) {
		this.intRequestorCardId = intRequestorCardId;
	}

	public int getIntRequestorPersonId() {
		return intRequestorPersonId;
	}

	public void setIntRequestorPersonId(int intRequestorPersonId) {
		this.intRequestorPersonId = intRequestorPersonId;
	}

	public int getIntStatusTypeId() {
		return intStatusTypeId;
	}

	public void setIntStatusTypeId(int intStatusTypeId) {
		this.intStatusTypeId = intStatusTypeId;
	}

	public String getStrStatusTypeName() {
		return strStatusTypeName;
	}

	public void setStrStatusTypeName(String strStatusTypeName) {
		this.strStatusTypeName = strStatusTypeName;
	}

	public int getIntRecipientPersonId() {
		return intRecipientPersonId;
	}

	public void setIntRecipientPersonId(int intRecipientPersonId) {
		this.intRecipientPersonId = intRecipientPersonId;
	}

	public int getIntRecipientNotificationTypeId() {
		return intRecipientNotificationTypeId;
	}

	public void setIntRecipientNotificationTypeId(
			int intRecipientNotificationTypeId) {
		this.intRecipientNotificationTypeId = intRecipientNotificationTypeId;
	}

	public String getStrRecipientNotificationTypeName() {
		return strRecipientNotificationTypeName;
	}

	public void setStrRecipientNotificationTypeName(
			String strRecipientNotificationTypeName) {
		this.strRecipientNotificationTypeName = strRecipientNotificationTypeName;
	}

	public String getStrDataToNotifyRecipient() {
		return strDataToNotifyRecipient;
	}

	public void setStrDataToNotifyRecipient(String strDataToNotifyRecipient) {
		this.strDataToNotifyRecipient = strDataToNotifyRecipient;
	}

	public String getStrRequestorFirstName() {
		return strRequestorFirstName;
	}

	public void setStrRequestorFirstName(String strRequestorFirstName) {
		this.strRequestorFirstName = strRequestorFirstName;
	}

	public String getStrRequestorEmail() {
		return strRequestorEmail;
	}

	public void setStrRequestorEmail(String strRequestorEmail) {
		this.strRequestorEmail = strRequestorEmail;
	}

	public String getStrRequestorJobTitle() {
		return strRequestorJobTitle;
	}

	public void setStrRequestorJobTitle(String strRequestorJobTitle) {
		this.strRequestorJobTitle = strRequestorJobTitle;
	}

	public String getStrRequestorCompany() {
		return strRequestorCompany;
	}

	public void setStrRequestorCompany(String strRequestorCompany) {
		this.strRequestorCompany = strRequestorCompany;
	}

	public String getStrRequestorCardNotes() {
		return strRequestorCardNotes;
	}

	public void setStrRequestorCardNotes(String strRequestorCardNotes) {
		this.strRequestorCardNotes = strRequestorCardNotes;
	}

	public long getDtCreatedDate() {
		return dtCreatedDate;
	}

	public void setDtCreatedDate(long dtCreatedDate) {
		this.dtCreatedDate = dtCreatedDate;
	}

	public long getDtUpdatedDate() {
		return dtUpdatedDate;
	}

	public void setDtUpdatedDate(long dtUpdatedDate) {
		this.dtUpdatedDate = dtUpdatedDate;
	}

	public boolean isBlnIsEnabled() {
		return blnIsEnabled;
	}

	public void setBlnIsEnabled(boolean blnIsEnabled) {
		this.blnIsEnabled = blnIsEnabled;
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

	public String getRecipientName() {
		return recipientName;
	}

	public void setRecipientName(String recipientName) {
		this.recipientName = recipientName;
	}

	public boolean is_isRecipientWebOnlyContact() {
		return isRecipientWebOnlyContact;
	}

	public void set_isRecipientWebOnlyContact(boolean isRecipientWebOnlyContact) {
		this.isRecipientWebOnlyContact = isRecipientWebOnlyContact;
	}

/**
 * Null until setCardContextDataVector runs or fromJson meets a CardContextDataList key; toJson
 * never writes it.
 */
private Vector cardContextDataVector;
	/**
	 * Starts true from the constructor while every other boolean starts false; no JSON key reads
	 * or writes it.
	 */
	private boolean matchesFound;
	
	public boolean isHasPossibleMatches(){
		return hasPossibleMatches;
	}
	public void setHasPossibleMatches(boolean setVal){
		hasPossibleMatches = setVal;
	}
	

	public String getStrRecipientFirstName() {
		return strRecipientFirstName;
	}

	public void setStrRecipientFirstName(String strRecipientFirstName) {
		this.strRecipientFirstName = strRecipientFirstName;
	}

	public String getStrRecipientJobTitle() {
		return strRecipientJobTitle;
	}

	public void setStrRecipientJobTitle(String strRecipientJobTitle) {
		this.strRecipientJobTitle = strRecipientJobTitle;
	}

	public String getStrRecipientCompany() {
		return strRecipientCompany;
	}

	public void setStrRecipientCompany(String strRecipientCompany) {
		this.strRecipientCompany = strRecipientCompany;
	}

	/**
	 * @param omitFieldFlag
	 *            the omitFieldFlag to set
	 */
	public void setRequestorOmitFieldFlag(int omitFieldFlag) {
		this.intRequestorOmitFieldFlag = omitFieldFlag;
	}

	/**
	 * @return the omitFieldFlag
	 */
	public int getRequestorOmitFieldFlag() {
		return intRequestorOmitFieldFlag;
	}

	public void setRecipientOmitFieldFlag(int omitFieldFlag) {
		this.intRecipientOmitFieldFlag = omitFieldFlag;
	}

	/**
	 * @return the omitFieldFlag
	 */
	public int getRecipientOmitFieldFlag() {
		return intRecipientOmitFieldFlag;
	}

	public boolean getBlnIsGroupDub() {
		return blnIsGroupDub;
	}

	public void setBlnIsGroupDub(boolean blnIsGroupDub) {
		this.blnIsGroupDub = blnIsGroupDub;
	}
	
	/**
	 * Joins first and last name with one space, e.g. alex and sample give "alex sample"; two empty
	 * names give a single space, and a null part prints as null through string concatenation.
	 */
	public String getRequestorFormattedName(){
		return this.getStrRequestorFirstName()+" "+this.getStrRequestorLastName();
	}
	public String getRecipientFormattedName(){
		return this.getStrRecipientFirstName()+" "+this.getStrRecipientLastName();
	}
	
	public boolean getHasRequestorPhoto(){
		return this.hasRequestorPhoto;
	}
	public void setHasRequestorPhoto(boolean setVal){
		this.hasRequestorPhoto=setVal;
	}

	

	public String getStrRequestorLastName() {
		return strRequestorLastName;
	}

	public void setStrRequestorLastName(String strRequestorLastName) {
		this.strRequestorLastName = strRequestorLastName;
	}

	public String getStrRecipientLastName() {
		return strRecipientLastName;
	}

	public void setStrRecipientLastName(String strRecipientLastName) {
		this.strRecipientLastName = strRecipientLastName;
	}

	public String getStrRequestorMobileNumber() {
		return strRequestorMobileNumber;
	}

	public void setStrRequestorMobileNumber(String strRequestorMobileNumber) {
		this.strRequestorMobileNumber = strRequestorMobileNumber;
	}

	public boolean isMatchesFound() {
		return matchesFound;
	}

	public void setMatchesFound(boolean matchesFound) {
		this.matchesFound = matchesFound;
	}

	 @Override
	    public DTOInfo getDTOInfo() {
	        // Wraps the toJson output with the type name InvitationData, so the fields toJson
	        // leaves out are absent from the wrapped form too.
	        DTOInfo dtoInfo = new DTOInfo(this.toJson(), "InvitationData");
	        return dtoInfo;

	    }

	// Parsing Incoming JSON
	
	 public static InvitationData fromJson(String jsonText) {
        
	        // Starting from the constructor defaults means a key absent from the text leaves its
	        // field as set there, e.g. a text with no InvitationId key gives id 0.
	        InvitationData object = new InvitationData();
	        String key = "";
	        Json parser = new Json(jsonText);
	        // The enumeration decides when the object ends, while getKey and each typed getter
	        // advance the same parser; every branch reads its key's value so that the next getKey
	        // lands on the following key.
	        Enumeration e = parser.objectElements();
	        while (e.hasMoreElements()) {
	            key = parser.getKey();
	            if (key.equals("DataToNotifyRecipient")) {
	                object.setStrDataToNotifyRecipient(parser.getStringValue());
	            } else if (key.equals("RecipientNotificationTypeId")) {
	                // This id, StatusTypeId and RecipientPersonId are read here but toJson writes
	                // none of them, sending StatusTypeName and RecipientNotificationTypeName
	                // instead, so they are lost in a round trip.
	                object.setIntRecipientNotificationTypeId(parser.getIntegerValue());
	            } else if (key.equals("RequestorCardId")) {
	               object.setIntRequestorCardId(parser.getIntegerValue());
	            } else if (key.equals("RequestorCompany")) {
	                 object.setStrRequestorCompany(parser.getStringValue());
	            } else if (key.equals("RequestorFirstName")) {
	                 object.setStrRequestorFirstName(parser.getStringValue());
	            } else if (key.equals("RequestorLastName")) {
	                 object.setStrRequestorLastName(parser.getStringValue());
	            } else if (key.equals("RequestorJobTitle")) {
	                 object.setStrRequestorJobTitle(parser.getStringValue());
	            } else if (key.equals("RequestorPersonId")) {
	                 object.setIntRequestorPersonId(parser.getIntegerValue());
	            } else if (key.equals("RequestorEmail")) {
	                 object.setStrRequestorEmail(parser.getStringValue());
	            } else if (key.equals("RequestorMobileNumber")) {
	                 object.setStrRequestorMobileNumber(parser.getStringValue());
	            } else if (key.equals("StatusTypeId")) {
	                 object.setIntStatusTypeId(parser.getIntegerValue());
	            } else if (key.equals("StatusTypeName")) {
	                 object.setStrStatusTypeName(parser.getStringValue());
	            } else if (key.equals("RecipientFirstName")) {
	                 object.setStrRecipientFirstName(parser.getStringValue());
	            } else if (key.equals("RecipientLastName")) {
	                 object.setStrRecipientLastName(parser.getStringValue());
	            } else if (key.equals("RecipientJobTitle")) {
	                object.setStrRecipientJobTitle(parser.getStringValue());
	            } else if (key.equals("RecipientCompany")) {
	                 object.setStrRecipientCompany(parser.getStringValue());
	            } else if (key.equals("RecipientPersonId")) {
	                object.setIntRecipientPersonId(parser.getIntegerValue());
	            } else if (key.equals("InvitationId")) {
	                object.setIntInvitationId(parser.getIntegerValue());
	            } else if (key.equals("ConectionContextId")) {
	                object.setIntConectionContextId(parser.getIntegerValue());
	            } else if (key.equals("IsRecipientWebOnlyContact")) {
	                object.set_isRecipientWebOnlyContact(parser.getBooleanValue());
	            } else if (key.equals("RequestorCardNotes")) {
	                 object.setStrRequestorCardNotes(parser.getStringValue());
	            } else if (key.equals("InvitationMessage")) {
	                 object.setInvitationMessage(parser.getStringValue());
	            } else if (key.equals("RequestorOmitFieldFlag")) {
	                 object.setRequestorOmitFieldFlag(parser.getIntegerValue());
	            } else if (key.equals("RecipientOmitFieldFlag")) {
	                 object.setRecipientOmitFieldFlag(parser.getIntegerValue());
	            } else if (key.equals("CreatedDate")) {
	                // CreatedDate and UpdatedDate come through getDateValue as longs, and toJson
	                // writes neither, so both dates stay 0 after parsing toJson output.
	                object.setDtCreatedDate(parser.getDateValue());
	            } else if (key.equals("UpdatedDate")) {
	                 object.setDtUpdatedDate(parser.getDateValue());
	            } else if (key.equals("IsGroupDub")) {
	                // IsGroupDub here and Location below are also read but never written by
	                // toJson.
	                object.setBlnIsGroupDub(parser.getBooleanValue());
	            } else if (key.equals("HasPossibleMatches")) {
	                object.setHasPossibleMatches(parser.getBooleanValue());
	            } else if (key.equals("HasRequestorPhoto")) {
	                object.setHasRequestorPhoto(parser.getBooleanValue());
	            }else if (key.equals("Location")) {
	                object.setStrLocation(parser.getStringValue());
	            }else if (key.equals("LocationCity")) {
                // The three location parts are read separately from Location; only these three,
                // not Location, are written back by toJson.
                object.setLocationCity(parser.getStringValue());
	            }else if (key.equals("LocationState")) {
                object.setLocationState(parser.getStringValue());
	            }else if (key.equals("LocationCountry")) {
                object.setLocationCountry(parser.getStringValue());
	            }
	            else if (key.equals("CardContextDataList")) {
	                // A new Vector is built for each CardContextDataList key, so a repeated key
	                // replaces the earlier list, and an empty array still leaves an empty Vector
	                // instead of null.
	                Vector v = new Vector();
	                Enumeration items = parser.arrayElements();
	                CardContextData context;
	                while (items.hasMoreElements()) {
	                	// Each element is read from the same parser by
	                	// CardContextData.fromJsonParser, so that call has to move the parser past
	                	// one whole element for hasMoreElements to see the next element or the
	                	// array end.
	                	context = CardContextData.fromJsonParser(parser);
	                    v.addElement(context);                    
	                }	          
	                	object.setCardContextDataVector(v);
	            } 
	            
	        }
	       
	        // Returns the filled object even when the text held no recognised key, in which case
	        // it carries only the constructor defaults.
	        return object;
	    }
   

	    
	     // Preparing outgoing JSON
	     

	    @Override
	    public String toJson() {

	        // Writes 29 keys in this fixed order, each value taken through its getter; no date,
	        // status id, recipient person id, group flag, Location string or card context list is
	        // included.
	        JsonWriter js = new JsonWriter();
	        
	        js.put("InvitationId", this.getIntInvitationId());
	        js.put("ConectionContextId", this.getIntConectionContextId());	        
	        js.put("IsRecipientWebOnlyContact", this.is_isRecipientWebOnlyContact());
	        js.put("DataToNotifyRecipient", this.getStrDataToNotifyRecipient());
	        // Sends the notification type name, while fromJson only reads the notification type
	        // id, so this name is not restored by parsing.
	        js.put("RecipientNotificationTypeName", this.getStrRecipientNotificationTypeName());
	        
	        js.put("RequestorCardId", this.getIntRequestorCardId());
	        js.put("RequestorCompany", this.getStrRequestorCompany());
	        js.put("RequestorFirstName", this.getStrRequestorFirstName());
	        js.put("RequestorLastName", this.getStrRequestorLastName());
	        js.put("RequestorJobTitle", this.getStrRequestorJobTitle());
	        js.put("RequestorPersonId", this.getIntRequestorPersonId());
	        js.put("RequestorMobileNumber", this.getStrRequestorMobileNumber());
	        js.put("RequestorEmail", this.getStrRequestorEmail());
	        js.put("StatusTypeName", this.getStrStatusTypeName());
	        js.put("RequestorCardNotes", this.getStrRequestorCardNotes());
	        js.put("InvitationMessage", this.getstrInvitationMessage());
	        
	        js.put("RequestorOmitFieldFlag", this.getRequestorOmitFieldFlag());
	        js.put("RecipientOmitFieldFlag", this.getRecipientOmitFieldFlag());
	        
	        js.put("RecipientFirstName", this.getStrRecipientFirstName());
	        js.put("RecipientLastName", this.getStrRecipientLastName());
	        js.put("RecipientJobTitle", this.getStrRecipientJobTitle());
	        js.put("RecipientCompany", this.getStrRecipientCompany());
	        
	        js.put("Latitude", this.getFltLatitude());
	        js.put("Longitude", this.getFltLongitude());
	        js.put("HasPossibleMatches", this.isHasPossibleMatches());
	        js.put("HasRequestorPhoto", this.getHasRequestorPhoto());
	        js.put("LocationCity", this.getLocationCity());
	        js.put("LocationState", this.getLocationState());
	        js.put("LocationCountry", this.getLocationCountry());
	        

	        return js.getJson().toString();
	    }

	    /**
	     * Joins job title and company with ", " between them only when Text.isNull is false for
	     * both, e.g. Engineer and Acme give "Engineer, Acme"; otherwise the two are concatenated
	     * with nothing in between.
	     */
	    public String getRequestorJobDisplay() {
			String job = getStrRequestorJobTitle();
			String company = getStrRequestorCompany();
			String prefix = "";

			if (!Text.isNull(job) && !Text.isNull(company))
				prefix = ", ";
			return job + prefix + company;
		}
		
		/**
		 * Same joining rule as getRequestorJobDisplay, applied to the recipient's job title and
		 * company.
		 */
		public String getRecipientJobDisplay() {
			String job = getStrRecipientJobTitle();
			String company = getStrRecipientCompany();
			String prefix = "";

			if (!Text.isNull(job) && !Text.isNull(company))
				prefix = ", ";
			return job + prefix + company;
		}
	    
		/**
		 * Builds the requestor's first name, a space and last name, then appends ", job title" and
		 * ", company", each only when Text.isNull is false for it; e.g. alex, sample, no title and
		 * company Acme give "alex sample, Acme".
		 */
		@Override
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append(getStrRequestorFirstName());
			buf.append(" ");
			buf.append(getStrRequestorLastName());
			if (!Text.isNull(getStrRequestorJobTitle())) {
				buf.append(", ");
				buf.append(getStrRequestorJobTitle());
			}
			if (!Text.isNull(getStrRequestorCompany())) {
				buf.append(", ");
				buf.append(getStrRequestorCompany());
			}
			return buf.toString();
		}

}
