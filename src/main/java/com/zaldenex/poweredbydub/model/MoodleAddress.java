/*
 * Address record that fromJsonParser fills from a JSON object and toJson writes back. It carries
 * two groups of fields: one of formatted text, street, locality, region, postal code and country,
 * and one of address1, address2, city, state, country name, type and description. Parsing can fill
 * both groups, while toJson writes only the first.
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class MoodleAddress  implements IModelEntityBase {
    /**
     * First group; these six are the only fields toJson emits.
     */
    private String formatted;
    private String streetAddress;
    private String locality;
    private String region;
    private String postalCode;
    private String country;
    
    /**
     * Second group, filled only by fromJsonParser or the setters and never written by toJson.
     */
    private String address1;
    private String address2;
    private String city;
    private String stateorprovince;
    private String countryname;
    private String addresstype;
    private String description;
    private String sourceContextId;
    
    public String getAddress1() {
        return address1;
    }
    
    public void setAddress1(String address1) {
        this.address1 = address1;
    }
    
    public String getAddress2() {
        return address2;
    }
    
    public void setAddress2(String address2) {
        this.address2 = address2;
    }
    
    public String getCity() {
        return city;
    }
    
    public void setCity(String city) {
        this.city = city;
    }
    
    public String getStateorprovince() {
        return stateorprovince;
    }
    
    public void setStateorprovince(String stateorprovince) {
        this.stateorprovince = stateorprovince;
    }

    public String getCountryname() {
        return countryname;
    }
    
    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getAddresstype() {
        return addresstype;
    }
    
    public void setAddresstype(String addresstype) {
        this.addresstype = addresstype;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public String getSourceContextId() {
        return sourceContextId;
    }
    
    public void setSourceContextId(String sourceContextId) {
        this.sourceContextId = sourceContextId;
    }
    
    public String getFormatted() {
        return formatted;
    }
    
    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }
    public String getStreetAddress() {
        return streetAddress;
    }
    
    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }
    public String getLocality() {
        return locality;
    }
    
    public void setLocality(String locality) {
        this.locality = locality;
    }
    public String getRegion() {
        return region;
    }
    
    public void setRegion(String region) {
        this.region = region;
    }
    public String getPostalCode() {
        return postalCode;
    }
    
    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
    public String getCountry() {
        return country;
    }
    
    public void setCountry(String country) {
        this.country = country;
    }
    
    /**
     * Wraps the string in a new Json parser and delegates to fromJsonParser.
     */
    public static MoodleAddress fromJson(String value) {
        return fromJsonParser(new Json(value));
    }
    
    /**
     * Walks the object's members through the shared parser. The enumeration's elements are never
     * taken, so the loop relies on getKey and getStringValue moving the parser on.
     */
    public static MoodleAddress fromJsonParser(Json parser) {
        MoodleAddress address = new MoodleAddress();
        
        Enumeration keys = parser.objectElements();
        
        while (keys.hasMoreElements()) {
            String key = parser.getKey();
            // formatted, streetAddress, locality, region and country must match case exactly.
            // postalCode and every key from countryname down are compared ignoring case, so
            // "PostalCode" and "CITY" are accepted but "Locality" is not.
            if ("formatted".equals(key)) {
                address.setFormatted(parser.getStringValue());
            } else if ("streetAddress".equals(key)) {
                address.setStreetAddress(parser.getStringValue());
            } else if ("locality".equals(key)) {
                address.setLocality(parser.getStringValue());
            } else if ("region".equals(key)) {
                address.setRegion(parser.getStringValue());
            } else if ("postalCode".equalsIgnoreCase(key)) {
                address.setPostalCode(parser.getStringValue());
            } else if ("country".equals(key)) {
                // An exact "country" lands here. "countryName" in any case falls through to
                // countryname instead, and "Country" matches neither branch.
                address.setCountry(parser.getStringValue());
            } else if ("countryname".equalsIgnoreCase(key)){
                address.setCountryname(parser.getStringValue());
            } else if ("address1".equalsIgnoreCase(key)){
                address.setAddress1(parser.getStringValue());
            } else if ("address2".equalsIgnoreCase(key)){
                address.setAddress2(parser.getStringValue());
            } else if ("city".equalsIgnoreCase(key)){
                address.setCity(parser.getStringValue());
            } else if ("stateorprovince".equalsIgnoreCase(key)){
                address.setStateorprovince(parser.getStringValue());
            } else if ("type".equalsIgnoreCase(key)){
                address.setAddresstype(parser.getStringValue());
            } else if ("description".equalsIgnoreCase(key)){
                address.setDescription(parser.getStringValue());
            } else if ("sourceContextId".equalsIgnoreCase(key)) {
                address.setSourceContextId(parser.getStringValue());
            }
        }
        return address;
    }

    /**
     * Writes the first group under capitalized keys such as "StreetAddress". Since fromJsonParser
     * matches most of those by exact lower-case spelling, only "PostalCode" among these keys is
     * recognised if the output is parsed again.
     */
    public String toJson() {
        JsonWriter json = new JsonWriter();

        json.put("Formatted", getFormatted());
        json.put("StreetAddress", getStreetAddress());
        json.put("Locality", getLocality());
        json.put("Region", getRegion());
        json.put("PostalCode", getPostalCode());
        json.put("Country", getCountry());
        
        return json.getJson().toString();
    }
}
