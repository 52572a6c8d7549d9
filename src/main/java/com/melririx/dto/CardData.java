/*
 * Holds one contact card's data as mutable fields with getters and setters, and moves that data to
 * and from JSON. toJson writes a chosen subset of the fields through JsonWriter, and fromJson
 * rebuilds a card by walking a Json pull parser key by key; nested context, group and custom-field
 * lists are parsed by their own element classes from the same parser. copy chains the two, so it
 * carries only the keys that both sides handle. equals compares text fields only, and toString
 * builds a short display line. The portable-contacts Addresses, PhoneNumbers and Emails objects
 * are stored alongside but take no part in JSON or comparison.
 */
package com.melririx.dto;

import com.melririx.model.portablecontacts.Addresses;
import com.melririx.model.portablecontacts.Emails;
import com.melririx.model.portablecontacts.PhoneNumbers;
import com.melririx.utils.JsonWriter;
import com.melririx.utils.Text;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

/**
 * getUri, written under the "URI" key in toJson, is not declared here, so it comes from
 * ModelEntityBase.
 */
public class CardData extends ModelEntityBase
{
    /**
     * The five Vectors start as null and stay null until a setter or fromJson fills them. Only the
     * context and group vectors are written by toJson, and fromJson fills only the context, group
     * and custom-field vectors.
     */
    private Vector cardContextDataVector;
    private Vector cardContextDataVectorIM;
    private Vector cardContextDataVectorSP;
    private Vector cardGroupDataVector;
    private Vector customFieldDataVector;
    private String dubId;
    /**
     * Card identifier carried in JSON as "CardId"; stays 0 until set_cardId or fromJson assigns
     * it.
     */
    private long cardId = 0;
    private int intPersonId = 0;
    private int intCardTypeId = 0;
    private String strCardTypeName = "";
    private boolean blnIsPrimary = false;
    private String strDescription = "";
    private short intNamePrefixId = 0;
    private String strFirstName = "";
    private String strLastName = "";
    private String strNamePrefix = "";
    private String strOrganization = "";
    private String strJobTitle = "";
    private String strDepartment = "";
    private String strAddress1 = "";
    private String strAddress2 = "";
    private String strAddress3 = "";
    private int intCityId = 0;
    private String strCityName = "";
    private int intStateOrProvinceId = 0;
    private String strStateOrProvinceName = "";
    private int intCountryId = 0;
    private String strCountryName = "";
    private int intPostalCodeId = 0;
    private String strPostalCode = "";
    private String strPhoneNumber = "";
    private String strPhoneExtension = "";
    private int intPhoneNumberCountryCodeId = 0;
    private String strPhoneNumberCountryCode = "";
    private int intMobilePhoneCountryCodeId = 0;
    private String strMobilePhoneCountryCode = "";
    private String strMobileNumber = "";
    private int intFaxNumberCountryCodeId = 0;
    private String strFaxNumberCountryCode = "";
    private String strFaxNumber = "";
    private int intHomeNumberCountryCodeId = 0;
    private String strHomeNumberCountryCode = "";
    private String strHomeNumber = "";
    private String strEmail = "";
    private String strWorkEmail = "";
    private int intIMTypeId = 0;
    private String strIMTypeName = "";
    private String strIM = "";
    private String strURL = "";
    private String strPersonalURL = "";
    private String strImagePath = "";
    private boolean blnIsEnabled = false;
    private boolean IsWebOnly = false;
    private boolean isDeleted = false;
    private boolean matchesFound = false;
    private long photoUpdatedDate;
    /**
     * Starts true, so a card built by the constructor counts as a dub card unless a setter or a
     * "DubCard" key clears it.
     */
    private boolean dubCard = true;
    private String strUID = "";
    private byte[] photo;
    private byte[] logo;
    /**
     * When true, toJson leaves out the "Photo" and "Logo" keys; only setForServer changes it, and
     * there is no getter.
     */
    private boolean forServer = false;
           
	/**
	 * Final and false, so getHasImage always returns false whatever setHasImage is given.
	 */
	private final boolean hasImage = false;

    private String blackberryPin = ""; //Blackberry pin
    
    private String websiteName = ""; //Website Name
    private String websiteUrl = ""; //Website URL

	/**
	 * Both timestamps default to the wall-clock milliseconds at construction; fromJson overwrites
	 * them only when "CreatedDate" or "UpdatedDate" keys are present, and toJson does not write
	 * them.
	 */
	private long dtCreatedDate = System.currentTimeMillis();
	private long dtUpdatedDate = System.currentTimeMillis();


