package com.melririx.service.notification;

import java.util.Vector;

/**
 * The callback interface for retrieving notifications.
 */
public interface IGetNotificationCallback
{

  /**
   * Called after the notifications have been retrieved
   * 
   * @param notifications  the list of NotificationMessageData objects
   */
  public void onSuccess(Vector notifications);

  /**
   * Called if an error occurred while trying to retrieve notifications.
   * 
   * @param errorMessage a descriptive error message
   */
  public void onFailure(String errorMessage);
}
