/*
 * Wraps each invitation-related service call as an asynchronous HTTP POST. Every public method
 * that sends a request follows one path. It resolves an endpoint with
 * MockServiceHelper.toDubServiceUrl, packs the input DTOs into a DTOCollection, wraps that with
 * the security token through ServiceHelper.getServiceRequest, serializes it with toJson and posts
 * it through Factory.getHttpClient(). An anonymous IHttpResponseCallback then either parses the
 * body back into DTOs and hands them to the caller's callback, or drops the body and signals plain
 * success. Transport failures become a fixed message for each operation, and every handler checks
 * for a null callback before calling it.
 */
package com.melririx.service.invite;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.CardData;
import com.melririx.dto.CellTowerData;
import com.melririx.dto.CellTowerDataInfo;
import com.melririx.dto.ContextData;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.ErrorCollection;
import com.melririx.dto.GPSInviteData;
import com.melririx.dto.GroupDubData;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.InvitationData;
import com.melririx.dto.LastUpdatedDateData;
import com.melririx.dto.ListFilterData;
import com.melririx.dto.PersonData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.ServiceError;
import com.melririx.dto.ServiceRequest;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.logging.ILogger;
import com.melririx.service.MockServiceHelper;
import com.melririx.service.ServiceHelper;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

public class InviteService 
{
	
	private static ILogger logger = Factory.getLogger(InviteService.class);
	/**
	 * Holds the latest status built by the sendInvitations response handler, which sets it and
	 * then reads it straight back to pass to its own callback; no other method touches it.
	 */
	private SendCardStatus sendCardStatus; 

    /**
     * To share user card info to the VCard's view on Sender's side.
     * 
     * @param cardDataArray - To send Multiple App cards to User
     * @param profileCard - Personal User Card Details
     * @param gpsInvite - to check GPS Line Enabled Invitation
     * @param context - to check Context 
     * @param securityToken
     * @param callback
     * 
     */
	
	public void gpsAccept(final Vector cardDataArray, final CardData profileCard,final GPSInviteData gpsInvite, final Vector context, SecurityToken securityToken, final IGPSAcceptServiceCallback callback)
	{
		// The request lists the profile card first, then the GPS invite, then every card, then
		// every context entry. Each null argument is simply left out, so even with all four null
		// an empty collection is still posted.
		String getGpsAcceptURl = MockServiceHelper.toDubServiceUrl(Settings.GPS_ACCEPT);
		
		DTOCollection request = new DTOCollection();

        if (profileCard!=null)
           request.addDTOInfo(profileCard.getDTOInfo());
        if (gpsInvite!=null)
           request.addDTOInfo(gpsInvite.getDTOInfo());
        if(cardDataArray!=null)
        {
           Enumeration cardEnumerator = cardDataArray.elements();     
           while (cardEnumerator.hasMoreElements())
           {
              // Elements are cast without a type check, so the vector must hold only CardData; any
              // other element type throws ClassCastException and the request is never sent.
              CardData cardData = (CardData)cardEnumerator.nextElement();
              request.addDTOInfo(cardData.getDTOInfo());
           }
        }
        
        if(context!=null)
        {
           Enumeration contextEnumerator = context.elements();
           while (contextEnumerator.hasMoreElements())
           {
              // The same unchecked cast applies here: every element of the context vector must be
              // a ContextData.
              ContextData contextData = (ContextData)contextEnumerator.nextElement();
              request.addDTOInfo(contextData.getDTOInfo());
           }
        }		
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(request, getGpsAcceptURl, securityToken);
		
		// Uses the sendPostRequest overload without a content-type argument, as do the GPS invite,
		// add-notes, sent-list, group-dub and custom-card calls; the accept, send, remove, block
		// and receive calls pass "application/json".
		Factory.getHttpClient().sendPostRequest(getGpsAcceptURl, serviceRequest.toJson(), null, new IHttpResponseCallback(){

			public void onSuccess(InputStream inputStream) 
			{
				// The response body is converted but not kept or parsed, so success carries no
				// data; callers learn only that the POST succeeded.
				Utils.convertStreamToString(inputStream);
        		if(callback != null)
        		{
        			callback.onSuccess();
        		}
			}

			// errCode and errMessage are not forwarded; the caller always receives the same fixed
			// text, whatever the cause.
			public void onFailure(int errCode, String errMessage) 
			{
				if(callback != null)
				{
					callback.onFailure("GPSAccept Request Failed");
				}
			}
			
		});
	}
	
