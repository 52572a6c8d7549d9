/*
 * Posts card and contact requests to the remote service and hands the replies to caller-supplied
 * callbacks. Every public method follows the same path: the endpoint from Settings is mapped
 * through MockServiceHelper.toDubServiceUrl, the request DTOs go into a DTOCollection,
 * ServiceHelper.getServiceRequest wraps that collection with the SecurityToken, and the JSON is
 * posted through Factory.getHttpClient(). An anonymous IHttpResponseCallback reads the reply
 * stream as a string and, in most methods, deserializes a DTOCollection before calling the
 * caller's callback. No method returns a value, the only shared state is the static logger, and
 * every handler tolerates a null callback.
 */
package com.melririx.service.card;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.AliasData;
import com.melririx.dto.CardData;
import com.melririx.dto.ConnectionData;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.ErrorCollection;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.LastUpdatedDateData;
import com.melririx.dto.MasterCardPayloadData;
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

public class CardService 
{
    /**
     * Written only by deleteCard and updateCard, which log the raw reply JSON at debug level.
     */
    private static ILogger logger = Factory.getLogger(CardService.class);
    
    /**
     * A null connectionData sends nothing and never invokes the callback, so a caller waiting on
     * it gets no answer.
     */
    public void deleteCard(ConnectionData connectionData, SecurityToken securityToken, final IDeleteContactServiceCallback callback)
    {
        if(null != connectionData)
        {
            String getDeleteCardUrl = MockServiceHelper.toDubServiceUrl(Settings.DELETE_CONTACT);
            DTOCollection collection 		= new DTOCollection();
        
            collection.addDTOInfo(connectionData.getDTOInfo());
            ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getDeleteCardUrl, securityToken);
            
            // This call uses the overload without a content-type argument. The reply body is only
            // logged, never parsed, so any successful HTTP response counts as a deletion.
            Factory.getHttpClient().sendPostRequest(getDeleteCardUrl, serviceRequest.toJson(), null, 
                    new IHttpResponseCallback() {
                
                @Override
                public void onSuccess(InputStream responseInputStream) {
                    String json			= Utils.convertStreamToString(responseInputStream);
                    logger.log(ILogger.DEBUG, "Delete Card Json :: " + json);
                    
                    if(null != callback)
                    {
                        callback.onSuccess();
                    }
                }
                
                // Every HTTP failure handler in this class reduces the failure to a fixed message;
                // the response code and text are dropped.
                @Override
                public void onFailure(int httpResponseCode, String httpResponseMessage) {
                    if(null != callback)
                    {
                        callback.onFailure("Delete Card Request failed");
                    }
                }
                });
                }
        }
    
    /**
     * Sends an empty DTOCollection; the only caller-specific input is the SecurityToken given to
     * getServiceRequest.
     */
    public void GetCardsForPerson(SecurityToken securityToken, final IGetCardsForPersonCallback callback)
    {
        String getCardForPersonUrl 		= MockServiceHelper.toDubServiceUrl(Settings.GET_CARDS_FOR_PERSON);
        DTOCollection collection 		= new DTOCollection();
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getCardForPersonUrl, securityToken);
        
        Factory.getHttpClient().sendPostRequest(getCardForPersonUrl, 
                serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback() {			
		
            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json = 				Utils.convertStreamToString(responseInputStream);
                DTOCollection dtoCollection= 	DTOCollection.fromJson(json);
                
                MasterCardPayloadData masterCardPayLoadData = null;
                Vector dtoinfoVector				= dtoCollection.getDtoInfoObjects();
                Enumeration dtoinfoElements 		= dtoinfoVector.elements();
                
                // The loop has no break, so if the reply holds several MasterCardPayloadData
                // objects the last one wins; e.g. [payload A, CardData, payload B] yields B.
                while (dtoinfoElements.hasMoreElements()) 
                {
                    Object object = dtoinfoElements.nextElement();
						
                    if(object instanceof MasterCardPayloadData)
                    {
                        masterCardPayLoadData = (MasterCardPayloadData)object;
                    }
                }
					
                // When the reply holds no MasterCardPayloadData, onFailure is called.
                if(null != callback &&  
                        null != masterCardPayLoadData )
                        {
                    callback.onSucccess(masterCardPayLoadData);	
                }
                else if(null != callback)
                {
                    // This is the same message as the HTTP failure below, so the caller cannot
                    // tell a reply without a payload from a transport failure.
                    callback.onFailure("Get Cards For Person request failed");
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Get Cards For Person request failed");
                }
            }
        });
    }
    
    //To get the Card information
    public void getCard(SecurityToken securityToken,  final IMyCardServiceCallback callback)
    {		
        // As in GetCardsForPerson, the collection stays empty and only the token goes with the
        // request.
        String getCardUrl 				= MockServiceHelper.toDubServiceUrl(Settings.GET_PRIMARY_CARD);
        DTOCollection collection 		= new DTOCollection();
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getCardUrl, securityToken);

        Factory.getHttpClient().sendPostRequest(getCardUrl, serviceRequest.toJson(), null, new IHttpResponseCallback() {		
		
            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json			= Utils.convertStreamToString(responseInputStream);
                DTOCollection dtoCollection= DTOCollection.fromJson(json);
                // Unlike GetCardsForPerson, the reply is not filtered: the callback receives every
                // deserialized DTO object, whatever its type.
                Vector cardData = dtoCollection.getDtoInfoObjects();
                if(null != callback)
                {
                    callback.onSuccess(cardData);
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Get Card Request Failed");
                }            
            }
            });
                }
    
    /**
     * A null cardData sends nothing and the callback is never called. aliasData is optional and,
     * when present, follows the card in the collection.
     */
    public void updateCard(CardData cardData, AliasData aliasData, SecurityToken securityToken,  final IEditCardServiceCallback callback)
    {
        if(null != cardData)
        {
            String getUpdateCardUrl 	= MockServiceHelper.toDubServiceUrl(Settings.UPDATE_CARD);
            DTOCollection collection 	= new DTOCollection();
        
            collection.addDTOInfo(cardData.getDTOInfo());
            
            if(null != aliasData)
            {
                collection.addDTOInfo(aliasData.getDTOInfo());
            }
            
            ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getUpdateCardUrl, securityToken);
            
            Factory.getHttpClient().sendPostRequest(getUpdateCardUrl, serviceRequest.toJson(), null, 
                    new IHttpResponseCallback() {					
                @Override
                public void onSuccess(InputStream responseInputStream) {
                    String json					= Utils.convertStreamToString(responseInputStream);
                    logger.log(ILogger.DEBUG, "Update Card Json :: " + json);
                    
                    DTOCollection dtocollection						= DTOCollection.fromJson(json);
                    
                    // After the raw JSON is logged, the whole reply vector goes to the caller
                    // unfiltered.
                    Vector cardData = dtocollection.getDtoInfoObjects();
                    if(null != callback)
                    {
                        callback.onSuccess(cardData);
                    }
                }
                
                @Override
                public void onFailure(int httpResponseCode, String httpResponseMessage) {
                    if(null != callback)
                    {
                        callback.onFailure("Update Card Request Failed");
                    }
                }
                });
        }
    }
    
    /**
     * masterCardPayLoadData must not be null, because getDTOInfo is called on it with no guard,
     * unlike in deleteCard and updateCard.
     */
    public void updateMultiCardViaPayload(MasterCardPayloadData masterCardPayLoadData, SecurityToken securityToken, final IMyMultiCardServiceCallback callback)
    {
        String updateViaPayLoadUrl 	= MockServiceHelper.toDubServiceUrl(Settings.UPDATE_MULTI_CARDS_FOR_PERSON);
        DTOCollection collection 	= new DTOCollection();
        
        collection.addDTOInfo(masterCardPayLoadData.getDTOInfo());
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, updateViaPayLoadUrl, securityToken);

        Factory.getHttpClient().sendPostRequest(updateViaPayLoadUrl, serviceRequest.toJson(), null, 
                "application/json", new IHttpResponseCallback() {				

            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json						= 	Utils.convertStreamToString(responseInputStream);
                // The same reply string is parsed twice: first as an ErrorCollection, and only
                // when that holds no errors, again as a DTOCollection.
                ErrorCollection errorCollection	= 	ErrorCollection.fromJson(json);
                Vector	errorList 				= 	errorCollection.getServiceErrorObjects();
						
                // A null or empty error list counts as success. Otherwise only the first entry is
                // reported, and the cast assumes it is a ServiceError; e.g. errors [E1, E2] call
                // onFailure with E1's friendly message and E2 is dropped.
                if(null != errorList && errorList.isEmpty() == false)
                {
                    ServiceError error = (ServiceError)errorList.get(0);
							
                    if(null != callback)
                    {							
                        callback.onFailure(error.getFriendlyErrorMessage());
                    }
                }
                else
                {                   
                    DTOCollection dtocollection				= DTOCollection.fromJson(json);
                    Vector dtoInfoObjects					= dtocollection.getDtoInfoObjects();
                    Enumeration dataInfoElements			= dtoInfoObjects.elements();
                    // Collects each MasterCardPayloadData in reply order and skips other types;
                    // e.g. [A, CardData, B] gives [A, B]. If the reply holds none, the empty
                    // vector still goes to onSuccess.
                    Vector masterCardPayLoadData			= new Vector();
                    
                    while(dataInfoElements.hasMoreElements())
                    {
                        Object object 						= dataInfoElements.nextElement();
							
                        if(object instanceof MasterCardPayloadData)
                        {
                            masterCardPayLoadData.add(object);
                        }	
                    }									
							
                    if(null != callback)
                    {
                        callback.onSuccess(masterCardPayLoadData);
                    }			
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Update Via Payload Request Failed");
                }
            }
        });
    }
    
    //Use true if you want incremental updates, otherwise false
    public void getLatestConatctCards(boolean bIncrementalUpdates, SecurityToken securityToken, 
            final IDownloadLatestContactsServiceCallback callback)
    {
        String getLatestcardsUrl 	= MockServiceHelper.toDubServiceUrl(Settings.CONTACT_GET_LATEST);
        DTOCollection collection 	= new DTOCollection();
        
        // The date DTO is always sent. For a full download its date is forced to 0; for
        // incremental updates it keeps whatever value a new LastUpdatedDateData holds, since no
        // date is passed in.
        LastUpdatedDateData dateData =	new LastUpdatedDateData();
        
        if(bIncrementalUpdates == false)
        {
            dateData.setDate(0L);
        }
        collection.addDTOInfo(dateData.getDTOInfo());
        
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getLatestcardsUrl, securityToken);
        
        Factory.getHttpClient().sendPostRequest(getLatestcardsUrl, serviceRequest.toJson(), null, new IHttpResponseCallback() {
            
            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json							= Utils.convertStreamToString(responseInputStream);
                DTOCollection dtocollection			= DTOCollection.fromJson(json);
                // Every DTO object in the reply is handed over unfiltered, so the caller must pick
                // out the types it needs.
                final Vector contactData 			= dtocollection.getDtoInfoObjects();
						
                if(null != callback)
                {
                    callback.onSuccess(contactData);
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Get Latest Contact Request Failed");
                }
            }
        });
    }
    
    /**
     * Posts to the same GET_CARDS_BY_IDS endpoint with the same single IdentifierData as
     * getCardsByIds; the two methods differ only in the callback type and the failure message.
     */
    public void getCardsByIdsForgroup(String id, SecurityToken securityToken, 
            final IGetCardsByIdsForGroupServiceCallback callback)
    {
        String getCardsByIdsUrl 	= MockServiceHelper.toDubServiceUrl(Settings.GET_CARDS_BY_IDS);
        IdentifierData identifierData=new IdentifierData();
        
        identifierData.set_Id(id);
        
        DTOCollection collection 	= new DTOCollection();
        collection.addDTOInfo(identifierData.getDTOInfo());
		
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getCardsByIdsUrl, securityToken);
        
        Factory.getHttpClient().sendPostRequest(getCardsByIdsUrl, serviceRequest.toJson(), null, 
                new IHttpResponseCallback() {					
            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json						= Utils.convertStreamToString(responseInputStream);
                DTOCollection dtocollection		= DTOCollection.fromJson(json);
                final Vector cardData 			= dtocollection.getDtoInfoObjects();
						
                if(null != callback)
                {
                    callback.onSucccess(cardData);
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Get Cards By Ids For Group Request Failed");
                }
            }
        });
    }
    
    /**
     * The request is identical to getCardsByIdsForgroup; the reply vector goes unfiltered to
     * IGetCardByIdServiceCallabck.onSuccess.
     */
    public void getCardsByIds(String id, SecurityToken securityToken, final IGetCardByIdServiceCallabck callback)
    {
        String getCardByIdsUrl 		= MockServiceHelper.toDubServiceUrl(Settings.GET_CARDS_BY_IDS);
        DTOCollection collection 	= new DTOCollection();
        IdentifierData identifierData=new IdentifierData();
        
        identifierData.set_Id(id);
        
        collection.addDTOInfo(identifierData.getDTOInfo());
        
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getCardByIdsUrl, securityToken);
        
        Factory.getHttpClient().sendPostRequest(getCardByIdsUrl, serviceRequest.toJson(), null, 
                new IHttpResponseCallback() {					
            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json							= Utils.convertStreamToString(responseInputStream);
                DTOCollection dtocollection			= DTOCollection.fromJson(json);
                final Vector cardData 				= dtocollection.getDtoInfoObjects();
						
                if(null != callback)
                {
                    callback.onSuccess(cardData);
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Get card By Ids Request Failed");
                }
            }
        });
    }
    
    /**
     * The id argument is wrapped in an IdentifierData and posted to GET_CARDS_BY_EMAILS; the reply
     * vector goes to the callback unfiltered.
     */
    public void getCardsByEmails(String id, SecurityToken securityToken, final IGetCardsByEmailsServiceCallback callback)
    {
        String getCardByEmailsUrl 	= MockServiceHelper.toDubServiceUrl(Settings.GET_CARDS_BY_EMAILS);
        DTOCollection collection 	= new DTOCollection();			
        IdentifierData identifierData=new IdentifierData();
        
        identifierData.set_Id(id);
	       		
        collection.addDTOInfo(identifierData.getDTOInfo());
        
        ServiceRequest serviceRequest 	= ServiceHelper.getServiceRequest(collection, getCardByEmailsUrl, securityToken);

        Factory.getHttpClient().sendPostRequest(getCardByEmailsUrl, serviceRequest.toJson(), null, 
                new IHttpResponseCallback() {					
            @Override
            public void onSuccess(InputStream responseInputStream) {
                String json									= Utils.convertStreamToString(responseInputStream);
                DTOCollection dtocollection				= DTOCollection.fromJson(json);
                final Vector cardData 						= dtocollection.getDtoInfoObjects();
		
                if(null != callback)
                {
                    callback.onSuccess(cardData);
                }
            }
            
            @Override
            public void onFailure(int httpResponseCode, String httpResponseMessage) {
                if(null != callback)
                {
                    callback.onFailure("Get card By Emails Request Failed");
                }
            }
        });
    }
    
    /**
     * As in deleteCard, a null connectionData sends nothing and the callback never fires.
     */
    public void addConnectionCardNotes(ConnectionData connectionData, SecurityToken securityToken,final IAddCardNotesServiceCallback callback)
    {
        if(null != connectionData)
        {
            String getAddCardNotesUrl = MockServiceHelper.toDubServiceUrl(Settings.ADD_CONTACT_NOTES);
            DTOCollection collection = new DTOCollection();
            collection.addDTOInfo(connectionData.getDTOInfo());
        
            ServiceRequest serviceRequest = ServiceHelper.getServiceRequest(collection, getAddCardNotesUrl, securityToken);
            
            Factory.getHttpClient().sendPostRequest(getAddCardNotesUrl, serviceRequest.toJson(), null,
                    new IHttpResponseCallback() {
                
                @Override
                public void onSuccess(InputStream responseInputStream) {
                    // The reply body is read into a string and discarded, so any successful HTTP
                    // response is reported as success with no data.
                    Utils.convertStreamToString(responseInputStream);
                    
                    if(null != callback)
                    {
                        callback.onSuccess();
                    }
                }
                
                @Override
                public void onFailure(int httpResponseCode, String httpResponseMessage) {
                    if(null != callback)
                    {
                        callback.onFailure("Add Card Notes Request Failed");
                    }
                }
                });
                }
        }
}
