/*
 * Describes the cell tower a device uses and turns it into, or builds it from, a flat JSON object.
 * The cell id and location area code are strings, the mobile country and network codes are ints,
 * and there is also a radio type entry. toJson writes five keys, and fromJson reads the same five
 * from a standalone string into a fresh instance. CellTowerDataInfo builds one of these as its
 * default tower.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CellTowerData extends ModelEntityBase{
	
	private final String radioType;
	private String cellId;
	private String locationAreaCode;
	private int mobileCountryCode;
	private int mobileNetworkCode;
	
	/**
	 * Strings start empty and the two codes at 0, so a parse that omits keys still leaves non-null
	 * strings.
	 */
	public CellTowerData(){
		this.cellId ="";
		this.locationAreaCode ="";
		this.radioType = "";
	}
	
	
	public void setCellId(String cellId)
	{
		this.cellId = cellId;
	}
	
	public String getCellId()
	{
		return cellId;
	}
	
	public void setLocationAreaCode(String locationAreaCode)
	{
		this.locationAreaCode = locationAreaCode;
	}
	
	public String getLocationAreaCode()
	{
		return locationAreaCode;
	}
	
	public void setRadioType(String strRadioType) {
	}

	public String getRadioType() {
		return "";
	}
	
	public void setMobileCountryCode(int mobileCountryCode) {
		this.mobileCountryCode = mobileCountryCode;
	}

	public int getMobileCountryCode() {
		return mobileCountryCode;
	}
	
	public void setMobileNetworkCode(int mobileNetworkCode) {
		this.mobileNetworkCode = mobileNetworkCode;
	}

	public int getMobileNetworkCode() {
		return mobileNetworkCode;
	}
	
	
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "CellTowerData");
	}
	
	public String toJson() {

		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("CellId", this.getCellId());
		jsonWriter.put("LocationAreaCode", this.getLocationAreaCode());
		jsonWriter.put("MobileCountryCode", this.getMobileCountryCode());
		jsonWriter.put("MobileNetworkCode", this.getMobileNetworkCode());
		// RadioType takes getRadioType's value, which is always the empty string whatever
		// setRadioType received.
		jsonWriter.put("RadioType",	this.getRadioType());
		return jsonWriter.getJson().toString();
	}
	
	public static CellTowerData fromJson( String s ) {
		CellTowerData cellTowerData = new CellTowerData();
		Json p = new Json(s);
		Enumeration e = p.objectElements();
        // Keys are compared case-sensitively, and no value getter is called for a key that matches
        // none of the five names.
        while (e.hasMoreElements()) {
			String name = p.getKey();
			if (name.equals("CellId")) {
				cellTowerData.setCellId(p.getStringValue());
				continue;
			}
			if (name.equals("LocationAreaCode")) {
				cellTowerData.setLocationAreaCode(p.getStringValue());
				continue;
			}
			if (name.equals("MobileCountryCode")) {
				cellTowerData.setMobileCountryCode((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("MobileNetworkCode")) {
				cellTowerData.setMobileNetworkCode((int)p.getIntegerValue());
				continue;
			}
			if (name.equals("RadioType")) {
				cellTowerData.setRadioType(p.getStringValue());
				continue;
			}
        }
        return cellTowerData;
	}


}
