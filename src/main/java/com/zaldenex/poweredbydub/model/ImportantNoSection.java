/*
 * Pairs a section heading with the vCards listed under it. Both are set once in the constructor
 * and returned as given, with no copy of the list.
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.model.vcard.VCard;

import java.util.List;

public class ImportantNoSection {

    private String sectionHeading;
    private List<VCard> importantNos;

    public ImportantNoSection(String sectionHeading, List<VCard> importantNos) {
        this.sectionHeading = sectionHeading;
        this.importantNos = importantNos;
    }

    public String getSectionHeading() {
        return sectionHeading;
    }

    public List<VCard> getImportantNos() {
        return importantNos;
    }
}
