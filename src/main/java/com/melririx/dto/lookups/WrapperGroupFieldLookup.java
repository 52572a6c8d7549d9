package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

/*
 * Class that acts as a hard-coded Enum. Holds references to the static values
 */
public class WrapperGroupFieldLookup
{
	/**
	 * Filled once by the constructor. GetLookups hands out this same Vector, so changes made
	 * through it alter what every lookup on this instance finds.
	 */
	private final Vector list = new Vector();

	/**
	 * Only IM and WEBSITE have setters, and setting a field does not update the list.
	 */
	public LookupData PHONE = new LookupData();
	public LookupData EMAIL;
	public LookupData ADDRESS;
	public LookupData SOCIAL_PROFILE;
	public LookupData PERSON_NAME;
	public LookupData TITLE_COMPANY;
	public LookupData IM;
	public LookupData WEBSITE;

	
	public LookupData getPHONE() {
		return PHONE;
	}

	public LookupData getEMAIL() {
		return EMAIL;
	}

	public LookupData getADDRESS() {
		return ADDRESS;
	}

	public LookupData getSOCIAL_PROFILE() {
		return SOCIAL_PROFILE;
	}

	public LookupData getPERSON_NAME() {
		return PERSON_NAME;
	}

	public LookupData getTITLE_COMPANY() {
		return TITLE_COMPANY;
	}

	public LookupData getIM() {
		return IM;
	}

	public void setIM(LookupData iM) {
		IM = iM;
	}

	public LookupData getWEBSITE() {
		return WEBSITE;
	}

	public void setWEBSITE(LookupData WEBSITE) {
		this.WEBSITE = WEBSITE;
	}

	/**
	 * IDs run 1 to 8 in list order. Values have no spaces ("SocialProfile", "TitleCompany"),
	 * unlike the other lookup classes.
	 */
	public WrapperGroupFieldLookup()
	{
		super();

		PHONE.ID =1;
		PHONE.Value = "Phone";
		list.addElement(PHONE);

		EMAIL = new LookupData();
		EMAIL.ID = 2;
		EMAIL.Value = "Email";
		list.addElement(EMAIL);

		ADDRESS = new LookupData();
		ADDRESS.ID = 3;
		ADDRESS.Value = "Address";
		list.addElement(ADDRESS);

		SOCIAL_PROFILE = new LookupData();
		SOCIAL_PROFILE.ID = 4;
		SOCIAL_PROFILE.Value = "SocialProfile";
		list.addElement(SOCIAL_PROFILE);
		
		PERSON_NAME = new LookupData();
		PERSON_NAME.ID = 5;
		PERSON_NAME.Value = "PersonName";
		list.addElement(PERSON_NAME);

		TITLE_COMPANY = new LookupData();
		TITLE_COMPANY.ID = 6;
		TITLE_COMPANY.Value = "TitleCompany";
		list.addElement(TITLE_COMPANY);

		IM = new LookupData();
		IM.ID = 7;
		IM.Value = "IM";
		list.addElement(IM);
		
		WEBSITE = new LookupData();
		WEBSITE.ID = 8;
		WEBSITE.Value = "Website";
		list.addElement(WEBSITE);
	}

	/*
	 * Finds the value in the list based on the value provided
	 *
	 * @param val - string of source value to find
	 *
	 * @return LookupData object representing the value if matched.
	 */
	public LookupData GetLookupDataByValue(String val)
	{
		LookupData ret = null;

		Enumeration enm = list.elements();
		while(enm.hasMoreElements())
		{
			LookupData element = (LookupData)enm.nextElement();
			// Reads Value directly with no null check on the element's value. A miss returns null.
			if(element.Value.equals(val))
			{
				ret = element;
				break;
			}
		}

		return ret;
	}
	
	/*
	 * Finds the value in the list based on the label provided
	 *
	 * @param lbl - label to find
	 *
	 * @return LookupData object representing the label if matched.
	 */
	public LookupData GetLookupDataByLabel(String lbl)
	{
		LookupData ret = null;

		Enumeration enm = list.elements();
		while(enm.hasMoreElements())
		{
			LookupData element = (LookupData)enm.nextElement();
			// Matches the same value as GetLookupDataByValue but skips entries whose value is
			// null. No match returns null.
			String elementVal = element.getValue();
			if(elementVal != null && elementVal.equals(lbl))
			{
				ret = element;
				break;
			}
		}

		return ret;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public Vector GetLookups()
	{
		return list;
	}

	/**
	 * Finds the value in the list based on the id provided
	 *
	 * @param id - id of the group field type to find
	 *
	 * @return LookupData object representing the value if matched.
	 */
	public LookupData GetLookupDataById(int id)
	{
		LookupData ret = null;

		Enumeration enm = list.elements();
		while(enm.hasMoreElements())
		{
			LookupData element = (LookupData)enm.nextElement();
			if(element.ID == id)
			{
				ret = element;
				break;
			}
		}

		return ret;
	}

}
