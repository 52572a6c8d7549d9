/*
 * Central static configuration: relative endpoint paths, server and gateway host and port strings,
 * a default timeout, input-validation regexes, notification text fragments and push type codes.
 * Each endpoint path is a group base segment joined to an action name, and the join happens once,
 * when the class initializes. Most fields are public and non-final, so any code can reassign them
 * at runtime. Reassigning a base afterwards leaves the paths already built from it unchanged. Each
 * base must be declared above the paths that use it.
 */
package com.melririx;

public class Settings 
{
	// Connection 
	private static final String CONNECTION_BASE = "connection/";
	/**
	 * Resolves to "connection/delete", the same string as DELETE_CONTACT, because CONTACTS_BASE
	 * also holds "connection/".
	 */
	public static final String CONNECTION_DELETE = CONNECTION_BASE + "delete";
	

	public static String VERSION = "DUB version 2.7.0";
	
	/**
	 * Hosts and ports are separate strings with no scheme or separator, so whatever forms a full
	 * address has to join them.
	 */
	public static String DUB_SERVER_DOMAIN = "www.test-server.example";
	public static String DUB_GATEWAY_DOMAIN = "www.gateway.example";
	public static String DUB_SERVER_PORT = "8000";
	public static String DUB_GATEWAY_PORT = "80";

	/**
	 * Starts true and, being non-final, can be switched at runtime.
	 */
	public static boolean UNIT_TEST = true;
	public static int TIME_OUT_DEFAULT = 30000;
	public static String EMAIL_REGEX = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
	/**
	 * The count may be zero, so a blank value passes, as do "1" and "044"; "1234" fails on length.
	 */
	public static String COUNTRY_CODE_REGEX = "^([0-9]{0,3})$";
	/**
	 * Parentheses and dashes are each optional, so "(555)123-4567" and "5551234567" both match a
	 * ten-digit number.
	 */
	public static String PHONE_REGEX = "^(\\()?([0-9]{3})(\\)|-)?([0-9]{3})(-)?([0-9]{4}|[0-9]{4})$";
	/**
	 * Needs a leading plus, a one-to-three digit code and exactly one whitespace before the same
	 * ten-digit form, e.g. "+1 555-123-4567".
	 */
	public static String INTERNATIONAL_PHONE_REGEX = "^([+]{1})([0-9]{1,3})(\\s)(\\()?([0-9]{3})(\\)|-)?([0-9]{3})(-)?([0-9]{4}|[0-9]{4})$";
	/**
	 * Only ASCII letters and digits, at least one, so underscores, dots and accented letters are
	 * rejected.
	 */
	public static String DUBID_REGEX = "^[a-zA-Z0-9]+$";
	
	// Contacts
	public static String CONTACT_BASE = "contact/";
	/**
	 * The base ends in a slash and the suffix starts with one, so the value is
	 * "contact//changecard".
	 */
	public static String CONTACT_CHANGE_CARD = CONTACT_BASE + "/changecard";
	public static String CONTACT_UPDATE = CONTACT_BASE + "update";
	public static String CONTACT_DELETE = CONTACT_BASE + "delete";
	public static String CONTACT_GET = CONTACT_BASE + "get";
	public static String CONTACT_GET_LATEST = CONTACT_BASE + "get/latest";
	public static String CONTACT_SEARCH = CONTACT_BASE + "search";
	public static String GET_RECOMMENDATIONS = CONTACT_BASE + "recommendations";
	public static String MAKE_RECOMMENDATION = CONTACT_BASE + "recommendations/make";
	public static String GET_BADGES = CONTACT_BASE + "badges/get";
	public static String DELETE_RECOMMEDATIONS = CONTACT_BASE + "recommendations/delete";
	public static String GET_SEND_LIST = CONTACT_BASE + "sendlist/get";
	public static String UPLOAD_CONTACTS = CONTACT_BASE + "upload";
	public static String CONTACT_SEARCH_AUTOCOMPLETE = CONTACT_BASE + "search/autocomplete";
	
	// Auth
	private static String AUTHENTICATION_BASE = "authentication/";
	/**
	 * The base is private, so other classes see only these finished paths.
	 */
	public static String AUTHENTICATE_URL = AUTHENTICATION_BASE + "authenticate";
	public static String AUTHENTICATE_STARTUP_URL = AUTHENTICATION_BASE + "startup";
	public static String AUTHENTICATE_RESET_PASSWORD_REQ = AUTHENTICATION_BASE + "sendresetpasswordwithcode";
	public static String AUTHENTICATE_RESET_PASSWORD = AUTHENTICATION_BASE + "resetwithcode";
	public static String AUTHENTICATE_BY_MOBILE_NUMBER_URL = AUTHENTICATION_BASE + "authenticatebymobilenumber";
	
