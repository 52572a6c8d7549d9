/*
 * Singleton front end over remote login, contact, card, invitation and registration services,
 * reporting every result through an IDubEventListener with event type 1. Most public operations
 * first check the shared login manager for a security token. Without one they log in with the
 * stored user name and password, store the new token, and then run their token-based counterpart;
 * a login failure goes to the caller's listener instead. Login runs on a new thread and posts its
 * outcome through a Handler made on the calling thread, so those paths must start on a thread with
 * a Looper. Friend fetches also bind the local database that searchFriends reads, and
 * getDubConctactsBySection groups contacts into lettered sections.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;
import android.os.Handler;

import com.zaldenex.poweredbydub.activities.FriendsScreen;
import com.zaldenex.poweredbydub.manager.comparator.DubContactComparator;
import com.zaldenex.poweredbydub.manager.comparator.DubContactSectionComparator;
import com.zaldenex.poweredbydub.model.DubContactSection;
import com.zaldenex.poweredbydub.service.contactsync.ContactManager;
import com.melririx.common.Factory;
import com.melririx.dto.DubContact;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.InvitationData;
import com.melririx.dto.ListFilterCriteriaData;
import com.melririx.dto.ListFilterData;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.dto.RegistrationData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SecurityTokenData;
import com.melririx.dto.SemiParsedDubContact;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.service.auth.AuthService;
import com.melririx.service.auth.IAuthServiceCallback;
import com.melririx.service.card.CardService;
import com.melririx.service.card.IGetCardsForPersonCallback;
import com.melririx.service.card.IMyMultiCardServiceCallback;
import com.melririx.service.contact.ContactService;
import com.melririx.service.contact.IGetLatestContactsServiceCallback;
import com.melririx.service.invite.IAcceptInvitationsServiceCallback;
import com.melririx.service.invite.IIgnoreInvitationsServiceCallback;
import com.melririx.service.invite.IReceiveInvitationServiceCallback;
import com.melririx.service.invite.ISendInvitationServiceCallback;
import com.melririx.service.invite.InviteService;
import com.melririx.service.invite.SendCardStatus;
import com.melririx.service.registration.IRegistrationCallback;
import com.melririx.service.registration.RegistrationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class DubManager {
	
	private static final ILogger logger = Factory
            .getLogger(DubManager.class);
	private final CardService cardService = new CardService();
	private InviteService inviteService = new InviteService();
	/**
	 * Static, so every caller shares one notification vector; the setter replaces it wholesale and
	 * the getter returns that same object.
	 */
	private static Vector<InvitationData> receivedNotifications = new Vector<InvitationData>(); 
	private final RegistrationService registrationService = new RegistrationService();
	/**
	 * Initialization-on-demand holder: the JVM creates the single instance when getInstance first
	 * touches Holder, and class initialization makes that creation happen once even under
	 * concurrent calls.
	 */
	private static class Holder {
		private static DubManager instance = new DubManager();
	}

	//TODO: What's the best way to retrieve username and password for connecting to a site if you are using the application mode
	//TODO: What's the best way to retrieve username and password for connecting to private modules if you are using application mode
	private final DubLoginManager loginManager = DubLoginManager.getInstance();
	/**
	 * Assigned only in getFriendsGivenSecurityToken; until a friends fetch has set it, searchFriends
	 * finds no one.
	 */
	DataBaseManager dbManager = null;
	
	private final ContactService contactService = new ContactService();
	
	private DubManager(){
		// No one else can make me
	}
	
	public static DubManager getInstance(){
		return Holder.instance;
	}
	
	// Call Dub Login Service
	public void login(final String userName, final String password, final IDubEventListener listener) {
		// Created on the calling thread, so new Handler() binds to that thread's Looper, and both
		// outcomes below are delivered back on that thread rather than on the worker thread.
		final Handler handler = new Handler();
		final Runnable performLogin = new Runnable() {
			
			@Override
			public void run() {
				// A new AuthService is made for each login attempt; nothing keeps it after the
				// callback.
				AuthService loginService = new AuthService();
				loginService.login(userName, password, new IAuthServiceCallback(){
					
					@Override
					public void onSuccess(final SecurityToken securityToken) {
						
						// Credentials, the valid flag and the token are stored before the result
						// is posted, so the listener already sees them set when it runs.
						loginManager.setCredentials(userName, password);
						loginManager.setValidCredentials(true);
						loginManager.setSecurityToken(securityToken);
						
						handler.post(new Runnable(){
							@Override
							public void run() {
								listener.processEvent(true, securityToken, 1);
							}
						});
					}

					@Override
					public void onFailure(final String errorMessage) {
						
						// A failed login clears the stored user name and password and marks the
						// credentials invalid before the error text is posted to the listener.
						loginManager.setCredentials(null, null);
						loginManager.setValidCredentials(false);
						
						handler.post(new Runnable(){
							@Override
							public void run() {
								listener.processEvent(false, errorMessage, 1);
							}
						});
						
						
					}
				});
			}
		};
		
		// The blocking login call runs on its own thread, so login returns at once and the caller
		// learns the outcome only through the listener.
		Thread bkThread = new Thread(performLogin);
		bkThread.start();
	}

	public void getFriends(final IDubEventListener listener, final Context context) {
		// A stored token skips login entirely; its validity is not checked here, so an expired
		// token surfaces as a service failure in the callback.
		if(loginManager.getSecurityToken() != null){
			getFriendsGivenSecurityToken(listener,context);
		}else{
			//Obtain Username/Password. If you are using application mode, how do you suppose you know them?
			String userName = loginManager.getUserName();
			String password = loginManager.getPassword();
			// Only a successful login continues to the fetch; on failure this listener receives the
			// login error. The continuation runs on the thread that created the login Handler.
			login(userName, password, new IDubEventListener() {
				
				@Override
				public void processEvent(boolean success, Object object, int eventType) {
					if(success && object instanceof SecurityToken){
						SecurityToken securityToken = (SecurityToken)object;
						loginManager.setSecurityToken(securityToken);
						getFriendsGivenSecurityToken(listener,context);
					} else {
						listener.processEvent(false, object, eventType);
					}
				}
			});
		}
		
	}
	

	private void getFriendsGivenSecurityToken(final IDubEventListener listener, final Context context) {
	
			
		// Assigns the shared field that searchFriends depends on; until this method has run once,
		// searches see no database and report an empty result.
		dbManager = DataBaseManager.getInstance(context);
		ListFilterCriteriaData criteria = new ListFilterCriteriaData();
		// Two criteria go to the server: restrict to contacts of type DUBContact, and restrict by
		// updated date using the stored sync timestamp, or "0" when none has been stored yet.
		criteria.setCriteria("DUBContact");
		criteria.setDTOType("ContactData");
		criteria.setDTOPropertyName("contacttype");
		ListFilterCriteriaData criteria1= new ListFilterCriteriaData();
		String timestamp = dbManager.getTimeStamp();
		if(timestamp!=null) {
			criteria1.setCriteria(timestamp);
		}
		else {
			criteria1.setCriteria("0");
		}
		criteria1.setDTOType("ContactData");
		criteria1.setDTOPropertyName("updateddate");
		
		final Vector<ListFilterCriteriaData> vctCritera = new Vector<ListFilterCriteriaData>();
		vctCritera.add(criteria);
		vctCritera.add(criteria1);
		
		ListFilterData listFilterData = new ListFilterData();
		listFilterData.setSortField("familyname");
		listFilterData.setSortOrder("asc");
		// The requested page comes from a static field on the friends screen, so whatever page
		// that screen last set is the page fetched here.
		listFilterData.setPage(FriendsScreen.pageNo); 
		listFilterData.setCriteriaList(vctCritera);
		
		contactService.getLatestContacts(listFilterData, loginManager.getSecurityToken(), new IGetLatestContactsServiceCallback(){

				@Override
				public void onFailure(String errorMessage) {
					listener.processEvent(false, errorMessage, 1);
				}

				@SuppressWarnings("unchecked")
				@Override
				public void onSuccess(Vector<SemiParsedDubContact> dubContactList) {	
					
					DataBaseManager dbManager = DataBaseManager.getInstance(context);
					// Only non-empty results are written to the database, but the timestamp below
					// is replaced on every success, so the next fetch asks only for changes after
					// this moment in epoch milliseconds.
					if(dubContactList!=null && dubContactList.size()>0)
						dbManager.syncContacts(dubContactList);
					dbManager.deleteTimeStamp();
					dbManager.insertTimeStamp(System.currentTimeMillis());
					
					@SuppressWarnings("rawtypes")
					final Vector dubCachedContacts= dbManager.getContacts();
					if(dubCachedContacts!=null && dubCachedContacts.size()>0) {
						listener.processEvent(true, dubCachedContacts, 1);	
					}
					else {
						listener.processEvent(false,"No friends found", 1);
					}
				}

				@Override
				public void OnSuccessParsedObjects(Vector<DubContact> parsedContactsVector) {
					if((parsedContactsVector != null) && (parsedContactsVector.size()>0)) {	
						ContactManager.syncContacts(context, parsedContactsVector);
					}
					
				}
			
		});
		
	}

	
	
	public void getPrimaryCard(final IDubEventListener listener) {
		if(loginManager.getSecurityToken() != null){
			getPrimaryCardGivenSecurityToken(listener);
		}else{
			//Obtain Username/Password. If you are using application mode, how do you suppose you know them?
			String userName = loginManager.getUserName();
			String password = loginManager.getPassword();
			login(userName, password, new IDubEventListener() {
				
				@Override
				public void processEvent(boolean success, Object object, int eventType) {
					if(success && object instanceof SecurityToken){
						SecurityToken securityToken = (SecurityToken)object;
						loginManager.setSecurityToken(securityToken);
						getPrimaryCardGivenSecurityToken(listener);
					} else {
						listener.processEvent(false, object, eventType);
					}
				}
			});
		}
		
		
		
	}

	private void getPrimaryCardGivenSecurityToken(final IDubEventListener listener) {
		// The service callback is forwarded unchanged, on whatever thread the card service calls
		// back on, unlike login, which posts through a Handler.
		cardService.GetCardsForPerson(loginManager.getSecurityToken(), new IGetCardsForPersonCallback(){
			
				@Override
				public void onSucccess(MasterCardPayloadData myCardData) {
					//TODO: PS You may want to do this in the UI thread in your app
					listener.processEvent(true, myCardData, 1);
					
				}
				
				@Override
				public void onFailure(String errorMessage) {
					listener.processEvent(false, errorMessage, 1);
					
				}
			});
		
	}
	
	/**
	 * Groups contacts into sections keyed by the first letter, upper-cased, of the trimmed family
	 * name, with "#" for an empty name. Each element must be a SemiParsedDubContact with a
	 * non-null name and family name. For example, "smith", "Stone" and "" give section "S" holding
	 * two contacts and section "#" holding one. Each section's contacts are then sorted with
	 * DubContactComparator and the sections with DubContactSectionComparator.
	 */
	public List<DubContactSection> getDubConctactsBySection( Vector contactsVector) {
	
		List<DubContactSection> dubContactSections = new ArrayList<DubContactSection>(20);
		for(int i=0;i<contactsVector.size();i++) {
			
			SemiParsedDubContact dubContact = (SemiParsedDubContact)contactsVector.get(i);
			String dubContactLastName = dubContact.getName().getFamilyName().trim();
			// Linear search through the sections built so far, so the cost grows with the number
			// of distinct initials.
			DubContactSection dubContactSection = getDubContactSection(dubContactSections, dubContactLastName);
			if(dubContactSection==null) {
				String sectionHeading;
				if(dubContactLastName.equals("")) {
					sectionHeading = "#";
				}
				else {
					sectionHeading = dubContactLastName.trim().substring(0, 1).toUpperCase();	
				}
			
				
				dubContactSection = new DubContactSection(sectionHeading,new ArrayList<SemiParsedDubContact>());
				dubContactSections.add(dubContactSection);
			}
			dubContactSection.getContacts().add(dubContact);
		}
		for(DubContactSection eachContact : dubContactSections) {
			Collections.sort(eachContact.getContacts(), new DubContactComparator());
		}
		Collections.sort(dubContactSections, new DubContactSectionComparator());
		return dubContactSections;
	}

	/**
	 * Returns the first section whose heading is a case-insensitive prefix of the name, or the "#"
	 * section when the name is empty; returns null when nothing matches or the list is null. For
	 * example, "o'neil" matches a section headed "O".
	 */
	public DubContactSection getDubContactSection(List<DubContactSection> dubContactSections,String last_name) {
	
		DubContactSection dubContactSection = null;
		if(dubContactSections!=null) {
			for(int i=0;i<dubContactSections.size();i++) {
			
				DubContactSection eachSection = dubContactSections.get(i);
				if(last_name.toUpperCase().startsWith(eachSection.getSectionHeading().toUpperCase())) {
					dubContactSection = eachSection;
					break;
				}
				if(last_name.equals("") && eachSection.getSectionHeading().equals("#")) {
					dubContactSection = eachSection;
					break;
				}
			
			}
		}
		return dubContactSection;
	}

	