	public CardData()
	{
		super();
	}

	public boolean getHasImage()
	{
		return hasImage;
	}

	// Image flag is fixed; the value is ignored.
	public void setHasImage(boolean val)
	{
	}

    /**
     * @return the websiteName
     */
    public String getWebsiteName()
    {
        return websiteName;
    }

    /**
     * @param websiteName the websiteName to set
     */
    public void setWebsiteName(String websiteName)
    {
        this.websiteName = websiteName;
    }

    /**
     * @return the websiteUrl
     */
    public String getWebsiteUrl()
    {
        return websiteUrl;
    }

    /**
     * @param websiteUrl the websiteUrl to set
     */
    public void setWebsiteUrl(String websiteUrl)
    {
        this.websiteUrl = websiteUrl;
    }

   
   
    public void  setDubId(String dubId)
    {
        this.dubId = dubId;
	}

    public String getDubId()
    {
        return  dubId;
    }
    
	/**
	 * Stores the caller's Vector by reference, so later changes the caller makes to it show up in
	 * this card and in the next toJson.
	 */
	public void setCardContextDataVector(Vector cardContextData)
	{
		this.cardContextDataVector = cardContextData;
	}
	public Vector getCardContextDataVector()
	{
		return cardContextDataVector;
	}
	public void setCardContextDataVectorIM(Vector cardContextDataIM)
	{
		this.cardContextDataVectorIM = cardContextDataIM;
	}
	public Vector getCardContextDataVectorIM()
	{
		return cardContextDataVectorIM;
	}
	public void setCardContextDataVectorSP(Vector cardContextDataSP)
	{
		this.cardContextDataVectorSP = cardContextDataSP;
	}
	public Vector getCardContextDataVectorSP()
	{
		return cardContextDataVectorSP;
	}
	public void setCardGroupDataVector(Vector cardGroupData)
	{
		this.cardGroupDataVector = cardGroupData;
	}
	public Vector getCardGroupDataVector()
	{
		return cardGroupDataVector;
	}
	/**
	 * The stored vector is read back through getCustomCardVector; the setter and getter names
	 * differ but share the customFieldDataVector field.
	 */
	public void setCustomFieldVector(Vector customFieldData)
	{
		this.customFieldDataVector = customFieldData;
	}
	public Vector getCustomCardVector()
	{
		return customFieldDataVector;
	}

	/**
	 * Photo and logo are raw byte arrays held by reference; toJson turns them into strings using
	 * the platform default charset.
	 */
	public byte[] getPhoto()
    {
	    return photo;
    }

	public void setPhoto(byte[] photo)
    {
	    this.photo = photo;
    }
	
	public byte[] getLogo()
    {
		return logo;
    }
	
	public void setLogo(byte[] logo)
    {
		this.logo = logo;
    }
	
	

	public String getStrUID()
	{
		return strUID;
	}

	public void setStrUID(String strUID)
	{
		this.strUID = strUID;
	}

	public int getIntPersonId()
	{
		return intPersonId;
	}

	public void setIntPersonId(int intPersonId)
	{
		this.intPersonId = intPersonId;
	}

	public int getIntCardTypeId()
	{
		return intCardTypeId;
	}

	public void setIntCardTypeId(int intCardTypeId)
	{
		this.intCardTypeId = intCardTypeId;
	}

	public String getStrCardTypeName()
	{
		return strCardTypeName;
	}

	public void setStrCardTypeName(String strCardTypeName)
	{
		this.strCardTypeName = strCardTypeName;
	}

	public boolean isBlnIsPrimary()
	{
		return blnIsPrimary;
	}

	public void setBlnIsPrimary(boolean blnIsPrimary)
	{
		this.blnIsPrimary = blnIsPrimary;
	}

	public String getStrDescription()
	{
		return strDescription;
	}

	public void setStrDescription(String strDescription)
	{
		this.strDescription = strDescription;
	}

	public short getIntNamePrefixId()
	{
		return intNamePrefixId;
	}

	public void setIntNamePrefixId(short intNamePrefixId)
	{
		this.intNamePrefixId = intNamePrefixId;
	}

	public String getStrFirstName()
	{
		return strFirstName;
	}

	public void setStrFirstName(String strFirstName)
	{
		this.strFirstName = strFirstName;
	}

