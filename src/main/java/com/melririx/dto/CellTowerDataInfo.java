/*
 * Keeps one process-wide holder that lazily builds a default CellTowerData with fixed values on
 * first request and returns that same object afterwards.
 */
package com.melririx.dto;

public class CellTowerDataInfo {
	
	public static CellTowerDataInfo cellTowerDataInfo = null;
	public CellTowerData cellTowerData = null;
	
	private CellTowerDataInfo() {
		
	}
	
	/**
	 * Creates the holder on the first call and returns the stored one after that; because the
	 * field is public, code that assigns it directly changes what later calls return.
	 */
	public static CellTowerDataInfo getCellTowerDataInfo(){
		if(cellTowerDataInfo != null) return cellTowerDataInfo;
		cellTowerDataInfo = new CellTowerDataInfo();
		return cellTowerDataInfo;
	}
	
	/**
	 * The default is built once and cached, so changes made to the returned object are seen by
	 * every later caller.
	 */
	public CellTowerData getCellTowerData(){
		if(cellTowerData != null) return cellTowerData;
		cellTowerData = new CellTowerData();
		cellTowerData.setCellId("0");
		cellTowerData.setLocationAreaCode("0");
		cellTowerData.setMobileCountryCode(770);
		cellTowerData.setMobileNetworkCode(0);
		cellTowerData.setRadioType("cdma");
		return cellTowerData;
	}

}
