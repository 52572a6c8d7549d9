/*
 * Runs each service class of the library (auth, registration, card, contact, invite, notification)
 * against the server that the Servers rule sets up, and checks which callback each call reaches
 * and with what. record() builds a proxy for a callback interface that clears the shared calls map
 * and then logs each invoked method name with its arguments. got() and first() read that map, so
 * each call's results must be read before the next record() wipes them. addPerson and invite seed
 * people and pending cards on servers.cards, and login() turns them into tokens. Most results are
 * read right after the call, so those callbacks are expected before the call returns;
 * latestContacts() polls instead.
 */
package com.melririx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melririx.dto.BadgeData;
import com.melririx.dto.CardData;
import com.melririx.dto.CardLiteData;
import com.melririx.dto.CardSettingsData;
import com.melririx.dto.ConnectionData;
import com.melririx.dto.DubContact;
import com.melririx.dto.GPSInviteData;
import com.melririx.dto.IdentifierData;
import com.melririx.dto.InvitationData;
import com.melririx.dto.ListFilterCriteriaData;
import com.melririx.dto.ListFilterData;
import com.melririx.dto.MasterCardPayloadData;
import com.melririx.dto.MasterCardWrapperGroupData;
import com.melririx.dto.NotificationMessageData;
import com.melririx.dto.PersonData;
import com.melririx.dto.RecommendationData;
import com.melririx.dto.RegistrationData;
import com.melririx.dto.SecurityToken;
import com.melririx.dto.SecurityTokenData;
import com.melririx.dto.SemiParsedDubContact;
import com.melririx.dto.ServiceError;
import com.melririx.dto.User;
import com.melririx.dto.VerificationData;
import com.melririx.dto.contacts.ContactData;
import com.melririx.dto.masterCard.OrgTitleField;
import com.melririx.model.portablecontacts.Address;
import com.melririx.model.portablecontacts.Name;
import com.melririx.service.auth.AuthService;
import com.melririx.service.auth.IAuthServiceCallback;
import com.melririx.service.auth.IStartupCallback;
import com.melririx.service.card.CardService;
import com.melririx.service.card.IAddCardNotesServiceCallback;
import com.melririx.service.card.IDeleteContactServiceCallback;
import com.melririx.service.card.IDownloadLatestContactsServiceCallback;
import com.melririx.service.card.IEditCardServiceCallback;
import com.melririx.service.card.IGetCardByIdServiceCallabck;
import com.melririx.service.card.IGetCardsByEmailsServiceCallback;
import com.melririx.service.card.IGetCardsForPersonCallback;
import com.melririx.service.card.IMyCardServiceCallback;
import com.melririx.service.card.IMyMultiCardServiceCallback;
import com.melririx.service.contact.ContactService;
import com.melririx.service.contact.IChangeCardCallback;
import com.melririx.service.contact.IDeleteConnectionCallback;
import com.melririx.service.contact.IDeleteRecommendationCallback;
import com.melririx.service.contact.IFetchBadgesCallback;
import com.melririx.service.contact.IFetchContactCallback;
import com.melririx.service.contact.IFetchJobStatusCallback;
import com.melririx.service.contact.IFetchRecommendationCallback;
import com.melririx.service.contact.IGetLatestContactsServiceCallback;
import com.melririx.service.contact.IMakeRecommendationCallBack;
import com.melririx.service.contact.ISearchResultCallback;
import com.melririx.service.contact.IUpdateDubContactCallback;
import com.melririx.service.contact.IUploadContactCallback;
import com.melririx.service.invite.IAcceptInvitationsServiceCallback;
import com.melririx.service.invite.IGPSAcceptServiceCallback;
import com.melririx.service.invite.IGPSInviteServiceCallback;
import com.melririx.service.invite.IGetLatestSentInvitationsServiceCallback;
import com.melririx.service.invite.IIgnoreInvitationsServiceCallback;
import com.melririx.service.invite.IReceiveInvitationServiceCallback;
import com.melririx.service.invite.ISendInvitationServiceCallback;
import com.melririx.service.invite.InviteService;
import com.melririx.service.invite.SendCardStatus;
import com.melririx.service.notification.IGetNotificationCallback;
import com.melririx.service.notification.NotificationService;
import com.melririx.service.registration.ICheckUsernameCallback;
import com.melririx.service.registration.IRegistrationCallback;
import com.melririx.service.registration.IResendVerificationCallback;
import com.melririx.service.registration.IVerificationCallback;
import com.melririx.service.registration.RegistrationService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import stubs.Host;
import stubs.Servers;