	public String getStrLastName()
	{
		return strLastName;
	}

	public void setStrLastName(String strLastName)
	{
		this.strLastName = strLastName;
	}

	public String getStrOrganization()
	{
		return strOrganization;
	}

	public void setStrOrganization(String strOrganization)
	{
		this.strOrganization = strOrganization;
	}

	public String getStrJobTitle()
	{
		return strJobTitle;
	}

	public void setStrJobTitle(String strJobTitle)
	{
		this.strJobTitle = strJobTitle;
	}

	public String getStrDepartment()
	{
		return strDepartment;
	}

	public void setStrDepartment(String strDepartment)
	{
		this.strDepartment = strDepartment;
	}

	public String getStrAddress1()
	{
		return strAddress1;
	}

	public void setStrAddress1(String strAddress1)
	{
		this.strAddress1 = strAddress1;
	}

	public String getStrAddress2()
	{
		return strAddress2;
	}

	public void setStrAddress2(String strAddress2)
	{
		this.strAddress2 = strAddress2;
	}

	public String getStrAddress3()
	{
		return strAddress3;
	}

	public void setStrAddress3(String strAddress3)
	{
		this.strAddress3 = strAddress3;
	}

	public int getIntCityId()
	{
		return intCityId;
	}

	public void setIntCityId(int intCityId)
	{
		this.intCityId = intCityId;
	}

	public String getStrCityName()
	{
		return strCityName;
	}

	public void setStrCityName(String strCityName)
	{
		this.strCityName = strCityName;
	}

	public int getIntStateOrProvinceId()
	{
		return intStateOrProvinceId;
	}

	public void setIntStateOrProvinceId(int intStateOrProvinceId)
	{
		this.intStateOrProvinceId = intStateOrProvinceId;
	}

	public String getStrStateOrProvinceName()
	{
		return strStateOrProvinceName;
	}

	public void setStrStateOrProvinceName(String strStateOrProvinceName)
	{
		this.strStateOrProvinceName = strStateOrProvinceName;
	}

	public int getIntCountryId()
	{
		return intCountryId;
	}

	public void setIntCountryId(int intCountryId)
	{
		this.intCountryId = intCountryId;
	}

	public String getStrCountryName()
	{
		return strCountryName;
	}

	public void setStrCountryName(String strCountryName)
	{
		this.strCountryName = strCountryName;
	}

	public int getIntPostalCodeId()
	{
		return intPostalCodeId;
	}

	public void setIntPostalCodeId(int intPostalCodeId)
	{
		this.intPostalCodeId = intPostalCodeId;
	}

	public String getStrPostalCode()
	{
		return strPostalCode;
	}

	public void setStrPostalCode(String strPostalCode)
	{
		this.strPostalCode = strPostalCode;
	}

	public String getStrPhoneNumber()
	{
		return strPhoneNumber;
	}

	public void setStrPhoneNumber(String strPhoneNumber)
	{
		this.strPhoneNumber = strPhoneNumber;
	}

	public String getStrPhoneExtension()
	{
		return strPhoneExtension;
	}

	public void setStrPhoneExtension(String strPhoneExtension)
	{
		this.strPhoneExtension = strPhoneExtension;
	}

	public int getIntPhoneNumberCountryCodeId()
	{
		return intPhoneNumberCountryCodeId;
	}

	public void setIntPhoneNumberCountryCodeId(int intPhoneNumberCountryCodeId)
	{
		this.intPhoneNumberCountryCodeId = intPhoneNumberCountryCodeId;
	}

	public String getStrPhoneNumberCountryCode()
	{
		return strPhoneNumberCountryCode;
	}

	public void setStrPhoneNumberCountryCode(String strPhoneNumberCountryCode)
	{
		this.strPhoneNumberCountryCode = strPhoneNumberCountryCode;
	}

	public int getIntMobilePhoneCountryCodeId()
	{
		return intMobilePhoneCountryCodeId;
	}

	public void setIntMobilePhoneCountryCodeId(int intMobilePhoneCountryCodeId)
	{
		this.intMobilePhoneCountryCodeId = intMobilePhoneCountryCodeId;
	}

	public String getStrMobilePhoneCountryCode()
	{
		return strMobilePhoneCountryCode;
	}

	public void setStrMobilePhoneCountryCode(String strMobilePhoneCountryCode)
	{
		this.strMobilePhoneCountryCode = strMobilePhoneCountryCode;
	}

