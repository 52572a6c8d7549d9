/*
 * Sends registration requests to a remote service as JSON POSTs and passes each reply to a
 * callback the caller supplies. Each public method wraps its DTO, when one is given, in a
 * DTOCollection. It then builds a ServiceRequest for a URL taken from Settings and passed through
 * MockServiceHelper.toDubServiceUrl, and posts that request's JSON to the same URL. The success
 * handler reads the body into one string, parses it twice (as a DTOCollection and as an
 * ErrorCollection), and then picks the callback method; a non-empty DTO list always takes
 * precedence. HTTP-level failures reach the callback only through its no-argument onFailure.
 */
package com.melririx.service.registration;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.ErrorCollection;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.RegistrationData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.ServiceError;
import com.melririx.dto.ServiceRequest;
import com.melririx.dto.VerificationData;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.logging.ILogger;
import com.melririx.service.MockServiceHelper;
import com.melririx.service.ServiceHelper;

import java.io.InputStream;
import java.util.Vector;

public class RegistrationService
{
	private static ILogger logger = Factory.getLogger(RegistrationService.class);
	
	/**
	 * The securityToken parameter is not read: the request is built with a null token, while the
	 * other three methods pass theirs through.
	 */
	public void register(RegistrationData registrationData, SecurityToken securityToken, final IRegistrationCallback callback)
	{		
		final String registrationUrl = MockServiceHelper.toDubServiceUrl(Settings.REGISTRATION_URL);
		DTOCollection registrationDtoCollection = new DTOCollection();
		// A null registrationData leaves the collection empty, and the request is still sent.
		if (registrationData != null)
		{
			registrationDtoCollection.addDTOInfo(registrationData.getDTOInfo());
		}
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(registrationDtoCollection, registrationUrl, null);
		
		// The body is sent as application/json; the third argument is null for every call in this
		// class.
		Factory.getHttpClient().sendPostRequest(registrationUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback() {

			@Override
			public void onSuccess(InputStream responseInputStream) 
			{
				// The stream is read fully into a string before either parse.
				String registrationResultJson = Utils.convertStreamToString(responseInputStream);
				DTOCollection dtoCollection = DTOCollection.fromJson(registrationResultJson);
				Vector dtoInfoObjects = dtoCollection.getDtoInfoObjects();
				// The same response text is parsed again for errors, so one reply can yield both
				// lists.
				ErrorCollection errorCollection = ErrorCollection.fromJson(registrationResultJson);
				Vector serviceErrorObjects = errorCollection.getServiceErrorObjects();
                                 
				// DTOs win: errors are looked at only when no DTO came back. If both lists are
				// empty, the no-argument onFailure runs.
				if (callback != null && !dtoInfoObjects.isEmpty())
				{
					callback.onSuccess(dtoInfoObjects);
				}
				else if (callback != null && !serviceErrorObjects.isEmpty())
				{
					ServiceError serviceError = null;
					
					// The last ServiceError in the list is reported
					for (int i = 0; i < serviceErrorObjects.size(); i++)
					{
						Object obj = serviceErrorObjects.get(i);
						// Entries that are not ServiceError are skipped, so with [errA, other,
						// errB] the loop ends holding errB.
						if (obj instanceof ServiceError)
						{
							serviceError = (ServiceError) obj;
						}
					}
						
					// The caller receives only the friendly message text, not the ServiceError
					// object itself.
					callback.onFailure(serviceError.getFriendlyErrorMessage());
				}
				else if (callback != null)
				{
					callback.onFailure();
				}
			}

			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) {
				// The HTTP code and message are dropped, so the caller cannot tell this case from
				// an empty reply, which also lands on onFailure().
				if (callback != null)
				{
					callback.onFailure();
				}
			}
			
		});
	}
	
	public void checkUserName(IdentifierData identifierData, SecurityToken securityToken, final ICheckUsernameCallback callback)
	{		
		final String checkUserNameUrl = MockServiceHelper.toDubServiceUrl(Settings.CHECK_USER_NAME);
		DTOCollection checkUserNameDtoCollection = new DTOCollection();
		if (identifierData != null)
		{
			checkUserNameDtoCollection.addDTOInfo(identifierData.getDTOInfo());
		}
		// Here the caller's token goes into the request, unlike in register.
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(checkUserNameDtoCollection, checkUserNameUrl, securityToken);
		
		Factory.getHttpClient().sendPostRequest(checkUserNameUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback() {

			@Override
			public void onSuccess(InputStream responseInputStream) 
			{
				String registrationResultJson = Utils.convertStreamToString(responseInputStream);
				DTOCollection dtoCollection = DTOCollection.fromJson(registrationResultJson);
				Vector dtoInfoObjects = dtoCollection.getDtoInfoObjects();
				ErrorCollection errorCollection = ErrorCollection.fromJson(registrationResultJson);
				Vector serviceErrorObjects = errorCollection.getServiceErrorObjects();
                                 
				// Unlike register, a reply holding neither DTOs nor errors calls no callback
				// method at all.
				if (callback != null && !dtoInfoObjects.isEmpty())
				{
					callback.onSuccess(dtoInfoObjects);
				}
				else if (callback != null && !serviceErrorObjects.isEmpty())
				{
					// The whole error vector goes to the caller unfiltered, including any entries
					// that are not ServiceError.
					callback.onFailure(serviceErrorObjects);
				}
			}

			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) {
				if (callback != null)
				{
					callback.onFailure();
				}
			}
			
		});
	}
	
	public void sendVerificationCode(VerificationData verificationData, SecurityToken securityToken, final IVerificationCallback callback)
	{		
		final String verificationCodeUrl = MockServiceHelper.toDubServiceUrl(Settings.VERIFY_WITH_CODE);
		DTOCollection verificationCodeDtoCollection = new DTOCollection();
		// A null verificationData still sends a request, with an empty collection.
		if(verificationData != null)
		{
			verificationCodeDtoCollection.addDTOInfo(verificationData.getDTOInfo());
		}
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(verificationCodeDtoCollection, verificationCodeUrl, securityToken);
		
		Factory.getHttpClient().sendPostRequest(verificationCodeUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback() {

			@Override
			public void onSuccess(InputStream responseInputStream) 
			{
				String registrationResultJson = Utils.convertStreamToString(responseInputStream);
				DTOCollection dtoCollection = DTOCollection.fromJson(registrationResultJson);
				Vector dtoInfoObjects = dtoCollection.getDtoInfoObjects();
				ErrorCollection errorCollection = ErrorCollection.fromJson(registrationResultJson);
				Vector serviceErrorObjects = errorCollection.getServiceErrorObjects();
                                 
				// Same dispatch as checkUserName: DTOs first, then the raw error list, and nothing
				// when both are empty.
				if (callback != null && !dtoInfoObjects.isEmpty())
				{
					callback.onSuccess(dtoInfoObjects);
				}
				else if (callback != null && !serviceErrorObjects.isEmpty())
				{
					callback.onFailure(serviceErrorObjects);
				}
			}

			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) {
				if (callback != null)
				{
					callback.onFailure();
				}
			}
			
		});
	}
	
	/**
	 * No DTO is ever added, so the posted collection is always empty and only the URL and the
	 * caller's token go into getServiceRequest.
	 */
	public void resendVerification(SecurityToken securityToken, final IResendVerificationCallback callback)
	{
		final String resendVerificationString = MockServiceHelper.toDubServiceUrl(Settings.SEND_VERIFICATION_URL);
		
		DTOCollection ResendVerificationDtoCollection = new DTOCollection();
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(ResendVerificationDtoCollection, resendVerificationString, securityToken);
		
		Factory.getHttpClient().sendPostRequest(resendVerificationString, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback() {

			@Override
			public void onSuccess(InputStream responseInputStream) 
			{
				String registrationResultJson = Utils.convertStreamToString(responseInputStream);
				DTOCollection dtoCollection = DTOCollection.fromJson(registrationResultJson);
				Vector dtoInfoObjects = dtoCollection.getDtoInfoObjects();
				ErrorCollection errorCollection = ErrorCollection.fromJson(registrationResultJson);
				Vector serviceErrorObjects = errorCollection.getServiceErrorObjects();
                                 
				if (callback != null && !dtoInfoObjects.isEmpty())
				{
					callback.onSuccess(dtoInfoObjects);
				}
				else if (callback != null && !serviceErrorObjects.isEmpty())
				{
					callback.onFailure(serviceErrorObjects);
				}
			}

			@Override
			public void onFailure(int httpResponseCode, String httpResponseMessage) {
				// As in the other three methods, the HTTP failure details are discarded here.
				if (callback != null)
				{
					callback.onFailure();
				}
			}
			
		});
	}
}
