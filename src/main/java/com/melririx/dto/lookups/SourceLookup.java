package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class that acts as a hard-coded Enum. Holds references to the static
 * source values.
 */
public class SourceLookup
{
	/**
	 * Both lookups search this list in the order the constructor adds entries, and the first match
	 * wins.
	 */
	private final Vector list = new Vector();

	/**
	 * WEB is created here and the others in the constructor. All four end up in the list.
	 */
	public LookupData WEB = new LookupData();
	public LookupData MOBILE_WEB;
	public LookupData SMARTPHONE;
	public LookupData BLACKBERRY;



	public SourceLookup()
	{
		super();

		WEB.ID =1;
		WEB.Value = "Web";
		list.addElement(WEB);

		MOBILE_WEB = new LookupData();
		MOBILE_WEB.ID = 2;
		MOBILE_WEB.Value = "Mobile Web";
		list.addElement(MOBILE_WEB);

		SMARTPHONE = new LookupData();
		SMARTPHONE.ID = 3;
		SMARTPHONE.Value = "Smartphone";
		list.addElement(SMARTPHONE);

		BLACKBERRY = new LookupData();
		// IDs skip 4 and 5, so GetLookupDataById(4) or (5) returns null.
		BLACKBERRY.ID = 6;
		BLACKBERRY.Value = "BlackBerry";
		list.addElement(BLACKBERRY);

	}

	public LookupData getWEB() {
		return WEB;
	}

	/**
	 * Setters replace only the field. The list keeps the constructor's instance, so lookups still
	 * return the original object.
	 */
	public void setWEB(LookupData web) {
		WEB = web;
	}

	public LookupData getMOBILE_WEB() {
		return MOBILE_WEB;
	}

	public void setMOBILE_WEB(LookupData mobile_web) {
		MOBILE_WEB = mobile_web;
	}

	public LookupData getSMARTPHONE() {
		return SMARTPHONE;
	}

	public LookupData getBLACKBERRY() {
		return BLACKBERRY;
	}

	public void setSMARTPHONE(LookupData smartphone) {
		SMARTPHONE = smartphone;
	}

	/**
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
			// Compares case-sensitively, so "web" matches nothing and the method returns null.
			if(element.Value.equals(val))
			{
				ret = element;
				break;
			}
		}

		return ret;
	}

	/**
	 * Finds the value in the list based on the id provided
	 *
	 * @param id - id of the source to find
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