	public String getStrMobileNumber()
	{
		return strMobileNumber;
	}

	public void setStrMobileNumber(String strMobileNumber)
	{
		this.strMobileNumber = strMobileNumber;
	}

	public int getIntFaxNumberCountryCodeId()
	{
		return intFaxNumberCountryCodeId;
	}

	public void setIntFaxNumberCountryCodeId(int intFaxNumberCountryCodeId)
	{
		this.intFaxNumberCountryCodeId = intFaxNumberCountryCodeId;
	}

	public String getStrFaxNumberCountryCode()
	{
		return strFaxNumberCountryCode;
	}

	public void setStrFaxNumberCountryCode(String strFaxNumberCountryCode)
	{
		this.strFaxNumberCountryCode = strFaxNumberCountryCode;
	}

	public String getStrFaxNumber()
	{
		return strFaxNumber;
	}

	public void setStrFaxNumber(String strFaxNumber)
	{
		this.strFaxNumber = strFaxNumber;
	}

	public int getIntHomeNumberCountryCodeId()
	{
		return intHomeNumberCountryCodeId;
	}

	public void setIntHomeNumberCountryCodeId(int intHomeNumberCountryCodeId)
	{
		this.intHomeNumberCountryCodeId = intHomeNumberCountryCodeId;
	}

	public String getStrHomeNumberCountryCode()
	{
		return strHomeNumberCountryCode;
	}

	public void setStrHomeNumberCountryCode(String strHomeNumberCountryCode)
	{
		this.strHomeNumberCountryCode = strHomeNumberCountryCode;
	}

	public String getStrHomeNumber()
	{
		return strHomeNumber;
	}

	public void setStrHomeNumber(String strHomeNumber)
	{
		this.strHomeNumber = strHomeNumber;
	}

	public String getStrEmail()
	{
		return strEmail;
	}

	public void setStrEmail(String strEmail)
	{
		this.strEmail = strEmail;
	}

	public String getStrWorkEmail()
	{
		return strWorkEmail;
	}

	public void setStrWorkEmail(String strWorkEmail)
	{
		this.strWorkEmail = strWorkEmail;
	}

	public int getIntIMTypeId()
	{
		return intIMTypeId;
	}

	public void setIntIMTypeId(int intIMTypeId)
	{
		this.intIMTypeId = intIMTypeId;
	}

	public String getStrIMTypeName()
	{
		return strIMTypeName;
	}

	public void setStrIMTypeName(String strIMTypeName)
	{
		this.strIMTypeName = strIMTypeName;
	}

	public String getStrIM()
	{
		return strIM;
	}

	public void setStrIM(String strIM)
	{
		this.strIM = strIM;
	}

	public String getStrURL()
	{
		return strURL;
	}

	public void setStrURL(String strURL)
	{
		this.strURL = strURL;
	}

	public String getStrPersonalURL()
	{
		return strPersonalURL;
	}

	public void setStrPersonalURL(String strPersonalURL)
	{
		this.strPersonalURL = strPersonalURL;
	}

	public String getStrImagePath()
	{
		return strImagePath;
	}

	public void setStrImagePath(String strImagePath)
	{
		this.strImagePath = strImagePath;
	}

	public long getDtCreatedDate()
	{
		return dtCreatedDate;
	}

	public void setDtCreatedDate(long dtCreatedDate)
	{
		this.dtCreatedDate = dtCreatedDate;
	}

	public long getDtUpdatedDate()
	{
		return dtUpdatedDate;
	}

	public void setDtUpdatedDate(long dtUpdatedDate)
	{
		this.dtUpdatedDate = dtUpdatedDate;
	}

	public boolean isBlnIsEnabled()
	{
		return blnIsEnabled;
	}

	public void setBlnIsEnabled(boolean blnIsEnabled)
	{
		this.blnIsEnabled = blnIsEnabled;
	}

	    /**
     * @return the card id
     */
    public long get_cardId()
    {
        return cardId;
    }

    /**
     * @param id the card id to set
     */
    public void set_cardId(long id)
    {
        this.cardId = id;
    }

	public long getPhotoUpdatedDate()
	{
		return photoUpdatedDate;
	}

	/**
	 * Paired with getPhotoUpdatedDate; both use the same millisecond value, which toJson wraps in
	 * the date text form.
	 */
	public void setPhotoUpdateDate(long date)
	{
		this.photoUpdatedDate = date;
	}

