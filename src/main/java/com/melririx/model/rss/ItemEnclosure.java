package com.melririx.model.rss;

/**
 * The media file attached to an item: its URL, length in bytes and MIME type. The URL and type
 * are null and the length 0 until set.
 */
public class ItemEnclosure
{
	private String url;
	private long length;
	private String type;

	public void setUrl(String _url)
	{
		this.url = _url;
	}

	public String getUrl()
	{
		return this.url;
	}

	public void setLength(long _length)
	{
		this.length = _length;
	}

	public void setType(String _type)
	{
		this.type = _type;
	}
}
