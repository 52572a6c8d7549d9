/*
 * Collects RSS items in insertion order and returns them as an array.
 */
package com.melririx.model.rss;

import java.util.Vector;

public class RSS
{
	private Vector<RSSItem> rssItems = null;
	
	public RSS()
	{
		this.rssItems = new Vector<RSSItem>();
	}
	
	public void addRSSItem(RSSItem item)
	{
		this.rssItems.addElement(item);
	}
	
	public int getRSSItemSize()
	{
		return this.rssItems.size();
	}
	
	public RSSItem [] getAllRSSItem()
	{
		// The array is a fresh copy sized to the current count, so changing it leaves the stored
		// list as it was.
		RSSItem [] rssItems = new RSSItem[this.getRSSItemSize()];
		
		this.rssItems.copyInto(rssItems);
		
		return rssItems;
	}
}
