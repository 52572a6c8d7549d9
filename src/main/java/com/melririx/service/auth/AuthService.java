/*
 * Logs a user in and loads the person record through two JSON POSTs to the remote service. login
 * packs the user name and password into a PrincipleData, posts it, and builds a SecurityToken from
 * the first SecurityTokenData in the reply. startup takes a User and a SecurityToken, such as the
 * one login delivers, and passes on the PersonData found in its reply. Neither method returns a
 * value: results and failures reach the caller only through the IAuthServiceCallback or
 * IStartupCallback passed in, and both methods accept a null callback.
 */
package com.melririx.service.auth;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.PersonData;
import com.melririx.dto.PrincipleData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SecurityTokenData;
import com.melririx.dto.ServiceRequest;
import com.melririx.dto.User;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.logging.ILogger;
import com.melririx.service.MockServiceHelper;
import com.melririx.service.ServiceHelper;

import java.io.InputStream;
import java.util.Vector;

public class AuthService 
{
	/**
	 * Shared static logger; within this class only login's HTTP failure handler writes to it.
	 */
	private static final ILogger logger = Factory.getLogger(AuthService.class);

	/**
	 * Unlike startup, no SecurityToken is attached, as login takes none, so the ServiceRequest is
	 * filled in by hand: the collection, the service location and a fixed source string.
	 */
	public void login(String userName, String password, final IAuthServiceCallback callback)
	{
		 String authenticateUrl = ServiceHelper.toDubServiceUrl(Settings.AUTHENTICATE_URL);
		
		
		PrincipleData principleData		= new PrincipleData();
		
		principleData.setStrName(userName);
		principleData.setStrPassword(password);
		// The password is stored as both the password and the value of the principal, so both
		// fields carry the same string.
		principleData.setStrValue(password);
		
		// The principal type, crypto type and context ids are fixed at 1 on every login; callers
		// cannot choose them.
		principleData.setIntPrincipalTypeId(1);
		principleData.setIntCryptoTypeId(1);
		principleData.setIntContextId(1);		
		
		DTOCollection collection = new DTOCollection();
		collection.addDTOInfo(principleData.getDTOInfo());
		
		ServiceRequest serviceRequest = new ServiceRequest();
		serviceRequest.setDtoCollection(collection);
		serviceRequest.setServiceLocation(authenticateUrl);
		serviceRequest.setSource("Android");
		
		// login returns nothing itself; the outcome reaches the caller only from the two handlers
		// below.
		Factory.getHttpClient().sendPostRequest(authenticateUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback()
		{	
			@Override
			public void onSuccess(InputStream responseInputStream) 
			{
				String response = Utils.convertStreamToString(responseInputStream);
				
				//deserialize the response
				DTOCollection dtoCollection	= DTOCollection.fromJson(response);
				SecurityToken securityToken = null;
				
				// The loop stops at the first SecurityTokenData and skips every other DTO type;
				// e.g. a reply of [PersonData, token A, token B] builds the SecurityToken from A
				// and ignores B.
				for (int i = 0; i < dtoCollection.getDtoInfoObjects().size(); i++) 
				{
					Object obj = dtoCollection.getDtoInfoObjects().get(i);					
				
					if(obj instanceof SecurityTokenData)
					{
						SecurityTokenData securityTokenData = (SecurityTokenData)obj;
						securityToken						= new SecurityToken();
						
						// Only the shared hash key and the service access id are copied into the
						// SecurityToken.
						securityToken.setSharedHashKey(securityTokenData.getSharedHashKey());
						securityToken.setAccessId(securityTokenData.getServiceAccessId());
						break;
					}
				}
				
				// With a null callback the reply is still read and parsed, but the result is
				// dropped.
				if(null != callback)
				{
					// An HTTP success whose reply holds no SecurityTokenData is reported as a
					// failure, with a message distinct from the HTTP failure message below.
					if(null != securityToken)
					{
						callback.onSuccess(securityToken);
					}
					else
					{
						callback.onFailure("Authentication Failed");
					}
				}
			}
			
			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) 
			{
				// The HTTP response code is neither logged nor forwarded; only the message reaches
				// the log and the callback text.
				logger.log(ILogger.DEBUG, "Got Failure " +httpResponseMessage);
				if(null != callback)
				{
					callback.onFailure("Authentication request failed :" + httpResponseMessage);
				}
			}
		});
	}
	
	//To get the person information for the user
	public void startup(User user, SecurityToken securityToken,  final IStartupCallback callback)
	{				
		// The principal is built from the User's email and password, with person id, crypto type
		// and context fixed at 1; unlike login, no principal type id is set.
		PrincipleData principleData		= new PrincipleData();
		
		principleData.setStrName(user.getEmail());
		principleData.setStrPassword(user.getPassword());
		principleData.setStrValue(user.getPassword());
		
		principleData.setIntPersonId(1);
		
		principleData.setIntCryptoTypeId(1);
		principleData.setIntContextId(1);		
		
		DTOCollection collection	= new DTOCollection();
		// The startup URL is mapped through MockServiceHelper, while login maps its URL through
		// ServiceHelper.
		String getStartupurl = MockServiceHelper.toDubServiceUrl(Settings.AUTHENTICATE_STARTUP_URL);
		collection.addDTOInfo(principleData.getDTOInfo());
		
		// Unlike login, the request comes from ServiceHelper.getServiceRequest, which is given the
		// SecurityToken.
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(collection, getStartupurl, securityToken);
        
		Factory.getHttpClient().sendPostRequest(getStartupurl, 
                serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback() {			
            
            @Override
            public void onSuccess(InputStream responseInputStream) {
                // With a null callback the reply stream is not read or parsed at all.
                if(null != callback)
                {
                    String json 				= Utils.convertStreamToString(responseInputStream);
                    DTOCollection dtoCollection	= DTOCollection.fromJson(json);
                    
                    PersonData personData 		= null;
                    
                    Vector dtoinfoVector = dtoCollection.getDtoInfoObjects();
                    // The loop has no break, so the last PersonData wins; e.g. a reply of
                    // [PersonData P1, SecurityTokenData, PersonData P2] hands P2 to the callback.
                    for(int i = 0; i < dtoinfoVector.size(); i++)
                    {
                        Object object = dtoinfoVector.get(i);
                        
                        if(object instanceof PersonData)
                        {
                            personData = (PersonData)object;
                        }
                    }
                    
                    callback.onSuccess(personData);	
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    // The failure reaches the caller with neither the HTTP code nor the message.
                    callback.onFailure();
                }
            }
        });
	}
}
