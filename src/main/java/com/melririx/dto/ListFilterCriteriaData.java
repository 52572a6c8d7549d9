/*
 * Holds one filter criterion as three strings (a type name, a property name and the criteria text)
 * and converts it to and from a flat JSON object with the keys DTOType, DTOPropertyName and
 * Criteria. toJson writes all three through JsonWriter, and getDTOInfo pairs that text with the
 * type name "ListFilterCriteriaData". fromJson builds a parser over a string and hands it to
 * fromJsonParser, which ListFilterData also calls directly for each element of its CriteriaFilters
 * array.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class ListFilterCriteriaData extends ModelEntityBase {

    /**
     * Each field starts as an empty string, so a parsed object keeps "" for any of the three keys
     * the JSON lacks.
     */
    private String DTOType = "";
    private String DTOPropertyName = "";
    private String Criteria = "";

    public String getCriteria() {
        return Criteria;
    }

    public void setCriteria(String criteria) {
        this.Criteria = criteria;
    }

    public String getDTOPropertyName() {
        return DTOPropertyName;
    }

    public void setDTOPropertyName(String DTOPropertyName) {
        this.DTOPropertyName = DTOPropertyName;
    }

    public String getDTOType() {
        return DTOType;
    }

    public void setDTOType(String DTOType) {
        this.DTOType = DTOType;
    }

    public DTOInfo getDTOInfo() {
        return new DTOInfo(toJson(), "ListFilterCriteriaData");
    }


    public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("DTOType", this.getDTOType());
        jsonWriter.put("DTOPropertyName", this.getDTOPropertyName());
        jsonWriter.put("Criteria", this.getCriteria());
        return jsonWriter.getJson().toString();
    }

    public static ListFilterCriteriaData fromJson(String jsonContainer) {
        Json parser = new Json(jsonContainer);
        return fromJsonParser(parser);
    }


    /**
     * Walks the object the parser is currently on and copies each recognised key into a new
     * instance; keys match case-sensitively, and any other key sets nothing.
     */
    public static ListFilterCriteriaData fromJsonParser(Json parser) {
        String key;
        ListFilterCriteriaData object = new ListFilterCriteriaData();
        for (Enumeration enumerator = parser.objectElements(); enumerator.hasMoreElements(); ) {

            key = parser.getKey();
            if (key.equals("DTOType")) {

                object.setDTOType(parser.getStringValue());
            } else if (key.equals("DTOPropertyName")) {

                object.setDTOPropertyName(parser.getStringValue());
            } else if (key.equals("Criteria")) {

                object.setCriteria(parser.getStringValue());
            }
        }
        return object;
    }
}
