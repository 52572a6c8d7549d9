/*
 * Holds a guid value, which starts as an empty string, and a permalink flag that stays true until
 * setPermaLink changes it.
 */
package com.melririx.model.rss;

public class RSSGuid
{
	private String value;
	private boolean isPermaLink = true;

	public RSSGuid()
	{
		this.value = "";
	}

	public void setPermaLink(boolean _isPermaLink)
	{
		this.isPermaLink = _isPermaLink;
	}

	public boolean isPermaLink()
	{
		return this.isPermaLink;
	}

	public void setValue(String _value)
	{
		this.value = _value;
	}

	public String getValue(String _value)
	{
		return this.value;
	}
}
