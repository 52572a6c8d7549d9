/*
 * Builds a fixed catalogue of contact-context entries, each a LookupData with an ID, a Value, a
 * Label and, for web services, a DefaultText URL prefix. The constructor creates every entry,
 * stores it in its public field and appends it to a private Vector, whose insertion order is the
 * search order. GetLookupDataByValue, GetLookupDataByLabel and GetLookupDataById scan that Vector
 * from the front and return the first match or null. The setters only reassign the field, and the
 * Vector keeps the objects the constructor added, so the searches never see a replacement.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class ContextLookup
{
	
	/**
	 * Holds the entries in construction order. The search methods iterate it, and GetLookups hands
	 * it out directly, so any change a caller makes to it affects later searches.
	 */
	private final Vector list = new Vector();
	/**
	 * Created at declaration rather than in the constructor like the others. It is also the only
	 * entry that never sets DefaultText, so it keeps LookupData's default empty string.
	 */
	public LookupData DUB = new LookupData();
	public LookupData IM_AOL;
	public LookupData BRIGHTKITE;
	public LookupData DELICIOUS;
	public LookupData DIGG;
	public LookupData FACEBOOK;
	public LookupData FLICKR;
	public LookupData FRIENDFEED;
	public LookupData GOOGLE_LATITUDE;
	public LookupData IM_GOOGLE_TALK;
	public LookupData IM_ICHAT;					
	public LookupData IM_ICQ;
	public LookupData LINKEDIN;
	public LookupData LOOPT;
	public LookupData IM_MSN;
	public LookupData MYSPACE;
	public LookupData SALESFORCE;
	public LookupData SIEBEL;
	public LookupData IM_SKYPE;
	public LookupData TWITTER;
	public LookupData IM_YAHOO;
	public LookupData YELP;
	
	public ContextLookup()
	{
		// IDs are assigned explicitly and are neither contiguous nor in insertion order (1, 31,
		// 26, 29, ...). GetLookupDataById relies on each being unique to return the intended
		// entry.
		DUB.ID = 1;
		DUB.Value = "Dub";
		DUB.Label = "DUB";
		list.addElement(DUB);
		
		// IM entries keep an "IM - " prefix in Value but not in Label, so a search by Value needs
		// "IM - AIM" while a search by Label needs "AIM".
		IM_AOL = new LookupData();
		IM_AOL.ID = 31;
		IM_AOL.Value = "IM - AIM";
		IM_AOL.Label = "AIM";
		IM_AOL.DefaultText = "";
		list.addElement(IM_AOL);
		
		BRIGHTKITE = new LookupData();
		BRIGHTKITE.ID = 26;
		BRIGHTKITE.Value = "Brightkite";
		BRIGHTKITE.Label = "Brightkite";
		// DefaultText holds a profile URL prefix; entries without one set it to the empty string.
		BRIGHTKITE.DefaultText = "http://brightkite.com/people/";
		list.addElement(BRIGHTKITE);
		
		DELICIOUS = new LookupData();
		DELICIOUS.ID = 29;
		DELICIOUS.Value = "Del.icio.us";
		DELICIOUS.Label = "Del.icio.us";
		DELICIOUS.DefaultText = "http://delicious.com/";
		list.addElement(DELICIOUS);
		
		DIGG = new LookupData();
		DIGG.ID = 21;
		DIGG.Value = "Digg";
		DIGG.Label = "Digg";
		DIGG.DefaultText = "http://digg.com/users/";
		list.addElement(DIGG);
		
		FACEBOOK = new LookupData();
		FACEBOOK.ID = 6;
		FACEBOOK.Value = "Facebook";
		FACEBOOK.Label = "Facebook";
		FACEBOOK.DefaultText = "http://www.facebook.com/";
		list.addElement(FACEBOOK);
		
		FLICKR = new LookupData();
		FLICKR.ID = 24;
		FLICKR.Value = "Flickr";
		FLICKR.Label = "Flickr";
		FLICKR.DefaultText = "http://www.flickr.com/photos/";
		list.addElement(FLICKR);
		
		FRIENDFEED = new LookupData();
		FRIENDFEED.ID = 36;
		FRIENDFEED.Value = "FriendFeed";
		FRIENDFEED.Label = "FriendFeed";
		FRIENDFEED.DefaultText = "http://friendfeed.com/";
		list.addElement(FRIENDFEED);
		
		GOOGLE_LATITUDE = new LookupData();
		GOOGLE_LATITUDE.ID = 27;
		GOOGLE_LATITUDE.Value = "Google Latitude";
		GOOGLE_LATITUDE.Label = "Google Latitude";
		GOOGLE_LATITUDE.DefaultText = "";
		list.addElement(GOOGLE_LATITUDE);
		
		IM_GOOGLE_TALK = new LookupData();
		IM_GOOGLE_TALK.ID = 32;
		IM_GOOGLE_TALK.Value = "IM - Google Talk";
		IM_GOOGLE_TALK.Label = "Google Talk";
		IM_GOOGLE_TALK.DefaultText = "";
		list.addElement(IM_GOOGLE_TALK);
		
		IM_ICHAT = new LookupData();
		IM_ICHAT.ID = 35;
		IM_ICHAT.Value = "IM - iChat";
		IM_ICHAT.Label = "iChat";
		IM_ICHAT.DefaultText = "";
		list.addElement(IM_ICHAT);
		
		IM_ICQ = new LookupData();
		IM_ICQ.ID = 34;
		IM_ICQ.Value = "IM - ICQ";
		IM_ICQ.Label = "ICQ";
		IM_ICQ.DefaultText = "";
		list.addElement(IM_ICQ);
		
		LINKEDIN = new LookupData();
		LINKEDIN.ID = 2;
		LINKEDIN.Value = "LinkedIn";
		LINKEDIN.Label = "LinkedIn";
		LINKEDIN.DefaultText = "http://www.linkedin.com/in/";
		list.addElement(LINKEDIN);
		
		LOOPT = new LookupData();
		LOOPT.ID = 25;
		LOOPT.Value = "Loopt";
		LOOPT.Label = "Loopt";
		LOOPT.DefaultText = "";
		list.addElement(LOOPT);
		
		IM_MSN = new LookupData();
		IM_MSN.ID = 33;
		IM_MSN.Value = "IM - MSN Messenger";
		IM_MSN.Label = "MSN Messenger";
		IM_MSN.DefaultText = "";
		list.addElement(IM_MSN);
		
		MYSPACE = new LookupData();
		MYSPACE.ID = 7;
		MYSPACE.Value = "MySpace";
		MYSPACE.Label = "MySpace";
		MYSPACE.DefaultText = "http://www.myspace.com/";
		list.addElement(MYSPACE);
		
		SALESFORCE = new LookupData();
		SALESFORCE.ID = 3;
		SALESFORCE.Value = "Salesforce";
		SALESFORCE.Label = "Salesforce";
		SALESFORCE.DefaultText = "";
		list.addElement(SALESFORCE);
		
		SIEBEL = new LookupData();
		SIEBEL.ID = 4;
		SIEBEL.Value = "Siebel";
		SIEBEL.Label = "Siebel";
		SIEBEL.DefaultText = "";
		list.addElement(SIEBEL);
		
		IM_SKYPE = new LookupData();
		IM_SKYPE.ID = 17;
		IM_SKYPE.Value = "IM - Skype";
		IM_SKYPE.Label = "Skype";
		IM_SKYPE.DefaultText = "";
		list.addElement(IM_SKYPE);
		
		TWITTER = new LookupData();
		TWITTER.ID = 15;
		TWITTER.Value = "Twitter";
		TWITTER.Label = "Twitter";
		TWITTER.DefaultText = "http://twitter.com/";
		list.addElement(TWITTER);
		
		IM_YAHOO = new LookupData();
		IM_YAHOO.ID = 30;
		IM_YAHOO.Value = "IM - Yahoo";
		IM_YAHOO.Label = "Yahoo IM";
		IM_YAHOO.DefaultText = "";
		list.addElement(IM_YAHOO);
		
		YELP = new LookupData();
		YELP.ID = 28;
		YELP.Value = "Yelp";
		YELP.Label = "Yelp";
		YELP.DefaultText = "http://yourname.yelp.com/";
		list.addElement(YELP);
		
	}
	

	public LookupData getDUB() {
		return DUB;
	}

	/**
	 * Replaces only the public field; the Vector still holds the entry built by the constructor.
	 */
	public void setDUB(LookupData dub) {
		DUB = dub;
	}

	public LookupData getLINKEDIN() {
		return LINKEDIN;
	}

	public void setLINKEDIN(LookupData linkedin) {
		LINKEDIN = linkedin;
	}
	
	
	public void setFACEBOOK(LookupData facebook) {
		FACEBOOK = facebook;
	}

	public void setMYSPACE(LookupData myspace) {
		MYSPACE = myspace;
	}
	
	public void setFRIENDFEED(LookupData friendfeed) {
		FRIENDFEED = friendfeed;
	}
	
	public void setDIGG(LookupData digg) {
		DIGG = digg;
	}
	
	public void setFLICKR(LookupData flickr) {
		FLICKR = flickr;
	}
	
	public void setLOOPT(LookupData loopt) {
		LOOPT = loopt;
	}
	
	public void setBRIGHTKITE(LookupData brightkite) {
		BRIGHTKITE = brightkite;
	}
	
	public void setGOOGLE_LATITUDE(LookupData googlelat) {
		GOOGLE_LATITUDE = googlelat;
	}
	
	public void setYELP(LookupData yelp) {
		YELP = yelp;
	}
	
	public void setDELICIOUS(LookupData delicious) {
		DELICIOUS = delicious;
	}
	
	public void setIM_YAHOO(LookupData yahoo) {
		IM_YAHOO = yahoo;
	}
	
	public void setIM_AOL(LookupData aol) {
		IM_AOL = aol;
	}
	
	public void setIM_GOOGLE_TALK(LookupData google_talk) {
		IM_GOOGLE_TALK = google_talk;
	}
	
	public void setIM_MSN(LookupData msn) {
		IM_MSN = msn;
	}
	
	public void setIM_ICQ(LookupData icq) {
		IM_ICQ = icq;
	}

	public void setIM_ICHAT(LookupData ichat) {
		IM_ICHAT = ichat;
	}
	
	public void setIM_SKYPE(LookupData skype) {
		IM_SKYPE = skype;
	}
	
	
	
	
	/**
	 * Compares with element.Value.equals(val), so a null val matches nothing and yields null.
	 * Every constructor entry has a non-null Value. With duplicate Values the earlier-added entry
	 * would win. Example: "Twitter" returns the TWITTER entry (ID 15), while "twitter" returns
	 * null because equals is case-sensitive.
	 */
	public LookupData GetLookupDataByValue(String val)
		{
			LookupData element = null;
			Enumeration enumerator = list.elements();
			while(enumerator.hasMoreElements())
			{
				element = (LookupData) enumerator.nextElement();
				if (element.Value .equals( val)) 
					return element;
			}
			// Reached only when no element matched.
			element = null;
			return element;
		}

		/**
		 * Same scan as by value, but on Label. For example, "Yahoo IM" returns IM_YAHOO (ID 30),
		 * while its Value "IM - Yahoo" returns null here.
		 */
		public LookupData GetLookupDataByLabel(String lbl)
		{
			LookupData element = null;
			Enumeration enumerator = list.elements();
			while(enumerator.hasMoreElements())
			{
				element = (LookupData) enumerator.nextElement();
				if (element.Label .equals( lbl)) 
					return element;
			}
			element = null;
			return element;
		}
		
		
		
		
		/**
		 * Returns the live Vector, not a copy.
		 */
		public Vector GetLookups()
		{
			return list;
		}
		/**
		 * Linear scan on the int ID. For example, 6 returns FACEBOOK, and an ID the constructor
		 * never assigns, such as 5, returns null.
		 */
		public LookupData GetLookupDataById(int id)
		{
			LookupData element = null;
			Enumeration enumerator = list.elements();
			while(enumerator.hasMoreElements())
			{
				element = (LookupData) enumerator.nextElement();
				if (element.ID == id) return element;
			}
			element = null;
			return element;
		}

}