public void sendMyCard(final IDubEventListener listener, final Vector InvitationData) {		
		if(loginManager.getSecurityToken() != null){
			sendMyCardGivenSecurityToken(listener, InvitationData);
		}else{
			
			String userName = loginManager.getUserName();
			String password = loginManager.getPassword();
			login(userName, password, new IDubEventListener() {
				
				@Override
				public void processEvent(boolean success, Object object, int eventType) {
					if(success && object instanceof SecurityToken){
						SecurityToken securityToken = (SecurityToken)object;
						loginManager.setSecurityToken(securityToken);
						sendMyCardGivenSecurityToken(listener, InvitationData);
					} else {
						listener.processEvent(false, object, eventType);
					}
				}

				
			});
		}
		
	}

//****************Send Card**************
	
	private void sendMyCardGivenSecurityToken(final IDubEventListener listener,final Vector InvitationData) {
		// Only the overload carrying a SendCardStatus reports to the listener; it passes that
		// status on as the success object.
		inviteService.sendInvitations(InvitationData, loginManager.getSecurityToken(), new ISendInvitationServiceCallback(){
			@Override
			public void onSuccess() {
				// Send Card Succeeded, No need to take action
			}
				@Override
				public void onSuccess(SendCardStatus sendCardStatus) {
					listener.processEvent(true, sendCardStatus, 1);
				}
				
				@Override
				public void onFailure(String errorMessage) {
					listener.processEvent(false, errorMessage, 1);
					
				}
			});
		
	}
