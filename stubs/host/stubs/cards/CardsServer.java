/*
 * Stands in for the cards ("Dub") server, which cannot be had: an HTTP server on 127.0.0.1 that
 * serves, under /test/, every path the library's services post to, and does their work on the
 * in-memory data of CardsState.
 *
 * A request is the client's envelope (ServiceRequest.toJson), read with the Json stand-in of
 * stubs/lib: its DTOCollection entries carry each DTO's JSON escaped once more than JSON needs
 * (DTOInfo.toJson), and dates come as \/Date(ms)\/, also with doubled backslashes. A reply is
 * {"DTOCollection":[{"DTOType":…,"DTOJson":"<JSON text>"}…],"ErrorCollection":[{"ErrorCode":…,
 * "ErrorMessage":…,"FriendlyErrorMessage":…}…]}. Refused input gets an ErrorCollection entry;
 * a call without a valid security token gets HTTP 401, which every service turns into its
 * failure callback. Runs of slashes count as one in paths: the client signs contact//changecard
 * and system//notification/messages/get, and its HttpClient sends them with a single slash.
 */
package stubs.cards;

import com.google.jsonpull.Json;
import com.melririx.Settings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.cards.CardsState.Card;
import stubs.cards.CardsState.Contact;
import stubs.cards.CardsState.Invitation;
import stubs.cards.CardsState.Person;
import stubs.cards.CardsState.Recommendation;

public final class CardsServer {

