/*
 * Holds the device and application details reported for one person and turns them into JSON text,
 * so values flow out through toJson only. Field defaults are empty strings, zero and false, and
 * both dates are set at construction by their initializers. toJson writes nine of the seventeen
 * fields, and getDTOInfo wraps that text with the type name "PersonDeviceData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;

import java.util.Date;

public class PersonDeviceData extends ModelEntityBase {   
	private int intPersonDeviceId = 0; 
	private String strIMEI = ""; 
	private String strOperatingSystemVersion = ""; 
	/**
	 * Stored as a short, so it holds values from -32768 to 32767. toJson does not write it.
	 */
	private short intMobileOperatingSystemVersionId = 0; 
	private String strMobileOperatingSystemVersionName = ""; 
	private String strMobileOperatingSystemName = ""; 
	private int intApplicationVersionTypeId = 0; 
	private String strApplicationVersionTypeName = ""; 
	private String strApplicationVersionNumber = ""; 
	private String strManufacturer = ""; 
	private long intPersonId = 0; 
	private String strCarrier = ""; 
	private boolean blnIsEnabled = false; 
	private boolean blnIsCurrentConfiguration = false; 
	private String strBlackberryPin = ""; 
	/**
	 * Each instance gets its own Date objects at construction. The two are separate new Date()
	 * calls, so they can differ by a millisecond.
	 */
	private Date dtCreatedDate  = new Date();
	private Date dtUpdatedDate  = new Date();
	
	public String getStrBlackberryPin() {
		return strBlackberryPin;
	}
	public void setStrBlackberryPin(String strBlackberryPin) {
		this.strBlackberryPin = strBlackberryPin;
	}
	
	public String getStrIMEI(){ 
	        return this.strIMEI; 
	} 
	public void setStrIMEI(String strIMEI){ 
	        this.strIMEI = strIMEI; 
	} 
	
	public String getStrOperatingSystemVersion(){ 
	        return this.strOperatingSystemVersion; 
	} 
	public void setStrOperatingSystemVersion(String strOperatingSystemVersion){ 
	        this.strOperatingSystemVersion = strOperatingSystemVersion; 
	} 
	public short getIntMobileOperatingSystemVersionId(){ 
	        return this.intMobileOperatingSystemVersionId; 
	} 
	
	public void setIntMobileOperatingSystemVersionId(short intMobileOperatingSystemVersionId){ 
	        this.intMobileOperatingSystemVersionId = intMobileOperatingSystemVersionId; 
	} 
	public String getStrMobileOperatingSystemVersionName(){ 
	        return this.strMobileOperatingSystemVersionName; 
	} 
	public void setStrMobileOperatingSystemVersionName(String strMobileOperatingSystemVersionName){ 
	        this.strMobileOperatingSystemVersionName = strMobileOperatingSystemVersionName; 
	} 
	
	
	public int getIntApplicationVersionTypeId(){ 
	        return this.intApplicationVersionTypeId; 
	} 
	public void setIntApplicationVersionTypeId(int intApplicationVersionTypeId){ 
	        this.intApplicationVersionTypeId = intApplicationVersionTypeId; 
	} 
	public String getStrApplicationVersionTypeName(){ 
	        return this.strApplicationVersionTypeName; 
	} 
	public void setStrApplicationVersionTypeName(String strApplicationVersionTypeName){ 
	        this.strApplicationVersionTypeName = strApplicationVersionTypeName; 
	} 
	
	public String getStrManufacturer(){ 
	        return this.strManufacturer; 
	} 
	public void setStrManufacturer(String strManufacturer){ 
	        this.strManufacturer = strManufacturer; 
	} 
	
	public long getIntPersonId(){ 
	        return this.intPersonId; 
	} 
	public void setIntPersonId(long intPersonId){ 
	        this.intPersonId = intPersonId; 
	} 
	public String getStrCarrier(){ 
	        return this.strCarrier; 
	} 
	public void setStrCarrier(String strCarrier){ 
	        this.strCarrier = strCarrier; 
	}
	
	/**
	 * Returns the stored Date object itself, so calling setTime on it changes this instance's
	 * value.
	 */
	public Date getDtCreatedDate() {
		return dtCreatedDate;
	}
	/**
	 * Keeps the caller's Date reference as is, and accepts null.
	 */
	public void setDtCreatedDate(Date dtCreatedDate) {
		this.dtCreatedDate = dtCreatedDate;
	} 
	public Date getDtUpdatedDate() {
		return dtUpdatedDate;
	}
	public void setDtUpdatedDate(Date dtUpdatedDate) {
		this.dtUpdatedDate = dtUpdatedDate;
	} public boolean isBlnIsEnabled() {
		return blnIsEnabled;
	}
	public void setBlnIsEnabled(boolean blnIsEnabled) {
		this.blnIsEnabled = blnIsEnabled;
	} public boolean isBlnIsCurrentConfiguration() {
		return blnIsCurrentConfiguration;
	}
	public void setBlnIsCurrentConfiguration(boolean blnIsCurrentConfiguration) {
		this.blnIsCurrentConfiguration = blnIsCurrentConfiguration;
	}
	public int getIntPersonDeviceId() {
		return intPersonDeviceId;
	}
	public void setIntPersonDeviceId(int intPersonDeviceId) {
		this.intPersonDeviceId = intPersonDeviceId;
	}
	public String getStrMobileOperatingSystemName() {
		return strMobileOperatingSystemName;
	}
	public void setStrMobileOperatingSystemName(String strMobileOperatingSystemName) {
		this.strMobileOperatingSystemName = strMobileOperatingSystemName;
	}
	public String getStrApplicationVersionNumber() {
		return strApplicationVersionNumber;
	}
	public void setStrApplicationVersionNumber(String strApplicationVersionNumber) {
		this.strApplicationVersionNumber = strApplicationVersionNumber;
	}

	
	
	
	
/**
 * Recomputes the JSON on each call, then labels it with the literal type name.
 */
@Override
public DTOInfo getDTOInfo() {
	String json = toJson();
	DTOInfo info = new  DTOInfo(json,"PersonDeviceData"); 

    return info;
}



/**
 * Leaves out the device id, OperatingSystemVersion, both numeric type ids, the two flags and both
 * dates, so those values exist only in this object.
 */
@Override
public String toJson() {
	
		JsonWriter jsonWriter = new JsonWriter();
		
		jsonWriter.put("ApplicationVersionTypeName", this.getStrApplicationVersionTypeName());
		jsonWriter.put("Carrier", this.getStrCarrier());
		jsonWriter.put("IMEI", this.getStrIMEI());
		 
		jsonWriter.put("Manufacturer", this.getStrManufacturer());
		 
		jsonWriter.put("MobileOperatingSystemName", this.getStrMobileOperatingSystemName());
		jsonWriter.put("MobileOperatingSystemVersionName", this.getStrMobileOperatingSystemVersionName());
		// PersonId is passed as a long, matching the field's declared type.
		jsonWriter.put("PersonId", this.getIntPersonId());
		jsonWriter.put("ApplicationVersionNumber", this.getStrApplicationVersionNumber());
		// The key is spelled BlackBerryPIN, with different capitals from the field name. Renaming
		// the field therefore does not change the output key.
		jsonWriter.put("BlackBerryPIN", this.getStrBlackberryPin());
		
		String jsonstring  = jsonWriter.getJson().toString();
		return jsonstring;
		
		
		
	}
	
	
}