//*******************Update Card**************************
		
	public void updatePrimaryCard(final IDubEventListener listener,final MasterCardPayloadData cardData) {
			
			
			if(loginManager.getSecurityToken() != null){
				updatePrimaryCardGivenSecurityToken(listener, cardData);
			}else{
				//Obtain Username/Password. If you are using application mode, how do you suppose you know them?
				String userName = loginManager.getUserName();
				String password = loginManager.getPassword();
				login(userName, password, new IDubEventListener() {
					
					@Override
					public void processEvent(boolean success, Object object, int eventType) {
						if(success && object instanceof SecurityToken){
							SecurityToken securityToken = (SecurityToken)object;
							loginManager.setSecurityToken(securityToken);
							updatePrimaryCardGivenSecurityToken(listener, cardData);
						} else {
							listener.processEvent(false, object, eventType);
						}
					}
				});
			}
			
			
			
		}

		/**
		 * Public, unlike the other token-based helpers; on success the listener receives only the
		 * first element of the returned vector.
		 */
		public void updatePrimaryCardGivenSecurityToken(final IDubEventListener listener, final MasterCardPayloadData cardData) {
			cardService.updateMultiCardViaPayload(cardData, loginManager.getSecurityToken(), new IMyMultiCardServiceCallback(){

				@Override
				public void onSuccess(Vector cardData) {
					listener.processEvent(true, cardData.get(0), 1);
				}
				
				@Override
				public void onFailure(String errorMessage) {
					listener.processEvent(false, errorMessage, 1);
					
				}
			});
			
		}
