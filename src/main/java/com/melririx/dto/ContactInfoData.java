/*
 * Holds one contact's name, job, phone, address, web, instant-messaging and e-mail details as 26
 * string fields, and converts them to and from JSON. toJson writes every field under a key spelled
 * exactly like the field. fromJson reads the same 26 keys back from a complete JSON string.
 * fromJsonParser reads them from a caller's Json parser that may sit inside a larger document.
 * getDTOInfo wraps the toJson text in a DTOInfo so it can be placed in a DTOCollection.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * No field has an initializer, so a new instance holds null in every field, and so does a parsed
 * one for each key the JSON lacks, rather than an empty string.
 */
public class ContactInfoData
	{	
	    /**
	     * Each field is read and written under a key with exactly its name, case included, so
	     * renaming a field also means changing its key string in fromJson, toJson and
	     * fromJsonParser.
	     */
	    public String FirstName;
	    public String LastName;
	    public String NamePrefix;
	    public String Organization;
	    public String JobTitle;
	    /**
	     * PhoneNumber, PhoneExtension and MobileNumber are separate free strings; nothing here
	     * checks digits or format.
	     */
	    public String PhoneNumber;
	    public String PhoneExtension;
	    public String MobileNumber;
	    /**
	     * The three address lines are independent; an empty or null line is stored and written as
	     * given, and the other lines do not shift up.
	     */
	    public String Address1;
	    public String Address2;
	    public String Address3;
	    public String City;
	    public String StateOrProvince;
	    public String PostalCode;
	    public String Country;
	    public String FaxNumber;
	    public String Url;
	    public String ImagePath;
	    public String Department;
	    public String PersonalUrl;
	    public String IMType;
	    public String IM;
	    public String Email;
	    /**
	     * Nothing in this class derives FullMobileNumber from MobileCountryCode and MobileNumber;
	     * all three are set and serialized on their own, so they can disagree.
	     */
	    public String FullMobileNumber;
	    public String MobileCountryCode;
	    /**
	     * DUBID is carried like the other fields, as a plain string under the key DUBID.
	     */
	    public String DUBID;
	    
	    /**
	     * Accessors only read or assign the field, with no trimming or validation, and they accept
	     * null. The parsers store through the setters and toJson reads through the getters, so a
	     * subclass overriding one changes parsing or output.
	     */
	    public String getAddress1()
	    { 
	        return Address1;
	    }
	    
	    public void setAddress1(String Address1)
			{
	         this.Address1 = Address1;
			}

	    public String getAddress2()
	    { 
	        return Address2;
	    }
	    
	    public void setAddress2(String Address2)
			{
	         this.Address2 = Address2;
			}

	    public String getAddress3()
	    { 
	        return Address3;
	    }
	    
	    public void setAddress3(String Address3)
			{
	         this.Address3 = Address3;
			}

	    public String getCity()
	    { 
	        return City;
	    }
	    
	    public void setCity(String City)
			{
	         this.City = City;
			}
	    
	    public String getCountry()
	    { 
	        return Country;
	    }
	    
	    public void setCountry(String Country)
			{
	         this.Country = Country;
			}
	    public String getEmail()
	    { 
	        return Email;
	    }
	    
	    public void setEmail(String Email)
			{
	         this.Email = Email;
			}
	    public String getFaxNumber()
	    { 
	        return FaxNumber;
	    }
	    
	    public void setFaxNumber(String FaxNumber)
			{
	         this.FaxNumber = FaxNumber;
			}

	    public String getFirstName()
	    { 
	        return FirstName;
	    }
	    
	    public void setFirstName(String FirstName)
			{
	         this.FirstName = FirstName;
			}

	    public String getIM()
	    { 
	        return IM;
	    }
	    
	    public void setIM(String IM)
			{
	         this.IM = IM;
			}

	    public String getImagePath()
	    { 
	        return ImagePath;
	    }
	    
	    public void setImagePath(String ImagePath)
			{
	         this.ImagePath = ImagePath;
			}

	    public String getIMType()
	    { 
	        return IMType;
	    }
	    
	    public void setIMType(String IMType)
			{
	         this.IMType = IMType;
			}

	    public String getJobTitle()
	    { 
	        return JobTitle;
	    }
	    
	    public void setJobTitle(String JobTitle)
			{
	         this.JobTitle = JobTitle;
			}

	    public String getLastName()
	    { 
	        return LastName;
	    }
	    
	    public void setLastName(String LastName)
			{
	         this.LastName = LastName;
			}

	    public String getMobileNumber()
	    { 
	        return MobileNumber;
	    }
	    
	    public void setMobileNumber(String MobileNumber)
			{
	         this.MobileNumber = MobileNumber;
			}

	    public String getNamePrefix()
	    { 
	        return NamePrefix;
	    }
	    
	    public void setNamePrefix(String NamePrefix)
			{
	         this.NamePrefix = NamePrefix;
			}

	    public String getOrganization()
	    { 
	        return Organization;
	    }
	    
	    public void setOrganization(String Organization)
			{
	         this.Organization = Organization;
			}

	    public String getPhoneExtension()
	    { 
	        return PhoneExtension;
	    }
	    
	    public void setPhoneExtension(String PhoneExtension)
			{
	         this.PhoneExtension = PhoneExtension;
			}

	    public String getPhoneNumber()
	    { 
	        return PhoneNumber;
	    }
	    
	    public void setPhoneNumber(String PhoneNumber)
			{
	         this.PhoneNumber = PhoneNumber;
			}

	    public String getPostalCode()
	    { 
	        return PostalCode;
	    }
	    
	    public void setPostalCode(String PostalCode)
			{
	         this.PostalCode = PostalCode;
			}

	    public String getStateOrProvince()
	    { 
	        return StateOrProvince;
	    }
	    
	    public void setStateOrProvince(String StateOrProvince)
			{
	         this.StateOrProvince = StateOrProvince;
			}

	    public String getUrl()
	    { 
	        return Url;
	    }
	    
	    public void setUrl(String Url)
			{
	         this.Url = Url;
			}

	    public String getDepartment()
	    { 
	        return Department;
	    }
	    
	    public void setDepartment(String Department)
			{
	         this.Department = Department;
			}

	    public String getPersonalUrl()
	    { 
	        return PersonalUrl;
	    }
	    
	    public void setPersonalUrl(String PersonalUrl)
			{
	         this.PersonalUrl = PersonalUrl;
			}

	    public String getDUBID()
	    { 
	        return DUBID;
	    }
	    
	    public void setDUBID(String DUBID)
			{
	         this.DUBID = DUBID;
			}
	    
	    public String getMobileCountryCode()
	    { 
	        return MobileCountryCode;
	    }
	    
	    public void setMobileCountryCode(String MobileCountryCode)
			{
	         this.MobileCountryCode = MobileCountryCode;
			}
	    
	    public String getFullMobileNumber()
	    { 
	        return FullMobileNumber;
	    }
	    
	    public void setFullMobileNumber(String FullMobileNumber)
			{
	         this.FullMobileNumber = FullMobileNumber;
			}
	    
		/**
		 * Parses a complete JSON object string into a new instance. For each member it reads the
		 * key and compares it with the 26 known names. On a match it reads the value as a string
		 * and stores it through that field's setter. A key that appears twice keeps the later
		 * value, because setters simply overwrite.
		 */
		public static ContactInfoData fromJson(String j) {
			ContactInfoData aContactInfoData = new ContactInfoData();
			// A fresh parser over the whole string; it stays local to this call.
			Json theJsonParser = new Json(j);
			// Only hasMoreElements is used and nextElement is never called; the key and the value
			// are read from the parser itself through getKey and getStringValue.
			Enumeration contactInfoEnumerator = theJsonParser.objectElements();	
			while(contactInfoEnumerator.hasMoreElements()){
			   	 // Matching uses case-sensitive String.equals, so "city" or "CITY" hits no branch
			   	 // and sets nothing.
			   	 String theKey = theJsonParser.getKey();
			   	// Example: {"City":"Oslo","FirstName":"Ann"} sets City to Oslo and FirstName to
			   	// Ann through their branches, and the other 24 fields stay null.
			   	if(theKey.equals("Address1")){
			   		aContactInfoData.setAddress1(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Address2")){
			   		aContactInfoData.setAddress2(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Address3")){
			   		aContactInfoData.setAddress3(theJsonParser.getStringValue());
			   	}else if(theKey.equals("City")){
			   		aContactInfoData.setCity(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Country")){
			   		aContactInfoData.setCountry(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Email")){
			   		aContactInfoData.setEmail(theJsonParser.getStringValue());
			   	}else if(theKey.equals("FaxNumber")){
			   		aContactInfoData.setFaxNumber(theJsonParser.getStringValue());
			   	}else if(theKey.equals("FirstName")){
			   		aContactInfoData.setFirstName(theJsonParser.getStringValue());
			   	}else if(theKey.equals("IM")){
			   		aContactInfoData.setIM(theJsonParser.getStringValue());
			   	}else if(theKey.equals("ImagePath")){
			   		aContactInfoData.setImagePath(theJsonParser.getStringValue());
			   	}else if(theKey.equals("IMType")){
			   		aContactInfoData.setIMType(theJsonParser.getStringValue());
			   	}else if(theKey.equals("JobTitle")){
			   		aContactInfoData.setJobTitle(theJsonParser.getStringValue());
			   	}else if(theKey.equals("LastName")){
			   		aContactInfoData.setLastName(theJsonParser.getStringValue());
			   	}else if(theKey.equals("MobileNumber")){
			   		aContactInfoData.setMobileNumber(theJsonParser.getStringValue());
			   	}else if(theKey.equals("NamePrefix")){
			   		aContactInfoData.setNamePrefix(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Organization")){
			   		aContactInfoData.setOrganization(theJsonParser.getStringValue());
			   	}else if(theKey.equals("PhoneExtension")){
			   		aContactInfoData.setPhoneExtension(theJsonParser.getStringValue());
			   	}else if(theKey.equals("PhoneNumber")){
			   		aContactInfoData.setPhoneNumber(theJsonParser.getStringValue());
			   	}else if(theKey.equals("PostalCode")){
			   		aContactInfoData.setPostalCode(theJsonParser.getStringValue());
			   	}else if(theKey.equals("StateOrProvince")){
			   		aContactInfoData.setStateOrProvince(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Url")){
			   		aContactInfoData.setUrl(theJsonParser.getStringValue());
			   	}else if(theKey.equals("Department")){
			   		aContactInfoData.setDepartment(theJsonParser.getStringValue());
			   	}else if(theKey.equals("PersonalUrl")){
			   		aContactInfoData.setPersonalUrl(theJsonParser.getStringValue());
			   	}else if(theKey.equals("DUBID")){
			   		aContactInfoData.setDUBID(theJsonParser.getStringValue());
			   	}else if(theKey.equals("MobileCountryCode")){
			   		aContactInfoData.setMobileCountryCode(theJsonParser.getStringValue());
			   	}else if(theKey.equals("FullMobileNumber")){
			   		aContactInfoData.setFullMobileNumber(theJsonParser.getStringValue());
			   	}
			   	}
			// The instance is returned even when no key matched; for {} every field is null.
			return aContactInfoData;
		}

		/**
		 * Builds a JSON object with all 26 keys in a fixed order, Address1 first and
		 * FullMobileNumber last, taking each value from its getter. How a null field is rendered
		 * is left to JsonWriter.put.
		 */
		public String toJson() {
			JsonWriter theJson = new JsonWriter();
			theJson.put("Address1", getAddress1());
			theJson.put("Address2", getAddress2());
			theJson.put("Address3", getAddress3());
			theJson.put("City", getCity());
			theJson.put("Country", getCountry());
			theJson.put("Email", getEmail());
			theJson.put("FaxNumber", getFaxNumber());
			theJson.put("FirstName", getFirstName());
			theJson.put("IM", getIM());
			theJson.put("ImagePath", getImagePath());
			theJson.put("IMType", getIMType());
			theJson.put("JobTitle", getJobTitle());
			theJson.put("LastName", getLastName());
			theJson.put("MobileNumber", getMobileNumber());
			theJson.put("NamePrefix", getNamePrefix());
			theJson.put("Organization", getOrganization());
			theJson.put("PhoneExtension", getPhoneExtension());
			theJson.put("PhoneNumber", getPhoneNumber());
			theJson.put("PostalCode", getPostalCode());
			theJson.put("StateOrProvince", getStateOrProvince());
			theJson.put("Url", getUrl());
			theJson.put("Department", getDepartment());
			theJson.put("PersonalUrl", getPersonalUrl());
			theJson.put("DUBID", getDUBID());
			theJson.put("MobileCountryCode", getMobileCountryCode());
			theJson.put("FullMobileNumber", getFullMobileNumber());
			// A new writer is built on each call, so repeated calls share no state.
			return theJson.getJson().toString();
		}
		
		/**
		 * Reads one object from a parser the caller owns, which may be in the middle of a larger
		 * document. The loop stops when the next character is '}' rather than relying on the
		 * enumeration. Each key is matched case-sensitively, and a repeated key overwrites the
		 * earlier value.
		 */
		public static ContactInfoData fromJsonParser(Json parser) {
			ContactInfoData aContactInfoData = new ContactInfoData();
			// The returned Enumeration is discarded, so the call is made only for what it does to
			// the parser before the first getKey.
			parser.objectElements();	
			// 125 is '}', the end of the object
			while(parser.peekNext() != 125){
			   	 String theKey = parser.getKey();
			   	if(theKey.equals("Address1")){
			   		aContactInfoData.setAddress1(parser.getStringValue());
			   	}else if(theKey.equals("Address2")){
			   		aContactInfoData.setAddress2(parser.getStringValue());
			   	}else if(theKey.equals("Address3")){
			   		aContactInfoData.setAddress3(parser.getStringValue());
			   	}else if(theKey.equals("City")){
			   		aContactInfoData.setCity(parser.getStringValue());
			   	}else if(theKey.equals("Country")){
			   		aContactInfoData.setCountry(parser.getStringValue());
			   	}else if(theKey.equals("Email")){
			   		aContactInfoData.setEmail(parser.getStringValue());
			   	}else if(theKey.equals("FaxNumber")){
			   		aContactInfoData.setFaxNumber(parser.getStringValue());
			   	}else if(theKey.equals("FirstName")){
			   		aContactInfoData.setFirstName(parser.getStringValue());
			   	}else if(theKey.equals("IM")){
			   		aContactInfoData.setIM(parser.getStringValue());
			   	}else if(theKey.equals("ImagePath")){
			   		aContactInfoData.setImagePath(parser.getStringValue());
			   	}else if(theKey.equals("IMType")){
			   		aContactInfoData.setIMType(parser.getStringValue());
			   	}else if(theKey.equals("JobTitle")){
			   		aContactInfoData.setJobTitle(parser.getStringValue());
			   	}else if(theKey.equals("LastName")){
			   		aContactInfoData.setLastName(parser.getStringValue());
			   	}else if(theKey.equals("MobileNumber")){
			   		aContactInfoData.setMobileNumber(parser.getStringValue());
			   	}else if(theKey.equals("NamePrefix")){
			   		aContactInfoData.setNamePrefix(parser.getStringValue());
			   	}else if(theKey.equals("Organization")){
			   		aContactInfoData.setOrganization(parser.getStringValue());
			   	}else if(theKey.equals("PhoneExtension")){
			   		aContactInfoData.setPhoneExtension(parser.getStringValue());
			   	}else if(theKey.equals("PhoneNumber")){
			   		aContactInfoData.setPhoneNumber(parser.getStringValue());
			   	}else if(theKey.equals("PostalCode")){
			   		aContactInfoData.setPostalCode(parser.getStringValue());
			   	}else if(theKey.equals("StateOrProvince")){
			   		aContactInfoData.setStateOrProvince(parser.getStringValue());
			   	}else if(theKey.equals("Url")){
			   		aContactInfoData.setUrl(parser.getStringValue());
			   	}else if(theKey.equals("Department")){
			   		aContactInfoData.setDepartment(parser.getStringValue());
			   	}else if(theKey.equals("PersonalUrl")){
			   		aContactInfoData.setPersonalUrl(parser.getStringValue());
			   	}else if(theKey.equals("DUBID")){
			   		aContactInfoData.setDUBID(parser.getStringValue());
			   	}else if(theKey.equals("MobileCountryCode")){
			   		aContactInfoData.setMobileCountryCode(parser.getStringValue());
			   	}else if(theKey.equals("FullMobileNumber")){
			   		aContactInfoData.setFullMobileNumber(parser.getStringValue());
			   	}else{
			   		parser.getStringValue();
			   	}
			   	}
			// Consumes the '}' the loop stopped on, so the caller's next read on the shared parser
			// starts after this object.
			parser.eat(125);
			return aContactInfoData;
		}

		public DTOInfo getDTOInfo() {
			// Tags the JSON with the name "ContactInfoData"; DTOInfo.fromJson has no branch for
			// that name, so decoding it returns the DTOInfo itself with this JSON still held as a
			// string.
			return new DTOInfo(this.toJson(), "ContactInfoData");
		}
	}
