package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Model object of a contact, parsed from its JSON representation.
 */

public class Contact
{

	/**
	 * JSON key names read by fromJsonParser. Matching uses String.equals, so each value must equal
	 * the incoming key exactly, case included.
	 */
	private static final String ADDRESSES = "addresses";
	private static final String CONTACT_ID = "contactId";
	private static final String CONTACT_TYPE = "contactType";
	private static final String DISPLAY_NAME = "displayName";
	private static final String EMAILS = "emails";
	private static final String ID = "id";
	private static final String IMS = "ims";
	private static final String INVITATION_ID = "invitationId";
	private static final String IS_BUSINESS = "isBusiness";
	private static final String IS_DELETED = "isDeleted";
	private static final String IS_HIDDEN = "isHidden";
	private static final String NAME = "name";
	private static final String NOTES = "notes";
	private static final String ORGANIZATIONS = "organizations";
	private static final String OWNER_PERSON_ID = "ownerPersonId";
	private static final String PHONE_NUMBERS = "phoneNumbers";
	private static final String PHOTOS = "photos";
	private static final String PROFILE_INFO = "profileInfo";
	private static final String PROFILE_URLS = "profileUrl";
	private static final String SOCIAL_PROFILES = "socialProfiles";
	private static final String SOURCE_CONTEXT_IDS = "sourceContextIds";
	private static final String TAGS = "tags";
	private static final String THUMBNAIL_URL = "thumbnailUrl";
	private static final String UPDATE_DATE = "updatedDate";
	private static final String URLS = "urls";
	/**
	 * A field whose key is absent from the JSON keeps its Java default (null, 0 or false). An
	 * absent contactId therefore reads the same as a zero one.
	 */
	private Addresses addresses;
	private int contactId;
	private String contactType;
	private String displayName;
	private Emails emails;
	private String id;
	private Ims ims;
	/**
	 * No key constant maps to industries, so fromJsonParser never sets it; only setIndustries
	 * assigns it.
	 */
	private Industries industries;		
	private int invitationId;
	private boolean isBusiness;
	private boolean isDeleted;
	private boolean isHidden;
	private Name name;
	private Notes notes;
	private Organizations organizations;
	private int ownerPersonId;
	private PhoneNumbers phoneNumbers;
	private Photos photos;
	private ProfileInfo profileInfo;
	private String profileUrl;
	private SocialProfiles socialProfiles;
	private SourceContextIds sourceContextId;
	private Tags tags;
	private String thumbNailUrl;
	private String updatedDate;
	private Urls urls;			
		
	/**
	 * Default constructor
	 *
	 */
	public Contact()
	{						
	}

	/**
	 * @return the addresses
	 */
	public Addresses getAddresses()
	{
		return addresses;
	}

	/**
	 * @param addresses the addresses to set
	 */
	public void setAddresses(final Addresses addresses)
	{
		this.addresses = addresses;
	}

	/**
	 * @return the contactId
	 */
	public int getContactId()
	{
		return contactId;
	}

	/**
	 * @param contactId the contactId to set
	 */
	public void setContactId(final int contactId)
	{
		this.contactId = contactId;
	}

	/**
	 * @return the contactType
	 */
	public String getContactType()
	{
		return contactType;
	}

	/**
	 * @param contactType the contactType to set
	 */
	public void setContactType(final String contactType)
	{
		this.contactType = contactType;
	}

	/**
	 * @return the displayName
	 */
	public String getDisplayName()
	{
		return displayName;
	}

	/**
	 * @param displayName the displayName to set
	 */
	public void setDisplayName(final String displayName)
	{
		this.displayName = displayName;
	}

	/**
	 * @return the emails
	 */
	public Emails getEmails()
	{
		return emails;
	}

	/**
	 * @param emails the emails to set
	 */
	public void setEmails(final Emails emails)
	{
		this.emails = emails;
	}

	/**
	 * @return the id
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(final String id)
	{
		this.id = id;
	}

	/**
	 * @return the ims
	 */
	public Ims getIms()
	{
		return ims;
	}

	/**
	 * @param ims the ims to set
	 */
	public void setIms(final Ims ims)
	{
		this.ims = ims;
	}

	/**
	 * @return the invitationId
	 */
	public int getInvitationId()
	{
		return invitationId;
	}

	/**
	 * @param invitationId the invitationId to set
	 */
	public void setInvitationId(final int invitationId)
	{
		this.invitationId = invitationId;
	}

	/**
	 * @return the isBusiness
	 */
	public boolean isBusiness()
	{
		return isBusiness;
	}

	/**
	 * @param isBusiness the isBusiness to set
	 */
	public void setBusiness(final boolean isBusiness)
	{
		this.isBusiness = isBusiness;
	}

	/**
	 * @return the isDeleted
	 */
	public boolean isDeleted()
	{
		return isDeleted;
	}

	/**
	 * @param isDeleted the isDeleted to set
	 */
	public void setDeleted(final boolean isDeleted)
	{
		this.isDeleted = isDeleted;
	}

	/**
	 * @return the isHidden
	 */
	public boolean isHidden()
	{
		return isHidden;
	}

