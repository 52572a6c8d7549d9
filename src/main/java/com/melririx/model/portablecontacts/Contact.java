/*
 * Holds one portable contact as plain fields behind getters and setters, and turns it into JSON
 * text. Reading goes the other way through DubContact.getDubContact, whose result fromJson simply
 * returns. toJson builds a fresh JsonWriter and puts each text field, each date and the connected
 * flag in turn. It then adds each multi-valued part that is not null, using the JSON text that the
 * part's own toJson returns. No setter checks or copies its argument, so what a setter receives is
 * what toJson later writes.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.DubContact;
import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;

import java.util.Date;

/**
 * A portable contact: plain text fields, dates, and the multi-valued parts each held in its own
 * collection class. Anything not set stays null, or false for connected.
 */
public class Contact implements IModelEntityBase {
	public String getId() {
		return this.id;
	}
	/**
	 * Stores any string, null included; nothing here checks its form or that it is unique.
	 */
	public void setId(String pId) {
		this.id = pId;
	}
	private String id;
	public String getDisplayName() {
		return this.displayName;
	}
	/**
	 * Kept apart from the structured Name part; setting one never changes the other.
	 */
	public void setDisplayName(String pDisplayName) {
		this.displayName = pDisplayName;
	}
	private String displayName;
	public String getNickname() {
		return this.nickname;
	}
	public void setNickname(String pNickname) {
		this.nickname = pNickname;
	}
	/**
	 * Kept under the Java name nickname but written by toJson under the key "nickName", with a
	 * capital N, so code reading that JSON by exact key must use that spelling.
	 */
	private String nickname;
	public String getGender() {
		return this.gender;
	}
	public void setGender(String pGender) {
		this.gender = pGender;
	}
	/**
	 * Free text, not a code: any value is stored and written unchanged.
	 */
	private String gender;
	public String getNote() {
		return this.note;
	}
	public void setNote(String pNote) {
		this.note = pNote;
	}
	/**
	 * A single text note, separate from the Notes part held further down; each is written under
	 * its own key, "note" and "notes".
	 */
	private String note;
	public String getPreferredUsername() {
		return this.preferredUsername;
	}
	public void setPreferredUsername(String pPreferredUsername) {
		this.preferredUsername = pPreferredUsername;
	}
	private String preferredUsername;
	public String getAboutMe() {
		return this.aboutMe;
	}
	public void setAboutMe(String pAboutMe) {
		this.aboutMe = pAboutMe;
	}
	private String aboutMe;
	public String getBodyType() {
		return this.bodyType;
	}
	public void setBodyType(String pBodyType) {
		this.bodyType = pBodyType;
	}
	private String bodyType;
	public String getCurrentLocation() {
		return this.currentLocation;
	}
	public void setCurrentLocation(String pCurrentLocation) {
		this.currentLocation = pCurrentLocation;
	}
	private String currentLocation;
	public String getDrinker() {
		return this.drinker;
	}
	public void setDrinker(String pDrinker) {
		this.drinker = pDrinker;
	}
	private String drinker;
	public String getEthnicity() {
		return this.ethnicity;
	}
	public void setEthnicity(String pEthnicity) {
		this.ethnicity = pEthnicity;
	}
	private String ethnicity;
	public String getFashion() {
		return this.fashion;
	}
	public void setFashion(String pFashion) {
		this.fashion = pFashion;
	}
	private String fashion;
	public String getHappiestWhen() {
		return this.happiestWhen;
	}
	public void setHappiestWhen(String pHappiestWhen) {
		this.happiestWhen = pHappiestWhen;
	}
	private String happiestWhen;
	public String getHumor() {
		return this.humor;
	}
	public void setHumor(String pHumor) {
		this.humor = pHumor;
	}
	private String humor;
	public String getLivingArrangement() {
		return this.livingArrangement;
	}
	public void setLivingArrangement(String pLivingArrangement) {
		this.livingArrangement = pLivingArrangement;
	}
	private String livingArrangement;
	public String getLookingFor() {
		return this.lookingFor;
	}
	public void setLookingFor(String pLookingFor) {
		this.lookingFor = pLookingFor;
	}
	private String lookingFor;
	public String getProfileSong() {
		return this.profileSong;
	}
	public void setProfileSong(String pProfileSong) {
		this.profileSong = pProfileSong;
	}
	private String profileSong;
	public String getProfileVideo() {
		return this.profileVideo;
	}
	public void setProfileVideo(String pProfileVideo) {
		this.profileVideo = pProfileVideo;
	}
	private String profileVideo;
	public String getRelationshipStatus() {
		return this.relationshipStatus;
	}
	public void setRelationshipStatus(String pRelationshipStatus) {
		this.relationshipStatus = pRelationshipStatus;
	}
	private String relationshipStatus;
	public String getReligion() {
		return this.religion;
	}
	public void setReligion(String pReligion) {
		this.religion = pReligion;
	}
	private String religion;
	public String getRomance() {
		return this.romance;
	}
	public void setRomance(String pRomance) {
		this.romance = pRomance;
	}
	private String romance;
	public String getScaredOf() {
		return this.scaredOf;
	}
	public void setScaredOf(String pScaredOf) {
		this.scaredOf = pScaredOf;
	}
	private String scaredOf;
	public String getSexualOrientation() {
		return this.sexualOrientation;
	}
	public void setSexualOrientation(String pSexualOrientation) {
		this.sexualOrientation = pSexualOrientation;
	}
	private String sexualOrientation;
	public String getSmoker() {
		return this.smoker;
	}
	public void setSmoker(String pSmoker) {
		this.smoker = pSmoker;
	}
	private String smoker;
	public String getStatus() {
		return this.status;
	}
	public void setStatus(String pStatus) {
		this.status = pStatus;
	}
	private String status;
	public Date getPublished() {
		return this.published;
	}
	/**
	 * Stores the Date reference itself; Date is mutable, so changing that object later also
	 * changes what this contact holds and writes.
	 */
	public void setPublished(Date pPublished) {
		this.published = pPublished;
	}
	private Date published;
	public Date getUpdated() {
		return this.updated;
	}
	public void setUpdated(Date pUpdated) {
		this.updated = pUpdated;
	}
	private Date updated;
	public Date getBirthday() {
		return this.birthday;
	}
	public void setBirthday(Date pBirthday) {
		this.birthday = pBirthday;
	}
	private Date birthday;
	public Date getAnniversary() {
		return this.anniversary;
	}
	public void setAnniversary(Date pAnniversary) {
		this.anniversary = pAnniversary;
	}
	private Date anniversary;
	/**
	 * The offset is kept as a Date rather than a number and goes through the same JsonWriter.put
	 * as the other dates, so its text form is whatever that writer gives a Date.
	 */
	public Date getUtcOffset() {
		return this.utcOffset;
	}
	public void setUtcOffset(Date pUtcOffset) {
		this.utcOffset = pUtcOffset;
	}
	private Date utcOffset;
	public boolean isConnected() {
		return this.connected;
	}
	public void setConnected(boolean pConnected) {
		this.connected = pConnected;
	}
	/**
	 * A primitive, so it starts false and cannot be null; toJson therefore always writes it, and
	 * an unset flag looks the same as false.
	 */
	private boolean connected;
	public Name getName() {
		return this.name;
	}
	public void setName(Name pName) {
		this.name = pName;
	}
	/**
	 * The only structured part that is a single object rather than a collection class, holding
	 * given, family and middle names and an honorific prefix.
	 */
	private Name name;
	public Accounts getAccounts() {
		return this.accounts;
	}
	/**
	 * Setters for the parts accept null, which drops that part from the next toJson output; a
	 * getter returns the held object itself, so edits made through it show in later output.
	 */
	public void setAccounts(Accounts pAccounts) {
		this.accounts = pAccounts;
	}
	private Accounts accounts;
	public Addresses getAddresses() {
		return this.addresses;
	}
	public void setAddresses(Addresses pAddresses) {
		this.addresses = pAddresses;
	}
	private Addresses addresses;
	public Emails getEmails() {
		return this.emails;
	}
	public void setEmails(Emails pEmails) {
		this.emails = pEmails;
	}
	private Emails emails;
	public IMS getIms() {
		return this.ims;
	}
	public void setIms(IMS pIms) {
		this.ims = pIms;
	}
	private IMS ims;
	public Organizations getOrganizations() {
		return this.organizations;
	}
	public void setOrganizations(Organizations pOrganizations) {
		this.organizations = pOrganizations;
	}
	private Organizations organizations;
	public Notes getNotes() {
		return this.notes;
	}
	public void setNotes(Notes pNotes) {
		this.notes = pNotes;
	}
	private Notes notes;
	public PhoneNumbers getPhoneNumbers() {
		return this.phoneNumbers;
	}
	public void setPhoneNumbers(PhoneNumbers pPhoneNumbers) {
		this.phoneNumbers = pPhoneNumbers;
	}
	private PhoneNumbers phoneNumbers;
	public Photos getPhotos() {
		return this.photos;
	}
	public void setPhotos(Photos pPhotos) {
		this.photos = pPhotos;
	}
	private Photos photos;
	public Relationships getRelationships() {
		return this.relationships;
	}
	public void setRelationships(Relationships pRelationships) {
		this.relationships = pRelationships;
	}
	private Relationships relationships;
	public Tags getTags() {
		return this.tags;
	}
	public void setTags(Tags pTags) {
		this.tags = pTags;
	}
	private Tags tags;
	public Urls getUrls() {
		return this.urls;
	}
	public void setUrls(Urls pUrls) {
		this.urls = pUrls;
	}
	/**
	 * Last of the twelve parts; toJson checks them in the order of these fields, from name to
	 * urls.
	 */
	private Urls urls;

