/*
 * Represents one contact as a subclass of Contact, adding identity, ownership, card, invitation
 * and status fields to the inherited portable-contact fields, and builds instances from JSON.
 * getDubContact creates an empty contact and walks a pull-parser object key by key, sending each
 * recognised key to a setter. Nested objects and arrays go to the matching type's fromJsonParser,
 * which reads from the same parser. getDTOInfo pairs the inherited toJson output with the type
 * name "ContactData". The id and displayName accessors are overridden to use fields declared in
 * this class.
 */
package com.melririx.dto;

import com.melririx.common.Utils;
import com.melririx.model.portablecontacts.Accounts;
import com.melririx.model.portablecontacts.Addresses;
import com.melririx.model.portablecontacts.Contact;
import com.melririx.model.portablecontacts.Emails;
import com.melririx.model.portablecontacts.IMS;
import com.melririx.model.portablecontacts.Name;
import com.melririx.model.portablecontacts.Notes;
import com.melririx.model.portablecontacts.Organizations;
import com.melririx.model.portablecontacts.PhoneNumbers;
import com.melririx.model.portablecontacts.Photos;
import com.melririx.model.portablecontacts.Relationships;
import com.melririx.model.portablecontacts.SocialProfiles;
import com.melririx.model.portablecontacts.Tags;
import com.melririx.model.portablecontacts.Urls;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class DubContact extends Contact 
{
	/**
	 * Every field starts as an empty string, zero or false rather than null, so a contact parsed
	 * from JSON that lacks a key still returns that default from its getter.
	 */
	private String id="";
	private long contactId=0;
	private String displayName="";
	private String profileUrl="";
	private String thumbnailUrl="";
	private long cardId=0;
	/**
	 * Filled from the "updatedDate" key through jp.getDateValue(), which yields a long; the
	 * separate inherited updated value comes from the "updated" key through Utils.readXSDate.
	 */
	private long updatedDate=0;
	private long invitationId=0;
	private long ownerPersonId=0;
	private String dubId="";
	private boolean isDeleted=false;
	private boolean isBusiness=false;
	private String contactType="";
	private boolean isHidden=false;

    public long getCardId() { return this.cardId; }

    public void setCardId(long value) { this.cardId = value; }

    /**
     * Reads the connectionData field declared near the end of the class; it stays null until it is
     * set or a "connectionData" key is parsed.
     */
    public ConnectionData getConnectionData() { return this.connectionData; }

    public void setConnectionData(ConnectionData value) { this.connectionData = value; }

    public long getContactId() { return this.contactId; }

    public void setContactId(long value) { this.contactId = value; }

    public String getContactType() { return this.contactType; }

    public void setContactType(String value) { this.contactType = value; }

    /**
     * Overrides Contact's accessor to read the displayName field declared in this class, so
     * getDubContact and callers see this copy.
     */
    @Override
    public String getDisplayName() { return this.displayName; }

    @Override
    public void setDisplayName(String value) { this.displayName = value; }

    public String getDubId() { return this.dubId; }

    public void setDubId(String value) { this.dubId = value; }

    public long getInvitationId() { return this.invitationId; }

    public void setInvitationId(long value) { this.invitationId = value; }

    public boolean isIsBusiness() { return this.isBusiness; }

    public void setIsBusiness(boolean value) { this.isBusiness = value; }

    public boolean isIsDeleted() { return this.isDeleted; }

    public void setIsDeleted(boolean value) { this.isDeleted = value; }

    public boolean isIsHidden() { return this.isHidden; }

    public void setIsHidden(boolean value) { this.isHidden = value; }

    public long getOwnerPersonId() { return this.ownerPersonId; }

    public void setOwnerPersonId(long value) { this.ownerPersonId = value; }

    public String getProfileUrl() { return this.profileUrl; }

    public void setProfileUrl(String value) { this.profileUrl = value; }

    public String getThumbnailUrl() { return this.thumbnailUrl; }

    public void setThumbnailUrl(String value) { this.thumbnailUrl = value; }

    public long getUpdatedDate() { return this.updatedDate; }

    public void setUpdatedDate(long value) { this.updatedDate = value; }

    /**
     * Like the displayName pair, these override Contact's accessors and use the id field declared
     * here, which starts as an empty string.
     */
    @Override
    public String getId() { return this.id; }

    @Override
    public void setId(String value) { this.id = value; }
    
    /**
     * Wraps the JSON text in a new Json parser and delegates to the parser overload, so both entry
     * points fill the contact the same way.
     */
    public static DubContact getDubContact(String value) 
    {
    	return getDubContact(new Json(value));
    }
    
    /**
     * Builds a contact from the JSON object at the parser's position and returns it; keys that
     * match no branch set nothing, so any field whose key is absent keeps its default.
     */
    public static DubContact getDubContact(Json jp) 
    {
        DubContact contact = new DubContact();

        // The loop never calls nextElement; each pass reads the current member's key and value
        // straight from jp.
        for(Enumeration e = jp.objectElements(); e.hasMoreElements();)
		{
        	// getKey returns the name of the member the parser is on; the value is read afterwards
        	// by whichever branch matches.
        	String key = jp.getKey();
            
     	   // Branches are tried in order and the first match wins, so a key listed twice is
     	   // handled only by the earlier branch, as with displayName. The name key is taken only
     	   // when peekNext shows '{', and most list keys only when it shows '['; relationships,
     	   // urls and socialProfiles go to their parsers without that check. Date-like keys such
     	   // as published, birthday and utcOffset are read as strings and converted by
     	   // Utils.readXSDate.
     	   if (key.equals("contactId"))
               contact.setContactId(jp.getLongValue());
     	   else if (key.equals("displayName"))
               contact.setDisplayName(jp.getStringValue());
     	   else if (key.equals("profileUrl"))
               contact.setProfileUrl(jp.getStringValue());
     	   else if (key.equals("thumbnailUrl"))
               contact.setThumbnailUrl(jp.getStringValue());
     	   else if (key.equals("cardId"))
               contact.setCardId(jp.getLongValue());
     	   else if (key.equals("updatedDate"))
               contact.setUpdatedDate(jp.getDateValue());
     	   else if (key.equals("invitationId"))
               contact.setInvitationId(jp.getLongValue());
     	   else if (key.equals("ownerPersonId"))
               contact.setOwnerPersonId(jp.getLongValue());
     	   else if (key.equals(("dubId")))
               contact.setDubId(jp.getStringValue());
     	   else if (key.equals("isDeleted"))
               contact.setIsDeleted(jp.getBooleanValue());
     	   else if (key.equals(("isBusiness")))
               contact.setIsBusiness(jp.getBooleanValue());
     	   else if (key.equals("contactType"))
               contact.setContactType(jp.getStringValue());
     	   else if (key.equals("isHidden"))
               contact.setIsHidden(jp.getBooleanValue());
     	   else if (key.equals("connectionData"))
               contact.setConnectionData(ConnectionData.fromJsonParser(jp));
     	   else if ("id".equals(key))
     		   contact.setId(jp.getStringValue());
     	   else if ("displayName".equals(key))
    		   contact.setDisplayName(jp.getStringValue());
     	   else if ("name".equals(key) && jp.peekNext() == '{')
     		   contact.setName(Name.fromJsonParser(jp));
     	   else if ("nickName".equals(key))
     		   contact.setNickname(jp.getStringValue());
     	   else if ("published".equals(key))
     		   contact.setPublished(Utils.readXSDate(jp.getStringValue()));
     	   else if ("updated".equals(key))
     		   contact.setUpdated(Utils.readXSDate(jp.getStringValue()));
     	   else if ("birthday".equals(key))
     		   contact.setBirthday(Utils.readXSDate(jp.getStringValue()));
     	   else if ("anniversary".equals(key))
     		   contact.setAnniversary(Utils.readXSDate(jp.getStringValue()));
     	   else if ("gender".equals(key)) 
     		   contact.setGender(jp.getStringValue());
     	   else if ("note".equals(key)) 
     		   contact.setNote(jp.getStringValue());
     	   else if ("preferredUsername".equals(key))
     		   contact.setPreferredUsername(jp.getStringValue());
     	   else if ("utcOffset".equals(key))
     		   contact.setUtcOffset(Utils.readXSDate(jp.getStringValue()));
     	   else if ("connected".equals(key))
     		   contact.setConnected(jp.getBooleanValue());
     	   else if ("aboutMe".equals(key))
     		   contact.setAboutMe(jp.getStringValue());
     	   else if ("bodyType".equals(key))
     		   contact.setBodyType(jp.getStringValue());
     	   else if ("currentLocation".equals(key))
     		   contact.setCurrentLocation(jp.getStringValue());
     	   else if ("drinker".equals(key))
     		   contact.setDrinker(jp.getStringValue());
     	   else if ("ethnicity".equals(key))
     		   contact.setEthnicity(jp.getStringValue());
     	   else if ("fashion".equals(key))
     		   contact.setFashion(jp.getStringValue());
     	   else if ("happiestWhen".equals(key))
     		   contact.setHappiestWhen(jp.getStringValue());
     	   else if ("humor".equals(key))
     		   contact.setHumor(jp.getStringValue());
     	   else if ("livingArrangement".equals(key))
     		   contact.setLivingArrangement(jp.getStringValue());
     	   else if ("lookingFor".equals(key))
     		   contact.setLookingFor(jp.getStringValue());
     	   else if ("profileSong".equals(key))
     		   contact.setProfileSong(jp.getStringValue());
     	   else if ("profileVideo".equals(key))
     		   contact.setProfileVideo(jp.getStringValue());
     	   else if ("relationshipStatus".equals(key))
     		   contact.setRelationshipStatus(jp.getStringValue());
     	   else if ("religion".equals(key))
     		   contact.setReligion(jp.getStringValue());
     	   else if ("romance".equals(key))
     		   contact.setRomance(jp.getStringValue());
     	   else if ("scaredOf".equals(key))
     		   contact.setScaredOf(jp.getStringValue());
     	   else if ("sexualOrientation".equals(key))
     		   contact.setSexualOrientation(jp.getStringValue());
     	   else if ("smoker".equals(key))
     		   contact.setSmoker(jp.getStringValue());
     	   else if ("status".equals(key))
     		   contact.setStatus(jp.getStringValue());
     	   else if ("accounts".equals(key) && jp.peekNext() == '[')
     		   contact.setAccounts(Accounts.fromJsonParser(jp));
     	   else if ("addresses".equals(key) && jp.peekNext() == '[')
     		   contact.setAddresses(Addresses.fromJsonParser(jp));
     	   else if ("emails".equals(key) && jp.peekNext() == '[')
     		   contact.setEmails(Emails.fromJsonParser(jp));
     	   else if ("ims".equals(key) && jp.peekNext() == '[')
     		   contact.setIms(IMS.fromJsonParser(jp));
     	   else if ("organizations".equals(key) && jp.peekNext() == '[')
     		   contact.setOrganizations(Organizations.fromJsonParser(jp));
     	   else if ("notes".equals(key) && jp.peekNext() == '[')
     		   contact.setNotes(Notes.fromJsonParser(jp));
     	   else if ("phoneNumbers".equals(key) && jp.peekNext() == '[')
     		   contact.setPhoneNumbers(PhoneNumbers.fromJsonParser(jp));
     	   else if ("photos".equals(key) && jp.peekNext() == '[')
     		   contact.setPhotos(Photos.fromJsonParser(jp));
     	   else if ("relationships".equals(key))
     		   contact.setRelationships(Relationships.fromJsonParser(jp));
     	   else if ("tags".equals(key) && jp.peekNext() == '[')
     		   contact.setTags(Tags.fromJsonParser(jp));
     	   else if ("urls".equals(key))
     		   contact.setUrls(Urls.fromJsonParser(jp));
     	   else if ("socialProfiles".equals(key))
     		   contact.setSocialProfiles(SocialProfiles.fromJsonParser(jp));
        }
    	
        // The contact is returned even when no key matched, in which case every field holds its
        // declared default.
        return contact;
    }

    /**
     * Used by getDubContact; every field starts from its declared default.
     */
    public DubContact()
    {
    }

    /**
     * Pairs the output of the inherited toJson with the type name "ContactData", the same pairing
     * each DTO here builds in getDTOInfo.
     */
    public DTOInfo getDTOInfo() 
    {
        return new DTOInfo(this.toJson(), "ContactData");
    }

    /**
     * Both fields are declared here, not inherited, and start null; getDubContact fills them from
     * the "socialProfiles" and "connectionData" keys.
     */
    private SocialProfiles socialProfiles;
	private ConnectionData connectionData;

	/**
	 * Returns the stored SocialProfiles object itself, so changes made through it are seen by this
	 * contact.
	 */
	public SocialProfiles getSocialProfiles() {
		return socialProfiles;
	}

	public void setSocialProfiles(SocialProfiles socialProfiles) {
		this.socialProfiles = socialProfiles;
	}
}
