package com.melririx.service.contact;

/**
 * Encapsulation of the Upload Contacts callback method (success/failure)
 */
public interface IUploadContactsServiceCallback 
{

		/**
		 * Reports the outcome of an upload as a single boolean flag.
		 */
		public void onSuccess(boolean uploadSuccess);
		
		public void onFailure(String error);

}
