/*
 * Holds one Atom entry: its content, title, links, and publication and update times. The
 * constructor creates the link Vector, so getLinks never returns null, and the string setters
 * parse times as ISO dates.
 */
package com.melririx.model.atom;

import com.melririx.common.Utils;

import java.text.ParseException;
import java.util.Date;
import java.util.Vector;

public class Entry {

	private Content content;
	private Vector<Link> links;
	private Date pubTime;
	private Date updatedTime;
	private Text title;
	
	public Entry() {
		links = new Vector<Link>();
	}
	
	public Content getContent() {
		return content;
	}

	public void setContent(Content cnt) {
		content = cnt;
	}

	public Vector<Link> getLinks() {
		return links;
	}

	public void addLink(Link _link) {
		links.addElement(_link);
	}

	public Date getPubTime() {
		return pubTime;
	}

	public void setPubTime(String _pubTime) {
		// A ParseException is swallowed, which leaves the earlier pubTime in place; a null string
		// throws NullPointerException at trim.
		try {
			pubTime = Utils.parseISODate(_pubTime.trim());
		}
		catch (ParseException pe) {
		}
	}

	public void setPubTime(Date _pubTime) {
		pubTime = _pubTime;
	}

	public Text getTitle() {
		return title;
	}

	public void setTitle(Text _title) {
		title = _title;
	}

	public Date getUpdatedTime() {
		return updatedTime;
	}

	public void setUpdatedTime(String _updatedTime) {
		try {
			updatedTime = Utils.parseISODate(_updatedTime.trim());
		}
		catch (ParseException pe) {
		}
	}

}
