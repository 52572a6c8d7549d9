/*
 * Builds service URLs and signed service requests. toDubServiceUrl supplies the configured domain
 * and port and picks the scheme, and toDubUrl joins the parts. getServiceRequest wraps a DTO
 * collection and a location in a ServiceRequest. When asked, it also attaches a
 * SecurityTokenRequest whose hashed access data is the HMAC-SHA1 of the location, keyed by the
 * shared key of the token held in static state.
 */
package com.melririx.service;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SecurityTokenData;
import com.melririx.dto.SecurityTokenRequest;
import com.melririx.dto.ServiceRequest;
import com.melririx.logging.ILogger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MockServiceHelper
{
	private static final ILogger logger = Factory.getLogger(MockServiceHelper.class);

	public static String toDubServiceUrl(String domain,String port,String url)
	{
		// The scheme comes from the configured Settings.DUB_SERVER_DOMAIN, not from the domain
		// argument: https unless that setting contains "test".
		boolean isHttps = (Settings.DUB_SERVER_DOMAIN.indexOf("test") < 0);
		return toDubUrl(isHttps,domain,port,url);
	}
	
	public static String toDubUrl(boolean isHttps,String domain,String port,String url)
	{
		String dubServerPort = (port != null ? (":" + port) : "");
		String dubServerHttpPrefix = (isHttps ? "https" : "http");

		String dubServerDomain = domain + dubServerPort; 

		if (!dubServerDomain.endsWith("/"))
		{
			dubServerDomain = dubServerDomain.concat("/");
		}

		return dubServerHttpPrefix + "://" + dubServerDomain + url;
	}
	
	public static String toDubServiceUrl(String url)
	{
		return toDubServiceUrl(Settings.DUB_SERVER_DOMAIN, Settings.DUB_SERVER_PORT, url);
	}
	
	/**
	 * 
	 * @param value the value to be hashed
	 * @param hashKey its value is gotten from SecurityToken.getSharedHashKey().
	 * @return the hex HMAC-SHA1 hash of the specified value, or null on failure
	 */
	public static String hmacSha1(String value, String hashKey)
	{
		try
		{
			SecretKeySpec key = new SecretKeySpec(hashKey.getBytes(), "HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(key);

			byte[] bytes = mac.doFinal(value.getBytes());

			StringBuffer hash = new StringBuffer();
			// Each byte is masked with 0xFF so negative bytes become 0 to 255, and single-digit
			// results get a leading zero. So byte 0x0A gives "0a", and the 20-byte digest becomes
			// 40 hex characters.
			for ( int i = 0; i < bytes.length; i++ )
			{
				String hex = Integer.toHexString( 0xFF & bytes[i] );
				if ( hex.length() == 1 )
				{
					hash.append('0');
				}
				hash.append(hex);
			}
			return hash.toString();
		}
		catch(Throwable t)
		{
			// Any Throwable, such as one from a null key or value, is logged at DEBUG, and the
			// method then returns null.
			logger.log(ILogger.DEBUG, (MockServiceHelper.class.getName() + t.getMessage()));
		}

		return null;
	}
	
	protected ServiceRequest getServiceRequest(DTOCollection dtoCollection,String serviceLocation)
	{
		// Defaults to attaching a security token.
		return getServiceRequest(dtoCollection,serviceLocation,true);
	}
	
	/**
	 * Static, so one token is shared by every instance and caller.
	 */
	private static SecurityToken securityToken = null;
	
	/**
	 * @return A non-null value if there was a security token stored by setSecurityToken
	 */
	public static SecurityToken getSecurityToken() {
		return securityToken;
	}
	
	/**
	 * @param _securityToken
	 */
	public static void setSecurityToken(SecurityToken _securityToken) {
		securityToken = _securityToken;
	}
	
	private static SecurityTokenData securityTokenData = null;
	
	/**
	 * @return A non-null value if there was security token data stored by setSecurityTokenData
	 */
	public static SecurityTokenData getSecurityTokenData() {
		return securityTokenData;
	}
	
	/**
	 * @param _securityTokenData
	 */
	public static void setSecurityTokenData(SecurityTokenData _securityTokenData) {
		securityTokenData = _securityTokenData;
	}
	
	protected ServiceRequest getServiceRequest(DTOCollection dtoCollection,String serviceLocation,boolean addSecurityToken)
	{
		ServiceRequest serviceRequest = new ServiceRequest();
		
		serviceRequest.setDtoCollection(dtoCollection);	
		serviceRequest.setServiceLocation(serviceLocation);
		serviceRequest.setSource("BlackBerry");
		
		if(addSecurityToken)
		{
			// Needs a token stored beforehand with setSecurityToken, because the result of
			// getSecurityToken is dereferenced here without a null check.
			String sharedHashKey = getSecurityToken().getSharedHashKey();
			
			SecurityTokenRequest securityTokenRequest = new SecurityTokenRequest(getSecurityToken());
			securityTokenRequest.setUri(serviceLocation);
			securityTokenRequest.setHashedAccessData(hmacSha1(serviceLocation, sharedHashKey));
			
			serviceRequest.setSecurityTokenRequest(securityTokenRequest);
		}
		
		return serviceRequest;
	}
}
