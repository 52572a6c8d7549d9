/*
 * Builds a fixed table of mobile operating system version entries, each with an ID and a Value
 * string, held in public fields and appended to a private Vector in construction order.
 * GetLookupDataByValue and GetLookupDataById scan the Vector from the start and return the first
 * match or null. The Vector is never handed out, so outside those searches an entry is reached
 * only through its public field or getter. Setters replace only the field, not the Vector entry.
 */
package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

public class MobileOperatingSystemVersionLookup 
{
	/**
	 * Insertion order, not ID order, decides the scan order. The IDs and Values here are all
	 * distinct, so each search has at most one hit.
	 */
	private final Vector list = new Vector();
	public LookupData V4_0_0;
	public LookupData V4_0_2;
	public LookupData V4_1_0;
	public LookupData V4_2_0;
	public LookupData V4_2_1;
	public LookupData V4_2_2;
	public LookupData V4_3_0;
	public LookupData V4_5_0;
	public LookupData V4_6_0;
	public LookupData V4_6_1;
	public LookupData V4_7_0;
	public LookupData V4_7_1;
	
	/**
	 * Its Value "5.0.0" differs from V5_0's "5.0", so searching by value keeps them apart: "5.0"
	 * returns V5_0 (ID 12), not this entry.
	 */
	public LookupData V5_0BB;  
	public LookupData V2003;
	public LookupData V2003SE;
	public LookupData V5_0; 
	public LookupData V6_0; 
	public LookupData V6_1;
	public LookupData V7_0;
	
	public LookupData V1_0;
	

	public MobileOperatingSystemVersionLookup()
	{
		// IDs are not contiguous: 4.6.1 is 32, 4.7.0 is 19 and 4.7.1 is 34. No entry has ID 16, 17
		// or 20 to 31, so GetLookupDataById returns null for those.
		V4_0_0 = new LookupData();
		// Entries set only ID and Value, so each Label remains the empty default.
		V4_0_0.ID = 1;
		V4_0_0.Value = "4.0.0";
		list.addElement(V4_0_0);
		
		V4_0_2 = new LookupData();
		V4_0_2.ID = 2;
		V4_0_2.Value = "4.0.2";
		list.addElement(V4_0_2);
		
		V4_1_0 = new LookupData();
		V4_1_0.ID = 3;
		V4_1_0.Value = "4.1.0";
		list.addElement(V4_1_0);
		
		V4_2_0 = new LookupData();
		V4_2_0.ID = 4;
		V4_2_0.Value = "4.2.0";
		list.addElement(V4_2_0);
		
		V4_2_1 = new LookupData();
		V4_2_1.ID = 5;
		V4_2_1.Value = "4.2.1";
		list.addElement(V4_2_1);
		
		V4_2_2 = new LookupData();
		V4_2_2.ID = 6;
		V4_2_2.Value = "4.2.2";
		list.addElement(V4_2_2);
		
		V4_3_0 = new LookupData();
		V4_3_0.ID = 7;
		V4_3_0.Value = "4.3.0";
		list.addElement(V4_3_0);
		
		V4_5_0 = new LookupData();
		V4_5_0.ID = 8;
		V4_5_0.Value = "4.5.0";
		list.addElement(V4_5_0);
		
		V4_6_0 = new LookupData();
		V4_6_0.ID = 9;
		V4_6_0.Value = "4.6.0";
		list.addElement(V4_6_0);
		
		V4_6_1 = new LookupData();
		V4_6_1.ID = 32;
		V4_6_1.Value = "4.6.1";
		list.addElement(V4_6_1);
		
		V4_7_0 = new LookupData();
		V4_7_0.ID = 19;
		V4_7_0.Value = "4.7.0";
		list.addElement(V4_7_0);
		
		V4_7_1 = new LookupData();
		V4_7_1.ID = 34;
		V4_7_1.Value = "4.7.1";
		list.addElement(V4_7_1);
		
		V5_0BB = new LookupData();
		V5_0BB.ID = 33;
		V5_0BB.Value = "5.0.0";
		list.addElement(V5_0BB);
		
		V2003 = new LookupData();
		V2003.ID = 10;
		V2003.Value = "2003";
		list.addElement(V2003);
		
		V2003SE = new LookupData();
		V2003SE.ID = 11;
		V2003SE.Value = "2003SE";
		list.addElement(V2003SE);
		
		V5_0 = new LookupData();
		V5_0.ID = 12;
		V5_0.Value = "5.0";
		list.addElement(V5_0);
		
		V6_0 = new LookupData();
		V6_0.ID = 13;
		V6_0.Value = "6.0";
		list.addElement(V6_0);
		
		V6_1 = new LookupData();
		V6_1.ID = 14;
		V6_1.Value = "6.1";
		list.addElement(V6_1);
		
		V7_0 = new LookupData();
		V7_0.ID = 15;
		V7_0.Value = "7.0";
		list.addElement(V7_0);
		
		V1_0 = new LookupData();
		V1_0.ID = 18;
		V1_0.Value = "1.0";
		list.addElement(V1_0);
		
		
	}
	
	
	public LookupData getV4_0_0() {
		return V4_0_0;
	}

