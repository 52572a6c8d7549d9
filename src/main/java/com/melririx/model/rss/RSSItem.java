package com.melririx.model.rss;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One item of a channel. Every field is null until set.
 */
public class RSSItem
{
	private String title;
	private String link;
	private String description;
	private Date pubDate;
	private ItemEnclosure enclosure;

	/**
	 * RFC-822 dates, such as "Tue, 10 Jun 2003 04:00:00 GMT" or "10 Jun 03 04:00:00 +0200". The
	 * day name is optional and the zone may be a name or an offset. English names are read
	 * whatever the default locale.
	 */
	private static final String[] RFC822_PATTERNS = {
		"EEE, d MMM yy HH:mm:ss z",
		"d MMM yy HH:mm:ss z",
		"EEE, d MMM yy HH:mm z",
		"d MMM yy HH:mm z"
	};

	public void setTitle(String _title)
	{
		this.title = _title;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setLink(String _link)
	{
		this.link = _link;
	}

	public String getLink()
	{
		return this.link;
	}

	public void setDescription(String _description)
	{
		this.description = _description;
	}

	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Text that does not parse as an RFC-822 date is ignored and the previous pubDate is kept. A
	 * null argument throws NullPointerException from trim.
	 */
	public void setPubDate(String _pubDate)
	{
		String text = _pubDate.trim();
		for (int i = 0; i < RFC822_PATTERNS.length; i++)
		{
			DateFormat format = new SimpleDateFormat(RFC822_PATTERNS[i], Locale.US);
			try
			{
				this.pubDate = format.parse(text);
				return;
			}
			catch (ParseException pe)
			{
			}
		}
	}

	public void setPubDate(Date _pubDate)
	{
		this.pubDate = _pubDate;
	}

	public Date getPubDate()
	{
		return this.pubDate;
	}

	public void setEnclosure(ItemEnclosure _enclosure)
	{
		this.enclosure = _enclosure;
	}

	public ItemEnclosure getEnclosure()
	{
		return this.enclosure;
	}
}