/** Each service call of the library against the cards stand-in, as its callers make it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	/**
	 * People are seeded and later looked up by these emails: login, invite, sending cards,
	 * getCardsByEmails and makeRecommendation all take one.
	 */
	private static final String ANN = "ann@lee.example", BO = "bo@ray.example", CY = "cy@dee.example";

	/**
	 * JUnit builds a new ServicesTest instance for each test, so every test gets its own Servers
	 * object.
	 */
	@Rule
	public Servers servers = new Servers();

	/** The callback methods called since the last record(), with their arguments. */
	private final Map<String, Object[]> calls = new ConcurrentHashMap<>();

	/**
	 * The cast cannot be checked because newProxyInstance returns Object, but the proxy implements
	 * exactly the interface it was asked for.
	 */
	@SuppressWarnings("unchecked")
	private <T> T record(Class<T> type) {
		// Clearing first means a leftover onSuccess from an earlier step can never satisfy the
		// check on a later step.
		calls.clear();
		// The handler returns null for every method, which suits void callbacks; a callback method
		// with a primitive return type would throw a NullPointerException when the proxy unboxes
		// that null.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			// Only the latest call of each method name is kept, so a second onSuccess replaces the
			// first. A no-argument call arrives with null args, which becomes an empty array
			// because ConcurrentHashMap rejects null values.
			calls.put(method.getName(), args == null ? new Object[0] : args);
			return null;
		});
	}

	/** The first argument of the callback method, which must have been called. */
	private Object got(String method) {
		// The failure message lists the callbacks that did arrive; for example, a rejected call
		// shows [onFailure] where onSuccess was expected.
		assertTrue(method + " was not called, but " + calls.keySet(), calls.containsKey(method));
		Object[] args = calls.get(method);
		// A callback called with no arguments yields null here.
		return args.length == 0 ? null : args[0];
	}

	/**
	 * Used for callbacks whose first argument is a Vector. It throws a ClassCastException if that
	 * argument is not a Vector, and an index error if the Vector is empty.
	 */
	private Object first(String method) {
		return ((Vector<?>) got(method)).get(0);
	}

	/**
	 * The token delivered to onSuccess is what every later service call for this person takes.
	 */
	private SecurityToken login(String email, String password) {
		new AuthService().login(email, password, record(IAuthServiceCallback.class));
		return (SecurityToken) got("onSuccess");
	}

	/** Ann, and Bo who has accepted Ann's card: their tokens. */
	private SecurityToken[] friends() {
		servers.cards.addPerson("Ann", "Lee", ANN, "pw1");
		servers.cards.addPerson("Bo", "Ray", BO, "pw2");
		// This leaves a pending card from Ann to Bo on the server; Bo then receives and accepts it
		// through the services, which connects the two.
		servers.cards.invite(ANN, BO);
		SecurityToken[] tokens = { login(ANN, "pw1"), login(BO, "pw2") };
		new InviteService().receiveInvitations(tokens[1], record(IReceiveInvitationServiceCallback.class));
		// Java evaluates arguments left to right, so got("onSuccess") reads the received Vector
		// before record() clears the map. Bo accepts every card he received, which here is only
		// Ann's.
		new InviteService().acceptInvitations((Vector<?>) got("onSuccess"), tokens[1], record(IAcceptInvitationsServiceCallback.class));
		got("onSuccess");
		return tokens;
	}

	/** The person's Dub contacts, through the filter DubManager.getFriends builds. */
	private Vector<?> latestContacts(SecurityToken token) {
		// One criterion limits the list to contacts of type DUBContact, and the other sets the
		// updateddate criterion to "0".
		ListFilterCriteriaData type = new ListFilterCriteriaData(), since = new ListFilterCriteriaData();
		type.setDTOPropertyName("contacttype");
		type.setCriteria("DUBContact");
		since.setDTOPropertyName("updateddate");
		since.setCriteria("0");
		Vector<ListFilterCriteriaData> criteria = new Vector<>();
		criteria.add(type);
		criteria.add(since);
		ListFilterData filter = new ListFilterData();
		filter.setSortField("familyname");
		filter.setSortOrder("asc");
		filter.setCriteriaList(criteria);
		new ContactService().getLatestContacts(filter, token, record(IGetLatestContactsServiceCallback.class));
		// This callback comes after the call returns, so Host.settle polls until it is logged;
		// assertTrue fails the test if settle gives up. The key must match the interface's method
		// name exactly, capital O included.
		assertTrue(Host.settle(() -> calls.containsKey("OnSuccessParsedObjects")));
		return (Vector<?>) got("OnSuccessParsedObjects");
	}

	/**
	 * Only the recipient is set; sendInvitations reads it as the address the card goes to.
	 */
	private static InvitationData invitation(String to) {
		InvitationData invitation = new InvitationData();
		invitation.setStrDataToNotifyRecipient(to);
		return invitation;
	}

	/**
	 * The services take Vectors, so single items are wrapped.
	 */
	private static <T> Vector<T> vector(T element) {
		Vector<T> v = new Vector<>();
		v.add(element);
		return v;
	}

	@Test
	public void logsInAndStartsUp() {
		// addPerson returns the new person's id as a String, so it is parsed before comparing it
		// with the long getIntPersonId.
		String id = servers.cards.addPerson("Ann", "Lee", ANN, "pw1");
		User user = new User();
		user.setEmail(ANN);
		user.setPassword("pw1");
		// login() runs, with its own record() and got(), before record(IStartupCallback.class)
		// clears the map, so the startup result is not mixed up with the login result.
		new AuthService().startup(user, login(ANN, "pw1"), record(IStartupCallback.class));
		assertEquals(Long.parseLong(id), ((PersonData) got("onSuccess")).getIntPersonId());
	}

	@Test
	public void refusesAWrongPasswordATakenEmailAndABadToken() {
		servers.cards.addPerson("Ann", "Lee", ANN, "pw1");
		// A wrong password reaches onFailure with a plain message String rather than a
		// ServiceError.
		new AuthService().login(ANN, "pw2", record(IAuthServiceCallback.class));
		assertEquals("Authentication Failed", got("onFailure"));

		RegistrationData again = new RegistrationData();
		again.setStrFirstName("Ann");
		again.setStrEmail(ANN);
		again.setStrPassword("pw3");
		// A registration with an email that is already taken fails with a String message, while
		// checkUserName reports the same clash as a Vector of ServiceError.
		new RegistrationService().register(again, null, record(IRegistrationCallback.class));
		assertTrue(((String) got("onFailure")).contains("already exists"));
		IdentifierData name = new IdentifierData();
		name.set_Id(ANN);
		new RegistrationService().checkUserName(name, null, record(ICheckUsernameCallback.class));
		assertTrue(((ServiceError) first("onFailure")).getFriendlyErrorMessage().contains("already exists"));

		// The token keeps its valid access id and only the shared hash key is replaced, and a card
		// read with it must reach onFailure.
		SecurityToken forged = login(ANN, "pw1");
		forged.setSharedHashKey("not the key");
		new CardService().GetCardsForPerson(forged, record(IGetCardsForPersonCallback.class));
		got("onFailure");
	}

	@Test
	public void registersThenVerifiesWithTheCodeItWasSent() {
		RegistrationData registration = new RegistrationData();
		registration.setStrFirstName("Bo");
		registration.setStrLastName("Ray");
		registration.setStrEmail(BO);
		registration.setStrPassword("pw2");
		RegistrationService service = new RegistrationService();
		service.register(registration, null, record(IRegistrationCallback.class));
		// register delivers a Vector whose first element is SecurityTokenData; its access id and
		// key are copied into the SecurityToken that the other calls take.
		SecurityTokenData data = (SecurityTokenData) first("onSuccess");
		SecurityToken token = new SecurityToken(); // as DubManager.DUBregistration makes it
		token.setAccessId(data.getServiceAccessId());
		token.setSharedHashKey(data.getSharedHashKey());

		// Until the code is sent, resendVerification returns the person still marked as not
		// verified.
		service.resendVerification(token, record(IResendVerificationCallback.class));
		assertFalse(((PersonData) first("onSuccess")).isBlnIsVerified());
		new NotificationService().getNotification(token, record(IGetNotificationCallback.class));
		NotificationMessageData newest = (NotificationMessageData) first("onSuccess");
		VerificationData verification = new VerificationData();
		// Every non-digit is deleted from the body of the newest notification, so a body such as
		// "Code: 48-21" yields "4821". Any other digits in the body would be joined into the code
		// too.
		verification.setStrHashedData(newest.getMessage().getBody().replaceAll("\\D", ""));
		service.sendVerificationCode(verification, token, record(IVerificationCallback.class));
		assertTrue(((PersonData) first("onSuccess")).isBlnIsVerified());
	}

	@Test
	public void editsTheCardPayloadAndTheCardAndReadsContactCards() {
		SecurityToken ann = friends()[0];
		CardService cards = new CardService();
		cards.GetCardsForPerson(ann, record(IGetCardsForPersonCallback.class));
		// The callback method really is named onSucccess, with three c's, and record() keys by
		// exact name.
		MasterCardPayloadData payload = (MasterCardPayloadData) got("onSucccess");
		for (Object group : payload.getWrapperGroups()) {
			// Only the wrapper group whose field list is an OrgTitleField gets the new title;
			// other groups are left as they are.
			if (((MasterCardWrapperGroupData) group).getFieldIdList() instanceof OrgTitleField) {
				((OrgTitleField) ((MasterCardWrapperGroupData) group).getFieldIdList()).setStrTitle("Chief");
			}
		}
		// After the payload is saved, getCard shows that the title set in the payload lands in the
		// card's strJobTitle.
		cards.updateMultiCardViaPayload(payload, ann, record(IMyMultiCardServiceCallback.class));
		got("onSuccess");
		cards.getCard(ann, record(IMyCardServiceCallback.class));
		CardData card = (CardData) first("onSuccess");
		assertEquals("Chief", card.getStrJobTitle());
		card.setStrJobTitle("Boss");
		// The card is then edited directly, with null as the second argument, and read back by the
		// payload's default card id to show the edit was kept.
		cards.updateCard(card, null, ann, record(IEditCardServiceCallback.class));
		cards.getCardsByIds(String.valueOf(payload.getDefaultCardId()), ann, record(IGetCardByIdServiceCallabck.class));
		assertEquals("Boss", ((CardData) first("onSuccess")).getStrJobTitle());

		// Bo is Ann's only connection from friends(), so he is the first downloaded contact.
		cards.getLatestConatctCards(false, ann, record(IDownloadLatestContactsServiceCallback.class));
		DubContact bo = (DubContact) first("onSuccess");
		ConnectionData connection = new ConnectionData();
		// The connection id is the contact id narrowed to int. The same ConnectionData carries the
		// notes and later names the card to delete.
		connection.setIntConnectionId((int) bo.getContactId());
		connection.setStrNotes("met at the fair");
		cards.addConnectionCardNotes(connection, ann, record(IAddCardNotesServiceCallback.class));
		got("onSuccess");
		// While Bo is a contact, the lookup by email yields a full CardData.
		cards.getCardsByEmails(BO, ann, record(IGetCardsByEmailsServiceCallback.class));
		assertEquals("Ray", ((CardData) first("onSuccess")).getStrLastName());
		cards.deleteCard(connection, ann, record(IDeleteContactServiceCallback.class));
		got("onSuccess");
		// After the deletion, the same lookup's first element is a CardLiteData, so the element
		// type shows whether Bo is still a contact.
		cards.getCardsByEmails(BO, ann, record(IGetCardsByEmailsServiceCallback.class));
		assertEquals("Ray", ((CardLiteData) first("onSuccess")).getLastName()); // no longer a contact
	}

	@Test
	public void listsSearchesUpdatesAndMovesContacts() {
		SecurityToken ann = friends()[0];
		ContactService contacts = new ContactService();
		// latestContacts also logs onSuccess with a SemiParsedDubContact, which the next line
		// reads before Search's record() clears it.
		DubContact bo = (DubContact) latestContacts(ann).get(0);
		assertEquals("Ray", ((SemiParsedDubContact) first("onSuccess")).getName().getFamilyName());
		ListFilterData search = new ListFilterData();
		search.setKeyword("ray");
		// The lowercase keyword "ray" finds the family name "Ray".
		contacts.Search(search, ann, record(ISearchResultCallback.class));
		assertEquals(bo.getContactId(), ((DubContact) first("onSuccess")).getContactId());

		bo.setNickname("Bobby");
		// UpdateContact's own callback is not checked; reading the contact back by id confirms the
		// new nickname.
		contacts.UpdateContact(bo, ann, record(IUpdateDubContactCallback.class));
		contacts.getContactById(bo.getContactId(), ann, record(IFetchContactCallback.class));
		assertEquals("Bobby", ((DubContact) got("onSuccess")).getNickname());
		// The requestor card id from Bo's connection is passed as both card arguments, with 0 as
		// the first argument.
		long myCard = bo.getConnectionData().getIntRequestorCardId();
		contacts.changeCardForContacts(0, bo.getContactId(), myCard, myCard, ann, record(IChangeCardCallback.class));
		// got() returns only the first argument, so the Vector of CardSettingsData, the second
		// argument of onSuccess, is read straight from the map.
		assertEquals(myCard, ((CardSettingsData) ((Vector<?>) calls.get("onSuccess")[1]).get(0)).getCardId());

		// Once disconnected, searching "ray" reaches onFailure rather than an empty success.
		contacts.Disconnect(bo.getContactId(), ann, record(IDeleteConnectionCallback.class));
		contacts.Search(search, ann, record(ISearchResultCallback.class));
		got("onFailure");
	}

	@Test
	public void uploadsContactsRecommendsAndCountsBadges() {
		// Only Ann's token is kept from friends(), so Bo logs in again.
		SecurityToken ann = friends()[0], bo = login(BO, "pw2");
		ContactService contacts = new ContactService();
		ContactData cy = new ContactData();
		Name name = new Name();
		name.setGivenName("Cy");
		name.setFamilyName("Dee");
		cy.setName(name);
		Address home = new Address();
		home.setLocality("Cork");
		// The address goes into the contact's addresses list and is expected back intact on the
		// found contact.
		cy.getAddresses().getValues().add(home);
		contacts.uploadContacts(vector(cy), ann, record(IUploadContactCallback.class));
		// uploadContacts returns a job id as IdentifierData, and the job status is checked before
		// searching for the uploaded contact.
		contacts.checkJobStatus(((IdentifierData) got("onSuccess")).get_Id(), ann, record(IFetchJobStatusCallback.class));
		got("onSuccess");
		ListFilterData search = new ListFilterData();
		search.setKeyword("dee");
		contacts.Search(search, ann, record(ISearchResultCallback.class));
		DubContact found = (DubContact) first("onSuccess");
		assertEquals("Cork", ((Address) found.getAddresses().getValues().get(0)).getLocality());
		long cyId = found.getContactId();
		search.setKeyword("ray");
		contacts.Search(search, ann, record(ISearchResultCallback.class));
		long boId = ((DubContact) first("onSuccess")).getContactId();

		// Ann, using her own token, recommends Cy to Bo, passing Bo's email, Bo's contact id and
		// Cy's contact id. Bo then reads it with his token.
		contacts.makeRecommendation("Meet Cy", 0, BO, boId, cyId, "", ann, record(IMakeRecommendationCallBack.class));
		contacts.getRecommendations(bo, record(IFetchRecommendationCallback.class));
		RecommendationData recommendation = (RecommendationData) first("onSuccess");
		assertEquals("Meet Cy", recommendation.getCustomMessage());
		Map<String, Integer> badges = new ConcurrentHashMap<>();
		// A hand-written callback is used here instead of record() so that the badge names and
		// counts can be collected into a map.
		contacts.getBadges(bo, new IFetchBadgesCallback() {
			@Override
			public void onSuccess(Vector list) {
				for (Object badge : list) {
					badges.put(((BadgeData) badge).getName(), ((BadgeData) badge).getCount());
				}
			}
		});
		// One recommendation gives a Recommendations badge count of 1.
		assertEquals(Integer.valueOf(1), badges.get("Recommendations"));
		IdentifierData id = new IdentifierData();
		id.set_Id(String.valueOf(recommendation.getRecommendationId()));
		// Ann deletes the recommendation by its id, after which Bo's list reaches onSuccess with
		// an empty Vector.
		contacts.DeleteRecommendations(vector(id), ann, record(IDeleteRecommendationCallback.class));
		contacts.getRecommendations(bo, record(IFetchRecommendationCallback.class));
		assertTrue(((Vector<?>) got("onSuccess")).isEmpty());
	}

	@Test
	public void sendsACardThatIsReceivedAcceptedAndListedByBoth() {
		servers.cards.addPerson("Ann", "Lee", ANN, "pw1");
		servers.cards.addPerson("Bo", "Ray", BO, "pw2");
		SecurityToken ann = login(ANN, "pw1"), bo = login(BO, "pw2");
		InviteService invites = new InviteService();
		invites.sendInvitations(vector(invitation(ANN)), ann, record(ISendInvitationServiceCallback.class));
		// Sending a card to oneself still reaches onSuccess, but the SendCardStatus carries the
		// error message.
		assertEquals("You cannot send your card to yourself", ((SendCardStatus) got("onSuccess")).getErrorMessage());
		invites.sendInvitations(vector(invitation(BO)), ann, record(ISendInvitationServiceCallback.class));
		assertTrue(((SendCardStatus) got("onSuccess")).isSentSuccessful());

		// Bo finds Ann's card among his received ones and accepts it; after that, each lists the
		// other as first Dub contact, and Ann's sent card shows the status Accepted.
		invites.receiveInvitations(bo, record(IReceiveInvitationServiceCallback.class));
		Vector<?> received = (Vector<?>) got("onSuccess");
		assertEquals(ANN, ((InvitationData) received.get(0)).getStrRequestorEmail());
		invites.acceptInvitations(received, bo, record(IAcceptInvitationsServiceCallback.class));
		got("onSuccess");
		assertEquals("Ray", ((DubContact) latestContacts(ann).get(0)).getName().getFamilyName());
		assertEquals("Lee", ((DubContact) latestContacts(bo).get(0)).getName().getFamilyName());
		invites.getLatestSentInvitations(null, ann, record(IGetLatestSentInvitationsServiceCallback.class));
		assertEquals("Accepted", ((InvitationData) first("onSuccess")).getStrStatusTypeName());
	}

	@Test
	public void ignoresOneCardAndTakesAnotherNearbyOnTheChosenCard() {
		servers.cards.addPerson("Ann", "Lee", ANN, "pw1");
		servers.cards.addPerson("Bo", "Ray", BO, "pw2");
		servers.cards.addPerson("Cy", "Dee", CY, "pw3");
		SecurityToken ann = login(ANN, "pw1"), bo = login(BO, "pw2");
		InviteService invites = new InviteService();
		IdentifierData ignored = new IdentifierData();
		// invite() returns the id of the new pending card from Cy to Bo; tagging it with the
		// InvitationData DTO type lets removeAddContact ignore that card.
		ignored.set_Id(servers.cards.invite(CY, BO));
		ignored.set_DTOType("InvitationData");
		invites.removeAddContact(vector(ignored), bo, record(IIgnoreInvitationsServiceCallback.class));
		got("onSuccess");
		invites.receiveInvitations(bo, record(IReceiveInvitationServiceCallback.class));
		// With Cy's card ignored, Bo has no cards left to receive.
		assertTrue(((Vector<?>) got("onSuccess")).isEmpty());

		CardService cards = new CardService();
		cards.GetCardsForPerson(ann, record(IGetCardsForPersonCallback.class));
		MasterCardPayloadData payload = (MasterCardPayloadData) got("onSucccess");
		// Ann adds a second card named Work through the payload. The saved payload's settings list
		// carries the id the server gave it.
		CardSettingsData work = new CardSettingsData();
		work.setName("Work");
		payload.getCardSettingsList().add(work);
		cards.updateMultiCardViaPayload(payload, ann, record(IMyMultiCardServiceCallback.class));
		long workCard = 0;
		for (Object settings : ((MasterCardPayloadData) first("onSuccess")).getCardSettingsList()) {
			// Each pass keeps the earlier value unless the name is Work, so workCard ends as the
			// id of the last Work card, or 0 if there is none.
			workCard = "Work".equals(((CardSettingsData) settings).getName()) ? ((CardSettingsData) settings).getCardId() : workCard;
		}
		GPSInviteData nearby = new GPSInviteData();
		nearby.setCardId(workCard);
		invites.gpsInvite(nearby, ann, record(IGPSInviteServiceCallback.class));
		// The callback name here is onSucess, with one c, and it must match exactly.
		got("onSucess");
		// Bo accepts with every optional argument null. His new contact carries the Work card id,
		// which shows the nearby card went out on the card Ann chose.
		invites.gpsAccept(null, null, null, null, bo, record(IGPSAcceptServiceCallback.class));
		got("onSuccess");
		assertEquals(workCard, ((DubContact) latestContacts(bo).get(0)).getCardId());
	}

	@Test
	public void notifiesTheAddresseeOfACard() {
		servers.cards.addPerson("Ann", "Lee", ANN, "pw1");
		servers.cards.addPerson("Bo", "Ray", BO, "pw2");
		servers.cards.invite(ANN, BO);
		new NotificationService().getNotification(login(BO, "pw2"), record(IGetNotificationCallback.class));
		NotificationMessageData newest = (NotificationMessageData) first("onSuccess");
		// Seeding a card alone leaves a notification for Bo; its type id, 10, also opens the
		// message body.
		assertEquals("(10) Ann Lee sent you their card", newest.getMessage().getBody());
		assertEquals(10, newest.getType().getMessageTypeId());
	}
}