	// Content Template
	private static String CONTENT_TEMPLATE_BASE = "contenttemplate/";
	public static String PAGE_DATA_URL = CONTENT_TEMPLATE_BASE + "itemsforpage";
	
	
	// Registration/Verification
	private static String REGISTRATION_BASE = "registration/";
	public static String CHECK_VERIFICATION_URL = REGISTRATION_BASE + "verify";
	public static String SEND_VERIFICATION_URL = REGISTRATION_BASE + "sendverification";
	public static String REGISTRATION_URL = REGISTRATION_BASE + "join";
	public static String VERIFY_WITH_CODE = REGISTRATION_BASE + "verifywithcode";
	public static String SEND_VERIFICATION_CODE = REGISTRATION_BASE + "sendverificationwithcode";
	public static String CHECK_USER_NAME = REGISTRATION_BASE + "checkusername";
	
	// Card Base(s)
	private static String CARD_BASE = "card/";
	public static String GET_CARD = CARD_BASE + "getcard";
	public static String GET_CARDS = CARD_BASE + "get";
	public static String GET_PRIMARY_CARD = CARD_BASE + "getprimary";
	public static String UPDATE_CARD = CARD_BASE + "update";
	public static String CREATE_CARD = CARD_BASE + "create";
	public static String GET_CARDS_BY_IDS = CARD_BASE + "getbyids";
	public static String GET_CARDS_BY_EMAILS = CARD_BASE + "getbyemails";
	
	/**
	 * Holds the same "card/multi/fields" string as GET_MULTI_FIELDS; GET_CARDS_FOR_PERSON adds
	 * "/payload" to it.
	 */
	public static String GET_MULTICARD_FIELDS = CARD_BASE + "multi/fields";
	public static String GET_CARDS_FOR_PERSON = CARD_BASE + "multi/fields/payload";
	public static String GET_MULTI_FIELDS = CARD_BASE + "multi/fields";
	public static String UPDATE_MULTI_CARDS_FOR_PERSON = CARD_BASE + "multi/update";
	

	// Invitations
	private static String INVITATION_BASE = "invitation/";
	public static String INVITE = INVITATION_BASE + "invite";
	public static String GET_RECIEVED_INVITATIONS = INVITATION_BASE + "getreceived";
	public static String GET_LATEST_RECIEVED_INVITATION = INVITATION_BASE + "getlatestreceived";
	public static String GET_LATEST_SENT_INVITATION = INVITATION_BASE + "getlatestsent";
	/**
	 * Equal to GET_SENT_INVITATIONS; both resolve to "invitation/getsent".
	 */
	public static String GET_SENT_INVITATION = INVITATION_BASE + "getsent";
	public static String ACCEPT_INVITATIONS = INVITATION_BASE + "accept";
	public static String ACCEPT_WITH_NOTES = INVITATION_BASE + "acceptwithcardnotes";
	public static String GET_SENT_INVITATIONS = INVITATION_BASE + "getsent";
	public static String ADD_NOTES = INVITATION_BASE + "addcardnotes";
	public static String CREATE_GROUP_DUB = INVITATION_BASE + "creategroupdub";
	public static String GPS_INVITE = INVITATION_BASE + "gpsinvite";
	public static String GPS_ACCEPT = INVITATION_BASE + "gpsaccept";
	public static String GPS_ACCEPT_FULL = INVITATION_BASE + "gpsaccept/full";
	public static String ACCEPT_INVITATIONS_FULL = INVITATION_BASE + "accept/full";
	public static String REMOVE_ADD_CONTACT = INVITATION_BASE + "remove/addcontact";
	public static String BLOCK_INVITATIONS = INVITATION_BASE + "block";
	
	// Contacts
	private static String CONTACTS_BASE = "connection/";
	/**
	 * This base repeats "connection/", so these paths share the prefix of CONNECTION_DELETE.
	 */
	public static String GET_CONTACTS = CONTACTS_BASE + "getcards";
	public static String ADD_CONTACT_NOTES = CONTACTS_BASE + "addcardnotes";
	public static String GET_CONTACT_UPDATES = CONTACTS_BASE + "getcardupdates";
	public static String GET_LATEST_CARDS = CONTACTS_BASE + "getlatestcards";
	public static String GET_LATEST_CARDS_FULL = CONTACTS_BASE + "getlatestcards/full";
	public static String UPLOAD_LATEST_PHONE_BOOK = CONTACTS_BASE + "smartaddressbook/upload";
	public static String DELETE_CONTACT = CONTACTS_BASE + "delete";
	
