/*
 * Builds service URLs and ServiceRequest objects for calls that pass a token explicitly.
 * toDubServiceUrl picks the scheme and the configured defaults, and toDubUrl assembles the string.
 * getServiceRequest signs the service location with the token's shared key only when a token is
 * given.
 */
package com.melririx.service;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SecurityTokenRequest;
import com.melririx.dto.ServiceRequest;
import com.melririx.logging.ILogger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ServiceHelper
{
	private static final ILogger logger = Factory.getLogger(ServiceHelper.class);

	public static String toDubServiceUrl(String domain,String port,String url)
	{
		// The scheme is https unless the configured Settings.DUB_SERVER_DOMAIN contains "test";
		// the domain argument does not affect it.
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
			for ( int i = 0; i < bytes.length; i++ )
			{
				// Masking yields 0 to 255 and single digits are zero-padded, so the hex string has
				// two characters per byte.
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
			// Any Throwable, including one from a null key or value, ends here, and the method
			// returns null.
			logger.log(ILogger.DEBUG, ("Failed in ServiceHelper.hmacSha1 :" + t.getMessage()));
		}

		return null;
	}
	
	public static ServiceRequest getServiceRequest(DTOCollection dtoCollection,String serviceLocation,SecurityToken securityToken)
	{
		ServiceRequest serviceRequest = new ServiceRequest();
		
		serviceRequest.setDtoCollection(dtoCollection);	
		serviceRequest.setServiceLocation(serviceLocation);
		serviceRequest.setSource("Android");
		serviceRequest.setAPIVersion("3.0");
		
		// With a null token the request carries no SecurityTokenRequest. Otherwise the location is
		// hashed with MockServiceHelper.hmacSha1, which returns null on failure and so leaves the
		// hashed access data null.
		if(securityToken!=null)
		{
			String sharedHashKey = securityToken.getSharedHashKey();
			
			SecurityTokenRequest securityTokenRequest = new SecurityTokenRequest(securityToken);
			securityTokenRequest.setUri(serviceLocation);
			securityTokenRequest.setHashedAccessData(MockServiceHelper.hmacSha1(serviceLocation, sharedHashKey));
			
			serviceRequest.setSecurityTokenRequest(securityTokenRequest);
		}
		
		return serviceRequest;
	}
}