	private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
	private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)(?:[+-]\\d{4})?\\)/");

	private final HttpServer http;
	private final CardsState st = new CardsState();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, BiConsumer<Request, Reply>> routes = new HashMap<>();

	private CardsServer(HttpServer http) {
		this.http = http;
		routes.put("authentication/authenticate", this::authenticate);
		routes.put("authentication/startup", this::startup);
		routes.put("registration/join", this::join);
		routes.put("registration/checkusername", this::checkUserName);
		routes.put("registration/verifywithcode", this::verifyWithCode);
		routes.put("registration/sendverification", this::sendVerification);
		routes.put("card/multi/fields/payload", (rq, r) -> r.dto("MasterCardPayloadData", st.payload(rq.person, 0)));
		routes.put("card/multi/fields", this::customCard);
		routes.put("card/multi/update", this::multiUpdate);
		routes.put("card/getprimary", (rq, r) -> r.dto("CardData", st.cardData(rq.person, st.card(rq.person, rq.person.defaultCard))));
		routes.put("card/update", this::updateCard);
		routes.put("card/getbyids", this::cardsByIds);
		routes.put("card/getbyemails", this::cardsByEmails);
		routes.put("connection/delete", this::disconnect);
		routes.put("connection/addcardnotes", this::connectionNotes);
		routes.put("contact/get/latest", (rq, r) -> contacts(rq, r, false));
		routes.put("contact/search", (rq, r) -> contacts(rq, r, true));
		routes.put("contact/get", this::contactGet);
		routes.put("contact/changecard", this::changeCard);
		routes.put("contact/update", this::contactUpdate);
		routes.put("contact/delete", this::contactDelete);
		routes.put("contact/upload", this::upload);
		routes.put("system/job/status", this::jobStatus);
		routes.put("contact/badges/get", this::badges);
		routes.put("contact/recommendations", this::recommendations);
		routes.put("contact/recommendations/make", this::recommend);
		routes.put("contact/recommendations/delete", this::deleteRecommendations);
		routes.put("invitation/invite", this::invite);
		routes.put("invitation/getreceived", this::received);
		routes.put("invitation/accept/full", this::accept);
		routes.put("invitation/remove/addcontact", (rq, r) -> ignore(rq, r, false));
		routes.put("invitation/block", (rq, r) -> ignore(rq, r, true));
		routes.put("invitation/getsent", this::sent);
		routes.put("invitation/addcardnotes", this::invitationNotes);
		routes.put("invitation/creategroupdub", this::groupDub);
		routes.put("invitation/gpsinvite", this::gpsInvite);
		routes.put("invitation/gpsaccept", this::gpsAccept);
		routes.put("system/notification/messages/get", this::notifications);
	}

	/** Starts the server on 127.0.0.1 (port 0: any free port). */
	public static CardsServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		CardsServer server = new CardsServer(http);
		http.createContext("/test/", server::handle);
		http.start();
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Points the library at this server; "test" in the domain keeps the client on plain http. */
	public void point() {
		Settings.DUB_SERVER_DOMAIN = "127.0.0.1:" + port() + "/test";
		Settings.DUB_SERVER_PORT = null;
	}

	/** Registers a person as registration/join does; gives the person id, or throws the refusal. */
	public synchronized String addPerson(String first, String last, String email, String password) {
		Reply r = new Reply();
		Person p = register(r, first, last, email, password, "", "", "");
		if (p == null) {
			throw new IllegalArgumentException(r.errors.toString());
		}
		return String.valueOf(p.id);
	}

	/** The person with fromEmail sends their default card to toEmail, as invitation/invite does. */
	public synchronized String invite(String fromEmail, String toEmail) {
		Person p = st.personByEmail(fromEmail);
		Reply r = new Reply();
		Invitation i = p == null ? null : invite(r, p, toEmail, 0, "");
		if (i == null) {
			throw new IllegalArgumentException(p == null ? "no person " + fromEmail : r.errors.toString());
		}
		return String.valueOf(i.id);
	}

	/** Adds a field group (its type, then field names and values) to a person's default card. */
	public synchronized void addField(String email, String type, String... fieldsAndValues) {
		Person p = st.personByEmail(email);
		st.addGroup(p, p.defaultCard, type, fields((Object[]) fieldsAndValues));
		cardChanged(p);
	}

	/**
	 * The two persons hold each other's default card, as an accepted invitation leaves them; gives
	 * the id of the contact that the first holds for the second.
	 */
	public synchronized String connect(String email, String otherEmail) {
		Person p = st.personByEmail(email);
		Person q = st.personByEmail(otherEmail);
		st.addContact(q.id, p.id, p.defaultCard, q.defaultCard, 0);
		return String.valueOf(st.addContact(p.id, q.id, q.defaultCard, p.defaultCard, 0).id);
	}

	// ---- HTTP and the envelope ----

	private void handle(HttpExchange ex) throws IOException {
		Reply r = new Reply();
		try {
			String path = ex.getRequestURI().getRawPath().substring("/test/".length()).replaceAll("/+", "/");
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
			BiConsumer<Request, Reply> route = routes.get(path);
			if (!"POST".equals(ex.getRequestMethod()) || route == null) {
				r.status = 404;
				r.error(404, "There is no service " + ex.getRequestMethod() + " " + path);
			} else {
				synchronized (this) {
					Request rq = new Request(map(parse(body)));
					boolean open = path.equals("authentication/authenticate") || path.equals("registration/join")
							|| path.equals("registration/checkusername") && rq.envelope.get("SecurityToken") == null;
					rq.person = open ? null : authorize(rq.envelope, path);
					if (!open && rq.person == null) {
						r.status = 401;
						r.error(401, "The security token is not valid for this request");
					} else {
						route.accept(rq, r);
					}
				}
			}
		} catch (RuntimeException e) {
			r = new Reply();
			r.status = 400;
			r.error(400, "The request could not be read: " + e.getMessage());
		}
		byte[] out = write(r.json()).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(r.status, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/**
	 * The person whose token signs this call: AccessId is an issued ServiceAccessId, Uri is the
	 * ServiceLocation, HashedAccessData its HMAC-SHA1 under the SharedHashKey, and the location
	 * names the path that was called.
	 */
	private Person authorize(Map<String, Object> envelope, String path) {
		Map<String, Object> token = map(envelope.get("SecurityToken"));
		String location = str(envelope, "ServiceLocation");
		CardsState.Token t = st.tokens.get(str(token, "AccessId"));
		if (t == null || location.isEmpty() || !location.equals(str(token, "Uri"))
				|| !hmacSha1(location, t.key).equals(str(token, "HashedAccessData"))
				|| !URI.create(location).getRawPath().replaceAll("/+", "/").equals("/test/" + path)) {
			return null;
		}
		return st.persons.get(t.person);
	}

	static String hmacSha1(String value, String key) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return HexFormat.of().formatHex(mac.doFinal(value.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One call: its envelope, its DTOs (type, JSON object) and the person its token names. */
	private static final class Request {
		final Map<String, Object> envelope;
		final List<Object[]> dtos = new ArrayList<>();
		Person person;

		Request(Map<String, Object> envelope) {
			this.envelope = envelope;
			for (Object o : list(envelope.get("DTOCollection"))) {
				String json = str(map(o), "DTOJson");
				Object dto;
				try {
					dto = parse(json);
				} catch (RuntimeException e) {
					dto = parse(unescapeJava(json)); // DTOInfo.toJson escapes the DTO's JSON once more
				}
				dtos.add(new Object[] { str(map(o), "DTOType"), map(dto) });
			}
		}

		List<Map<String, Object>> all(String type) {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Object[] d : dtos) {
				if (type.equals(d[0])) {
					list.add(map(d[1]));
				}
			}
			return list;
		}

		Map<String, Object> first(String type) {
			List<Map<String, Object>> list = all(type);
			return list.isEmpty() ? null : list.get(0);
		}
	}

	/** What a call answers: DTOs (type, object), errors and the HTTP status. */
	private static final class Reply {
		final List<Object> dtos = new ArrayList<>();
		final List<Object> errors = new ArrayList<>();
		int status = 200;

		void dto(String type, Object data) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("DTOType", type);
			m.put("DTOJson", write(data));
			dtos.add(m);
		}

		void error(int code, String message) {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("ErrorCode", (long) code);
			m.put("ErrorMessage", message);
			m.put("FriendlyErrorMessage", message);
			errors.add(m);
		}

		boolean failed() {
			return !errors.isEmpty();
		}

		Map<String, Object> json() {
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("DTOCollection", dtos);
			m.put("ErrorCollection", errors);
			return m;
		}
	}

	// ---- authentication and registration ----

	private void authenticate(Request rq, Reply r) {
		Map<String, Object> principle = rq.first("PrincipleData");
		Person p = st.personByEmail(str(principle, "Name"));
		String value = str(principle, "Value");
		// PrincipleData escapes Value once more before writing it
		if (p == null || !(p.password.equals(value) || p.password.equals(unescapeJava(value)))) {
			r.error(1001, "The e-mail address or password is not correct");
			return;
		}
		issueToken(p, r);
	}

	private void issueToken(Person p, Reply r) {
		String accessId = hex(8);
		String key = hex(20);
		st.tokens.put(accessId, new CardsState.Token(p.id, key));
		r.dto("SecurityTokenData", st.token(p.id, accessId, key));
	}

	private void startup(Request rq, Reply r) {
		String name = str(rq.first("PrincipleData"), "Name");
		if (!name.isEmpty() && !name.equalsIgnoreCase(rq.person.email)) {
			r.error(1008, "The token does not belong to " + name);
			return;
		}
		r.dto("PersonData", st.personData(rq.person));
	}

	private void join(Request rq, Reply r) {
		Map<String, Object> d = rq.first("RegistrationData");
		Person p = d == null ? null : register(r, str(d, "FirstName"), str(d, "LastName"), str(d, "Email"),
				str(d, "Password"), str(d, "MobileNumber"), str(d, "JobTitle"), str(d, "Company"));
		if (d == null) {
			r.error(1002, "No registration data was sent");
		} else if (p != null) {
			issueToken(p, r);
		}
	}

	/** A new person with a primary card made from the registration; null (and errors) if refused. */
	private Person register(Reply r, String first, String last, String email, String password, String mobile,
			String title, String company) {
		email = email.trim();
		if (!EMAIL.matcher(email).matches()) {
			r.error(1003, "Please enter a valid e-mail address");
		} else if (st.personByEmail(email) != null) {
			r.error(1004, "An account with the e-mail address " + email + " already exists");
		} else if (first.trim().isEmpty()) {
			r.error(1005, "Please enter your first name");
		} else if (password.isEmpty()) {
			r.error(1006, "Please enter a password");
		}
		if (r.failed()) {
			return null;
		}
		Person p = new Person();
		p.id = st.nextId();
		p.first = first.trim();
		p.last = last.trim();
		p.email = email;
		p.password = password;
		p.mobile = mobile.trim();
		p.created = p.updated = p.cardUpdated = st.now();
		Card card = new Card();
		card.id = st.nextId();
		card.name = "Primary";
		p.cards.add(card);
		p.defaultCard = card.id;
		st.persons.put(p.id, p);
		st.addGroup(p, card.id, "PersonName", fields("FirstName", p.first, "LastName", p.last, "NamePrefix", ""));
		st.addGroup(p, card.id, "TitleCompany", fields("JobTitle", title.trim(), "Organization", company.trim()));
		if (!p.mobile.isEmpty()) {
			st.addGroup(p, card.id, "Phone", fields("PhoneNumber", p.mobile, "PhoneNumberType", "Mobile", "PhoneExtension", ""));
		}
		st.addGroup(p, card.id, "Email", fields("Email", email, "EmailType", "Work"));
		newCode(p);
		// cards sent to this address before it had an account now reach it
		for (Invitation i : st.invitations) {
			if (i.to == 0 && i.email.equalsIgnoreCase(email) && i.status.equals("Pending")) {
				i.to = p.id;
				st.message(p.id, i.from, 10, "(10) " + name(st.persons.get(i.from)) + " sent you their card", "ViewInvitation", i.id);
			}
		}
		return p;
	}

	private void newCode(Person p) {
		p.code = String.valueOf(100000 + random.nextInt(900000));
		st.message(p.id, 0, 1, "Verification code for your account: " + p.code, "VerifyAccount", p.id);
	}

	private void checkUserName(Request rq, Reply r) {
		String name = str(rq.first("IdentifierData"), "Id").trim();
		if (!EMAIL.matcher(name).matches()) {
			r.error(1003, "Please enter a valid e-mail address");
		} else if (st.personByEmail(name) != null) {
			r.error(1004, "An account with the e-mail address " + name + " already exists");
		} else {
			r.dto("IdentifierData", fields("Id", name, "DTOType", "Available"));
		}
	}

	private void verifyWithCode(Request rq, Reply r) {
		String code = str(rq.first("VerificationData"), "HashedData").trim();
		if (rq.person.verified || !code.equals(rq.person.code)) {
			r.error(1007, rq.person.verified ? "Your account is already verified" : "The verification code is not correct");
			return;
		}
		rq.person.verified = true;
		rq.person.updated = st.now();
		r.dto("PersonData", st.personData(rq.person));
	}

	private void sendVerification(Request rq, Reply r) {
		if (rq.person.verified) {
			r.error(1007, "Your account is already verified");
			return;
		}
		newCode(rq.person);
		r.dto("PersonData", st.personData(rq.person));
	}

	// ---- cards ----

	/** card/multi/fields: the fields of one card that the caller owns or was given. */
	private void customCard(Request rq, Reply r) {
		long cardId = toLong(str(rq.first("IdentifierData"), "Id"));
		Person owner = visibleCardOwner(rq.person, cardId);
		if (owner == null) {
			r.error(1030, "Card " + cardId + " was not found");
			return;
		}
		r.dto("MasterCardPayloadData", st.payload(owner, cardId));
	}

	/** The owner of a card that p owns or holds as a contact; null otherwise. */
	private Person visibleCardOwner(Person p, long cardId) {
		Person owner = st.cardOwner(cardId);
		Contact c = owner == null ? null : st.contactOf(p.id, owner.id);
		return owner == p || c != null && c.cardId == cardId ? owner : null;
	}

	/** card/multi/update: the posted payload replaces the caller's groups and card settings. */
	private void multiUpdate(Request rq, Reply r) {
		Person p = rq.person;
		Map<String, Object> d = rq.first("MasterCardPayloadData");
		if (d == null || lng(d, "PersonId") != 0 && lng(d, "PersonId") != p.id) {
			r.error(1031, d == null ? "No card data was sent" : "This card data belongs to another person");
			return;
		}
		List<Map<String, Object>> groups = new ArrayList<>();
		int seq = p.groupSeq;
		for (Object o : list(d.get("WrapperGroups"))) {
			Map<String, Object> g = map(o);
			String type = str(g, "GroupType");
			if (bool(g, "IsDeleted") || bool(g, "NukeGroup")) {
				continue;
			}
			if (!CardsState.GROUP_TYPES.contains(type)) {
				r.error(1032, "Unknown field group type '" + type + "'");
				continue;
			}
			List<Object> marks = new ArrayList<>();
			for (Object id : list(g.get("CardIdMarkerList"))) {
				long cardId = toLong(id);
				if (st.card(p, cardId) == null) {
					r.error(1033, "Card " + cardId + " is not one of your cards");
				} else if (!marks.contains(cardId)) {
					marks.add(cardId);
				}
			}
			Map<String, Object> f = new LinkedHashMap<>();
			map(g.get("FieldIdList")).forEach((k, v) -> f.put(k, text(v)));
			if (type.equals("Email") && !str(f, "Email").isEmpty() && !EMAIL.matcher(str(f, "Email")).matches()) {
				r.error(1003, str(f, "Email") + " is not a valid e-mail address");
			}
			if (marks.isEmpty()) {
				continue;
			}
			Map<String, Object> kept = new LinkedHashMap<>();
			kept.put("CardIdMarkerList", marks);
			kept.put("GroupKey", str(g, "GroupKey").isEmpty() ? "G" + p.id + "-" + (++seq) : str(g, "GroupKey"));
			kept.put("ItemOrder", lng(g, "ItemOrder"));
			kept.put("GroupType", type);
			kept.put("SourceContextId", lng(g, "SourceContextId"));
			kept.put("FieldIdList", f);
			groups.add(kept);
		}
		List<Object> settings = list(d.get("CardSettingsList"));
		for (Object o : settings) {
			long cardId = lng(map(o), "CardId");
			if (cardId != 0 && st.card(p, cardId) == null) {
				r.error(1033, "Card " + cardId + " is not one of your cards");
			} else if (cardId == p.defaultCard && bool(map(o), "IsDeleted")) {
				r.error(1034, "The default card cannot be deleted");
			}
		}
		if (r.failed()) {
			return; // nothing is stored
		}
		p.groupSeq = seq;
		p.groups.clear();
		p.groups.addAll(groups);
		for (Object o : settings) {
			Map<String, Object> s = map(o);
			Card card = st.card(p, lng(s, "CardId"));
			if (bool(s, "IsDeleted")) {
				if (card != null) {
					deleteCard(p, card);
				}
				continue;
			}
			if (card == null) { // a new card
				card = new Card();
				card.id = st.nextId();
				p.cards.add(card);
			}
			card.name = str(s, "Name").isEmpty() ? "Card " + p.cards.size() : str(s, "Name");
			card.message = str(s, "InvitationMessage");
			card.isPublic = bool(s, "IsPublic");
			if (bool(s, "IsDefault")) {
				p.defaultCard = card.id;
			}
		}
		if (st.card(p, lng(d, "DefaultCardId")) != null) {
			p.defaultCard = lng(d, "DefaultCardId");
		}
		cardChanged(p);
		r.dto("MasterCardPayloadData", st.payload(p, 0));
	}

	/** Drops a card from p and its groups; those who held it now hold p's default card. */
	private void deleteCard(Person p, Card card) {
		p.cards.remove(card);
		p.groups.removeIf(g -> {
			List<?> marks = (List<?>) g.get("CardIdMarkerList");
			marks.remove(card.id);
			return marks.isEmpty();
		});
		for (Contact c : st.contacts) {
			if (c.other == p.id && c.cardId == card.id) {
				c.cardId = p.defaultCard;
			}
			if (c.owner == p.id && c.myCardId == card.id) {
				c.myCardId = p.defaultCard;
			}
		}
	}

	/** Marks p's cards as changed and tells everyone who holds one. */
	private void cardChanged(Person p) {
		p.cardUpdated = st.now();
		for (Contact c : st.contacts) {
			if (c.other == p.id && !c.deleted) {
				st.message(c.owner, p.id, 12, "(12) " + name(p) + " updated their card", "ViewContact", c.id);
			}
		}
	}

	/** card/update: the flat CardData fields are written into the card's first groups of each kind. */
	private void updateCard(Request rq, Reply r) {
		Person p = rq.person;
		Map<String, Object> d = rq.first("CardData");
		Card card = d == null ? null : st.card(p, lng(d, "CardId") == 0 ? p.defaultCard : lng(d, "CardId"));
		if (card == null) {
			r.error(1033, d == null ? "No card was sent" : "Card " + lng(d, "CardId") + " is not one of your cards");
		} else if (!str(d, "Email").isEmpty() && !EMAIL.matcher(str(d, "Email")).matches()) {
			r.error(1003, str(d, "Email") + " is not a valid e-mail address");
		}
		if (r.failed()) {
			return;
		}
		if (!str(d, "CardTypeName").isEmpty()) {
			card.name = str(d, "CardTypeName");
		}
		for (String[] f : CardsState.FLAT) {
			if (d.get(f[0]) != null) {
				Map<String, Object> fields = st.flatGroup(p, card.id, f[1], !str(d, f[0]).isEmpty());
				if (fields != null) {
					fields.put(f[2], str(d, f[0]));
				}
			}
		}
		cardChanged(p);
		r.dto("CardData", st.cardData(p, card));
	}

	private void cardsByIds(Request rq, Reply r) {
		for (String id : str(rq.first("IdentifierData"), "Id").split("[,;\\s]+")) {
			Person owner = id.isEmpty() ? null : visibleCardOwner(rq.person, toLong(id));
			if (owner == null) {
				r.error(1030, "Card " + id + " was not found");
			} else {
				r.dto("CardData", st.cardData(owner, st.card(owner, toLong(id))));
			}
		}
	}

	/** Cards by e-mail: the card one holds for that person (or one's own), else the lite card. */
	private void cardsByEmails(Request rq, Reply r) {
		for (String email : str(rq.first("IdentifierData"), "Id").split("[,;\\s]+")) {
			Person q = st.personByEmail(email);
			Contact c = q == null ? null : st.contactOf(rq.person.id, q.id);
			if (q == null) {
				r.error(1035, "No card was found for " + email);
			} else if (q == rq.person || c != null) {
				r.dto("CardData", st.cardData(q, st.card(q, c == null ? q.defaultCard : c.cardId)));
			} else {
				Map<String, Object> lite = fields("CardId", q.defaultCard, "PersonId", q.id, "Email", q.email);
				lite.put("FirstName", st.field(q, q.defaultCard, "PersonName", "FirstName"));
				lite.put("LastName", st.field(q, q.defaultCard, "PersonName", "LastName"));
				lite.put("JobTitle", st.field(q, q.defaultCard, "TitleCompany", "JobTitle"));
				lite.put("Organization", st.field(q, q.defaultCard, "TitleCompany", "Organization"));
				r.dto("CardLiteData", lite);
			}
		}
	}

	/** The caller's contact that a ConnectionData or an IdentifierData names. */
	private Contact connection(Person p, String type, Map<String, Object> d) {
		if (type.equals("IdentifierData")) {
			return st.contact(p.id, toLong(str(d, "Id")));
		}
		long other = lng(d, "RecipientPersonId") != p.id ? lng(d, "RecipientPersonId") : lng(d, "RequestorPersonId");
		return lng(d, "ConnectionId") != 0 ? st.contact(p.id, lng(d, "ConnectionId")) : st.contactOf(p.id, other);
	}

	/** connection/delete (deleteCard, Disconnect): both sides of the connection go. */
	private void disconnect(Request rq, Reply r) {
		for (Object[] x : rq.dtos) {
			Contact c = connection(rq.person, (String) x[0], map(x[1]));
			if (c == null) {
				r.error(1040, "The connection was not found");
				continue;
			}
			Contact back = st.contactOf(c.other, c.owner);
			for (Contact k : new Contact[] { c, back }) {
				if (k != null) {
					k.deleted = true;
					k.updated = st.now();
				}
			}
			r.dto("IdentifierData", fields("Id", String.valueOf(c.id), "DTOType", "ContactData"));
		}
	}

	private void connectionNotes(Request rq, Reply r) {
		Map<String, Object> d = rq.first("ConnectionData");
		Contact c = d == null ? null : connection(rq.person, "ConnectionData", d);
		if (c == null) {
			r.error(1040, "The connection was not found");
			return;
		}
		c.note = str(d, "Notes");
		c.updated = st.now();
		r.dto("ContactData", st.contactJson(c));
	}

	// ---- contacts ----

	/** contact/get/latest and contact/search: the caller's contacts through the ListFilterData. */
	private void contacts(Request rq, Reply r, boolean search) {
		Map<String, Object> f = rq.first("ListFilterData");
		String keyword = str(f, "Keyword").trim().toLowerCase();
		if (search && keyword.isEmpty()) {
			r.error(1041, "Please enter a name or e-mail address to search for");
			return;
		}
		List<Contact> list = st.contactsOf(rq.person.id);
		long since = date(map(rq.first("LastUpdatedDateData")).get("LastUpdatedDate")); // sent by CardService only
		list.removeIf(c -> st.updated(c) <= since);
		for (Object o : list(f == null ? null : f.get("CriteriaFilters"))) {
			String property = str(map(o), "DTOPropertyName").toLowerCase();
			String criteria = str(map(o), "Criteria");
			if (property.equals("contacttype")) {
				list.removeIf(c -> !c.type.equalsIgnoreCase(criteria));
			} else if (property.equals("updateddate")) {
				list.removeIf(c -> st.updated(c) <= date(criteria));
			} else {
				r.error(1042, "Contacts cannot be filtered by '" + property + "'");
				return;
			}
		}
		List<Map<String, Object>> views = new ArrayList<>();
		for (Contact c : list) {
			Map<String, Object> v = st.contactJson(c);
			if (keyword.isEmpty() || searchText(v).contains(keyword)) {
				views.add(v);
			}
		}
		String field = str(f, "SortField").toLowerCase();
		Comparator<Map<String, Object>> order = field.equals("updateddate")
				? Comparator.comparing(v -> ((Date) v.get("updatedDate")).getTime())
				: Comparator.comparing(v -> sortName(v, field));
		views.sort(str(f, "SortOrder").equalsIgnoreCase("desc") ? order.reversed() : order);
		int size = (int) lng(f, "PageSize");
		int from = size <= 0 ? 0 : Math.min(views.size(), (int) (Math.max(1, lng(f, "Page")) - 1) * size);
		for (Map<String, Object> v : views.subList(from, size <= 0 ? views.size() : Math.min(views.size(), from + size))) {
			r.dto("ContactData", v);
		}
	}

	private static String sortName(Map<String, Object> v, String field) {
		Map<String, Object> name = map(v.get("name"));
		String first = str(name, "givenName").toLowerCase(), last = str(name, "familyName").toLowerCase();
		return field.equals("givenname") ? first + " " + last
				: field.equals("displayname") ? str(v, "displayName").toLowerCase() : last + " " + first;
	}

	private static String searchText(Map<String, Object> v) {
		StringBuilder b = new StringBuilder(str(v, "displayName")).append(' ').append(str(v, "nickName"));
		Map<String, Object> name = map(v.get("name"));
		b.append(' ').append(str(name, "givenName")).append(' ').append(str(name, "familyName"));
		for (Object e : list(v.get("emails"))) {
			b.append(' ').append(str(map(e), "value"));
		}
		for (Object o : list(v.get("organizations"))) {
			b.append(' ').append(str(map(o), "name"));
		}
		return b.toString().toLowerCase();
	}

	private void contactGet(Request rq, Reply r) {
		Contact c = st.contact(rq.person.id, toLong(str(rq.first("IdentifierData"), "Id")));
		if (c == null) {
			r.error(1043, "The contact was not found");
		} else {
			r.dto("ContactData", st.contactJson(c));
		}
	}

	/** contact//changecard: the contact is now given another of the caller's cards. */
	private void changeCard(Request rq, Reply r) {
		Person p = rq.person;
		Map<String, Object> d = rq.first("ContactChangeCardData");
		Contact c = d == null ? null : st.contact(p.id, lng(d, "ContactId"));
		if (c == null || c.other == 0 || lng(d, "PersonId") != 0 && lng(d, "PersonId") != p.id) {
			r.error(1043, "The contact was not found");
		} else if (st.card(p, lng(d, "NewCardId")) == null) {
			r.error(1033, "Card " + lng(d, "NewCardId") + " is not one of your cards");
		} else if (lng(d, "OldCardId") != 0 && lng(d, "OldCardId") != c.myCardId) {
			r.error(1044, "The contact does not have card " + lng(d, "OldCardId"));
		}
		if (r.failed()) {
			return;
		}
		c.myCardId = lng(d, "NewCardId");
		c.updated = st.now();
		Contact back = st.contactOf(c.other, p.id);
		if (back != null) {
			back.cardId = c.myCardId;
			back.updated = st.now();
		}
		r.dto("ContactData", st.contactJson(c));
		r.dto("CardSettingsData", list(st.payload(p, c.myCardId).get("CardSettingsList")).get(0));
	}

	/**
	 * contact/update: the owner's own fields (note, nick name, display name) of a card contact,
	 * everything of an uploaded one. The contact is named by "id", which DubContact keeps.
	 */
	private void contactUpdate(Request rq, Reply r) {
		Map<String, Object> d = rq.first("ContactData");
		Contact c = d == null ? null : st.contact(rq.person.id, toLong(str(d, "id").isEmpty() ? str(d, "contactId") : str(d, "id")));
		if (c == null) {
			r.error(1043, "The contact was not found");
			return;
		}
		if (d.get("note") != null) {
			c.note = str(d, "note");
		}
		if (d.get("nickName") != null) {
			c.nick = str(d, "nickName");
		}
		if (c.other == 0) {
			c.data.putAll(contactData(d));
		} else if (d.get("displayName") != null) {
			Person q = st.persons.get(c.other);
			boolean own = !str(d, "displayName").equals(str(st.cardContact(q, c.cardId), "displayName"));
			c.display = own ? str(d, "displayName") : null;
		}
		c.updated = st.now();
		r.dto("ContactData", st.contactJson(c));
	}

	/** The portable-contacts parts of a posted contact, in the shape the client reads back. */
	private static Map<String, Object> contactData(Map<String, Object> d) {
		Map<String, Object> m = new LinkedHashMap<>();
		if (d.get("displayName") != null) {
			m.put("displayName", str(d, "displayName"));
		}
		if (d.get("name") instanceof Map) {
			Map<String, Object> name = new LinkedHashMap<>();
			map(d.get("name")).forEach((k, v) -> name.put(k, v == null ? "" : v));
			m.put("name", name);
		}
		for (String key : new String[] { "emails", "phoneNumbers", "addresses", "organizations", "urls", "ims", "socialProfiles" }) {
			Object value = d.get(key);
			if (value instanceof Map) {
				value = map(value).get("Values"); // the client writes {"Values":[…]} and reads a bare array
			}
			if (value instanceof List) {
				List<Object> items = new ArrayList<>();
				for (Object o : list(value)) {
					Map<String, Object> item = new LinkedHashMap<>();
					map(o).forEach((k, v) -> {
						if (v != null && !k.isEmpty()) {
							String lower = Character.toLowerCase(k.charAt(0)) + k.substring(1);
							item.put(lower.equals("streeAddress") ? "streetAddress" : lower, v);
						}
					});
					items.add(item);
				}
				m.put(key, items);
			}
		}
		return m;
	}

	private void contactDelete(Request rq, Reply r) {
		Contact c = st.contact(rq.person.id, toLong(str(rq.first("IdentifierData"), "Id")));
		if (c == null) {
			r.error(1043, "The contact was not found");
			return;
		}
		c.deleted = true;
		c.updated = st.now();
		r.dto("IdentifierData", fields("Id", String.valueOf(c.id), "DTOType", "ContactData"));
	}

	/** contact/upload: each ContactData becomes one of the caller's contacts; a job tells the count. */
	private void upload(Request rq, Reply r) {
		List<Map<String, Object>> posted = rq.all("ContactData");
		int stored = 0;
		for (Map<String, Object> d : posted) {
			Map<String, Object> data = contactData(d);
			Map<String, Object> name = map(data.get("name"));
			if (str(name, "givenName").isEmpty() && str(name, "familyName").isEmpty() && str(data, "displayName").isEmpty()
					&& list(data.get("emails")).isEmpty()) {
				r.error(1045, "Contact " + (posted.indexOf(d) + 1) + " has neither a name nor an e-mail address");
				continue;
			}
			Contact c = new Contact();
			c.id = st.nextId();
			c.owner = rq.person.id;
			c.type = str(d, "contactType").isEmpty() ? "Contact" : str(d, "contactType");
			c.data = data;
			c.created = c.updated = st.now();
			st.contacts.add(c);
			stored++;
		}
		long job = st.nextId();
		Map<String, Object> status = fields("JobId", job, "PersonId", rq.person.id, "Status", "Completed");
		status.put("TotalCount", (long) posted.size());
		status.put("ProcessedCount", (long) stored);
		status.put("FailedCount", (long) (posted.size() - stored));
		st.jobs.put(job, status);
		r.dto("IdentifierData", fields("Id", String.valueOf(job), "DTOType", "JobStatusData"));
	}

	private void jobStatus(Request rq, Reply r) {
		Map<String, Object> job = st.jobs.get(toLong(str(rq.first("IdentifierData"), "Id")));
		if (job == null || lng(job, "PersonId") != rq.person.id) {
			r.error(1046, "The job was not found");
		} else {
			r.dto("JobStatusData", job);
		}
	}

	/** Counts under the BadgeLookup names. */
	private void badges(Request rq, Reply r) {
		long me = rq.person.id;
		long received = st.invitations.stream().filter(i -> i.to == me && i.status.equals("Pending")).count();
		long sent = st.invitations.stream().filter(i -> i.from == me && i.status.equals("Pending")).count();
		long recommendations = st.recommendations.stream().filter(x -> !x.deleted && recipient(x) == me).count();
		long messages = st.messages.stream().filter(m -> m.to == me).count();
		r.dto("BadgeData", fields("Name", "Received Invitation", "Count", received));
		r.dto("BadgeData", fields("Name", "Sent Invitation", "Count", sent));
		r.dto("BadgeData", fields("Name", "Contacts", "Count", (long) st.contactsOf(me).size()));
		r.dto("BadgeData", fields("Name", "Recommendations", "Count", recommendations));
		r.dto("BadgeData", fields("Name", "Notifications", "Count", messages));
	}

	/** The person a recommendation was made to; 0 when the contact is not on the service. */
	private long recipient(Recommendation x) {
		Contact c = st.contact(x.by, x.recipientContact);
		return c == null ? 0 : c.other;
	}

	private void recommendations(Request rq, Reply r) {
		for (Recommendation x : st.recommendations) {
			if (!x.deleted && (x.by == rq.person.id || recipient(x) == rq.person.id)) {
				r.dto("RecommendationData", st.recommendationJson(x));
			}
		}
	}

	/** contact/recommendations/make: the caller recommends one contact to another. */
	private void recommend(Request rq, Reply r) {
		Person p = rq.person;
		Map<String, Object> d = rq.first("RecommendationRequestData");
		Contact to = d == null ? null : st.contact(p.id, lng(map(d.get("RecipientContact")), "contactId"));
		Contact whom = d == null ? null : st.contact(p.id, lng(map(d.get("RecommendedContact")), "contactId"));
		long by = d == null ? 0 : lng(map(d.get("RecommendedBy")), "PersonId");
		if (to == null || whom == null || by != 0 && by != p.id) {
			r.error(1043, "The contacts of the recommendation were not found");
			return;
		}
		if (to == whom || to.other != 0 && to.other == whom.other) {
			r.error(1047, "A contact cannot be recommended to themselves");
			return;
		}
		Recommendation x = new Recommendation();
		x.id = st.nextId();
		x.by = p.id;
		x.recipientContact = to.id;
		x.recommendedContact = whom.id;
		x.message = str(d, "CustomMessage");
		x.notify = str(d, "DataToNotify");
		x.notifyRecommended = str(d, "RecommendedContactDataToNotify");
		x.created = st.now();
		st.recommendations.add(x);
		if (to.other != 0) {
			st.message(to.other, p.id, 14, name(p) + " recommends " + str(st.contactJson(whom), "displayName"),
					"ViewRecommendation", x.id);
		}
		r.dto("RecommendationData", st.recommendationJson(x));
	}

	private void deleteRecommendations(Request rq, Reply r) {
		for (Map<String, Object> d : rq.all("IdentifierData")) {
			long id = toLong(str(d, "Id"));
			Recommendation found = null;
			for (Recommendation x : st.recommendations) {
				if (x.id == id && !x.deleted && (x.by == rq.person.id || recipient(x) == rq.person.id)) {
					found = x;
				}
			}
			if (found == null) {
				r.error(1048, "Recommendation " + id + " was not found");
			} else {
				found.deleted = true;
				r.dto("IdentifierData", fields("Id", String.valueOf(id), "DTOType", "RecommendationData"));
			}
		}
	}

	// ---- invitations ----

	private void invite(Request rq, Reply r) {
		List<Map<String, Object>> list = rq.all("InvitationData");
		if (list.isEmpty()) {
			r.error(1020, "No invitation was sent");
		}
		for (Map<String, Object> d : list) {
			Invitation i = invite(r, rq.person, str(d, "DataToNotifyRecipient"), lng(d, "RequestorCardId"), str(d, "InvitationMessage"));
			if (i != null) {
				r.dto("InvitationData", st.invitationJson(i));
			}
		}
	}

	/** p sends a card to an e-mail address; null (and an error) if refused. */
	private Invitation invite(Reply r, Person p, String email, long cardId, String message) {
		email = email.trim();
		Person to = st.personByEmail(email);
		Card card = st.card(p, cardId == 0 ? p.defaultCard : cardId);
		if (!EMAIL.matcher(email).matches()) {
			r.error(1021, "'" + email + "' is not a valid e-mail address");
		} else if (card == null) {
			r.error(1033, "Card " + cardId + " is not one of your cards");
		} else if (email.equalsIgnoreCase(p.email)) {
			r.error(1022, "You cannot send your card to yourself");
		} else if (to != null && st.contactOf(p.id, to.id) != null) {
			r.error(1023, name(to) + " is already one of your contacts");
		} else {
			for (Invitation i : st.invitations) {
				if (i.from == p.id && i.email.equalsIgnoreCase(email) && i.status.equals("Pending")) {
					r.error(1024, "You have already sent your card to " + email);
					return null;
				}
			}
		}
		if (r.failed()) {
			return null;
		}
		Invitation i = new Invitation();
		i.id = st.nextId();
		i.from = p.id;
		i.fromCard = card.id;
		i.to = to == null ? 0 : to.id;
		i.email = email;
		i.message = message.isEmpty() ? card.message : message;
		i.created = i.updated = st.now();
		st.invitations.add(i);
		if (to != null && to.blocked.contains(p.id)) {
			i.status = "Ignored"; // a blocked sender is not told
		} else if (to != null) {
			st.message(to.id, p.id, 10, "(10) " + name(p) + " sent you their card", "ViewInvitation", i.id);
		}
		return i;
	}

	private void received(Request rq, Reply r) {
		for (Invitation i : st.invitations) {
			if (i.to == rq.person.id && i.status.equals("Pending")) {
				r.dto("InvitationData", st.invitationJson(i));
			}
		}
	}

	/** A pending invitation to p with the given id; null (and an error) otherwise. */
	private Invitation pending(Reply r, Person p, long id) {
		for (Invitation i : st.invitations) {
			if (i.id == id && i.to == p.id && i.status.equals("Pending")) {
				return i;
			}
		}
		r.error(1025, "Invitation " + id + " was not found");
		return null;
	}

	/** invitation/accept/full: each side gets the other as a contact. */
	private void accept(Request rq, Reply r) {
		Person p = rq.person;
		for (Map<String, Object> d : rq.all("InvitationData")) {
			Invitation i = pending(r, p, lng(d, "InvitationId"));
			if (i == null) {
				continue;
			}
			Person from = st.persons.get(i.from);
			i.status = "Accepted";
			i.updated = st.now();
			Contact mine = st.addContact(p.id, from.id, i.fromCard, p.defaultCard, i.id);
			Contact theirs = st.addContact(from.id, p.id, p.defaultCard, i.fromCard, i.id);
			for (Invitation back : st.invitations) {
				if (back.from == p.id && back.to == from.id && back.status.equals("Pending")) {
					back.status = "Accepted";
					back.updated = st.now();
				}
			}
			st.message(from.id, p.id, 11, "(11) " + name(p) + " accepted your card", "ViewContact", theirs.id);
			r.dto("InvitationData", st.invitationJson(i));
			r.dto("ContactData", st.contactJson(mine));
		}
	}

	/** invitation/remove/addcontact (ignore) and invitation/block (the sender is also blocked). */
	private void ignore(Request rq, Reply r, boolean block) {
		Person p = rq.person;
		for (Map<String, Object> d : rq.all(block ? "InvitationData" : "IdentifierData")) {
			if (!block && !"InvitationData".equals(str(d, "DTOType"))) {
				r.error(1026, "Identifier " + str(d, "Id") + " does not name an InvitationData");
				continue;
			}
			Invitation i = pending(r, p, block ? lng(d, "InvitationId") : toLong(str(d, "Id")));
			if (i == null) {
				continue;
			}
			i.status = "Ignored";
			i.updated = st.now();
			if (block) {
				p.blocked.add(i.from);
				r.dto("InvitationData", st.invitationJson(i));
			} else {
				st.message(i.from, p.id, 13, name(p) + " did not accept your card", "ViewInvitation", i.id);
				r.dto("IdentifierData", fields("Id", String.valueOf(i.id), "DTOType", "InvitationData"));
			}
		}
	}

	/** invitation/getsent: the caller's invitations changed after LastUpdatedDate, a page of them. */
	private void sent(Request rq, Reply r) {
		long since = date(rq.first("LastUpdatedDateData") == null ? null : rq.first("LastUpdatedDateData").get("LastUpdatedDate"));
		Map<String, Object> f = rq.first("ListFilterData");
		List<Invitation> list = new ArrayList<>();
		for (Invitation i : st.invitations) {
			if (i.from == rq.person.id && i.updated > since) {
				list.add(i);
			}
		}
		int size = (int) lng(f, "PageSize");
		int from = size <= 0 ? 0 : Math.min(list.size(), (int) (Math.max(1, lng(f, "Page")) - 1) * size);
		for (Invitation i : list.subList(from, size <= 0 ? list.size() : Math.min(list.size(), from + size))) {
			r.dto("InvitationData", st.invitationJson(i));
		}
	}

	/** invitation/addcardnotes: the sender's notes on a sent card (and on the contact it made). */
	private void invitationNotes(Request rq, Reply r) {
		Map<String, Object> d = rq.first("InvitationData");
		for (Invitation i : st.invitations) {
			if (d != null && i.id == lng(d, "InvitationId") && i.from == rq.person.id) {
				i.notes = str(d, "RequestorCardNotes");
				i.updated = st.now();
				Contact c = st.contactOf(i.from, i.to);
				if (c != null && i.status.equals("Accepted")) {
					c.note = i.notes;
					c.updated = i.updated;
				}
				r.dto("InvitationData", st.invitationJson(i));
				return;
			}
		}
		r.error(1025, "The sent invitation was not found");
	}

	private void groupDub(Request rq, Reply r) {
		Map<String, Object> d = rq.first("GroupDubData");
		long expires = d == null ? 0 : date(d.get("ExpirationDate"));
		if (expires <= System.currentTimeMillis()) {
			r.error(1026, "The group dub must expire in the future");
			return;
		}
		long id = st.nextId();
		Map<String, Object> dub = fields("GroupDubId", id, "GroupDubPIN", String.valueOf(1000 + random.nextInt(9000)),
				"CoordinatorPersonId", rq.person.id);
		dub.put("ExpirationDate", new Date(expires));
		dub.put("CreatedDate", new Date(st.now()));
		dub.put("IsCoordinatorInGroup", true);
		st.groupDubs.put(id, dub);
		r.dto("GroupDubData", dub);
	}

	/** invitation/gpsinvite: the caller's card is offered to those nearby for ten minutes. */
	private void gpsInvite(Request rq, Reply r) {
		Map<String, Object> d = rq.first("GPSInviteData");
		Map<String, Object> tower = rq.first("CellTowerData");
		Card card = st.card(rq.person, d == null || lng(d, "CardId") == 0 ? rq.person.defaultCard : lng(d, "CardId"));
		if (tower == null || card == null) {
			r.error(1027, tower == null ? "The location of the invitation is missing" : "The card is not one of your cards");
			return;
		}
		long id = st.nextId();
		// GPSInviteData reads CreatedDate as a plain long
		Map<String, Object> invite = fields("GPSInviteId", id, "PersonId", rq.person.id, "CardId", card.id);
		invite.put("CreatedDate", st.now());
		st.gpsInvites.put(id, invite);
		r.dto("GPSInviteData", invite);
	}

	/** invitation/gpsaccept: the caller connects with the named GPS invite, or all open ones. */
	private void gpsAccept(Request rq, Reply r) {
		Person p = rq.person;
		Map<String, Object> profile = rq.first("CardData");
		long inviteId = lng(rq.first("GPSInviteData"), "GPSInviteId");
		Card card = st.card(p, profile == null || lng(profile, "CardId") == 0 ? p.defaultCard : lng(profile, "CardId"));
		if (card == null) {
			r.error(1033, "Card " + lng(profile, "CardId") + " is not one of your cards");
			return;
		}
		long since = System.currentTimeMillis() - 10 * 60 * 1000;
		boolean any = false;
		for (Map<String, Object> invite : st.gpsInvites.values()) {
			Person from = st.persons.get(lng(invite, "PersonId"));
			boolean open = inviteId != 0 ? lng(invite, "GPSInviteId") == inviteId : lng(invite, "CreatedDate") > since;
			if (from != p && open && st.contactOf(p.id, from.id) == null) {
				Contact mine = st.addContact(p.id, from.id, lng(invite, "CardId"), card.id, 0);
				Contact theirs = st.addContact(from.id, p.id, card.id, lng(invite, "CardId"), 0);
				st.message(from.id, p.id, 11, "(11) " + name(p) + " accepted your card", "ViewContact", theirs.id);
				r.dto("ContactData", st.contactJson(mine));
				any = true;
			}
		}
		if (!any) {
			r.error(1028, "There is no card nearby to accept");
		}
	}

	private void notifications(Request rq, Reply r) {
		for (int k = st.messages.size() - 1; k >= 0; k--) {
			if (st.messages.get(k).to == rq.person.id) {
				r.dto("NotificationMessageData", st.notificationJson(st.messages.get(k)));
			}
		}
	}

	private String name(Person p) {
		String name = (st.field(p, p.defaultCard, "PersonName", "FirstName") + " "
				+ st.field(p, p.defaultCard, "PersonName", "LastName")).trim();
		return name.isEmpty() ? p.email : name;
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return HexFormat.of().formatHex(b);
	}

	// ---- JSON ----

	/** A map of the given keys and values, in order. */
	static Map<String, Object> fields(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < keysAndValues.length; k += 2) {
			m.put((String) keysAndValues[k], keysAndValues[k + 1]);
		}
		return m;
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> map(Object o) {
		return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
	}

	@SuppressWarnings("unchecked")
	static List<Object> list(Object o) {
		return o instanceof List ? (List<Object>) o : new ArrayList<>();
	}

	/** A value as text: "" for none. */
	static String str(Map<String, Object> m, String key) {
		return text(m == null ? null : m.get(key));
	}

	static String text(Object v) {
		return v == null ? "" : String.valueOf(v);
	}

	static long lng(Map<String, Object> m, String key) {
		return toLong(m == null ? null : m.get(key));
	}

	static long toLong(Object v) {
		if (v instanceof Number) {
			return ((Number) v).longValue();
		}
		try {
			return v == null ? 0 : Long.parseLong(String.valueOf(v).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean bool(Map<String, Object> m, String key) {
		return "true".equalsIgnoreCase(str(m, key));
	}

	/** Epoch ms from a WCF date (any number of backslashes before its slashes) or a number. */
	static long date(Object v) {
		Matcher m = DATE.matcher(String.valueOf(v).replace("\\", ""));
		return m.matches() ? Long.parseLong(m.group(1)) : toLong(v);
	}

	/** Undoes commons-lang escapeJava. */
	static String unescapeJava(String s) {
		StringBuilder b = new StringBuilder();
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c != '\\' || k + 1 == s.length()) {
				b.append(c);
				continue;
			}
			c = s.charAt(++k);
			switch (c) {
			case 'n' -> b.append('\n');
			case 't' -> b.append('\t');
			case 'r' -> b.append('\r');
			case 'b' -> b.append('\b');
			case 'f' -> b.append('\f');
			case 'u' -> {
				b.append((char) Integer.parseInt(s.substring(k + 1, k + 5), 16));
				k += 4;
			}
			default -> b.append(c);
			}
		}
		return b.toString();
	}

	/** A JSON text as maps, lists and strings (numbers and true/false as their text, null as null). */
	static Object parse(String s) {
		return read(new Json(s));
	}

	private static Object read(Json j) {
		if (j.peekNext() == '{') {
			Map<String, Object> m = new LinkedHashMap<>();
			for (Enumeration<?> e = j.objectElements(); e.hasMoreElements();) {
				String key = j.getKey();
				m.put(key, read(j));
			}
			return m;
		}
		if (j.peekNext() == '[') {
			List<Object> l = new ArrayList<>();
			for (Enumeration<?> e = j.arrayElements(); e.hasMoreElements();) {
				l.add(read(j));
			}
			return l;
		}
		return j.getStringValue();
	}

	/** JSON text of maps, lists, strings, numbers, booleans, null and dates (as \/Date(ms)\/). */
	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(b, v);
		return b.toString();
	}

	private static void write(StringBuilder b, Object v) {
		if (v instanceof Map) {
			b.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				b.append(sep);
				write(b, String.valueOf(e.getKey()));
				b.append(':');
				write(b, e.getValue());
				sep = ",";
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			String sep = "";
			for (Object o : (List<?>) v) {
				b.append(sep);
				write(b, o);
				sep = ",";
			}
			b.append(']');
		} else if (v instanceof Date) {
			b.append("\"\\/Date(").append(((Date) v).getTime()).append(")\\/\"");
		} else if (v instanceof String) {
			b.append('"');
			for (char c : ((String) v).toCharArray()) {
				if (c == '"' || c == '\\') {
					b.append('\\').append(c);
				} else if (c < 0x20) {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
			b.append('"');
		} else {
			b.append(v); // numbers, booleans, null
		}
	}
}
