/*
 * Holds one email address, a preference flag and a list of type labels.
 */
package com.melririx.model.vcard;

import java.util.Vector;

public class Email
{
	public boolean isPref()
	{
		return this.pref;
	}

	public void setPref(boolean _pref)
	{
		this.pref = _pref;
	}
	
	private String emailAddress;
	public Vector<String> getEmailType()
	{
		return this.emailType;
	}

	public void addEmailType(String _emailType)
	{
		// The type list is created on first use, so getEmailType returns null until the first
		// label is added.
		if(this.emailType == null)
		{
			this.emailType = new Vector<String>(1);
		}
		
		this.emailType.addElement(_emailType);
	}

	private Vector<String> emailType;
	private boolean pref;
	
	public void setEmailAddress(String _emailAddress)
	{
		this.emailAddress = _emailAddress;
	}

	public String getEmailAddress()
	{
		return this.emailAddress;
	}
}