//*********************Received Notifications**********************	
	public void getRcvdNotifications(final IDubEventListener listener) {
			if(loginManager.getSecurityToken() != null){
				getRcvdNotificationsGivenSecurityToken(listener);
			}else{
				//Obtain Username/Password. If you are using application mode, how do you suppose you know them?
				String userName = loginManager.getUserName();
				String password = loginManager.getPassword();
				login(userName, password, new IDubEventListener() {
					
					@Override
					public void processEvent(boolean success, Object object, int eventType) {
						if(success && object instanceof SecurityToken){
							SecurityToken securityToken = (SecurityToken)object;
							loginManager.setSecurityToken(securityToken);
							getRcvdNotificationsGivenSecurityToken(listener);
						} else {
							listener.processEvent(false, object, eventType);
						}
					}
				});
			}
			
			
			
		}

	private void getRcvdNotificationsGivenSecurityToken(final IDubEventListener listener) {
	// Replaces the shared inviteService field with a fresh instance, so later send, accept and
	// ignore calls also use this new one.
	inviteService = new InviteService();
		inviteService.receiveInvitations(loginManager.getSecurityToken(), new IReceiveInvitationServiceCallback(){

			@Override
			public void onSuccess(Vector updatedReceivedInvitations) {
				listener.processEvent(true, updatedReceivedInvitations, 1);
			}
			
			@Override
			public void onFailure(String errorMessage) {
				listener.processEvent(false, errorMessage, 1);
				
			}
		});
		
	
	}
	
		
		public void setReceivedNotifications(final Vector<InvitationData> receivedNotifications){
			DubManager.receivedNotifications = receivedNotifications;
		}
		
		/**
		 * Both branches return the field as it is, so callers get null only if null was set.
		 */
		public Vector<InvitationData> getReceivedNotifications(){
			if(DubManager.receivedNotifications != null){
				return DubManager.receivedNotifications;
			}
			else {
				return null;
			}
		}
		
	//**********************Search friends**************************
		
		public void searchFriends(final String searchText, final IDubEventListener listener) {
		   
			// Searches the local database bound by the last friends fetch. Matches are reported as
			// success; an empty vector is reported as failure; a null result from the database
			// sends no event at all.
			Vector<SemiParsedDubContact> dubContactsVector = dbManager != null
					? dbManager.searchContactinDb(searchText) : new Vector<SemiParsedDubContact>();
			if(dubContactsVector!=null) {	
					if(dubContactsVector.size()>0) {
						listener.processEvent(true, dubContactsVector, 1);
					}
					else {
						listener.processEvent(false, dubContactsVector, 1);
					}
			}
				
			
		}
	
	//**********************Accept Card**********************
		public void acceptCard(final Vector<InvitationData>  inviteden, final IDubEventListener listener) {
			
			
			
			if(loginManager.getSecurityToken() != null){
				acceptCardGivenSecurityToken(inviteden,listener);
			}else{
				
				
				String userName = loginManager.getUserName();
				String password = loginManager.getPassword();
				login(userName, password, new IDubEventListener() {
					
					@Override
					public void processEvent(boolean success, Object object, int eventType) {
						if(success && object instanceof SecurityToken){
							SecurityToken securityToken = (SecurityToken)object;
							loginManager.setSecurityToken(securityToken);
							acceptCardGivenSecurityToken(inviteden,listener);
						} else {
							listener.processEvent(false, object, eventType);
						}
					}
				});
			}
			
			
			
		}

		private void acceptCardGivenSecurityToken(final Vector<InvitationData> InvitationData, final IDubEventListener listener) {
			// Same pattern as the other token-based helpers: the stored token goes with the
			// request and the status vector is passed through on success.
			inviteService.acceptInvitations(InvitationData, loginManager.getSecurityToken(), new IAcceptInvitationsServiceCallback(){

				@Override
				public void onSuccess(Vector acceptedInvitationStatuses) {
					listener.processEvent(true, acceptedInvitationStatuses, 1);
				}
				
				@Override
				public void onFailure(String errorMessage) {
					listener.processEvent(false, errorMessage, 1);
					
				}
			});	
			
		
		}
		
	//***********************Ignore Card********************	
		public void ignoreCard(final Vector<IdentifierData>  ignoredCards, final IDubEventListener listener) {
			if(loginManager.getSecurityToken() != null){
				ignoreCardGivenSecurityToken(ignoredCards,listener);
			}else{
				
				
				String userName = loginManager.getUserName();
				String password = loginManager.getPassword();
				login(userName, password, new IDubEventListener() {
					
					@Override
					public void processEvent(boolean success, Object object, int eventType) {
						if(success && object instanceof SecurityToken){
							SecurityToken securityToken = (SecurityToken)object;
							loginManager.setSecurityToken(securityToken);
							ignoreCardGivenSecurityToken(ignoredCards,listener);
						} else {
							listener.processEvent(false, object, eventType);
						}
					}
				});
			}
			
			
			
		}

		private void ignoreCardGivenSecurityToken(final Vector<IdentifierData> ignoredCards, final IDubEventListener listener) {
			// Ignoring is done through removeAddContact with the given identifiers; the returned
			// identifier vector is passed to the listener on success.
			inviteService.removeAddContact(ignoredCards, loginManager.getSecurityToken(), new IIgnoreInvitationsServiceCallback(){

				@Override
				public void onSuccess(Vector identifierData) {
					listener.processEvent(true, identifierData, 1);
				}
				
				@Override
				public void onFailure(String errorMessage) {
					listener.processEvent(false, errorMessage, 1);
					
				}
			});
			
		
		}
		
	/**
	 * Performs Dub Account Registration
	 */
		
	public void DUBregistration(final IDubEventListener listener,final RegistrationData registrationData) {

		// Registration sends no token and skips the login-first path. On success a SecurityToken
		// is built from the response: the access id and hash key come from the last
		// SecurityTokenData found, and the token stays empty when there is none. The token is
		// passed to the listener but not stored in the login manager.
		registrationService.register(registrationData, null, new IRegistrationCallback() {
			
			@Override
			public void onSuccess(final Vector servicerResponse) {
				final String strEmail = registrationData.getStrEmail();
				final String strPassword = registrationData.getStrPassword();
				
				SecurityToken securityToken = new SecurityToken();
				for (int i = 0; i < servicerResponse.size(); i++) {
					Object object = servicerResponse.get(i);
					if (object instanceof SecurityTokenData) {
						SecurityTokenData securityTokenData = (SecurityTokenData) object;
						securityToken.setAccessId(securityTokenData.getServiceAccessId());
						securityToken.setSharedHashKey(securityTokenData.getSharedHashKey());
					}
				}
				
				listener.processEvent(true, securityToken, 1);
				
			}
			
			@Override
			public void onFailure(final String errorMessage) {
				listener.processEvent(false, errorMessage, 1);
			}
			
			@Override
			public void onFailure(Vector serviceErrorList) {
				
			}
			
			@Override
			public void onFailure() {
				
			}
		});
	}
	
}
