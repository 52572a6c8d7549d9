package com.melririx.service.notification;

import com.melririx.Settings;
import com.melririx.common.Factory;
import com.melririx.common.Utils;
import com.melririx.dto.DTOCollection;
import com.melririx.dto.NotificationMessageData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.ServiceRequest;
import com.melririx.http.IHttpResponseCallback;
import com.melririx.logging.ILogger;
import com.melririx.service.MockServiceHelper;
import com.melririx.service.ServiceHelper;

import java.io.InputStream;
import java.util.Vector;

/**
 * The NotificationService calls the server with the request to retrieve notifications
 * and passes the received notification messages to the caller.
 */
public class NotificationService
{
  private final ILogger logger = Factory.getLogger(NotificationService.class);
  /**
   * Holds the filtered notifications from the latest successful response; rebuilt on every
   * success.
   */
  Vector vectorNotificationMessageData = null;
  /**
   * Raw DTO list from the latest response, kept until the next one replaces it.
   */
  private Vector dtoinfoVector;    
  /**
   * Gets a list of notifications that need to be displayed to the current user.
   * 
   * @param securityToken - {@link SecurityToken} representing the current user's login state
   * @param callback - Callback called when results are available
   */
  public void getNotification(SecurityToken securityToken, final IGetNotificationCallback callback)
  {
    String getNotificationUrl = MockServiceHelper.toDubServiceUrl(Settings.GET_NOTIFICATION_MESSAGES);
    
    // An empty collection is sent as the payload, so the request carries only the URL and the
    // security token.
    DTOCollection collection = new DTOCollection(); 

    ServiceRequest serviceRequest =  ServiceHelper.getServiceRequest(collection, getNotificationUrl, securityToken);

    // The response is handled asynchronously; with a null callback the result is built and then
    // dropped.
    Factory.getHttpClient().sendPostRequest(getNotificationUrl, serviceRequest.toJson(), null, "application/json", new IHttpResponseCallback()
    {
      public void onSuccess(InputStream responseInputStream)
      {
          String json = Utils.convertStreamToString(responseInputStream);
          
          DTOCollection dtoCollection =   DTOCollection.fromJson(json);
          
          dtoinfoVector=dtoCollection.getDtoInfoObjects();
          // Only NotificationMessageData items are kept and other DTO types are skipped, so a
          // response without any passes an empty Vector, not null.
          vectorNotificationMessageData =new Vector();
          for(int i=0; i< dtoinfoVector.size(); i++){
              Object object = dtoinfoVector.get(i);
              if(object instanceof NotificationMessageData){ 
                  vectorNotificationMessageData.add(object);
              }
          }     

          if(callback != null)
            callback.onSuccess(vectorNotificationMessageData);
      }

      // The response code and server message are not passed on; the caller always gets the same
      // fixed text.
      public void onFailure(int responseCode, String message)
      {
        if(callback != null)
          callback.onFailure("get notification failure");
      }
    });

  }

}