    /**
     * @return the blackberryPin
     */
    public String getBlackberryPin()
    {
        return blackberryPin;
    }

    /**
     * @param blackberryPin the blackberryPin to set
     */
    public void setBlackberryPin(String blackberryPin)
    {
        this.blackberryPin = blackberryPin;
    }

	public void setForServer(boolean forServer)
	{
		this.forServer = forServer;
	}

	public boolean isDubCard()
	{
		return dubCard;
	}

	/**
	 * Writes the same dubCard field as setDubCard, so the two setters are interchangeable.
	 */
	public void setIsDubCard(boolean isDubCard)
	{
		this.dubCard = isDubCard;
	}

	public void setDubCard(boolean dubCard)
	{
		this.dubCard = dubCard;
	}

	public boolean isWebOnly()
	{
		return IsWebOnly;
	}

	public void setWebOnly(boolean isWebOnly)
	{
		IsWebOnly = isWebOnly;
	}

	public boolean isDeleted()
	{
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted)
	{
		this.isDeleted = isDeleted;
	}

	public boolean isMatchesFound()
	{
		return matchesFound;
	}

	public void setMatchesFound(boolean matchesFound)
	{
		this.matchesFound = matchesFound;
	}


	public String getStrNamePrefix()
	{
		return strNamePrefix;
	}

	public void setStrNamePrefix(String namePrefix)
	{
		this.strNamePrefix = namePrefix;
	}


	/**
	 * Wraps the current toJson output with the type tag "CardData", so every call reflects the
	 * fields as they stand at that moment.
	 */
	public DTOInfo getDTOInfo()
	{
		return new DTOInfo(toJson(), "CardData");
	}


	/**
	 * Each put call adds one key in the order shown. IDs such as card type, city or country ids,
	 * the creation and update dates, the IM and SP vectors and the custom-field vector are not
	 * written.
	 */
	public String toJson()
	{
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("CardId", get_cardId());
		jsonWriter.put("PersonId", getIntPersonId());
		jsonWriter.put("IsDeleted", isDeleted());
		jsonWriter.put("IsEnabled", isBlnIsEnabled());
		jsonWriter.put("IsPrimary", isBlnIsPrimary());
		jsonWriter.put("Address1", getStrAddress1());
		jsonWriter.put("Address2", getStrAddress2());
		jsonWriter.put("Address3", getStrAddress3());
		jsonWriter.put("CardTypeName", getStrCardTypeName());
		jsonWriter.put("CityName", getStrCityName());
		jsonWriter.put("CountryName", getStrCountryName());
		jsonWriter.put("Department", getStrDepartment());
		jsonWriter.put("Description", getStrDescription());
		jsonWriter.put("Email", getStrEmail());
		jsonWriter.put("FaxNumber", getStrFaxNumber());
		jsonWriter.put("FaxNumberCountryCode", getStrFaxNumberCountryCode());
		jsonWriter.put("FirstName", getStrFirstName());
		jsonWriter.put("IM", getStrIM());
		jsonWriter.put("ImagePath", getStrImagePath());
		jsonWriter.put("IMTypeName", getStrIMTypeName());
		jsonWriter.put("JobTitle", getStrJobTitle());
		jsonWriter.put("LastName", getStrLastName());
		jsonWriter.put("MobileNumber", getStrMobileNumber());
		jsonWriter.put("MobilePhoneCountryCode", getStrMobilePhoneCountryCode());
		jsonWriter.put("Organization", getStrOrganization());
		jsonWriter.put("PersonalURL", getStrPersonalURL());
		jsonWriter.put("PhoneExtension", getStrPhoneExtension());
		jsonWriter.put("PhoneNumber", getStrPhoneNumber());
		jsonWriter.put("PhoneNumberCountryCode", getStrPhoneNumberCountryCode());
		jsonWriter.put("PostalCode", getStrPostalCode());
		jsonWriter.put("StateOrProvinceName", getStrStateOrProvinceName());
		jsonWriter.put("URL", getStrURL());
		jsonWriter.put("URI",getUri());
		jsonWriter.put("DubCard",isDubCard());
		jsonWriter.put("MatchesFound",isMatchesFound());
		// The millisecond value is placed inside the text form \/Date(n)\/; for photoUpdatedDate
		// 1000 the written string is \/Date(1000)\/. fromJson reads it back through getDateValue.
		jsonWriter.put("PhotoUpdatedDate", "\\/Date(" + getPhotoUpdatedDate() + ")\\/" );
		
	
		// The vectors are handed to the writer as they are, so a list left null by the card goes
		// to the writer as null.
		jsonWriter.put("CardContextDataList",  cardContextDataVector);
		jsonWriter.put("CardGroupDataList",cardGroupDataVector);
		
		jsonWriter.put("BlackBerryPIN",getBlackberryPin());
		jsonWriter.put("DubId", getDubId());

		// Photo and logo go out only for non-server output; a server-bound card never carries the
		// image bytes.
		if (forServer == false)
		{
			// A missing photo is written as the four-letter text null rather than left out; a
			// present one becomes a string decoded from the bytes with the default charset.
			jsonWriter.put("Photo", getPhoto() == null ? "null" : new String(getPhoto()));
			jsonWriter.put("Logo",  getLogo() == null ? "null" : new String(getLogo()));
		}
		
		jsonWriter.put("Dubid", getDubId());
				
		return jsonWriter.getJson().toString();
	}

