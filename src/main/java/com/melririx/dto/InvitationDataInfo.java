/*
 * Hands out a single eagerly created instance whose getInvitationData returns the shared static
 * InvitationData when one is set, and otherwise a freshly built sample invitation with fixed
 * names, ids and an email notification target.
 */
package com.melririx.dto;

public class InvitationDataInfo {

	
	/**
	 * Package-visible and never assigned in this class, so it stays null, and getInvitationData
	 * builds a sample, until other code in the package sets it.
	 */
	static InvitationData invitationData;
	static InvitationDataInfo invitationDataInfo = new InvitationDataInfo();
	
	private InvitationDataInfo() {	
	}


	
	
	public static InvitationDataInfo getInvitationDataInfo() {
		return invitationDataInfo;
	}



	public InvitationData getInvitationData() {

		// This local shadows the static field, which is why the check and the read below qualify
		// the field with the class name.
		InvitationData invitationData;
		if(InvitationDataInfo.invitationData!=null)
		{
			invitationData = InvitationDataInfo.invitationData;
		}else
		{
			// sample invitation, built fresh on each call
			invitationData = new InvitationData();
			invitationData.setIntConectionContextId(0);
			invitationData.setIntInvitationId(0);
			invitationData.setStrDataToNotifyRecipient("jordan.tester@mail.example");
			invitationData.set_isRecipientWebOnlyContact(false);
			invitationData.setStrRecipientNotificationTypeName("Email");
			
			invitationData.setIntRequestorCardId(1654);
			invitationData.setIntRequestorPersonId(2513);
			
			invitationData.setStrRequestorFirstName("alex");
			invitationData.setStrRequestorLastName("sample");
			invitationData.setStrRequestorEmail("alex.sample@mail.example");
			invitationData.setStrStatusTypeName("Pending");
			invitationData.setRequestorOmitFieldFlag(0);
			invitationData.setRecipientOmitFieldFlag(0);
			invitationData.setStrRecipientFirstName("jordan");
			invitationData.setStrRecipientLastName("tester");
			
			invitationData.setHasPossibleMatches(false);
			invitationData.setHasRequestorPhoto(false);
			
			
		}
		
		return invitationData;
	}

}
