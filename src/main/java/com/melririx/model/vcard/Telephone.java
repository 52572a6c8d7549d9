/*
 * Holds a telephone number with a preference flag and two label lists, one for number types and
 * one for locations.
 */
package com.melririx.model.vcard;

import java.util.Vector;

public class Telephone
{
	private boolean pref;

	public boolean isPref()
	{
		return this.pref;
	}

	public void setPref(boolean _pref)
	{
		this.pref = _pref;
	}

	private String telNumber;

	public String getTelNumber()
	{
		return this.telNumber;
	}

	public void setTelNumber(String _telNumber)
	{
		this.telNumber = _telNumber;
	}

	private Vector<String> numberType;

	public Vector<String> getNumberType()
	{
		return this.numberType;
	}

	public void addNumberType(String _numberType)
	{
		// Both label lists start as null and are created on the first add, so getNumberType and
		// getNumberLocation return null until then.
		if(this.numberType == null)
		{
			this.numberType = new Vector<String>(1);
		}

		this.numberType.addElement(_numberType);
	}

	private Vector<String> numberLocation;

	public Vector<String> getNumberLocation()
	{
		return this.numberLocation;
	}

	public void addNumberLocation(String _numberLocation)
	{
		if(this.numberLocation == null)
		{
			this.numberLocation = new Vector<String>(1);
		}

		this.numberLocation.addElement(_numberLocation);
	}
}