	/**
	 * Starts from a default-constructed card, so any key absent from the input leaves that field
	 * at its default (empty string, 0, false, or true for dubCard). Each recognised key calls the
	 * typed getter that matches the field, and continue skips the remaining comparisons once a
	 * branch has handled the key.
	 */
	public static CardData fromJson(String json)
	{
		CardData object = new CardData();
		Json parser = new Json(json);

		// Iterates the top-level object's members; inside the loop, parser.getKey gives the
		// current member's name and the typed getters read its value.
		for (Enumeration e = parser.objectElements(); e.hasMoreElements();)
		{
			String key = parser.getKey();
		
			if (key.equals("CardId"))
				object.set_cardId(parser.getLongValue());
			
			if (key.equals("PersonId"))
			{
				object.setIntPersonId(parser.getIntegerValue());
				continue;
			}
			
			if (key.equals("Address1"))
			{
				object.setStrAddress1(parser.getStringValue());
				continue;
			}
			
			if (key.equals("Address2"))
			{
				object.setStrAddress2(parser.getStringValue());
				continue;
			}
			
			if (key.equals("Address3"))
			{
				object.setStrAddress3(parser.getStringValue());
				continue;
			}
			
			if (key.equals("CardTypeName"))
			{
				object.setStrCardTypeName(parser.getStringValue());
				continue;
			}
			
			if (key.equals("CardTypeID"))
			{
				object.setIntCardTypeId(parser.getIntegerValue());
				continue;
			}
			
			if (key.equals("CityName"))
			{
				object.setStrCityName(parser.getStringValue());
				continue;
			}
			
			if (key.equals("CountryName"))
			{
				object.setStrCountryName(parser.getStringValue());
				continue;
			}
			
			if (key.equals("Department"))
			{
				object.setStrDepartment(parser.getStringValue());
				continue;
			}
			
			if (key.equals("Description"))
			{
				object.setStrDescription(parser.getStringValue());
				continue;
			}
			
			if (key.equals("PostalCode"))
			{
				object.setStrPostalCode(parser.getStringValue());
				continue;
			}
			
			if (key.equals("Email"))
			{
				object.setStrEmail(parser.getStringValue());
				continue;
			}
			
			if (key.equals("FaxNumber"))
			{
				object.setStrFaxNumber(parser.getStringValue());
				continue;
			}
			
			if (key.equals("FaxNumberCountryCode"))
			{
				object.setStrFaxNumberCountryCode(parser.getStringValue());
				continue;
			}
			
			if (key.equals("FirstName"))
			{
				object.setStrFirstName(parser.getStringValue());
				continue;
			}

			if (key.equals("LastName"))
			{
				object.setStrLastName(parser.getStringValue());
				continue;
			}
			
			if (key.equals("IM"))
			{
				object.setStrIM(parser.getStringValue());
				continue;
			}
			
			if (key.equals("IMTypeName"))
			{
				object.setStrIMTypeName(parser.getStringValue());
				continue;
			}

			if (key.equals("JobTitle"))
			{
				object.setStrJobTitle(parser.getStringValue());
				continue;
			}
			
			if (key.equals("MobileNumber"))
			{
				object.setStrMobileNumber(parser.getStringValue());
				continue;
			}
			
			if (key.equals("MobilePhoneCountryCode"))
			{
				object.setStrMobilePhoneCountryCode(parser.getStringValue());
				continue;
			}
			
			if (key.equals("Organization"))
			{
				object.setStrOrganization(parser.getStringValue());
				continue;
			}
			
			if (key.equals("PersonalURL"))
			{
				object.setStrPersonalURL(parser.getStringValue());
				continue;
			}
			
			if (key.equals("PhoneNumber"))
			{
				object.setStrPhoneNumber(parser.getStringValue());
				continue;
			}
			
			if (key.equals("PhoneExtension"))
			{
				object.setStrPhoneExtension(parser.getStringValue());
				continue;
			}
			
			if (key.equals("StateOrProvinceName"))
			{
				object.setStrStateOrProvinceName(parser.getStringValue());
				continue;
			}
			
			if (key.equals("URL"))
			{
				object.setStrURL(parser.getStringValue());
				continue;
			}
			
			if (key.equals("IsPrimary"))
			{
				object.setBlnIsPrimary(parser.getBooleanValue());
				continue;
			}
			
			// The JSON key here is "IsWebOnlyCard", while the field's accessors are isWebOnly and
			// setWebOnly.
			if (key.equals("IsWebOnlyCard"))
			{
				object.setWebOnly(parser.getBooleanValue());
				continue;
			}
			
			if (key.equals("IsDeleted"))
			{
				object.setDeleted(parser.getBooleanValue());
				continue;
			}
			
			// Created, updated and photo dates are read with getDateValue rather than
			// getLongValue, matching the date text form that toJson writes for "PhotoUpdatedDate".
			if (key.equals("CreatedDate"))
			{
				object.setDtCreatedDate(parser.getDateValue());
				continue;
			}
			
			if (key.equals("UpdatedDate"))
			{
				object.setDtUpdatedDate(parser.getDateValue());
				continue;
			}
			
			if (key.equals("NamePrefix"))
			{
				object.setStrNamePrefix(parser.getStringValue());
				continue;
			}
			
			if (key.equals("DubCard"))
			{
				object.setDubCard(parser.getBooleanValue());
				continue;
			}
			
			if (key.equals("MatchesFound"))
			{
				object.setMatchesFound(parser.getBooleanValue());
				continue;
			}
			
			if (key.equals("PhotoUpdatedDate"))
			{	
				object.setPhotoUpdateDate(parser.getDateValue());
				continue;
			}
			
			// The photo string is turned back into bytes with the platform default charset,
			// mirroring the new String(bytes) used when writing it; "Logo" has no branch, so a
			// logo is not restored.
			if (key.equals("Photo"))
			{
				object.setPhoto(parser.getStringValue().getBytes());
				continue;
			}
			
	
			// Each nested array builds a fresh Vector and lets the element class read one item per
			// array step through the shared parser instance, then replaces whatever vector the
			// card held.
			if (key.equals("CardContextDataList"))
			{
				Vector v = new Vector();

				for (Enumeration e2 = parser.arrayElements(); e2.hasMoreElements();)
				{
					CardContextData context = CardContextData.fromJsonParser(parser);
					v.addElement(context);
				}
				
				object.setCardContextDataVector(v);
				
				continue;				
			}

			if (key.equals("CardGroupDataList"))
			{
				Vector v = new Vector();

				for (Enumeration e2 = parser.arrayElements(); e2.hasMoreElements();)
				{
					CardGroupData cardGroupData = CardGroupData.fromJsonParser(parser);
					v.addElement(cardGroupData);
				}
				
				object.setCardGroupDataVector(v);
				
				continue;				
			}
			
			// Custom fields are only ever read, never written by toJson, so a copy made with
			// copy() has a null custom-field vector.
			if (key.equals("CustomFieldList"))
			{

				Vector v = new Vector();

				for (Enumeration e2 = parser.arrayElements(); e2.hasMoreElements();)
				{
					CardCustomFieldData customFieldData = CardCustomFieldData.fromJsonParser(parser);
					v.addElement(customFieldData);
				}
				
				object.setCustomFieldVector(v);
				
				continue;				
			}
			
			if (key.equals("DubId"))
			{
				object.setDubId(parser.getStringValue());
				continue;				
			}
			
			if (key.equals("BlackBerryPIN"))
			{
				object.setBlackberryPin(parser.getStringValue());
				continue;				
			}


		}

		return object;
	}

