/*
 * Pairs a section heading with the contacts listed under it. Both are fixed at construction, and
 * the list is the caller's own reference, not a copy.
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.dto.SemiParsedDubContact;

import java.util.List;

public class DubContactSection {

    private final String sectionHeading;
    private final List<SemiParsedDubContact> contacts;
    
    public DubContactSection(String sectionHeading, List<SemiParsedDubContact> contacts) {
        super();
        this.sectionHeading = sectionHeading;
        this.contacts = contacts;
    }

    public String getSectionHeading() {
        return sectionHeading;
    }

    public List<SemiParsedDubContact> getContacts() {
        return contacts;
    }
}
