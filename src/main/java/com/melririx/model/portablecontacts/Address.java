/*
 * Holds a postal address in two overlapping sets of fields: formatted, streetAddress, locality,
 * region, postalCode and country, plus address1, address2, city, stateorprovince, countryname,
 * addresstype, description and sourceContextId. fromJsonParser fills both sets from one JSON
 * object, and toJson writes back only the first six. The fields of the two sets are independent,
 * so city and locality can hold different values.
 */
package com.melririx.model.portablecontacts;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class Address implements IModelEntityBase {
	public String getAddress1() {
		return this.address1;
	}
	public void setAddress1(String pAddress1) {
		this.address1 = pAddress1;
	}
	private String address1;
	public String getAddress2() {
		return this.address2;
	}
	public void setAddress2(String pAddress2) {
		this.address2 = pAddress2;
	}
	private String address2;
	public String getCity() {
		return this.city;
	}
	public void setCity(String pCity) {
		this.city = pCity;
	}
	private String city;
	public String getStateorprovince() {
		return this.stateorprovince;
	}
	public void setStateorprovince(String pStateorprovince) {
		this.stateorprovince = pStateorprovince;
	}
	private String stateorprovince;
	public String getCountryname() {
		return this.countryname;
	}
	public void setCountryname(String pCountryname) {
		this.countryname = pCountryname;
	}
	private String countryname;
	public String getAddresstype() {
		return this.addresstype;
	}
	public void setAddresstype(String pAddresstype) {
		this.addresstype = pAddresstype;
	}
	private String addresstype;
	public String getDescription() {
		return this.description;
	}
	public void setDescription(String pDescription) {
		this.description = pDescription;
	}
	private String description;
	public String getSourceContextId() {
		return this.sourceContextId;
	}
	public void setSourceContextId(String pSourceContextId) {
		this.sourceContextId = pSourceContextId;
	}
	private String sourceContextId;
	public String getFormatted() {
		return this.formatted;
	}
	public void setFormatted(String pFormatted) {
		this.formatted = pFormatted;
	}
	private String formatted;
	public String getStreetAddress() {
		return this.streetAddress;
	}
	public void setStreetAddress(String pStreetAddress) {
		this.streetAddress = pStreetAddress;
	}
	private String streetAddress;
	public String getLocality() {
		return this.locality;
	}
	public void setLocality(String pLocality) {
		this.locality = pLocality;
	}
	private String locality;
	public String getRegion() {
		return this.region;
	}
	public void setRegion(String pRegion) {
		this.region = pRegion;
	}
	private String region;
	public String getPostalCode() {
		return this.postalCode;
	}
	public void setPostalCode(String pPostalCode) {
		this.postalCode = pPostalCode;
	}
	private String postalCode;
	public String getCountry() {
		return this.country;
	}
	public void setCountry(String pCountry) {
		this.country = pCountry;
	}
	private String country;
	private String moxContactAddressType;

	public static Address fromJson(String dataJson) {
		return Address.fromJsonParser(new Json(dataJson));
	}
	/**
	 * Checks each key from top to bottom and keeps the first match. The first four keys and
	 * "country" must match exactly, and the rest ignore case. For example, "PostalCode" is stored
	 * and "Locality" is skipped. "Country" fails the exact "country" test and does not equal
	 * "countryname" ignoring case, so it is dropped.
	 */
	public static Address fromJsonParser(Json pJParser) {
		Address address = new Address();
		// The enumeration only drives the loop; key and value are taken from the parser's current
		// position, not from the enumerated element.
		Enumeration enumer = pJParser.objectElements();
		while( enumer.hasMoreElements() ) {
			String key = pJParser.getKey();
			if( "formatted".equals(key) ) {
				address.setFormatted(pJParser.getStringValue());
			} else if ( "streetAddress".equals(key) ) {
				address.setStreetAddress(pJParser.getStringValue());
			} else if( "locality".equals(key) ) {
				address.setLocality(pJParser.getStringValue());
			} else if( "region".equals(key) ) {
				address.setRegion(pJParser.getStringValue());
			} else if( "postalCode".equalsIgnoreCase(key) ) {
				address.setPostalCode(pJParser.getStringValue());
			} else if( "country".equals(key) ) {
				address.setCountry(pJParser.getStringValue());
			} else if( "countryname".equalsIgnoreCase(key)) {
				address.setCountryname(pJParser.getStringValue());
			} else if( "address1".equalsIgnoreCase(key)) {
				address.setAddress1(pJParser.getStringValue());
			} else if( "address2".equalsIgnoreCase(key)) {
				address.setAddress2(pJParser.getStringValue());
			} else if( "city".equalsIgnoreCase(key)) {
				address.setCity(pJParser.getStringValue());
			} else if( "stateorprovince".equalsIgnoreCase(key)) {
				address.setStateorprovince(pJParser.getStringValue());
			} else if( "addresstype".equalsIgnoreCase(key)) {
				address.setAddresstype(pJParser.getStringValue());
			} else if( "type".equalsIgnoreCase(key)) {
				address.setAddresstype(pJParser.getStringValue());
			} else if( "description".equalsIgnoreCase(key)) {
				address.setDescription(pJParser.getStringValue());
			} else if( "sourceContextId".equalsIgnoreCase(key)) {
				address.setSourceContextId(pJParser.getStringValue());
			}
		}
		return address;
	}
	/**
	 * Writes capitalised keys and only the Portable Contacts style fields; address1, city,
	 * countryname, addresstype and the rest are not emitted.
	 */
	@Override
	public String toJson(){
		JsonWriter jwriter = new JsonWriter();
		jwriter.put("Formatted", this.getFormatted());
		jwriter.put("StreetAddress", this.getStreetAddress());
		jwriter.put("Locality", this.getLocality());
		jwriter.put("Region", this.getRegion());
		jwriter.put("PostalCode", this.getPostalCode());
		jwriter.put("Country", this.getCountry());
		return jwriter.getJson().toString();
	}
}