	/**
	 * Takes a CardData parameter, so it overloads rather than overrides Object.equals; collections
	 * and callers holding an Object reference use identity instead. It compares 22 text fields,
	 * namely name prefix, address lines, type, city, country, department, email, fax, names, IM,
	 * job title, mobile, organization, phone, extension, postal code, state and URL. Only the fax
	 * comparison allows null values; the rest call equals on tmp's value and rely on the
	 * empty-string defaults. IDs, flags, dates, photos, vectors and the portable-contacts objects
	 * are ignored, so two cards with different card ids can be equal.
	 */
	public boolean equals(CardData tmp)
	{
		if (tmp == null)
			return false;

		return (
		tmp.getStrNamePrefix().equals(this.getStrNamePrefix()) &&
		tmp.getStrAddress1().equals(this.getStrAddress1()) &&
		tmp.getStrAddress2().equals(this.getStrAddress2()) &&
		tmp.getStrAddress3().equals(this.getStrAddress3()) &&
		tmp.getStrCardTypeName().equals(this.getStrCardTypeName()) &&
		tmp.getStrCityName().equals(this.getStrCityName()) &&
		tmp.getStrCountryName().equals(this.getStrCountryName()) &&
		tmp.getStrDepartment().equals(this.getStrDepartment()) &&
		tmp.getStrEmail().equals(this.getStrEmail()) &&
		(tmp.getStrFaxNumber() == null ? this.getStrFaxNumber() == null : tmp.getStrFaxNumber().equals(this.getStrFaxNumber())) &&
		tmp.getStrFirstName().equals(this.getStrFirstName()) &&
		tmp.getStrIM().equals(this.getStrIM()) &&
		tmp.getStrIMTypeName().equals(this.getStrIMTypeName()) &&
		tmp.getStrJobTitle().equals(this.getStrJobTitle()) &&
		tmp.getStrLastName().equals(this.getStrLastName()) &&
		tmp.getStrMobileNumber().equals(this.getStrMobileNumber()) &&
		tmp.getStrOrganization().equals(this.getStrOrganization()) &&
		tmp.getStrPhoneExtension().equals(this.getStrPhoneExtension()) &&
		tmp.getStrPhoneNumber().equals(this.getStrPhoneNumber()) &&
		tmp.getStrPostalCode().equals(this.getStrPostalCode()) &&
		tmp.getStrStateOrProvinceName().equals(this.getStrStateOrProvinceName()) &&
		tmp.getStrURL().equals(this.getStrURL()) 

		);
	}

