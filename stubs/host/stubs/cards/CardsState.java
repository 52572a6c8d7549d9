/*
 * Stands in for the cards ("Dub") server's data: persons with their cards and wrapper groups,
 * contacts, invitations, recommendations, notification messages, group dubs, GPS invites and
 * upload jobs, all in memory. It also builds the DTO objects the server answers with (maps that
 * CardsServer writes as JSON), in the shapes the client's readers take.
 */
package stubs.cards;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the stub server's records in memory and turns them into reply maps, many of whose fields
 * carry fixed values such as IsDeleted false or NotificationTypeId 2 rather than stored data.
 * Every record id comes from one counter, so the first id handed out is 1001, and every timestamp
 * comes from now(), which never repeats within one instance. A card's details are not stored on
 * the card itself but in the owner's group maps, which a card claims through its id in
 * CardIdMarkerList; the flat CardData view and the contact-shaped view both read them back through
 * fields(). Lookups scan the lists in order, and contacts whose deleted flag is set are skipped by
 * contact, contactOf and contactsOf.
 */
final class CardsState {

	/** The eight wrapper group types, as MasterCardWrapperGroupData names them. */
	static final List<String> GROUP_TYPES = List.of("Phone", "Email", "Address", "SocialProfile",
			"PersonName", "TitleCompany", "IM", "Website");

	/**
	 * The flat CardData keys and where they live in the wrapper groups: CardData key, group type
	 * (with the phone type after a colon), field key.
	 */
	static final String[][] FLAT = {
			{ "FirstName", "PersonName", "FirstName" }, { "LastName", "PersonName", "LastName" },
			{ "NamePrefix", "PersonName", "NamePrefix" }, { "JobTitle", "TitleCompany", "JobTitle" },
			{ "Organization", "TitleCompany", "Organization" }, { "Email", "Email", "Email" },
			{ "MobileNumber", "Phone:Mobile", "PhoneNumber" }, { "PhoneNumber", "Phone:Work", "PhoneNumber" },
			{ "PhoneExtension", "Phone:Work", "PhoneExtension" }, { "FaxNumber", "Phone:Fax", "PhoneNumber" },
			{ "Address1", "Address", "Address1" }, { "Address2", "Address", "Address2" },
			{ "CityName", "Address", "CityName" }, { "StateOrProvinceName", "Address", "StateOrProvince" },
			{ "PostalCode", "Address", "PostalCode" }, { "CountryName", "Address", "CountryName" },
			{ "URL", "Website", "URL" }, { "IM", "IM", "URL" }, { "IMTypeName", "IM", "CardContext" } };

	static final class Person {
		long id, defaultCard, created, updated, cardUpdated;
		String first, last, email, password, mobile, code;
		boolean verified;
		int groupSeq;
		final List<Card> cards = new ArrayList<>();
		final List<Map<String, Object>> groups = new ArrayList<>();
		final Set<Long> blocked = new HashSet<>();
	}

	static final class Card {
		long id;
		String name, message = "";
		boolean isPublic = true;
	}

	/** One person's contact: another person's card (other != 0) or an uploaded entry (data). */
	static final class Contact {
		long id, owner, other, cardId, myCardId, invitationId, created, updated;
		String type, note = "", nick, display;
		Map<String, Object> data;
		boolean deleted;
	}

	static final class Invitation {
		long id, from, fromCard, to, created, updated;
		String email, message = "", notes = "", status = "Pending";
	}

	static final class Recommendation {
		long id, by, recipientContact, recommendedContact, created;
		String message, notify, notifyRecommended;
		boolean deleted;
	}

	static final class Message {
		long id, to, from, created, arg;
		int type;
		String body, action;
	}

	static final class Token {
		final long person;
		final String key;

		Token(long person, String key) {
			this.person = person;
			this.key = key;
		}
	}

	final Map<Long, Person> persons = new LinkedHashMap<>();
	final Map<String, Token> tokens = new HashMap<>();
	final List<Contact> contacts = new ArrayList<>();
	final List<Invitation> invitations = new ArrayList<>();
	final List<Recommendation> recommendations = new ArrayList<>();
	final List<Message> messages = new ArrayList<>();
	/** Group dubs, GPS invites and upload jobs: id to their fields. */
	final Map<Long, Map<String, Object>> groupDubs = new HashMap<>(), gpsInvites = new HashMap<>(),
			jobs = new HashMap<>();

	private long seq = 1000, clock;

	long nextId() {
		return ++seq;
	}