	/**
	 * Replaces only the field; GetLookupDataByValue and GetLookupDataById still return the
	 * constructor's object.
	 */
	public void setV4_0_0(LookupData version) {
		V4_0_0 = version;
	}

	public LookupData getV4_0_2() {
		return V4_0_2;
	}

	public void setV4_0_2(LookupData version) {
		V4_0_2 = version;
	}

	public LookupData getV4_1_0() {
		return V4_1_0;
	}

	public void setV4_1_0(LookupData version) {
		V4_1_0 = version;
	}

	public LookupData getV4_2_0() {
		return V4_2_0;
	}

	public void setV4_2_0(LookupData version) {
		V4_2_0 = version;
	}

	public LookupData getV4_2_1() {
		return V4_2_1;
	}

	public void setV4_2_1(LookupData version) {
		V4_2_1 = version;
	}

	public LookupData getV4_2_2() {
		return V4_2_2;
	}

	public void setV4_2_2(LookupData version) {
		V4_2_2 = version;
	}

	public LookupData getV4_3_0() {
		return V4_3_0;
	}

	public void setV4_3_0(LookupData version) {
		V4_3_0 = version;
	}

	public LookupData getV4_5_0() {
		return V4_5_0;
	}

	public void setV4_5_0(LookupData version) {
		V4_5_0 = version;
	}
	
	public LookupData getV4_6_0() {
		return V4_6_0;
	}
	
	public LookupData getV4_6_1() {
		return V4_6_1;
	}
	
	public LookupData getV5_0BB() {
		return V5_0BB;
	}

	public void setV4_6_0(LookupData version) {
		V4_6_0 = version;
	}


	public LookupData getV2003() {
		return V2003;
	}


	public void setV2003(LookupData v2003) {
		V2003 = v2003;
	}


	public LookupData getV2003SE() {
		return V2003SE;
	}


	public void setV2003SE(LookupData v2003se) {
		V2003SE = v2003se;
	}


	public LookupData getV5_0() {
		return V5_0;
	}


	public void setV5_0(LookupData v5_0) {
		V5_0 = v5_0;
	}


	public LookupData getV6_0() {
		return V6_0;
	}


	public void setV6_0(LookupData v6_0) {
		V6_0 = v6_0;
	}


	public LookupData getV6_1() {
		return V6_1;
	}


	public void setV6_1(LookupData v6_1) {
		V6_1 = v6_1;
	}


	public LookupData getV7_0() {
		return V7_0;
	}


	public void setV7_0(LookupData v7_0) {
		V7_0 = v7_0;
	}


	public LookupData getV1_0() {
		return V1_0;
	}


	public void setV1_0(LookupData v1_0) {
		V1_0 = v1_0;
	}
	
	

	/**
	 * Case-sensitive exact match. For example, "4.2.1" returns V4_2_1 (ID 5), while "4.2" or a
	 * null val returns null.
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
		element = null;
		return element;
	}
	
	/**
	 * Example: 19 returns V4_7_0, found twelfth in the scan although its ID is lower than those of
	 * entries after it.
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