	// Device
	private static String DEVICE_BASE = "device/";
	public static String CHECK_APP_VERSION = DEVICE_BASE + "checkappversion";
	public static String CAPTURE_DEVICE_INFO = DEVICE_BASE + "captureinfo";
	public static String UPLOAD_DEVICE_LOG = DEVICE_BASE + "uploadphonelogs";
	
	
	// Account Management
	private static String ACCOUNT_BASE = "account/";
	public static String GET_PERSON_CONTEXT = ACCOUNT_BASE + "getpersoncontexts";
	public static String GET_EMAIL_ALIASES = ACCOUNT_BASE + "getemailaliases";
	public static String ADD_EMAIL_ALIAS = ACCOUNT_BASE + "addemailalias";
	public static String GETALIASES = ACCOUNT_BASE + "getaliases";
	public static String UPDATEDUBID = ACCOUNT_BASE + "updatedubid";
	public static String CREATE_EXTERNAL_PRINCIPALS = ACCOUNT_BASE + "setextprincipals";
	

	// Raw 
	public static String RAW_BASE = "raw/";
	/**
	 * Unlike most paths these end in a slash, so anything appended becomes a further path segment.
	 */
	public static String UPLOAD_FILE = RAW_BASE + "uploadfilev3/";
	public static String GET_CARD_IMAGE = RAW_BASE + "getcardimage/";
	

	
	// System/Notifications
	public static String SYSTEM_BASE = "system/";
	/**
	 * SYSTEM_BASE already ends in a slash, so these three notification paths contain "system//".
	 */
	public static String GET_NOTIFICATION_MESSAGES = SYSTEM_BASE + "/notification/messages/get";
	public static String DELETE_NOTIFICATION_MESSAGES = SYSTEM_BASE + "/notification/messages/delete";
	public static String SET_NOTIFICATION_MESSAGES_TO_VIEWED = SYSTEM_BASE + "/notification/messages/set/viewed";
	/**
	 * No leading slash here, giving a single-slash "system/job/status".
	 */
	public static String GET_JOB_STATUS = SYSTEM_BASE + "job/status";
	
	// Groups
	public static String GROUP_BASE = "group/";
	public static String GROUP_UPDATE_URL = GROUP_BASE + "update";
	public static String GROUP_REMOVE_MEMBER_URL = GROUP_BASE + "members/remove";
	public static String GROUP_DELETE_URL = GROUP_BASE + "delete";
	public static String GROUP_GET_MEMBERS_URL = GROUP_BASE + "members";
	public static String GROUP_GET_BY_PERSON_URL = GROUP_BASE + "getbyperson";
	
	// System messages
	public static String MESSAGE_BASE = "system/";
	/**
	 * MESSAGE_BASE holds the same "system/" value as SYSTEM_BASE, so this resolves to
	 * "system/message/send".
	 */
	public static String SEND_DIRECT_MESSAGE = MESSAGE_BASE + "message/send";
	
		
	// Notifications
	public static String NOTIFICATION_NEW_INVITATION = "(10)";
	/**
	 * These are short fragments rather than whole messages; the email variants reuse the same
	 * bracketed codes and differ only in the ignored-invitation wording.
	 */
	public static String NOTIFICATION_ACCEPTED_INVITATION = "(11)";
	public static String NOTIFICATION_IGNORED_INVITATION = "did not accept your card";
	public static String NOTIFICATION_UPDATED_CONNECTION = "(12)";
	public static String NOTIFICATION_PRIMARY_CARD_UPDATED = "Information in your Dub card";
	public static String NOTIFICATION_ACCOUT_VERIFICATION = "Verification";
	public static String NOTIFICATION_CHANGED_PASSWORD = "Your password";
	public static String NOTIFICATION_UPDATE_AVAILABLE = "latest";
	public static String NOTIFICATION_UPDATED_CONNECTION_EMAIL = "(12)";
	public static String NOTIFICATION_NEW_INVITATION_EMAIL = "(10)";
	public static String NOTIFICATION_ACCEPTED_INVITATION_EMAIL = "(11)";
	public static String NOTIFICATION_IGNORED_INVITATION_EMAIL = "did not accept your mobile business card";
	
	/**
	 * Six distinct integer codes, 1 through 6, one per push notification kind.
	 */
	public static int BBPUSH_NOTIFICATION_NEW_CARD = 1;
	public static int BBPUSH_NOTIFICATION_ACCEPTED_CARD = 2;
	public static int BBPUSH_NOTIFICATION_UPDATED_CONNECTION = 3;
	public static int BBPUSH_NOTIFICATION_UPDATED_MYCONTEXT = 4;
	public static int BBPUSH_NOTIFICATION_UPDATED_MYCARD = 5;
	public static int BBPUSH_NOTIFICATION_GENERIC_ALERT = 6;
	
	// logging
	public static String SEND_LOG = "log/capturelogs";
	
	/**
	 * A single mutable static, so every caller in the process reads and overwrites the same value.
	 */
	public static String userPassword = "";
	
	
}