	/** The time in ms, strictly increasing, so "updated after" filters never tie. */
	long now() {
		clock = Math.max(clock + 1, System.currentTimeMillis());
		return clock;
	}

	Person personByEmail(String email) {
		for (Person p : persons.values()) {
			if (p.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
				return p;
			}
		}
		return null;
	}

	Card card(Person p, long cardId) {
		for (Card c : p.cards) {
			if (c.id == cardId) {
				return c;
			}
		}
		return null;
	}

	Person cardOwner(long cardId) {
		for (Person p : persons.values()) {
			if (card(p, cardId) != null) {
				return p;
			}
		}
		return null;
	}

	Contact contact(long owner, long id) {
		for (Contact c : contacts) {
			if (c.id == id && c.owner == owner && !c.deleted) {
				return c;
			}
		}
		return null;
	}

	/** The live contact that owner holds for the person other, or null. */
	Contact contactOf(long owner, long other) {
		for (Contact c : contacts) {
			if (c.owner == owner && c.other == other && other != 0 && !c.deleted) {
				return c;
			}
		}
		return null;
	}

	/** Owner's live contacts. */
	List<Contact> contactsOf(long owner) {
		List<Contact> list = new ArrayList<>();
		for (Contact c : contacts) {
			if (c.owner == owner && !c.deleted) {
				list.add(c);
			}
		}
		return list;
	}

	Contact addContact(long owner, long other, long cardId, long myCardId, long invitationId) {
		Contact c = contactOf(owner, other);
		if (c == null) {
			c = new Contact();
			c.id = nextId();
			c.owner = owner;
			c.other = other;
			c.type = "DUBContact";
			c.created = now();
			contacts.add(c);
		}
		c.cardId = cardId;
		c.myCardId = myCardId;
		c.invitationId = invitationId;
		c.updated = now();
		return c;
	}

	void message(long to, long from, int type, String body, String action, long arg) {
		Message m = new Message();
		m.id = nextId();
		m.to = to;
		m.from = from;
		m.type = type;
		m.body = body;
		m.action = action;
		m.arg = arg;
		m.created = now();
		messages.add(m);
	}

