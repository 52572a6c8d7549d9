/*
 * Carries the paging, sorting, keyword and criteria state of a list request and converts it to and
 * from JSON. toJson writes Page, PageSize, SortField, SortOrder, Keyword, ShowPublic and
 * CriteriaFilters, while fromJson also accepts TotalCount and TotalPages, so the two totals are
 * read in but never written back out. Each CriteriaFilters array element is parsed by
 * ListFilterCriteriaData.fromJsonParser on the same parser, giving a Vector of
 * ListFilterCriteriaData. getDTOInfo pairs the JSON with the type name "ListFilterData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class ListFilterData extends ModelEntityBase {

    private int page;
    private int pageSize;

    private String sortField = "";
    private String sortOrder = "";
    private String keyword = "";
    private int totalCount;
    private int totalPages;
    /**
     * ShowPublic is fixed at false: the getter returns a literal false and the setter ignores its
     * argument, so a parsed ShowPublic value is dropped and toJson always writes false.
     */
    private final boolean showPublic = false;

    /**
     * Holds ListFilterCriteriaData elements and stays null until setCriteriaList is called, which
     * includes after fromJson on input with no CriteriaFilters key.
     */
    private Vector vctCriteria;

    public boolean getShowPublic() {
        return false;
    }

    public void setShowPublic(boolean ShowPublic) {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int n) {
        page = n;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int n) {
        pageSize = n;
    }

    public String getSortField() {
        return sortField;
    }

    public void setSortField(String n) {
        sortField = n;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String n) {
        sortOrder = n;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String n) {
        keyword = n;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int n) {
        totalCount = n;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int n) {
        totalPages = n;
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "ListFilterData");
    }

    /**
     * Stores the caller's Vector itself, so later changes to that Vector show through
     * getCriteriaList and toJson.
     */
    public void setCriteriaList(Vector vctCritera) {
        vctCriteria = vctCritera;
    }

    public Vector getCriteriaList() {
        return vctCriteria;
    }

    public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("Page", this.getPage());
        jsonWriter.put("PageSize", this.getPageSize());
        jsonWriter.put("SortField", this.getSortField());
        jsonWriter.put("SortOrder", this.getSortOrder());
        jsonWriter.put("Keyword", this.getKeyword());
        jsonWriter.put("ShowPublic", this.getShowPublic());
        jsonWriter.put("CriteriaFilters", this.getCriteriaList());
        return jsonWriter.getJson().toString();
    }

    /**
     * Each branch compares with the constant string first, so a null key matches nothing instead
     * of throwing; keys match case-sensitively, and unknown keys set nothing.
     */
    public static ListFilterData fromJson(String jsonContainer) {
        String key;
        ListFilterData object = new ListFilterData();
        Json parser = new Json(jsonContainer);
        for (Enumeration enumerator = parser.objectElements(); enumerator.hasMoreElements(); ) {

            key = parser.getKey();
            if ("Page".equals(key)) {

                object.setPage(parser.getIntegerValue());
            } else if ("PageSize".equals(key)) {

                object.setPageSize(parser.getIntegerValue());
            } else if ("SortField".equals(key)) {

                object.setSortField(parser.getStringValue());
            } else if ("SortOrder".equals(key)) {

                object.setSortOrder(parser.getStringValue());
            } else if ("Keyword".equals(key)) {

                object.setKeyword(parser.getStringValue());
            } else if ("TotalCount".equals(key)) {

                object.setTotalCount(parser.getIntegerValue());
            } else if ("TotalPages".equals(key)) {

                object.setTotalPages(parser.getIntegerValue());
            } else if ("ShowPublic".equals(key)) {

                object.setShowPublic(parser.getBooleanValue());
            } else if ("CriteriaFilters".equals(key)) {

                // A fresh Vector is built for each CriteriaFilters key, so a repeated key replaces
                // the earlier list rather than adding to it.
                ListFilterCriteriaData criteriaData;
                Vector v = new Vector();
                for (Enumeration e = parser.arrayElements(); e.hasMoreElements(); ) {

                    criteriaData = ListFilterCriteriaData.fromJsonParser(parser);
                    v.addElement(criteriaData);
                }
                object.setCriteriaList(v);
            }
        }
        return object;
    }

    private static void  fromJsonParser(Json parser) {

        parser.objectElements();

        // 125 is '}', the end of the JSON object
        while(parser.peekNext() != 125){
        }
        parser.eat(125);
    }
}
