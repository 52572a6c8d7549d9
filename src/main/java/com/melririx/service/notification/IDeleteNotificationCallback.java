package com.melririx.service.notification;

/**
 * The callback interface for deleting notifications.
 */
public interface IDeleteNotificationCallback
{

  /**
   * Called after the notifications have been deleted.
   */
  public void onSuccess();

  /**
   * Called if an error occurred while trying to delete notifications.
   * 
   * @param errorMessage a descriptive error message
   */
  public void onFailure(String errorMessage);
}
