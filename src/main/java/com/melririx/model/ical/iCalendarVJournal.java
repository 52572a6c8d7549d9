/*
 * A mutable record of one journal entry's properties, filled by callers through setters and add
 * methods and read back through getters. Single values are plain fields, and multi-valued
 * properties are append-only Vectors that keep insertion order and duplicates. Every collection
 * getter returns the live Vector, so adding to the returned Vector changes this object. Recurrence
 * data is held twice, as raw strings (rRule, exDate, exRule, rDate) and as Date Vectors, and no
 * method here copies one form into the other, so callers must fill both if both are read.
 */
package com.melririx.model.ical;

import java.util.Date;
import java.util.Vector;

public class iCalendarVJournal {
	
	/**
	 * A SimpleDateFormat-style pattern of 14 digits with no separators or zone: four for the year,
	 * then two each for month, day, 24-hour hour, minute and second.
	 */
	public static final String DATEFORMAT="yyyyMMddHHmmss";
	
	/**
	 * Untyped Vector whose elements come from addAttachment, so they are iCalendarAttachment
	 * unless a caller adds something else through the getter.
	 */
	private final Vector attachmentCollection = new Vector();
	public Vector getAttachmentCollection () {
		return this.attachmentCollection;
	}
	public void addAttachment(iCalendarAttachment pAttachment) {
		this.attachmentCollection.addElement(pAttachment);
	}
	/**
	 * Filled only by addAttendee, or directly through the returned Vector.
	 */
	private final Vector attendeeCollection = new Vector();
	public Vector getAttendeeCollection() {
		return this.attendeeCollection;
	}
	public void addAttendee(iCalendarAttendee pAttendee) {
		this.attendeeCollection.addElement(pAttendee);
	}
	/**
	 * Category strings in the order they were added; adding the same name twice keeps both.
	 */
	private final Vector categoryCollection = new Vector();
	public Vector getCategoryCollection() {
		return this.categoryCollection;
	}
	public void addCategory(String pCategory) {
		this.categoryCollection.addElement(pCategory);
	}
	private final Vector commentCollection = new Vector();
	public Vector getCommentCollection() {
		return this.commentCollection;
	}
	public void addComment(String pComment) {
		this.commentCollection.addElement(pComment);
	}
	private final Vector contactCollection = new Vector();
	public Vector getContactCollection() {
		return this.contactCollection;
	}
	public void addContact(String pContact) {
		this.contactCollection.addElement(pContact);
	}
	/**
	 * A string form of the creation time, kept apart from dateCreated; setting one leaves the
	 * other unchanged.
	 */
	private String created;
	public String getCreated() {
		return this.created;
	}
	public void setCreated(String pValue) {
		this.created = pValue;
	}
	/**
	 * Null until setDateCreated is called; nothing here derives it from created.
	 */
	private Date dateCreated;
	public Date getDateCreated() {
		return this.dateCreated;
	}
	public void setDateCreated(Date pValue) {
		this.dateCreated = pValue;
	}
	private Date dateLastModified;
	public Date getDateLastModified() {
		return this.dateLastModified;
	}
	public void setDateLastModified(Date pValue) {
		this.dateLastModified = pValue;
	}
	private Date dateStart;
	public Date getDateStart() {
		return this.dateStart;
	}
	public void setDateStart(Date pValue) {
		this.dateStart = pValue;
	}
	private String description;
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String pDescription) {
		this.description = pDescription;
	}
	private String journalClass;
	public String getJournalClass () {
		return this.journalClass;
	}
	public void setJournalClass(String pJournalClass) {
		journalClass = pJournalClass;
	}
	private iCalendarPerson orgnizer;
	public iCalendarPerson getOrgnizer() {
		return this.orgnizer;
	}
	public void setOrgnizer(iCalendarPerson pValue) {
		this.orgnizer = pValue;
	}
	/**
	 * A primitive, so it reads 0 until set rather than null.
	 */
	private int sequence;
	public int getSequence() {
		return this.sequence;
	}
	public void setSequence(int pValue) {
		this.sequence = pValue;
	}
	private String status;
	public String getStatus() {
		return this.status;
	}
	public void setStatus(String pStatus) {
		this.status = pStatus;
	}
	private String summary;
	public String getSummary() {
		return this.summary;
	}
	public void setSummary(String pSummary) {
		this.summary = pSummary;
	}
	private String uid;
	public String getUid() {
		return this.uid;
	}
	public void setUid(String pUid) {
		this.uid = pUid;
	}
	private String url;
	public String getUrl() {
		return this.url;
	}
	public void setUrl(String pUrl) {
		this.url = pUrl;
	}
	// Recurrences
	public Vector<Date> rDateCollection = new Vector<Date>();
	/**
	 * Returns the public rDateCollection field itself, so it sees any Vector a caller has assigned
	 * to that field.
	 */
	public Vector<Date> getRDateCollection() {
		return this.rDateCollection;
	}
	public void addRDate(Date pDate) {
		this.rDateCollection.addElement(pDate);
	}
	/**
	 * The raw RRULE text; the dates expanded from it go into rRuleCollection, which this setter
	 * does not touch.
	 */
	private String rRule;
	public void setRRule(String pValue) {
		this.rRule = pValue;
	}
	public String getRRule() {
		return this.rRule;
	}
	/**
	 * A single string even though several excluded dates can exist; the parsed dates are kept
	 * separately in exDateCollection.
	 */
	private String exDate;
	public void setExDate(String pValue) {
		this.exDate = pValue;
	}
	public String getExDate() {
		return this.exDate;
	}
	private String exRule;
	public void setExRule(String pValue) {
		this.exRule = pValue;
	}
	public String getExRule() {
		return this.exRule;
	}
	private String rDate;
	public void setRDate(String pValue) {
		this.rDate = pValue;
	}
	public String getRDate() {
		return this.rDate;
	}
	/**
	 * Independent of exDateCollection: addExDate does not set it, so it stays false until
	 * setExDatesExist(true) is called.
	 */
	private boolean exDatesExist;
	public boolean isExDatesExist() {
		return exDatesExist;
	}
	public void setExDatesExist(boolean exDatesExist) {
		this.exDatesExist = exDatesExist;
	}
	/**
	 * Public and non-final, so callers can reach or replace it without going through
	 * getExDateCollection.
	 */
	public Vector<Date> exDateCollection = new Vector<Date>();
	public Vector<Date> getExDateCollection() {
		return this.exDateCollection;
	}
	public void addExDate(Date pExDate) {
		this.exDateCollection.addElement(pExDate);
	}
	/**
	 * Despite holding Dates, it is filled through addExRuleDate, not addExDate.
	 */
	private final Vector<Date> exRuleCollection = new Vector<Date>();
	public Vector<Date> getExRuleCollection() {
		return this.exRuleCollection;
	}
	public void addExRuleDate(Date pExDate) {
		this.exRuleCollection.addElement(pExDate);
	}
	private final Vector<Date> rRuleCollection = new Vector<Date>();
	public Vector<Date> getRRuleCollection() {
		return this.rRuleCollection;
	}
	public void addRRuleDate(Date pRDate) {
		this.rRuleCollection.addElement(pRDate);
	}
	/**
	 * Filled only by addRepeatedDate; nothing here merges the rule, rDate or exclusion Vectors
	 * into it.
	 */
	private final Vector<Date> repeatedDatesCollection = new Vector<Date>();
	public Vector<Date> getRepeatedDatesCollection() {
		return this.repeatedDatesCollection;
	}
	public void addRepeatedDate(Date pRDate) {
		this.repeatedDatesCollection.addElement(pRDate);
	}
}
