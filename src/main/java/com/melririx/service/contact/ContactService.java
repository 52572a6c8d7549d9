package com.melririx.service.contact;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.BadgeData;
import com.melririx.dto.CardSettingsData;
import com.melririx.dto.ContactChangeCardData;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.DubContact;
import com.melririx.dto.ErrorCollection;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.ListFilterData;
import com.melririx.dto.PersonData;
import com.melririx.dto.RecommendationData;
import com.melririx.dto.RecommendationRequestData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SemiParsedDubContact;
import com.melririx.dto.ServiceError;
import com.melririx.dto.contacts.ContactData;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.service.MockServiceHelper;
import com.melririx.service.ServiceHelper;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class contains the service methods for DubContacts.
 */
public class ContactService 
{    
	/**
	 * This method calls the latest contacts service of BB with the given filter. Successful callback returns
	 * a Vector containing SemiParsedDubContact objects for quick display; afterwards the full DubContact objects
	 * are parsed on a low priority background thread and passed to OnSuccessParsedObjects.
	 * @param filterData - Collection of filters to fetch latest contacts
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IGetLatestContactsServiceCallback
	 */
	public void getLatestContacts(ListFilterData filterData, SecurityToken securityToken, final IGetLatestContactsServiceCallback callback)
	{
		final String getGetLatestContactsUrl = MockServiceHelper.toDubServiceUrl(Settings.CONTACT_GET_LATEST);
		
		DTOCollection parameters = new DTOCollection();
					
		// A null filter leaves the parameter collection empty, so the request carries only the
		// envelope and the security token.
		if (filterData != null)
			parameters.addDTOInfo(filterData.getDTOInfo());
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getGetLatestContactsUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getGetLatestContactsUrl, requestBody, null, "application/json" , new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{

				final String json = Utils.convertStreamToString(responseInputStream);
				
				// The semi-parse pass builds lightweight entries so the caller can show something
				// quickly. The full parse below reruns on the same JSON string.
				DTOCollection semiCollection = DTOCollection.getSemiParsedObjects(json);
				
				Vector dtoInfoVector = semiCollection.getDtoInfoObjects();
					
				// An empty or absent item list gives onSuccess(null), not an empty Vector. The
				// background full parse still starts afterwards.
				if(dtoInfoVector == null || dtoInfoVector.isEmpty()){
					callback.onSuccess(null);
				}else{
				
					Vector<SemiParsedDubContact> result = new Vector<SemiParsedDubContact>();
				
					for (int i = 0; i < dtoInfoVector.size(); i++) 
					{
						Object dtoInfo = dtoInfoVector.get(i);
			
						// Entries of any other DTO type are left out of the quick list.
						if (dtoInfo instanceof SemiParsedDubContact)
						{
							SemiParsedDubContact semiParsedDubContact = (SemiParsedDubContact) dtoInfo;
							result.add(semiParsedDubContact);
						}
					}
					
					callback.onSuccess(result);
				}
				// The full parse runs on its own thread so that the heavier DubContact parsing
				// does not hold up the response callback.
				class ContactParsingThread implements Runnable{

					private String json;
					private final IGetLatestContactsServiceCallback callback;

					ContactParsingThread(IGetLatestContactsServiceCallback callback) {
						this.callback = callback;
					}
					
					public void setJson(String json){
						this.json = json;
					}

					public void run(){
						DTOCollection collection = DTOCollection.fromJson(json); 

						Vector objects = collection.getDtoInfoObjects();				

						Vector<DubContact> returnVector = new Vector<DubContact>();

						for(Enumeration e = objects.elements(); e.hasMoreElements();){

							Object o = e.nextElement();

							if(o instanceof DubContact){

								DubContact contact = (DubContact)o; 

								returnVector.addElement(contact);
							}
						}
						
						// This runs on the background thread started below, not on the thread that
						// delivered onSuccess.
						if (callback != null)
							callback.OnSuccessParsedObjects(returnVector);
					}

				}

				ContactParsingThread runnable = new ContactParsingThread(callback);
				runnable.setJson(json);

				// The thread is started only after callback.onSuccess has returned, so the quick
				// list always arrives before the parsed objects.
				Thread thread = new Thread(runnable);
				// Lowest priority keeps the full parse from competing with the work that displays
				// the quick list.
				thread.setPriority(Thread.MIN_PRIORITY);
				thread.start();
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Get Latest Contact Request Failed");	
			}
		});
	}
	
	/**
	 * This method calls delete contact service of BB with a security token for authorization and id of the contact that
	 * needs to be deleted.
	 * @param id - Id of the contact to be deleted
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IDeleteContactCallback
	 */
	public void deleteContact(final long id, SecurityToken securityToken, final IDeleteContactCallback callback) 
	{
		final String getDeleteContactUrl = MockServiceHelper.toDubServiceUrl(Settings.CONTACT_DELETE);
		
		IdentifierData idData = new IdentifierData();
		// The identifier is a string, so the numeric id is converted; for example, 42 becomes
		// "42".
		idData.set_Id(String.valueOf(id));
		
		DTOCollection parameters = new DTOCollection();
		parameters.addDTOInfo(idData.getDTOInfo());

		String requestBody = ServiceHelper.getServiceRequest(parameters,getDeleteContactUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getDeleteContactUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			// The response body is never read. The callback gets back the id that was passed in,
			// not one taken from the server.
			public void onSuccess(InputStream responseInputStream) 
			{
				if (callback != null)
					callback.onSuccess(id);		
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Delete Contact Request Failed");				
			}
		});
	}
	
	/**
	 * Fetches the user's badges. The request carries no parameters beyond the security token.
	 */
	public void getBadges(SecurityToken securityToken, final IFetchBadgesCallback callback)
	{
		final String getBadgesUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_BADGES);

		DTOCollection parameters = new DTOCollection();
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getBadgesUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getBadgesUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				final String json = Utils.convertStreamToString(responseInputStream);
				
				DTOCollection collection = DTOCollection.fromJson(json);
				
				Vector list = collection.getDtoInfoObjects();
				
				Vector returnVector = new Vector();
				
				// Every returned object is cast to BadgeData, so the response must hold badges
				// only.
				for (int i = 0; i < list.size(); i++) {
					
					BadgeData badge = (BadgeData)list.get(i);
					
					returnVector.addElement(badge);
				}

				if (callback != null)
					callback.onSuccess(returnVector);
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Get Badges Request Failed");				
			}
		});
	}

	/**
	 * This method uploads contacts to the user's DUB account by calling the BB service to upload contacts. On successful
	 * call back from the BB service the identifier of the upload job is passed to the callback.
	 * 
	 * @param contacts - Vector of contacts to be uploaded to DUB account
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IUploadContactCallback
	 */
	public void uploadContacts(final Vector contacts, SecurityToken securityToken, final IUploadContactCallback callback) 
	{
		final String getUploadContactsUrl = MockServiceHelper.toDubServiceUrl(Settings.UPLOAD_CONTACTS);
		
		DTOCollection parameters = new DTOCollection();
		// Every element must be a ContactData. A null vector throws here, before any request is
		// sent.
		for(Enumeration e= contacts.elements(); e.hasMoreElements();){
			ContactData contactData = (ContactData)e.nextElement();
			parameters.addDTOInfo(contactData.getDTOInfo());
		}
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getUploadContactsUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getUploadContactsUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				
				final String json = Utils.convertStreamToString(responseInputStream);
				
				DTOCollection collection = DTOCollection.fromJson(json);

				Vector objects = collection.getDtoInfoObjects();

				IdentifierData idData = null;

				// The first IdentifierData in the response is taken as the job handle, and any
				// later ones are ignored.
				for (Enumeration e = objects.elements(); e.hasMoreElements();) {
					Object object = e.nextElement();

					if (object instanceof IdentifierData)
					{
						idData = (IdentifierData)object;
						break;
					}
				}
				// idData stays null when the response holds no IdentifierData, and the callback
				// receives that null.
				if (callback != null)
					callback.onSuccess(idData);
					
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Upload Contact Request Failed");				
			}
		});
	}
	
	/**
	 * Fetches the status of a long running asynchronous job using the job id.
	 * 
	 * @param jobID
	 * @param securityToken
	 * @param callback
	 */
	public void checkJobStatus(String jobID, SecurityToken securityToken, final IFetchJobStatusCallback callback) 
	{
		final String getJobStatusUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_JOB_STATUS);
		
		IdentifierData idData = new IdentifierData();
		// jobID is used unchanged as the identifier string.
		idData.set_Id(jobID);
		
		DTOCollection parameters = new DTOCollection();		
		parameters.addDTOInfo(idData.getDTOInfo());
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getJobStatusUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getJobStatusUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			// The body is not read, so success only means that the request itself succeeded.
			public void onSuccess(InputStream responseInputStream) 
			{
				// TODO: Handle the actual status
				if (callback != null)
					callback.onSuccess();
					
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Check Job Status Request Failed");				
			}
		});
	}
								
	/**
	 * Gets the contact by id.
	 * 
	 * @param contactId
	 * @param callback
	 */
	public void getContactById(long contactId, SecurityToken securityToken, final IFetchContactCallback callback) 
	{
		final String getContactByIdUrl = MockServiceHelper.toDubServiceUrl(Settings.CONTACT_GET);
		
		IdentifierData idData = new IdentifierData();
		// The numeric id is sent as a string, the same way deleteContact sends it.
		idData.set_Id(String.valueOf(contactId));
		
		DTOCollection parameters = new DTOCollection();		
		parameters.addDTOInfo(idData.getDTOInfo());
	
		String requestBody = ServiceHelper.getServiceRequest(parameters, getContactByIdUrl, securityToken).toJson();
	
		Factory.getHttpClient().sendPostRequest(getContactByIdUrl, requestBody, null, "application/json" , new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				final String json = Utils.convertStreamToString(responseInputStream);
				
				DTOCollection collection = DTOCollection.fromJson(json);
				
				// The first object of the response is taken as the contact, so the response must
				// begin with a DubContact.
				DubContact contact = (DubContact)collection.getDtoInfoObjects().get(0); 
								
				if (callback != null)
					callback.onSuccess(contact);	
				
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Get Contact By Id Request Failed");			
			}
		});
	}
	
	/**
	 * Moves a contact from one card to another for the owning person. The response returns updated
	 * contacts and card settings.
	 */
	public void changeCardForContacts(final long ownerPersonId, final long contactID, final long oldCardID, final long newCardID, SecurityToken securityToken, final IChangeCardCallback callback)
	{
		final String changeCardUrl = MockServiceHelper.toDubServiceUrl(Settings.CONTACT_CHANGE_CARD);
		
		ContactChangeCardData contactChangeCardData = new ContactChangeCardData();
		
		contactChangeCardData.setContactId(contactID);
		contactChangeCardData.setNewCardId(newCardID);
		contactChangeCardData.setOldCardId(oldCardID);
		contactChangeCardData.setPersonId(ownerPersonId);
		
		DTOCollection parameters = new DTOCollection();		
		parameters.addDTOInfo(contactChangeCardData.getDTOInfo());
		
		String requestBody = ServiceHelper.getServiceRequest(parameters, changeCardUrl, securityToken).toJson();
	
		Factory.getHttpClient().sendPostRequest(changeCardUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				final String json = Utils.convertStreamToString(responseInputStream);
				
				System.out.println("change card for contact json :: "+json);
				
				DTOCollection collection = DTOCollection.fromJson(json);
				
				Vector dtoInfoObjects = collection.getDtoInfoObjects();
				final Vector contacts = new Vector();
				final Vector cardSettingsList = new Vector();
				
				// Objects are split by type, keeping response order. Any other type is dropped.
				for (Enumeration e = dtoInfoObjects.elements(); e.hasMoreElements();) 
				{
					Object object = e.nextElement();
					if (object instanceof DubContact)
						contacts.addElement(object);
					else if(object instanceof CardSettingsData)
						cardSettingsList.addElement(object);
				}
				
				if (callback != null)
					callback.onSuccess(contacts, cardSettingsList);	
				
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Change Card For Coantact Requets Failed");			
			}
		});
		
	}
	
	
	/**
	 * Performs a simple contact search.
	 * @param fetchOptions - Search filter to search for DUB contacts in BB servies
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for ISearchResultCallback
	 */
	public void Search(ListFilterData fetchOptions, SecurityToken securityToken, final ISearchResultCallback callback) 
	{
		final String getSearchUrl = MockServiceHelper.toDubServiceUrl(Settings.CONTACT_SEARCH);
		
		DTOCollection parameters = new DTOCollection();
		
		if (fetchOptions != null)
			parameters.addDTOInfo(fetchOptions.getDTOInfo());
	
		String requestBody = ServiceHelper.getServiceRequest(parameters, getSearchUrl, securityToken).toJson();
	
		Factory.getHttpClient().sendPostRequest(getSearchUrl, requestBody, null, "application/json" , new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				
				final String json = Utils.convertStreamToString(responseInputStream);
				System.out.println("search contact json :::::::::::::: "+json);
				DTOCollection collection = DTOCollection.fromJson(json);
				Vector objects = collection.getDtoInfoObjects();

				Enumeration e = objects.elements();

				Vector returnVector = new Vector();

				while(e.hasMoreElements()){
					Object o = e.nextElement();
					if(o instanceof DubContact){
						DubContact contact = (DubContact)o; 
						returnVector.addElement(contact);					
					}	
				}
				
				
				// Service errors are parsed from the same JSON as the contacts.
				ErrorCollection err = ErrorCollection.fromJson(json);
				Vector errorVector = err.getServiceErrorObjects();
				
				// Found contacts always win, even when errors are also present. A service error is
				// reported only when no contacts came back.
				if(callback != null && !returnVector.isEmpty())
					callback.onSuccess(returnVector);
				else if(callback != null && !errorVector.isEmpty()){
					// Only the message of the first service error is passed on.
					ServiceError error = (ServiceError)errorVector.firstElement();
					callback.onFailure(error.getErrorMessage());
				}else if(callback != null && returnVector.isEmpty()){
					callback.onFailure("No contacts found, Please try a different search string");
				}
					
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Search Request Failed");			
			}
		});
	}
	
	/**
	 * This method fetches all the recommended contacts to the logged in user
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IFetchRecommendationCallback 
	 */
	public void getRecommendations(SecurityToken securityToken, final IFetchRecommendationCallback callback)
	{
		final String getRecommendationsUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_RECOMMENDATIONS);
		
		DTOCollection parameters = new DTOCollection();	
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getRecommendationsUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getRecommendationsUrl, requestBody, null, "application/json" , new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{

				final String json = Utils.convertStreamToString(responseInputStream);
				
				DTOCollection collection = DTOCollection.fromJson(json);
				
				Vector objects = collection.getDtoInfoObjects();
				
				Vector returnVector = new Vector();
				
				// Only RecommendationData entries are passed on; other types are dropped.
				for (Enumeration e = objects.elements(); e.hasMoreElements();) {
					Object object = e.nextElement();

					if (object instanceof RecommendationData)
						returnVector.addElement(object);

				}
		
				if (callback != null)
					callback.onSuccess(returnVector);
					
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Get Recommendations Request Failed");			
			}
		});
	}
	
	/**
	 * This method calls BB service to make a recommendation with an associated custom message.
	 * The recipientDataToNotify field dictates the method in which this recommendation is communicated.
	 * @param customMessage - Custom message to attach with recommendations
	 * @param recommendedByPersonId - PersonID represents User ID, this parameter contains the user ID of the person who has made the recommendation
	 * @param recipientDataToNotify - Mail or SMS or none of it
	 * @param recipientContactId - Contact whom they need to contact
	 * @param recommendedContactId - Contact that they recommended to
	 * @param recommendedContactDataToNotify - Mail or SMS or none of it
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IMakeRecommendationCallBack
	 */
	public void makeRecommendation(String customMessage, final long recommendedByPersonId, String recipientDataToNotify, final long recipientContactId,
			final long recommendedContactId,String recommendedContactDataToNotify, SecurityToken securityToken, final IMakeRecommendationCallBack callback)
	{
		final String getMakeRecommendationUrl = MockServiceHelper.toDubServiceUrl(Settings.MAKE_RECOMMENDATION);
		
		DTOCollection parameters = new DTOCollection();
		
		RecommendationRequestData recData = new RecommendationRequestData();
		
		// Both contacts and the recommending person are sent as DTOs that carry only their ids.
		ContactData recipientContact = new ContactData();
		recipientContact.setContactId(recipientContactId);
		
		ContactData recommendedContact = new ContactData();
		recommendedContact.setContactId(recommendedContactId);
		
		PersonData recommendedByPerson = new PersonData();
		recommendedByPerson.setIntPersonId(recommendedByPersonId);
		
		recData.setCustomMessage(customMessage);
				
		// Both notify values are passed through unchanged.
		recData.setDataToNotify(recipientDataToNotify);

		recData.setRecommendedContactDataToNotify(recommendedContactDataToNotify);
		
		recData.setRecommendedBy(recommendedByPerson);

		recData.setRecipientContact(recipientContact);
		
		recData.setRecommendedContact(recommendedContact);
		
		parameters.addDTOInfo(recData.getDTOInfo());
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getMakeRecommendationUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getMakeRecommendationUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				if (callback != null)
					callback.onSuccess();
					
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Make Recommendation Request Failed");			
			}
		});
	}
	
	/**
	 * This method deletes recommendations based on the list of recommendations to be deleted passed in the arugment
	 * @param idList - Vector of recommendation IDs to be deleted
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IDeleteRecommendationCallback
	 */
	public void DeleteRecommendations(Vector idList, SecurityToken securityToken, final IDeleteRecommendationCallback callback)
	{
		final String getDeleteRecommendationsUrl = MockServiceHelper.toDubServiceUrl(Settings.DELETE_RECOMMEDATIONS);
		
		DTOCollection parameters = new DTOCollection();
		
		// Every element must be an IdentifierData. An empty list still sends a request, with no
		// items.
		for(Enumeration e = idList.elements();e.hasMoreElements();){
			
			IdentifierData idData = (IdentifierData)e.nextElement();
			
			parameters.addDTOInfo(idData.getDTOInfo());

		}
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getDeleteRecommendationsUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getDeleteRecommendationsUrl, requestBody, null, new IHttpResponseCallback() 
		{			
			// The response body is ignored.
			public void onSuccess(InputStream responseInputStream) 
			{
				if (callback != null)
					callback.onSuccess();
					
			}			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Delete Recommendations Request Failed");			
			}
		});
	}
	
	/**
	 * This method updates a particular contact details in the user's DUB account by making calls to the BB services
	 * @param contact - Contact object containing details to be updated to the user account in DUB
	 * @param securityToken - BB security token for authorization to make service call
	 * @param callback - Interface method for IUpdateDubContactCallback
	 */
	public void UpdateContact(DubContact contact, SecurityToken securityToken, final IUpdateDubContactCallback callback)
	{
		final String getUpdateContactUrl = MockServiceHelper.toDubServiceUrl(Settings.CONTACT_UPDATE);
		
		DTOCollection parameters = new DTOCollection();		
		// A null contact still sends a request, with an empty parameter collection.
		if(contact != null)
			parameters.addDTOInfo(contact.getDTOInfo());
		
		String requestBody = ServiceHelper.getServiceRequest(parameters,getUpdateContactUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getUpdateContactUrl, requestBody, null, new IHttpResponseCallback() 
		{			
			public void onSuccess(InputStream responseInputStream) 
			{
				if (callback != null)
					callback.onSuccess();
					
			}			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("Update Contact Request Failed");			
			}
		});
	}
	
	
	/**
	 * Removes the connection to a contact, given the contact id. The response body is only logged
	 * before success is reported.
	 */
	public void Disconnect(long id , SecurityToken securityToken, final IDeleteConnectionCallback callback) 
	{
		final String getDeleteContactUrl = ServiceHelper.toDubServiceUrl(Settings.CONNECTION_DELETE);
		
		IdentifierData idData = new IdentifierData();
		idData.set_Id(String.valueOf(id));
		// Tags the identifier with the ContactData type. The other IdentifierData requests in this
		// class do not set a type.
		idData.set_DTOType("ContactData");
		
		DTOCollection parameters = new DTOCollection();
		parameters.addDTOInfo(idData.getDTOInfo());

		String requestBody = ServiceHelper.getServiceRequest(parameters,getDeleteContactUrl, securityToken).toJson();		
	
		Factory.getHttpClient().sendPostRequest(getDeleteContactUrl, requestBody, null, new IHttpResponseCallback() 
		{
			
			public void onSuccess(InputStream responseInputStream) 
			{
				final String json = Utils.convertStreamToString(responseInputStream);
				System.out.println("disconnect json :: "+json);
				if (callback != null)
					callback.onSuccess();					
			}
			
			public void onFailure(int responseCode, String responseMessage) 
			{
				/* TODO : handler errors in a meaningful way */
				if (callback != null)
					callback.onFailure("disconnect Contact Request Failed");				
			}
		});
	}
	
	
	

}