    /**
 	 * Receive and evaluate the GPS Data
 	 * 
 	 * @param gpsInvite
 	 * @param securityToken
 	 * @param callback
 	 * 
 	 */
	
	public void gpsInvite(final GPSInviteData gpsInvite, final SecurityToken securityToken, final IGPSInviteServiceCallback callback)
	{
		String getGpsInviteUrl = MockServiceHelper.toDubServiceUrl(Settings.GPS_INVITE);
		
		DTOCollection dtoCollection = new DTOCollection();
		
		// Cell tower data comes from the static CellTowerDataInfo.getCellTowerDataInfo() and is
		// appended after the optional GPS invite, so it is sent even when gpsInvite is null.
		CellTowerDataInfo cellTowerDataInfo = CellTowerDataInfo.getCellTowerDataInfo();
		
		 CellTowerData cellTowerData = cellTowerDataInfo.getCellTowerData();
		
		  if (gpsInvite!=null)
		  {
			  dtoCollection.addDTOInfo(gpsInvite.getDTOInfo());
			  
		  }
		dtoCollection.addDTOInfo(cellTowerData.getDTOInfo());
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getGpsInviteUrl, securityToken);
		
		Factory.getHttpClient().sendPostRequest(getGpsInviteUrl, serviceRequest.toJson(), null, new IHttpResponseCallback(){

			public void onSuccess(InputStream inputStream) 
			{
				Utils.convertStreamToString(inputStream);
        		if(callback != null)
        		{
        			// Success is signalled through onSucess, the name IGPSInviteServiceCallback
        			// declares, and carries no response data.
        			callback.onSucess();
        		}
			}

			public void onFailure(int errCode, String errMessage) 
			{
				if(callback != null)
				{
					callback.onFailure("GPSInvite Request Failed");
				}
			}
			
		});
		
		
	}
	
	/**
	 * This method is used to accept received Invitations from API using dubservice
	 * 
	 * @param invitations
	 * @param securityToken
	 * @param callback
	 */
	
	
	public void acceptInvitations(Vector invitations, SecurityToken securityToken, final IAcceptInvitationsServiceCallback callback)
	{
		
		// A null vector makes the whole call a no-op: nothing is posted and the callback is never
		// invoked. An empty vector still posts an empty collection.
		if(invitations!=null)
		{				
			String getAcceptInvitationUrl = MockServiceHelper.toDubServiceUrl(Settings.ACCEPT_INVITATIONS_FULL);
			DTOCollection dtoCollection = new DTOCollection();
			
			Enumeration enumerator = invitations.elements();
			while(enumerator.hasMoreElements())
			{
				// The vector may mix InvitationData and ContextData in any order; their DTOs are
				// added in that same order, and elements of any other type are skipped silently.
				Object dtoObject = enumerator.nextElement();
				if(dtoObject instanceof InvitationData)
				{
					InvitationData invitationData = (InvitationData)dtoObject;
					dtoCollection.addDTOInfo(invitationData.getDTOInfo());
				}
				else if(dtoObject instanceof ContextData)
				{
					ContextData contextData = (ContextData)dtoObject;
					dtoCollection.addDTOInfo(contextData.getDTOInfo());
				}
			}
			
			ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getAcceptInvitationUrl, securityToken);

			Factory.getHttpClient().sendPostRequest(getAcceptInvitationUrl, serviceRequest.toJson(),null, "application/json", new IHttpResponseCallback(){

				public void onSuccess(InputStream inputStream) 
				{
					String jsonString = Utils.convertStreamToString(inputStream);
					
					// The response body is parsed into a new DTOCollection that shadows the
					// request collection, and its DTO objects are passed on without filtering or
					// casting.
					DTOCollection dtoCollection = DTOCollection.fromJson(jsonString);
					Vector contextDataArray = dtoCollection.getDtoInfoObjects();
					if(callback != null)
	        		{
	        			callback.onSuccess(contextDataArray);
	        		}
				}

				public void onFailure(int errCode, String errMessage) 
				{
					if(callback != null)
					{
						callback.onFailure("Accept Invitation Request Failed");
					}
				}
			});
		}
	}
	
	/**
	 * This method is used to send invitations to APi through dubsrvice
	 * 
	 * @param invitations --> InvitationData
	 * @param securityToken
	 * @param callback
	 */
	
	public void sendInvitations(Vector invitations, SecurityToken securityToken, final ISendInvitationServiceCallback callback)
	{
		
		// As in acceptInvitations, a null vector means nothing is posted and the callback is never
		// called.
		if(invitations!=null)
		{				
			String getInvitationurl = MockServiceHelper.toDubServiceUrl(Settings.INVITE);
			DTOCollection dtoCollection = new DTOCollection();
			
			CellTowerDataInfo cellTowerDataInfo = CellTowerDataInfo.getCellTowerDataInfo();
			
			cellTowerDataInfo.getCellTowerData();
			
			Enumeration enumerator = invitations.elements();
			while(enumerator.hasMoreElements())
			{
				// Three separate type checks let InvitationData, ContextData and PersonData
				// entries be mixed in any order, each added in vector order; elements of other
				// types are skipped.
				Object dtoObject = enumerator.nextElement();
				if(dtoObject instanceof InvitationData)
				{
					InvitationData invitationData = (InvitationData)dtoObject;
					dtoCollection.addDTOInfo(invitationData.getDTOInfo());
				}
				if(dtoObject instanceof ContextData)
				{
					ContextData contextData = (ContextData)dtoObject;
					dtoCollection.addDTOInfo(contextData.getDTOInfo());
				}
				if(dtoObject instanceof PersonData)
				{
					PersonData personData = (PersonData)dtoObject;
					dtoCollection.addDTOInfo(personData.getDTOInfo());
				}
			}
			
			ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getInvitationurl, securityToken);
			
			Factory.getHttpClient().sendPostRequest(getInvitationurl, serviceRequest.toJson(),null, "application/json", new IHttpResponseCallback(){

				public void onSuccess(InputStream inputStream) 
				{
					String jsonString = Utils.convertStreamToString(inputStream);
					
					// The status starts as (true, "") and stays that way when the error array is
					// empty or holds no ServiceError. Non-ServiceError entries in the array are
					// skipped by the loop below.
					sendCardStatus = new SendCardStatus(true, "");
					
					// The body is read only as an ErrorCollection, not as a DTOCollection, so any
					// DTOs the server returns are not passed to the caller.
					ErrorCollection errorCollection = ErrorCollection.fromJson(jsonString);
					
					Vector errorArray = errorCollection.getServiceErrorObjects();
					
					// the last service error in the response determines the reported status
					for(int i = 0; i< errorArray.size(); i++)
					{
						Object errorObject = errorArray.get(i);
						if(errorObject instanceof ServiceError)
						{
							ServiceError errorData = (ServiceError)errorObject;
							sendCardStatus = new SendCardStatus(false, errorData.getFriendlyErrorMessage());
						}
					}
						
					if(callback != null)
	        		{
						// Every successful HTTP response reaches onSuccess(SendCardStatus), even
						// when the server reported errors; onFailure is used only when the
						// transport fails, and the no-argument onSuccess is never called here.
						callback.onSuccess(sendCardStatus);
	        		}
				}

				public void onFailure(int errCode, String errMessage) 
				{
					if(callback != null)
					{
						callback.onFailure("Send Invitation Failed");
					}					
				}
			});
		}
	}
	
	/**
	 * This method is used to add notes under the the Sent invitation list to the particular saved card
	 * 
	 * @param sentInvitation
	 * @param securityToken
	 * @param callback
	 */
	
	public void addSentInvitationCardNotes(InvitationData sentInvitation, SecurityToken securityToken, final IAddCardNotesCallback callback)
	{
		// A null invitation means nothing is posted and the callback is never called.
		if(sentInvitation!=null)
		{				
			String getAddNotesUrl = MockServiceHelper.toDubServiceUrl(Settings.ADD_NOTES);
			DTOCollection dtoCollection = new DTOCollection();
			
			// Only this one invitation's DTO is sent; the collection carries nothing else.
			dtoCollection.addDTOInfo(sentInvitation.getDTOInfo());
			
			ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getAddNotesUrl, securityToken);
			
			Factory.getHttpClient().sendPostRequest(getAddNotesUrl, serviceRequest.toJson(), null, new IHttpResponseCallback(){

				public void onSuccess(InputStream inputStream) 
				{
					// The response body is not parsed; the caller gets a bare onSuccess.
					Utils.convertStreamToString(inputStream);
					if(callback != null)
	        		{
						callback.onSuccess();
	        		}
				}

				public void onFailure(int errCode, String errMessage) 
				{
						if(callback != null)
						{
							callback.onFailure("Add Sent Invitation Card Notes Request Failed");
						}
				}
			});
		}
	}
	
	/**
	 * This method is used to get the latest sent invitations list from API using dub service
	 * 
	 * @param filter
	 * @param securityToken
	 * @param callback
	 */
	
	public void getLatestSentInvitations(ListFilterData filter, SecurityToken securityToken, final IGetLatestSentInvitationsServiceCallback callback)
	{
		String getLatestSentinvitationsUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_SENT_INVITATION);
		DTOCollection dtoCollection = new DTOCollection();
		
		// The filter is optional; when it is null, the date DTO is the only entry.
		if(filter!=null)
		{
			dtoCollection.addDTOInfo(filter.getDTOInfo());
		}
		
		// A LastUpdatedDateData with its date fixed at 0 is appended on every call, after the
		// filter.
		LastUpdatedDateData lastUpdatedDateData = new LastUpdatedDateData();

		lastUpdatedDateData.setDate(0L);
		
		dtoCollection.addDTOInfo(lastUpdatedDateData.getDTOInfo());
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getLatestSentinvitationsUrl, securityToken);
		
		Factory.getHttpClient().sendPostRequest(getLatestSentinvitationsUrl, serviceRequest.toJson(), null, new IHttpResponseCallback(){

			public void onSuccess(InputStream inputStream) 
			{
				String jsonString = Utils.convertStreamToString(inputStream);
				DTOCollection dtoCollection = DTOCollection.fromJson(jsonString);
				// The vector holds whatever DTO objects the response contains, untyped; callers
				// must check each element's type.
				Vector sentInvitationsList = dtoCollection.getDtoInfoObjects();
				if(callback != null)
        		{
					callback.onSuccess(sentInvitationsList);
        		}
			}

			public void onFailure(int errCode, String errMessage) 
			{
				if(callback != null)
				{
					callback.onFailure("get latest sent invitation request failed");
				}
				
			}
		});
	}
	
	/**
	 * This method is used to remove the addressbook contact from the received invitations list
	 * 
	 * @param identifiers
	 * @param securityToken
	 * @param callback
	 */
	
	public void removeAddContact(Vector identifiers, SecurityToken securityToken, final IIgnoreInvitationsServiceCallback callback)
	{
		// A null vector means nothing is posted and the callback is never invoked.
		if(identifiers!=null)
		{				
			String getRemoveAddContactUrl = MockServiceHelper.toDubServiceUrl(Settings.REMOVE_ADD_CONTACT);
			DTOCollection dtoCollection = new DTOCollection();
			
			Enumeration enumerator = identifiers.elements();
			while(enumerator.hasMoreElements())
			{
				// Each element is cast directly, so the vector must hold only IdentifierData; any
				// other type throws ClassCastException before the POST.
				IdentifierData identifierData = (IdentifierData)enumerator.nextElement();
				dtoCollection.addDTOInfo(identifierData.getDTOInfo());
			}
			
			ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getRemoveAddContactUrl, securityToken);
			
			Factory.getHttpClient().sendPostRequest(getRemoveAddContactUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback(){

				public void onSuccess(InputStream inputStream) 
				{
					String jsonString = Utils.convertStreamToString(inputStream);
					DTOCollection dtoCollection = DTOCollection.fromJson(jsonString);
					// The returned DTOs go to the caller as the ignored-cards vector without any
					// type check.
					Vector ignoredCards = dtoCollection.getDtoInfoObjects();
					if(callback != null)
	        		{
	        			callback.onSuccess(ignoredCards);
	        		}					
				}

				public void onFailure(int errCode, String errMessage) 
				{
					if(callback != null)
					{
						callback.onFailure("Remove Add Contacts Request Failed");
					}
					
				}
			});
		}
	}
	
	
	 /**
 	 * Block invitaties
 	 * 
 	 * @param idList
 	 * @param securityToken
 	 * @param callback
 	 * 
 	 */
	
	public void blockInvitations(Vector idList, SecurityToken securityToken, final IIgnoreInvitationsServiceCallback callback)
	{
		// A null list means nothing is posted and the callback is never invoked.
		if(idList!=null)
		{				
			String getBlockInvitationsUrl = MockServiceHelper.toDubServiceUrl(Settings.BLOCK_INVITATIONS);
			DTOCollection dtoCollection = new DTOCollection();
			
			Enumeration enumerator = idList.elements();
			while(enumerator.hasMoreElements())
			{
				// Each element is cast directly, so the list must hold only InvitationData; any
				// other type throws ClassCastException before the POST.
				InvitationData invitationData = (InvitationData)enumerator.nextElement();
				dtoCollection.addDTOInfo(invitationData.getDTOInfo());
			}
			
			ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getBlockInvitationsUrl, securityToken);
			
			Factory.getHttpClient().sendPostRequest(getBlockInvitationsUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback(){

				public void onSuccess(InputStream inputStream) 
				{
					String jsonString = Utils.convertStreamToString(inputStream);
					DTOCollection dtoCollection = DTOCollection.fromJson(jsonString);
					// The returned DTOs go through the same IIgnoreInvitationsServiceCallback type
					// used by removeAddContact, so one handler type serves both calls.
					Vector blockedinvitations = dtoCollection.getDtoInfoObjects();
					if(callback != null)
	        		{
	        			callback.onSuccess(blockedinvitations);
	        		}
				}

				public void onFailure(int errCode, String errMessage) 
				{
					if(callback != null)
					{
						callback.onFailure("Block Invitation Request Failed");
					}					
				}
			});
		}
	}

	
	/**
	 * This method is used to retrieve the latest invitations list from API usiong dubservice
	 * 
	 * @param securityToken
	 * @param callback
	 */
	
	public void receiveInvitations(SecurityToken securityToken, final IReceiveInvitationServiceCallback callback)
	{
		String getReceiveInvitationsUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_RECIEVED_INVITATIONS);
		// No DTOs are added, so the request depends only on the URL and the security token passed
		// to getServiceRequest.
		DTOCollection dtoCollection = new DTOCollection();
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getReceiveInvitationsUrl, securityToken);
		
		Factory.getHttpClient().sendPostRequest(getReceiveInvitationsUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback(){

			public void onSuccess(InputStream inputStream) 
			{
				String jsonString = Utils.convertStreamToString(inputStream);
				DTOCollection dtoCollection = DTOCollection.fromJson(jsonString);
				// Every DTO in the response is forwarded as the updated received-invitations
				// vector, without filtering.
				Vector updatedreceivedInvitations = dtoCollection.getDtoInfoObjects();
				if(callback != null)
        		{
        			callback.onSuccess(updatedreceivedInvitations);
        		}
			}

			public void onFailure(int errCode, String errMessage) 
			{
				if(callback != null)
				{
					callback.onFailure("Receive Invitations Request Failed");
				}					
			}
		});
	}
	
	
	
	 /**
 	  * Creates a Dub service request
 	  * 
 	  * @param expirationDate
 	  * The expiration date for receiving dubs specified as the number of
 	  * milliseconds elapsed since January 1, 1970 UTC (e.g. the result of Date.getTime())
 	  * @param securityToken
 	  * @param callback
 	  * 
 	  */
	
	public void sendGroupDubRequest(long expirationDate, SecurityToken securityToken, final ICreateGroupDubServiceCallback callback)
	{
		String getCreateGroupDubUrl = MockServiceHelper.toDubServiceUrl(Settings.CREATE_GROUP_DUB);
		DTOCollection dtoCollection = new DTOCollection();
		
		// The GroupDubData carrying the expiration goes first and the cell tower data second. For
		// example, passing new Date().getTime() + 3600000 sets an expiration one hour after the
		// call.
		GroupDubData groupDubData = new GroupDubData();
		groupDubData.setExpirationDate(expirationDate);
		dtoCollection.addDTOInfo(groupDubData.getDTOInfo());
		
		// Unlike gpsInvite, both DTOs here are always sent; neither is optional.
		CellTowerDataInfo cellTowerDataInfo = CellTowerDataInfo.getCellTowerDataInfo();
		
		 CellTowerData cellTowerData = cellTowerDataInfo.getCellTowerData();
		
		dtoCollection.addDTOInfo(cellTowerData.getDTOInfo());
		
		
		ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getCreateGroupDubUrl, securityToken);
		
		Factory.getHttpClient().sendPostRequest(getCreateGroupDubUrl, serviceRequest.toJson(), null, new IHttpResponseCallback(){

			public void onSuccess(InputStream inputStream) 
			{
				String jsonString = Utils.convertStreamToString(inputStream);
				
				DTOCollection dtoCollection = DTOCollection.fromJson(jsonString);
				// The response DTOs are passed on as the group dub results, without type checks.
				Vector groupDubDatas = dtoCollection.getDtoInfoObjects();
				if(callback != null)
        		{
        			callback.onSuccess(groupDubDatas);
        		}
			}

			public void onFailure(int errCode, String errMessage) 
			{
				if(callback != null)
				{
					callback.onFailure("Send Group Dub Request Failed");
				}
			}
			
		});
	}	
	
	public void isSendableInvitation(InvitationData invitationData, boolean isResending)
	{
		
	}
	
	public void displayDuplicateMessage(String message)
	{
		
	}
	
	/**
	 * This method is used to request the custom card fields for an identifier from API using dubservice
	 * 
	 * @param identifier
	 * @param securityToken
	 * @param callback
	 */
	public void getCustomCard(IdentifierData identifier, SecurityToken securityToken, final ISendInvitationServiceCallback callback)
	{
		// A null identifier means nothing is posted and the callback is never called.
		if (identifier != null)
		{
			String getCustomCardUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_MULTICARD_FIELDS);
			DTOCollection dtoCollection = new DTOCollection();
			
			dtoCollection.addDTOInfo(identifier.getDTOInfo());
			
			ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(dtoCollection, getCustomCardUrl, securityToken);
			
			// Reuses ISendInvitationServiceCallback and reports success through its no-argument
			// onSuccess; the response body is not parsed, so callers receive no card data.
			Factory.getHttpClient().sendPostRequest(getCustomCardUrl, serviceRequest.toJson(), null, new IHttpResponseCallback(){

				public void onSuccess(InputStream inputStream) 
				{
					Utils.convertStreamToString(inputStream);
					
					if(callback != null)
	        		{
						callback.onSuccess();
				
	        		}
				}
	
				public void onFailure(int errCode, String errMessage) 
				{
						if(callback != null)
						{
							callback.onFailure("Get Custom Card Request Failed");
						}
				}
			});
		}
	}	
}