	/** The field maps of p's groups of the given type that are marked for cardId. */
	List<Map<String, Object>> fields(Person p, long cardId, String type) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> g : p.groups) {
			if (type.equals(g.get("GroupType")) && ((List<?>) g.get("CardIdMarkerList")).contains(cardId)) {
				list.add(CardsServer.map(g.get("FieldIdList")));
			}
		}
		return list;
	}

	/** The first value of a field in p's groups of a type on a card; "" when there is none. */
	String field(Person p, long cardId, String type, String key) {
		for (Map<String, Object> f : fields(p, cardId, type)) {
			return CardsServer.str(f, key);
		}
		return "";
	}

	Map<String, Object> addGroup(Person p, long cardId, String type, Map<String, Object> fields) {
		Map<String, Object> g = new LinkedHashMap<>();
		g.put("CardIdMarkerList", new ArrayList<>(List.of(cardId)));
		g.put("GroupKey", "G" + p.id + "-" + (++p.groupSeq));
		g.put("ItemOrder", (long) p.groupSeq);
		g.put("GroupType", type);
		g.put("SourceContextId", 0L);
		g.put("FieldIdList", fields);
		p.groups.add(g);
		return g;
	}

	// ---- DTO objects for the replies ----

	Map<String, Object> token(long person, String accessId, String key) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ServiceAccessId", accessId);
		m.put("PersonId", person);
		m.put("SharedHashKey", key);
		m.put("CreatedOn", new Date());
		return m;
	}

	Map<String, Object> personData(Person p) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("PersonId", p.id);
		m.put("IsVerified", p.verified);
		m.put("NotificationTypeId", 2L);
		m.put("NotificationTypeName", "Email");
		m.put("DataToNotifyPerson", p.email);
		m.put("IsEnabled", true);
		m.put("CreatedDate", new Date(p.created));
		m.put("UpdatedDate", new Date(p.updated));
		return m;
	}

	/** The whole multi-card payload of p, or only one card's groups when onlyCard is not 0. */
	Map<String, Object> payload(Person p, long onlyCard) {
		List<Object> groups = new ArrayList<>();
		for (Map<String, Object> g : p.groups) {
			if (onlyCard == 0 || ((List<?>) g.get("CardIdMarkerList")).contains(onlyCard)) {
				Map<String, Object> w = new LinkedHashMap<>(g);
				w.put("IsDeleted", false);
				w.put("NukeGroup", false);
				groups.add(w);
			}
		}
		List<Object> settings = new ArrayList<>();
		for (Card c : p.cards) {
			if (onlyCard == 0 || onlyCard == c.id) {
				Map<String, Object> s = new LinkedHashMap<>();
				s.put("CardSettingsId", c.id);
				s.put("CardId", c.id);
				s.put("IsDefault", c.id == p.defaultCard);
				s.put("IsPublic", c.isPublic);
				s.put("IsDeleted", false);
				s.put("InvitationMessage", c.message);
				s.put("ExternalIntegrationHash", "");
				s.put("Name", c.name);
				s.put("CardOptionsList", List.of());
				int shared = 0;
				for (Contact k : contacts) {
					shared += !k.deleted && k.other == p.id && k.cardId == c.id ? 1 : 0;
				}
				s.put("SharedCardCount", (long) shared);
				settings.add(s);
			}
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("PersonId", p.id);
		m.put("DefaultCardId", p.defaultCard);
		m.put("InviteId", 0L);
		m.put("IsDeleted", false);
		m.put("IsBlocked", false);
		m.put("notes", "");
		m.put("contactType", "");
		m.put("dirty", false);
		m.put("redraw", false);
		m.put("WrapperGroups", groups);
		m.put("CardSettingsList", settings);
		return m;
	}

	/** A card in the flat CardData form, read from the first group of each kind. */
	Map<String, Object> cardData(Person p, Card c) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("CardId", c.id);
		m.put("PersonId", p.id);
		m.put("CardTypeName", c.name);
		m.put("IsPrimary", c.id == p.defaultCard);
		m.put("IsDeleted", false);
		m.put("IsWebOnlyCard", false);
		m.put("DubCard", true);
		for (String[] f : FLAT) {
			Map<String, Object> fields = flatGroup(p, c.id, f[1], false);
			m.put(f[0], fields == null ? "" : CardsServer.str(fields, f[2]));
		}
		m.put("CreatedDate", new Date(p.created));
		m.put("UpdatedDate", new Date(p.cardUpdated));
		return m;
	}

	/**
	 * The fields of the first group a flat CardData key lives in ("Phone:Mobile" is a Phone group
	 * of that type); with create, a new group is added to the card when there is none.
	 */
	Map<String, Object> flatGroup(Person p, long cardId, String where, boolean create) {
		String[] t = where.split(":");
		for (Map<String, Object> f : fields(p, cardId, t[0])) {
			if (t.length == 1 || t[1].equalsIgnoreCase(CardsServer.str(f, "PhoneNumberType"))) {
				return f;
			}
		}
		if (!create) {
			return null;
		}
		Map<String, Object> f = new LinkedHashMap<>();
		if (t.length > 1) {
			f.put("PhoneNumberType", t[1]);
		}
		addGroup(p, cardId, t[0], f);
		return f;
	}

	/** Name, e-mails, phones, addresses, organizations, URLs, IMs and profiles of a card. */
	Map<String, Object> cardContact(Person p, long cardId) {
		Map<String, Object> m = new LinkedHashMap<>();
		Map<String, Object> name = new LinkedHashMap<>();
		name.put("givenName", field(p, cardId, "PersonName", "FirstName"));
		name.put("familyName", field(p, cardId, "PersonName", "LastName"));
		name.put("honorificPrefix", field(p, cardId, "PersonName", "NamePrefix"));
		m.put("displayName", (name.get("givenName") + " " + name.get("familyName")).trim());
		m.put("name", name);
		m.put("emails", values(p, cardId, "Email", "Email", "EmailType"));
		m.put("phoneNumbers", values(p, cardId, "Phone", "PhoneNumber", "PhoneNumberType"));
		List<Object> addresses = new ArrayList<>();
		for (Map<String, Object> f : fields(p, cardId, "Address")) {
			Map<String, Object> a = new LinkedHashMap<>();
			String street = join(", ", CardsServer.str(f, "Address1"), CardsServer.str(f, "Address2"));
			a.put("formatted", join(", ", street, CardsServer.str(f, "CityName"), CardsServer.str(f, "StateOrProvince"),
					CardsServer.str(f, "PostalCode"), CardsServer.str(f, "CountryName")));
			a.put("streetAddress", street);
			a.put("locality", CardsServer.str(f, "CityName"));
			a.put("region", CardsServer.str(f, "StateOrProvince"));
			a.put("postalCode", CardsServer.str(f, "PostalCode"));
			a.put("country", CardsServer.str(f, "CountryName"));
			a.put("address1", CardsServer.str(f, "Address1"));
			a.put("address2", CardsServer.str(f, "Address2"));
			a.put("city", CardsServer.str(f, "CityName"));
			a.put("stateorprovince", CardsServer.str(f, "StateOrProvince"));
			a.put("countryname", CardsServer.str(f, "CountryName"));
			a.put("type", CardsServer.str(f, "AddressType"));
			addresses.add(a);
		}
		m.put("addresses", addresses);
		List<Object> organizations = new ArrayList<>();
		for (Map<String, Object> f : fields(p, cardId, "TitleCompany")) {
			organizations.add(Map.of("name", CardsServer.str(f, "Organization"), "title", CardsServer.str(f, "JobTitle")));
		}
		m.put("organizations", organizations);
		m.put("urls", values(p, cardId, "Website", "URL", "URLName"));
		m.put("ims", values(p, cardId, "IM", "URL", "CardContext"));
		m.put("socialProfiles", values(p, cardId, "SocialProfile", "URL", "CardContext"));
		return m;
	}

	private List<Object> values(Person p, long cardId, String type, String value, String kind) {
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> f : fields(p, cardId, type)) {
			Map<String, Object> v = new LinkedHashMap<>();
			v.put("value", CardsServer.str(f, value));
			v.put("type", CardsServer.str(f, kind));
			v.put("primary", list.isEmpty());
			if (f.containsKey("PhoneExtension")) {
				v.put("extension", CardsServer.str(f, "PhoneExtension"));
			}
			list.add(v);
		}
		return list;
	}

	private static String join(String sep, String... parts) {
		StringBuilder b = new StringBuilder();
		for (String s : parts) {
			if (s != null && !s.isEmpty()) {
				b.append(b.length() > 0 ? sep : "").append(s);
			}
		}
		return b.toString();
	}

	/** The time a contact last changed, its card's changes included. */
	long updated(Contact c) {
		Person p = persons.get(c.other);
		return p == null ? c.updated : Math.max(c.updated, p.cardUpdated);
	}

	/** A contact in the portable-contacts shape that DubContact and ContactData read. */
	Map<String, Object> contactJson(Contact c) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("contactId", c.id);
		m.put("id", String.valueOf(c.id));
		m.put("cardId", c.cardId);
		m.put("ownerPersonId", c.owner);
		m.put("contactType", c.type);
		m.put("invitationId", c.invitationId);
		m.put("dubId", "");
		m.put("isDeleted", c.deleted);
		m.put("isBusiness", false);
		m.put("isHidden", false);
		m.put("connected", c.other != 0);
		Person p = persons.get(c.other);
		m.putAll(p != null ? cardContact(p, c.cardId) : c.data);
		if (!(m.get("name") instanceof Map)) {
			m.put("name", Map.of("givenName", "", "familyName", ""));
		}
		if (CardsServer.str(m, "displayName").isEmpty()) {
			Map<String, Object> name = CardsServer.map(m.get("name"));
			String display = (CardsServer.str(name, "givenName") + " " + CardsServer.str(name, "familyName")).trim();
			List<Object> emails = CardsServer.list(m.get("emails"));
			m.put("displayName", display.isEmpty() && !emails.isEmpty() ? CardsServer.str(CardsServer.map(emails.get(0)), "value") : display);
		}
		if (c.display != null && !c.display.isEmpty()) {
			m.put("displayName", c.display);
		}
		m.put("nickName", c.nick == null ? "" : c.nick);
		m.put("note", c.note);
		m.put("createdDate", new Date(c.created));
		m.put("updatedDate", new Date(updated(c)));
		if (p != null) {
			Map<String, Object> cd = new LinkedHashMap<>();
			cd.put("ConnectionId", c.id);
			cd.put("IsEnabled", true);
			cd.put("RequestorPersonId", c.owner);
			cd.put("RecipientPersonId", c.other);
			cd.put("RequestorCardId", c.myCardId);
			cd.put("RecipientCardId", c.cardId);
			cd.put("Notes", c.note);
			cd.put("ConnectionCreatedDate", new Date(c.created));
			cd.put("ConnectionUpdatedDate", new Date(c.updated));
			m.put("connectionData", cd);
		}
		return m;
	}

	Map<String, Object> invitationJson(Invitation i) {
		Map<String, Object> m = new LinkedHashMap<>();
		Person from = persons.get(i.from);
		Person to = persons.get(i.to);
		m.put("InvitationId", i.id);
		m.put("RequestorPersonId", i.from);
		m.put("RequestorCardId", i.fromCard);
		m.put("RequestorFirstName", field(from, i.fromCard, "PersonName", "FirstName"));
		m.put("RequestorLastName", field(from, i.fromCard, "PersonName", "LastName"));
		m.put("RequestorJobTitle", field(from, i.fromCard, "TitleCompany", "JobTitle"));
		m.put("RequestorCompany", field(from, i.fromCard, "TitleCompany", "Organization"));
		m.put("RequestorEmail", from.email);
		m.put("RequestorMobileNumber", field(from, i.fromCard, "Phone", "PhoneNumber"));
		m.put("RequestorCardNotes", i.notes);
		m.put("RecipientPersonId", i.to);
		m.put("RecipientFirstName", to == null ? "" : field(to, to.defaultCard, "PersonName", "FirstName"));
		m.put("RecipientLastName", to == null ? "" : field(to, to.defaultCard, "PersonName", "LastName"));
		m.put("RecipientJobTitle", to == null ? "" : field(to, to.defaultCard, "TitleCompany", "JobTitle"));
		m.put("RecipientCompany", to == null ? "" : field(to, to.defaultCard, "TitleCompany", "Organization"));
		m.put("DataToNotifyRecipient", i.email);
		m.put("RecipientNotificationTypeId", 2L);
		m.put("IsRecipientWebOnlyContact", to == null);
		long status = switch (i.status) {
			case "Accepted" -> 5;
			case "Ignored" -> 6;
			default -> 1;
		};
		m.put("StatusTypeId", status);
		m.put("StatusTypeName", i.status);
		m.put("InvitationMessage", i.message);
		m.put("ConectionContextId", 0L);
		m.put("IsGroupDub", false);
		m.put("HasPossibleMatches", false);
		m.put("HasRequestorPhoto", false);
		m.put("CreatedDate", new Date(i.created));
		m.put("UpdatedDate", new Date(i.updated));
		return m;
	}

	Map<String, Object> recommendationJson(Recommendation r) {
		Map<String, Object> m = new LinkedHashMap<>();
		Contact recipient = contact(r.by, r.recipientContact);
		Contact recommended = contact(r.by, r.recommendedContact);
		long to = recipient == null ? 0 : recipient.other;
		Contact back = contactOf(to, r.by);
		m.put("RecommendationId", r.id);
		m.put("OwnerPersonId", r.by);
		m.put("RequestorPersonId", r.by);
		m.put("RecipientPersonId", to);
		m.put("RecipientContactId", r.recipientContact);
		m.put("RequestorContactId", back == null ? 0L : back.id);
		m.put("CustomMessage", r.message);
		m.put("DataToNotify", r.notify);
		m.put("RecommendedContactDataToNotify", r.notifyRecommended);
		m.put("StatusName", "Pending");
		m.put("CreatedDate", new Date(r.created));
		m.put("UpdatedDate", new Date(r.created));
		m.put("IsDeleted", r.deleted);
		Person by = persons.get(r.by);
		m.put("RecommendedBy", back != null ? contactJson(back) : cardContact(by, by.defaultCard));
		if (recipient != null) {
			m.put("Recipient", contactJson(recipient));
		}
		if (recommended != null) {
			m.put("RecommendedContact", contactJson(recommended));
		}
		return m;
	}

	Map<String, Object> notificationJson(Message n) {
		Person to = persons.get(n.to);
		Map<String, Object> message = new LinkedHashMap<>();
		message.put("MessageId", n.id);
		message.put("MessageType", (long) n.type);
		message.put("Body", n.body);
		message.put("RequestorPersonId", n.from);
		message.put("ParentMessageId", 0L);
		message.put("IsDeleted", false);
		Map<String, Object> recipient = new LinkedHashMap<>();
		recipient.put("MessageRecipientId", n.id);
		recipient.put("MessageId", n.id);
		recipient.put("DataToNotify", to.email);
		recipient.put("RecipientPersonId", n.to);
		recipient.put("StatusTypeName", "Pending");
		recipient.put("CreatedDate", new Date(n.created));
		recipient.put("ActionInfo", Map.of("ActionText", n.action, "Args", List.of(String.valueOf(n.arg))));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("Message", message);
		m.put("Recipient", recipient);
		m.put("Type", CardsServer.fields("MessageTypeId", (long) n.type, "MessageTypeWeight", 1L));
		return m;
	}
}