	/**
	 * Leaves every field null and connected false; fill it through the setters, or build one with
	 * fromJson instead.
	 */
	public Contact() {
	}

	/**
	 * Reads the contact object as DubContact.getDubContact does, which fills these fields too.
	 */
	public static Contact fromJson(String json) {
		// Delegates all reading to DubContact, so the keys understood there must stay in step with
		// the ones toJson writes.
		return DubContact.getDubContact(json);
	}

	/**
	 * Written with the keys getDubContact reads. Null text is written as null; null dates and parts
	 * are left out.
	 */
	public String toJson() {
		// A new writer each call, so toJson keeps no state between calls and can be called again
		// after any setter.
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("id", getId());
		jwriter.put("displayName", getDisplayName());
		jwriter.put("nickName", getNickname());
		jwriter.put("gender", getGender());
		jwriter.put("note", getNote());
		jwriter.put("preferredUsername", getPreferredUsername());
		jwriter.put("aboutMe", getAboutMe());
		jwriter.put("bodyType", getBodyType());
		jwriter.put("currentLocation", getCurrentLocation());
		jwriter.put("drinker", getDrinker());
		jwriter.put("ethnicity", getEthnicity());
		jwriter.put("fashion", getFashion());
		jwriter.put("happiestWhen", getHappiestWhen());
		jwriter.put("humor", getHumor());
		jwriter.put("livingArrangement", getLivingArrangement());
		jwriter.put("lookingFor", getLookingFor());
		jwriter.put("profileSong", getProfileSong());
		jwriter.put("profileVideo", getProfileVideo());
		jwriter.put("relationshipStatus", getRelationshipStatus());
		jwriter.put("religion", getReligion());
		jwriter.put("romance", getRomance());
		jwriter.put("scaredOf", getScaredOf());
		jwriter.put("sexualOrientation", getSexualOrientation());
		jwriter.put("smoker", getSmoker());
		jwriter.put("status", getStatus());
		// Dates are handed to put as Date objects; their text form comes from JsonWriter, not from
		// this class.
		jwriter.put("published", getPublished());
		jwriter.put("updated", getUpdated());
		jwriter.put("birthday", getBirthday());
		jwriter.put("anniversary", getAnniversary());
		jwriter.put("utcOffset", getUtcOffset());
		jwriter.put("connected", isConnected());
		// Each part is checked before its toJson is called, since calling it on null would throw
		// NullPointerException; putObjectJson is then given the part's finished JSON text.
		if (getName() != null) {
			jwriter.putObjectJson("name", getName().toJson());
		}
		if (getAccounts() != null) {
			jwriter.putObjectJson("accounts", getAccounts().toJson());
		}
		// For example, a contact with only emails set gets an "emails" entry and no "addresses",
		// "accounts" or other part keys.
		if (getAddresses() != null) {
			jwriter.putObjectJson("addresses", getAddresses().toJson());
		}
		if (getEmails() != null) {
			jwriter.putObjectJson("emails", getEmails().toJson());
		}
		if (getIms() != null) {
			jwriter.putObjectJson("ims", getIms().toJson());
		}
		if (getOrganizations() != null) {
			jwriter.putObjectJson("organizations", getOrganizations().toJson());
		}
		if (getNotes() != null) {
			jwriter.putObjectJson("notes", getNotes().toJson());
		}
		if (getPhoneNumbers() != null) {
			jwriter.putObjectJson("phoneNumbers", getPhoneNumbers().toJson());
		}
		if (getPhotos() != null) {
			jwriter.putObjectJson("photos", getPhotos().toJson());
		}
		if (getRelationships() != null) {
			jwriter.putObjectJson("relationships", getRelationships().toJson());
		}
		if (getTags() != null) {
			jwriter.putObjectJson("tags", getTags().toJson());
		}
		if (getUrls() != null) {
			jwriter.putObjectJson("urls", getUrls().toJson());
		}
		// The writer's JSON object is turned into text with toString and returned.
		return jwriter.getJson().toString();
	}
}
