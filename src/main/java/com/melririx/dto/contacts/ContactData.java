/*
 * Extends the shared contact model with card, invitation, ownership, visibility and custom-field
 * data, and serialises the whole contact to JSON and back. The constructor fills every nested part
 * except tags with an empty object, so toJson can call toJson on each one without null checks.
 * fromJsonParser walks the keys of one object and hands nested objects and arrays to the readers
 * of their own types. Those readers advance the same parser, and their results are stored. A
 * static ContactTypeLookup shared by all instances lets isDubCard classify the contactType string.
 */
package com.melririx.dto.contacts;

import com.melririx.dto.ConnectionData;
import com.melririx.dto.DTOInfo;
import com.melririx.dto.lookups.ContactTypeLookup;
import com.melririx.dto.lookups.LookupData;
import com.melririx.model.portablecontacts.Addresses;
import com.melririx.model.portablecontacts.Contact;
import com.melririx.model.portablecontacts.Emails;
import com.melririx.model.portablecontacts.IMS;
import com.melririx.model.portablecontacts.Name;
import com.melririx.model.portablecontacts.Organizations;
import com.melririx.model.portablecontacts.PhoneNumbers;
import com.melririx.model.portablecontacts.Photos;
import com.melririx.model.portablecontacts.Tags;
import com.melririx.model.portablecontacts.Urls;
import com.melririx.utils.JsonWriter;
import com.melririx.utils.Logger;
import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class ContactData extends Contact {

	/**
	 * Being static, one lookup serves every ContactData, and setContactTypeLookup swaps it for all
	 * instances at once, including ones already built.
	 */
	private static ContactTypeLookup contactTypeLookup = new ContactTypeLookup();
	private boolean isAddedToNAB;
	/**
	 * createdDate and invitationSentDate are kept as long values; toJson wraps them in Date, and
	 * fromJsonParser stores the long returned by getDateValue.
	 */
	private long createdDate;
	private long contactId = 0;
	private String profileUrl = "";
	private String thumbnailUrl = "";
	private long cardId = 0;
	private int version = 0;
	private long invitationId = 0;
	private long ownerPersonId = 0;
	private String dubId = "";
	private boolean isDeleted = false;
	private boolean isBusiness = false;
	private String contactType = "";
	private boolean isHidden = false;
	private long invitationSentDate;
	/**
	 * photo, hasImage and isMatchFound are not written by toJson, so they do not survive a trip
	 * through JSON.
	 */
	private byte[] photo = null;
	private boolean hasImage = false;
	private boolean isMatchFound = false;
	/**
	 * Social profiles are held here rather than among the inherited Contact parts, and are reached
	 * through getsocialprofile and setsocialprofile.
	 */
	private SocialProfiles sp;
	
	private ConnectionData connectionData = new ConnectionData();

	/**
	 * Holds CardCustomFieldData elements; customfields holds NameValueData elements and
	 * vctSourceContextIds holds Integer ids. The constructor starts all three as empty Vectors,
	 * and the setters replace them with whatever Vector the caller passes.
	 */
	private Vector cardcustomfields;
	private Vector customfields;
	private Vector vctSourceContextIds;
	
	public ContactData()
	{
		// Every nested part is created empty here because toJson calls toJson directly on each
		// getter's result.
		setName(new Name());
		setEmails(new Emails());
		setUrls(new Urls());
		setPhoneNumbers(new PhoneNumbers());
		setIms(new IMS());
		sp=new SocialProfiles();
		setOrganizations(new Organizations());
		setPhotos(new Photos());
		setAddresses(new Addresses());
		
		cardcustomfields = new Vector();
		customfields = new Vector();
		vctSourceContextIds = new Vector();
	}
	
	@Override
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("contactId", getContactId());
		jsonWriter.put("id", getId());
		jsonWriter.put("displayName", getDisplayName());
		jsonWriter.putObjectJson("name", getName().toJson() );
		jsonWriter.putObjectJson("emails", getEmails().toJson() );
		jsonWriter.putObjectJson("urls", getUrls().toJson() );
		jsonWriter.putObjectJson("phoneNumbers", getPhoneNumbers().toJson() );
		jsonWriter.putObjectJson("ims", getIms().toJson() );
		jsonWriter.putObjectJson("socialProfiles", getsocialprofile().toJson() );
		jsonWriter.putObjectJson("organizations", getOrganizations().toJson() );
		jsonWriter.putObjectJson("photos", getPhotos().toJson() );
		jsonWriter.putObjectJson("addresses", getAddresses().toJson() );
		jsonWriter.put("profileUrl", getProfileUrl());
		jsonWriter.put("thumbnailUrl", getThumbnailUrl());
		jsonWriter.put("cardId", getCardId());
		// A createdDate that was never set is 0, so this writes new Date(0), the epoch, rather
		// than leaving the key out.
		jsonWriter.put("createdDate", new Date(getCreatedDate()));
		jsonWriter.put("version", getVersion());
		// updatedDate comes from the inherited updated value, which fromJsonParser sets by
		// wrapping the getDateValue result in a Date.
		jsonWriter.put("updatedDate", getUpdated());
		jsonWriter.put("invitationSentDate", new Date(getInvitationSentDate()));
		jsonWriter.put("invitationId", getInvitationId());
		jsonWriter.put("ownerPersonId", getOwnerPersonId());
		jsonWriter.put("dubId", getDubId());
		// The Vectors go to JsonWriter as they are: CardCustomFieldData objects here and
		// NameValueData objects for customfields.
		jsonWriter.put("cardcustomfields", getCardcustomfields());
		jsonWriter.put("customfields", getCustomfields());
		jsonWriter.put("isDeleted", isIsDeleted());
		jsonWriter.put("isBusiness", isIsBusiness());
		jsonWriter.put("contactType", getContactType());
		jsonWriter.put("isAddedToNAB", isAddedToNAB());		
		jsonWriter.put("isHidden", isIsHidden());
		jsonWriter.putObjectJson("connectionData", getConnectionData().toJson() );
		// The constructor creates no Tags object, so "tags" is written only when getTags returns
		// non-null.
		if(getTags() != null)
		{
			jsonWriter.putObjectJson("tags", getTags().toJson() );	
		}		
		jsonWriter.put("sourceContextIds", getSourceContextIds());
		
		return jsonWriter.getJson().toString();	
	}

	/**
	 * Returns ContactData, so that it may hide Contact.fromJson.
	 */
	public static ContactData fromJson(String jsonData) {
		
		// Parses the string and delegates; the cast holds because fromJsonParser always returns
		// the ContactData it builds.
		Json parser = new Json(jsonData);	
		return (ContactData) ContactData.fromJsonParser(parser);
	}
	
	
	/**
	 * Reads one contact object from the parser and applies each recognised key to a fresh
	 * ContactData; keys that never appear keep the defaults set by the constructor and the field
	 * initialisers.
	 */
	public static Object fromJsonParser(Json parser) {
		
		ContactData object = new ContactData();	
	
		String key = "";
		
		Enumeration enumerator = parser.objectElements();	
										
		while (enumerator.hasMoreElements()) {					
			// a failing key is logged and parsing goes on with the next one
			try
			{
				key = parser.getKey();
				
				if(key.equals("contactId")) {
					object.setContactId(parser.getLongValue());					
				}
				else if(key.equals("id")) {
					object.setId(parser.getStringValue());					
				}
				else if(key.equals("displayName")) {
					object.setDisplayName(parser.getStringValue());					
				}
				else if(key.equals("profileUrl")) {
					object.setProfileUrl(parser.getStringValue());					
				}
				else if(key.equals("thumbnailUrl")) {
					object.setThumbnailUrl(parser.getStringValue());					
				}
				else if(key.equals("cardId")) {
					object.setCardId(parser.getLongValue());					
				}			
				else if(key.equals("version")) {
					object.setVersion(parser.getIntegerValue());					
				}			
				else if(key.equals("createdDate")) {
					// getDateValue yields a long that is stored as is, whereas updatedDate below
					// is wrapped in a Date for the inherited setter.
					object.setCreatedDate(parser.getDateValue());					
				}
				else if(key.equals("updatedDate")) {
					
					object.setUpdated(new Date(parser.getDateValue()));					
				}
				else if(key.equals("invitationSentDate")) {
					object.setInvitationSentDate(parser.getDateValue());					
				}
				else if(key.equals("invitationId")) {
					object.setInvitationId(parser.getLongValue());					
				}
				else if(key.equals("ownerPersonId")) {
					object.setOwnerPersonId(parser.getLongValue());					
				}
				else if(key.equals("dubId")) {
					object.setDubId(parser.getStringValue());					
				}
				else if(key.equals("isDeleted")) {
					object.setIsDeleted(parser.getBooleanValue());					
				}
				else if(key.equals("isBusiness")) {
					object.setIsBusiness(parser.getBooleanValue());					
				}
				else if(key.equals("contactType")) {
					// The raw string is stored; isDubCard maps it to a lookup entry only when it
					// is called.
					String contactType = parser.getStringValue();					
					object.setContactType(contactType);					
				}
				else if(key.equals("isHidden")) {
					object.setIsHidden(parser.getBooleanValue());					
				}	
				else if(key.equals("isAddedToNAB")) {
					object.setAddedToNAB(parser.getBooleanValue());					
				}	
				else if(key.equals("emails")) {									
					// Each nested reader takes the shared parser and consumes its whole value, so
					// the loop resumes at the next key of this contact.
					Emails evect = Emails.fromJsonParser(parser);
				 	object.setEmails(evect );			
				}
				else if(key.equals("urls")) {
					Urls uvect = Urls.fromJsonParser(parser);
					object.setUrls(uvect);
				}
				else if(key.equals("phoneNumbers")) {
					PhoneNumbers pvect = PhoneNumbers.fromJsonParser(parser);
					object.setPhoneNumbers(pvect );
				}
				else if(key.equals("ims")) {
					IMS ivect = IMS.fromJsonParser(parser);
					object.setIms(ivect);
				}
				else if(key.equals("socialProfiles")) {
					SocialProfiles ivect = SocialProfiles.fromJsonParser(parser);
					object.setsocialprofile(ivect);
				}
				else if(key.equals("organizations")) {
					Organizations ovect = Organizations.fromJsonParser(parser);			
				 	object.setOrganizations(ovect);
				}
				else if(key.equals("photos")) {
					Photos pvect = Photos.fromJsonParser(parser);
					object.setPhotos(pvect);
				}
				else if(key.equals("addresses")) {				
					Addresses avect = Addresses.fromJsonParser(parser);
					object.setAddresses(avect);
				}
				else if(key.equals("cardcustomfields")) {						
						
					// create a native Vector here						
					Vector v = new Vector();						
					// Each element is read by CardCustomFieldData.fromJsonParser, which stops
					// after the element's closing brace so the enumeration sees the next element.
					// An empty array yields an empty Vector that replaces the one from the
					// constructor.
					Enumeration e = parser.arrayElements();
					while (e.hasMoreElements()) {
						CardCustomFieldData ccvect = CardCustomFieldData.fromJsonParser(parser);							
						v.addElement(ccvect);						
					}
					object.setCardcustomfields(v);
				}
				else if(key.equals("customfields")) {
					
						// create a native Vector here
						
						Vector v = new Vector();						
						// Follows the same pattern as cardcustomfields, with each element read as
						// a NameValueData.
						Enumeration e = parser.arrayElements();
						while (e.hasMoreElements()) {							
							NameValueData nvvect = NameValueData.fromJsonParser(parser);							
							v.addElement(nvvect);						
						}
					object.setCustomfields(v);
				}
				else if(key.equals("notes")) {
						// ignore
				}
				else if(key.equals("tags")) {					
					Tags tags = Tags.fromJsonParser(parser);
					object.setTags(tags);
				}
				else if(key.equals("connectionData")) {																									
					object.setConnectionData(ConnectionData.fromJsonParser(parser));
				}
				else if(key.equals("name")) {
					object.setName(Name.fromJsonParser(parser));
				}
				else if(key.equals("sourceContextIds")) {
					
					Vector vctContext = new Vector();
					Enumeration e = parser.arrayElements();
					while (e.hasMoreElements()) 
					{
						// Each element is read as an int and boxed, so the array [3, 7] gives a
						// Vector holding Integer 3 and Integer 7.
						int i = parser.getIntegerValue();
						Integer sourceContextId = new Integer(i);
						vctContext.addElement(sourceContextId);						
					}
					
					object.setSourceContextIds(vctContext);
				}
			}
			catch(Exception ex)
			{
				// Only the failing key is logged; fields parsed before it keep their values, so
				// the returned object may be partly filled.
				Logger.logError("ContactData ", "error in parsing:" + key);
			}
		}
		
		return object;		
	}
		
	public DTOInfo getDTOInfo() {		
		// Pairs the serialised JSON with the type name "ContactData".
		return new DTOInfo(toJson(), "ContactData");	
	}
	
	
	public static ContactTypeLookup getContactTypeLookup() {
		return contactTypeLookup;
	}

	public static void setContactTypeLookup(ContactTypeLookup contactTypeLookup) {
		ContactData.contactTypeLookup = contactTypeLookup;
	}
	
	public long getCardId() {
		return cardId;
	}

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}
	
	public Vector getCardcustomfields() {
		return cardcustomfields;
	}

	public void setCardcustomfields(Vector cardcustomfields) {
		this.cardcustomfields = cardcustomfields;
	} 

	public ConnectionData getConnectionData() {
		return connectionData;
	}

	public void setConnectionData(ConnectionData connectionData) {
		this.connectionData = connectionData;
	}
	
	public long getContactId() {
		return contactId;
	}

	public void setContactId(long contactId) {
		this.contactId = contactId;
	}
	
	public String getContactType() {
		return contactType;
	}
	
	public boolean isDubCard() {
		
		// Resolves the stored contactType string through the shared lookup; a string with no entry
		// gives false.
		LookupData ld = contactTypeLookup.GetLookupDataByValue(contactType);
		if(ld == null)
		{
			return false;
		}
		
		// Returns true only when the entry found has the same ID as the lookup's DUBCONTACT entry.
		return ld.ID == contactTypeLookup.DUBCONTACT.ID;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}
	
	public Vector getCustomfields() {
		return customfields;
	}

	public void setCustomfields(Vector customfields) {
		this.customfields = customfields;
	}
	
	public String getDubId() {
		return dubId;
	}

	public void setDubId(String dubId) {
		this.dubId = dubId;
	}
	
	public SocialProfiles getsocialprofile() {
		return sp;
	}
	
	public void setsocialprofile(SocialProfiles sp) {
		this.sp = sp;
	}
	
	public long getInvitationId() {
		return invitationId;
	}

	public void setInvitationId(long invitationId) {
		this.invitationId = invitationId;
	}
	
	public boolean isIsBusiness() {
		return isBusiness;
	}

	public void setIsBusiness(boolean isBusiness) {
		this.isBusiness = isBusiness;
	}
	
	public boolean isIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
	
	public boolean isIsHidden() {
		return isHidden;
	}

	public void setIsHidden(boolean isHidden) {
		this.isHidden = isHidden;
	}

	public boolean isAddedToNAB() {
		return isAddedToNAB;
	}

	public void setAddedToNAB(boolean isAddedToNAB) {
		this.isAddedToNAB = isAddedToNAB;
	}

	public long getOwnerPersonId() {
		return ownerPersonId;
	}

	public void setOwnerPersonId(long ownerPersonId) {
		this.ownerPersonId = ownerPersonId;
	}
	
	public String getProfileUrl() {
		return profileUrl;
	}

	public void setProfileUrl(String profileUrl) {
		this.profileUrl = profileUrl;
	}
	
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	
	public long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(long createdDate) {
		this.createdDate = createdDate;
	}
	
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getInvitationSentDate() {
		return invitationSentDate;
	}

	public void setInvitationSentDate(long invitationSentDate) {
		this.invitationSentDate = invitationSentDate;
	}
	
	public void setMatchesFound(boolean bIsFound) {
		// Set from outside only; within this class it is read back only through getMatchesFound.
		isMatchFound = bIsFound;
	}

	public boolean getMatchesFound() {
		return isMatchFound;
	}
	
	public void setSourceContextIds(Vector vctContexts) {
		vctSourceContextIds = vctContexts;
	}

	public Vector getSourceContextIds() {
		return vctSourceContextIds;
	}
	
	public void setPhoto(byte[] btPhoto)
	{
		photo = btPhoto;
	}
	
	public byte[] getPhoto()
	{
		return photo;
	}
	
	public void setHasImage(boolean b)
	{
		hasImage = b;
	}
	
	public boolean getHasImage()
	{
		return hasImage;
	}
	

} // end class