	/**
	 * @param isHidden the isHidden to set
	 */
	public void setHidden(final boolean isHidden)
	{
		this.isHidden = isHidden;
	}

	/**
	 * @return the name
	 */
	public Name getName()
	{
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(final Name name)
	{
		this.name = name;
	}

	/**
	 * @return the notes
	 */
	public Notes getNotes()
	{
		return notes;
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(final Notes notes)
	{
		this.notes = notes;
	}

	/**
	 * @return the organizations
	 */
	public Organizations getOrganizations()
	{
		return organizations;
	}

	/**
	 * @param organizations the organizations to set
	 */
	public void setOrganizations(final Organizations organizations)
	{
		this.organizations = organizations;
	}

	/**
	 * @return the industries
	 */
	public Industries getIndustries()
	{
		return industries;
	}

	/**
	 * @param industries the industries to set
	 */
	public void setIndustries(final Industries industries)
	{
		this.industries = industries;
	}	
	
	/**
	 * @return the ownerPersonId
	 */
	public int getOwnerPersonId()
	{
		return ownerPersonId;
	}

	/**
	 * @param ownerPersonId the ownerPersonId to set
	 */
	public void setOwnerPersonId(final int ownerPersonId)
	{
		this.ownerPersonId = ownerPersonId;
	}

	/**
	 * @return the phoneNumbers
	 */
	public PhoneNumbers getPhoneNumbers()
	{
		return phoneNumbers;
	}

	/**
	 * @param phoneNumbers the phoneNumbers to set
	 */
	public void setPhoneNumbers(final PhoneNumbers phoneNumbers)
	{
		this.phoneNumbers = phoneNumbers;
	}

	/**
	 * @return the photos
	 */
	public Photos getPhotos()
	{
		return photos;
	}

	/**
	 * @param photos the photos to set
	 */
	public void setPhotos(final Photos photos)
	{
		this.photos = photos;
	}

	/**
	 * @return the profileInfo
	 */
	public ProfileInfo getProfileInfo()
	{
		return profileInfo;
	}

	/**
	 * @param profileInfo the profileInfo to set
	 */
	public void setProfileInfo(final ProfileInfo profileInfo)
	{
		this.profileInfo = profileInfo;
	}

	/**
	 * @return the profileUrl
	 */
	public String getProfileUrl()
	{
		return profileUrl;
	}

	/**
	 * @param profileUrl the profileUrl to set
	 */
	public void setProfileUrl(final String profileUrl)
	{
		this.profileUrl = profileUrl;
	}

	/**
	 * @return the socialProfiles
	 */
	public SocialProfiles getSocialProfiles()
	{
		return socialProfiles;
	}

	/**
	 * @param socialProfiles the socialProfiles to set
	 */
	public void setSocialProfiles(final SocialProfiles socialProfiles)
	{
		this.socialProfiles = socialProfiles;
	}

	/**
	 * @return the sourceContextId
	 */
	public SourceContextIds getSourceContextId()
	{
		return sourceContextId;
	}

	/**
	 * @param sourceContextId the sourceContextId to set
	 */
	public void setSourceContextId(final SourceContextIds sourceContextId)
	{
		this.sourceContextId = sourceContextId;
	}

	/**
	 * @return the tags
	 */
	public Tags getTags()
	{
		return tags;
	}

	/**
	 * @param tags the tags to set
	 */
	public void setTags(final Tags tags)
	{
		this.tags = tags;
	}

	/**
	 * @return the thumbNailUrl
	 */
	public String getThumbNailUrl()
	{
		return thumbNailUrl;
	}

	/**
	 * @param thumbNailUrl the thumbNailUrl to set
	 */
	public void setThumbNailUrl(final String thumbNailUrl)
	{
		this.thumbNailUrl = thumbNailUrl;
	}

	/**
	 * @return the updatedDate
	 */
	public String getUpdatedDate()
	{
		return updatedDate;
	}

	/**
	 * @param updatedDate the updatedDate to set
	 */
	public void setUpdatedDate(final String updatedDate)
	{
		this.updatedDate = updatedDate;
	}

	/**
	 * @return the urls
	 */
	public Urls getUrls()
	{
		return urls;
	}

	/**
	 * @param urls the urls to set
	 */
	public void setUrls(final Urls urls)
	{
		this.urls = urls;
	}

	/**
	 * @param jsonString
	 * @return a Contact object representation of the JSON string argument.
	 */
	public static Contact fromJson(final String jsonString)
	{
		// The whole string is handed to a new parser and read as one JSON object.
		return Contact.fromJsonParser(new Json(jsonString));
	}
	
	/**
	 * @param parser
	 * @return a Contact object representation of the parsed JSON object.
	 */
	public static Contact fromJsonParser(final Json parser)
	{				
		// Reads the object the parser is positioned on, member by member, and stores each
		// recognised key through its setter. Unrecognised keys leave the contact unchanged. A
		// repeated key overwrites the earlier value, because every branch calls a setter.
		final Contact contact = new Contact();
								
		// The enumeration only reports whether another member remains; every key and value is read
		// from the parser itself.
		final Enumeration objectEnum = parser.objectElements();
        while(objectEnum.hasMoreElements()) {        	
        	
        	// The key is read first, and the matching branch then reads the value that belongs to
        	// it.
        	final String key = parser.getKey();        	
        	
        	// '[' marks a JSON array value
        	if ( Contact.ADDRESSES.equals(key) && parser.peekNext() == '[' )
        	{
        		// When the value is not an array, no later branch matches this key, so addresses
        		// stays null.
        		contact.setAddresses(Addresses.fromJsonParser(parser));
        	}
        	else if ( Contact.CONTACT_ID.equals(key) ) 
        	{
        		// contactId, invitationId and ownerPersonId are read as int values.
        		contact.setContactId(parser.getIntegerValue());
        	}
        	else if ( Contact.CONTACT_TYPE.equals(key) ) 
        	{
        		contact.setContactType(parser.getStringValue());
        	}
        	else if ( Contact.DISPLAY_NAME.equals(key) ) 
        	{
        		contact.setDisplayName(parser.getStringValue());
        	}
        	else if ( Contact.EMAILS.equals(key) ) 
        	{
        		contact.setEmails(Emails.fromJsonParser(parser));
        	}
        	else if ( Contact.ID.equals(key) ) 
        	{
        		contact.setId(parser.getStringValue());
        	}
        	else if ( Contact.IMS.equals(key) ) 
        	{
        		contact.setIms(Ims.fromJsonParser(parser));
        	}
        	else if ( Contact.INVITATION_ID.equals(key) ) 
        	{
        		contact.setInvitationId(parser.getIntegerValue());
        	}
        	else if ( Contact.IS_BUSINESS.equals(key) ) 
        	{
        		// These setters drop the "is" prefix that the boolean getters keep.
        		contact.setBusiness(parser.getBooleanValue());
        	}
        	else if ( Contact.IS_DELETED.equals(key) ) 
        	{
        		contact.setDeleted(parser.getBooleanValue());
        	}
        	else if ( Contact.IS_HIDDEN.equals(key) ) 
        	{
        		contact.setHidden(parser.getBooleanValue());
        	}
        	else if ( Contact.NAME.equals(key) ) 
        	{
        		contact.setName(Name.fromJsonParser(parser));
        	}
        	else if ( Contact.NOTES.equals(key) ) 
        	{
        		contact.setNotes(Notes.fromJsonParser(parser));
        	}
        	else if ( Contact.ORGANIZATIONS.equals(key) && parser.peekNext() == '[' )
        	{
        		contact.setOrganizations(Organizations.fromJsonParser(parser));
        	}
        	else if ( Contact.OWNER_PERSON_ID.equals(key) ) 
        	{
        		contact.setOwnerPersonId(parser.getIntegerValue());
        	}
        	else if ( Contact.PHONE_NUMBERS.equals(key) )
        	{
        		contact.setPhoneNumbers(PhoneNumbers.fromJsonParser(parser));
        	}
        	else if ( Contact.PHONE_NUMBERS.equals(key) )
        	{
        		contact.setPhoneNumbers(PhoneNumbers.fromJsonParser(parser));
        	}
        	else if ( Contact.PHOTOS.equals(key) )
        	{
        		contact.setPhotos(Photos.fromJsonParser(parser));
        	}
        	else if ( Contact.PROFILE_INFO.equals(key) )
        	{
        		contact.setProfileInfo(ProfileInfo.fromJsonParser(parser));
        	}
        	else if ( Contact.PROFILE_URLS.equals(key) )
        	{
        		// The key for this branch is PROFILE_URLS, whose value is "profileUrl". It is
        		// stored as a single String.
        		contact.setProfileUrl(parser.getStringValue());
        	}
        	else if ( Contact.SOCIAL_PROFILES.equals(key) )
        	{
        		contact.setSocialProfiles(SocialProfiles.fromJsonParser(parser));
        	}
        	else if ( Contact.SOURCE_CONTEXT_IDS.equals(key) )
        	{
        		// The JSON key is "sourceContextIds", but the setter and field use the singular
        		// name.
        		contact.setSourceContextId(SourceContextIds.fromJsonParser(parser));        		
        	}
        	else if ( Contact.TAGS.equals(key) )
        	{
        		contact.setTags(Tags.fromJsonParser(parser));
        	}
        	else if ( Contact.THUMBNAIL_URL.equals(key) )
        	{
        		// Stored in thumbNailUrl, spelled differently from the key constant; read it back
        		// with getThumbNailUrl.
        		contact.setThumbNailUrl(parser.getStringValue());
        	}
        	else if ( Contact.UPDATE_DATE.equals(key) )
        	{
        		// Kept as the raw string from the JSON and not converted to a Date.
        		contact.setUpdatedDate(parser.getStringValue());
        	}
        	else if ( Contact.URLS.equals(key) )
        	{
        		contact.setUrls(Urls.fromJsonParser(parser));
        	}
        }
        
            
		
		// A Contact is returned even when no key matched, with every field at its default.
		return contact;
	}
	
	
	
	
	
}
