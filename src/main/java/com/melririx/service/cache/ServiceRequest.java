package com.melririx.service.cache;

/**
 * A different type from com.melririx.dto.ServiceRequest, which the service classes build and send.
 */
public interface ServiceRequest 
{
	String getModuleName();
	String getServiceRequestHashCode();
	
	boolean isResponseBinary();
}