	/**
	 * Round-trips through JSON, so the copy holds only keys that toJson writes and fromJson reads.
	 * For example, IsEnabled, ImagePath, PhoneNumberCountryCode, URI and Logo are written but not
	 * read back, and the custom-field vector and portable-contacts objects are not written, so all
	 * of these come back at their defaults. The vectors in the copy are new objects built by the
	 * element parsers.
	 */
	public CardData copy()
	{
		String json = toJson();
		return CardData.fromJson(json);
	}


	/**
	 * Always starts with first and last name joined by one space, then adds ", job title" and ",
	 * organization" only when Text.isNull rejects them. First name Ann, last name Lee, job CTO and
	 * organization Example Org give "Ann Lee, CTO, Example Org".
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();

		buf.append(getStrFirstName());
		buf.append(" ");
		buf.append(getStrLastName());

		if (!Text.isNull(getStrJobTitle()))
		{
			buf.append(", ");
			buf.append(getStrJobTitle());
		}

		if (!Text.isNull(getStrOrganization()))
		{
			buf.append(", ");
			buf.append(getStrOrganization());
		}

		return buf.toString();
	}

	/**
	 * These three portable-contacts objects are stored and returned by reference only; toJson,
	 * fromJson, equals and copy never touch them.
	 */
	public Addresses getAddresses()
	{
		return addresses;
	}

	public void setAddresses(Addresses addresses)
	{
		this.addresses = addresses;
	}

	public PhoneNumbers getPhoneNumbers()
	{
		return phoneNumbers;
	}

	public void setPhoneNumbers(PhoneNumbers phoneNumbers)
	{
		this.phoneNumbers = phoneNumbers;
	}

	public Emails getEmails()
	{
		return emails;
	}

	public void setEmails(Emails emails)
	{
		this.emails = emails;
	}
	
	/**
	 * Declared after the methods but ordinary instance fields; all three stay null until their
	 * setters run.
	 */
	private Addresses addresses;
	private PhoneNumbers phoneNumbers;
	private Emails emails;
}
