/*
 * Turns a property-list XML configuration into a Config model object. Both parse overloads feed
 * getConfigurations, which has the plist library build a root Dictionary and walks its top-level
 * keys. Each recognised module key is handed to a matching extract method, which reads that
 * module's Dictionary and fills the model. Most extract methods read a nested versions dictionary
 * and store one value per version name in the module object. Any exception during parsing or
 * extraction is logged and turns the whole result into null, so callers get either a complete
 * Config or nothing.
 */
package com.zaldenex.poweredbydub.parser;

import com.zaldenex.poweredbydub.model.Config;
import com.zaldenex.poweredbydub.model.CourseModule;
import com.zaldenex.poweredbydub.model.DirectoryItem;
import com.zaldenex.poweredbydub.model.DirectoryModule;
import com.zaldenex.poweredbydub.model.DiscussionsItem;
import com.zaldenex.poweredbydub.model.DiscussionsModule;
import com.zaldenex.poweredbydub.model.EventsItem;
import com.zaldenex.poweredbydub.model.EventsModule;
import com.zaldenex.poweredbydub.model.FriendsModule;
import com.zaldenex.poweredbydub.model.HomeModule;
import com.zaldenex.poweredbydub.model.ImportantNumbersModule;
import com.zaldenex.poweredbydub.model.Info;
import com.zaldenex.poweredbydub.model.InfoModule;
import com.zaldenex.poweredbydub.model.InfoValueDatatel;
import com.zaldenex.poweredbydub.model.LoginModule;
import com.zaldenex.poweredbydub.model.MapsModule;
import com.zaldenex.poweredbydub.model.NewsItem;
import com.zaldenex.poweredbydub.model.NewsModule;
import com.zaldenex.poweredbydub.model.NotificationsModule;
import com.zaldenex.poweredbydub.model.Stylesheet;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.plist.Dictionary;
import com.melririx.service.parser.IParser;
import com.melririx.service.parser.plist.IPListParser;
import com.melririx.service.parser.plist.PListSAXHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 
 * This class will parse the config plist and convert it into the
 * corresponding model object.
 * 
 * 
 */
public class ConfigParser implements IParser {

	// Keys of the top level modules.
	private static final String KEY_LOGIN_MODULE = "LoginModule";
	private static final String KEY_COURSES_MODULE = "CoursesModule";
	private static final String KEY_HOME_MODULE = "HomeModule";
	private static final String KEY_NOTIFICATIONS_MODULE = "NotificationsModule";
	private static final String KEY_FRIENDS_MODULE = "FriendsModule";
	private static final String KEY_EVENTS_MODULE = "EventsModule";
	private static final String KEY_NEWS_MODULE = "NewsModule";
	private static final String KEY_IMPORTANT_NUMBERS_MODULE = "ImportantNumbersModule";
	private static final String KEY_DIRECTORY_MODULE = "DirectoryModule";
	private static final String KEY_DISCUSSIONS_MODULE = "DiscussionsModule";
	private static final String KEY_MAPS_MODULE = "MapsModule";
	private static final String KEY_INFO_MODULE = "InfoModule";
	private static final String KEY_STYLESHEET = "Stylesheet";

	// Keys inside the modules.
	private static final String KEY_LOGIN_URL = "url";
	/**
	 * KEY_LOGIN_URL and KEY_URL both hold "url", so the login and notifications extractors read
	 * the same plist entry as the extractors that use KEY_URL.
	 */
	private static final String KEY_BUILDINGS_URL = "buildingsUrl";
	private static final String KEY_EVENTS_WINDOW_DAYS = "eventsWindowDays";
	private static final String KEY_PRIVATE = "private";
	private static final String KEY_URL = "url";
	private static final String KEY_VISIBLE = "visible";
	private static final String KEY_TITLE = "title";
	private static final String KEY_VALUE = "value";
	private static final String KEY_ICON = "icon";
	private static final String KEY_LAYOUT = "layout";
	private static final String KEY_TYPE = "type";
	private static final String KEY_DISPLAY_STRING = "displayString";
	private static final String KEY_KEY = "key";
	private static final String KEY_DUB = "dub";
	private static final String KEY_SUPPORT_URL = "supportUrl";
	private static final String KEY_ABOUT_TEXT = "aboutText";
	private static final String KEY_SUPPORT_EMAIL = "supportEmail";
	private static final String KEY_CONTACT_PHONE = "contactPhone";
	private static final String KEY_APP_SHARE_URL = "appShareUrl";
	private static final String KEY_SCOPING_FIELDS = "scopingFields";
	private static final String KEY_MODULE_LIST = "moduleList";
	private static final String KEY_LOGO = "logo";
	private static final String KEY_SHOW_UNIVERSITY_NAME_LABEL = "showUniversityNameLabel";
	private static final String KEY_VERSIONS = "versions";
	/**
	 * Capitalised, unlike the other inner keys; plist lookups are exact-match, so "items" would
	 * not be found.
	 */
	private static final String KEY_ITEMS = "Items";
	private static final String KEY_BOTTOM_BUTTON_MARGIN = "bottomButtonMargin";

	// Keys in Stylesheet Module.
	private static final String KEY_CUSTOM_PER_APP_STYLES_ONLY_BELOW_THIS_LINE = "*** CUSTOM PER-APP STYLES ONLY BELOW THIS LINE ***";
	private static final String KEY_BACKGROUND_IMAGE_KEY = "backgroundImageKey";
	private static final String KEY_EVENTS_HIGHLIGHTED_ICON_IMAGEKEY = "eventsHighlightedIconImageKey";
	private static final String KEY_COURSES_HIGHLIGHTED_ICON_IMAGEKEY = "coursesHighlightedIconImageKey";
	private static final String KEY_MAPS_HIGHLIGHTED_ICON_IMAGEKEY = "mapsHighlightedIconImageKey";
	private static final String KEY_FRIENDS_HIGHLIGHTED_ICON_IMAGEKEY = "friendsHighlightedIconImageKey";
	private static final String KEY_NEWS_HIGHLIGHTED_ICON_IMAGEKEY = "newsHighlightedIconImageKey";
	private static final String KEY_DIRECTORY_HIGHLIGHTED_ICON_IMAGEKEY = "directoryHighlightedIconImageKey";
	private static final String KEY_DEFAULT_TABLE_ACCESSORY_IMAGEKEY = "defaultTableAccessoryImageKey";
	private static final String KEY_NOTIFICATIONS_ICON_IMAGEKEY = "notificationsIconImageKey";
	private static final String KEY_BRAND_LOGO_IMAGEKEY = "brandLogoImageKey";
	private static final String KEY_DEFAULT_BUTTON_IMAGEKEY = "defaultButtonImageKey";
	private static final String KEY_LOCATE_BUTTON_IMAGEKEY = "locateButtonImageKey";
	private static final String KEY_ACCORDION_DISCLOSURE_IMAGEKEY = "accordionDisclosureImageKey";
	private static final String KEY_UNIVERSITY_NAME_LABEL_TEXT_COLORKEY = "universityNameLabelTextColorKey";
	private static final String KEY_NAVIGATION_BAR_TINT_COLORKEY = "navigationBarTintColorKey";
	private static final String KEY_NOTIFICATION_BAR_TOP_GRADIENT_COLORKEY = "notificationBarTopGradientColorKey";
	private static final String KEY_NOTIFICATION_BAR_BOTTOM_GRADIENT_COLORKEY = "notificationBarBottomGradientColorKey";
	private static final String KEY_DEFAULT_LABEL_TEXT_COLORKEY = "defaultLabelTextColorKey";
	private static final String KEY_ALTERNATE_LABEL_TEXT_COLORKEY = "alternateLabelTextColorKey";
	private static final String KEY_ALTERNATE2_LABEL_TEXT_COLORKEY = "alternate2LabelTextColorKey";
	private static final String KEY_TABLE_CELL_SEPARATOR_COLORKEY = "tableCellSeparatorColorKey";
	/**
	 * The literal key keeps its "HIDDEN-" prefix; only an entry spelled exactly this way in the
	 * plist fills the hidden table background colour.
	 */
	private static final String KEY_HIDDEN_TABLE_BACKGROUND_COLORKEY = "HIDDEN-tableBackgroundColorKey";
	private static final String KEY_GROUPED_CELL_LABEL_COLORKEY = "groupedCellLabelColorKey";
	private static final String KEY_GROUPED_TABLE_CELL_SEPARATOR_COLORKEY = "groupedTableCellSeparatorColorKey";
	private static final String KEY_GROUPED_TABLE_CELL_BACKGROUND_COLORKEY = "groupedTableCellBackgroundColorKey";
	private static final String KEY_GROUPED_TABLE_HEADER_TEXT_COLORKEY = "groupedTableHeaderTextColorKey";
	private static final String KEY_GROUPED_TABLE_LABEL_TEXT_COLORKEY = "groupedTableLabelTextColorKey";
	private static final String KEY_ACCORDINON_GROUP_TEXT_COLORKEY = "accordionGroupTextColorKey";
	private static final String KEY_ACCORDION_GROUP_TOP_GRADIENT_COLORKEY = "accordionGroupTopGradientColorKey";
	private static final String KEY_ACCORDION_GROUP_BOTTOM_GRADIENT_COLORKEY = "accordionGroupBottomGradientColorKey";
	private static final String KEY_PRIMARY_BUTTON_TINT_COLORKEY = "primaryButtonTintColorKey";
	private static final String KEY_PRIMARY_BUTTON_BORDER_COLORKEY = "primaryButtonBorderColorKey";
	private static final String KEY_SECONDARY_BUTTON_TINT_COLORKEY = "secondaryButtonTintColorKey";
	private static final String KEY_SECONDARY_BUTTON_BORDER_COLORKEY = "secondaryButtonBorderColorKey";
	private static final String KEY_DIRECTORY_SECTION_TOP_GRADIENT_COLORKEY = "directorySectionTopGradientColorKey";
	private static final String KEY_DIRECTORY_SECTION_BOTTOM_GRADIENT_COLORKEY = "directorySectionBottomGradientColorKey";
	private static final String KEY_DIRECTORY_SECTION_TEXT_COLORKEY = "directorySectionTextColorKey";
	private static final String KEY_DIRECTORY_INDEX_TEXT_COLORKEY = "directoryIndexTextColorKey";
	private static final String KEY_DIRECTORY_INDEX_BACKGROUND_COLORKEY = "directoryIndexBackgroundColorKey";

	// Cached configuration, cleared at the start of every parse.
	private Config cachedConfig;
	/**
	 * Logger for parse failures; getConfigurations writes to it before returning null.
	 */
	private final ILogger log = Factory.getLogger(ConfigParser.class);

	/**
	 * Starts with no cached configuration; getConfigurations also resets the field on every call.
	 */
	public ConfigParser() {
		cachedConfig = null;
	}

	/**
	 * This is an API to get the Config model object from the config text.
	 * 
	 * @return config an instance of Config or null if error.
	 */
	public Object parse(String testToParse) {

		// Null text yields null directly, without reaching getConfigurations or clearing
		// cachedConfig.
		if (testToParse != null) {
			// The text is encoded as UTF-8 to match the plist's XML declaration. The platform
			// default charset is used only if UTF-8 is unavailable.
			InputStream is;
			try {
				is = new ByteArrayInputStream(testToParse.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				is = new ByteArrayInputStream(testToParse.getBytes());
			}
			// The byte stream is consumed once by the plist parser inside getConfigurations.
			return getConfigurations(is);
		}
		return null;
	}

	/**
	 * Delegates directly to getConfigurations; the stream is neither checked for null here nor
	 * closed by this class.
	 */
	public Object parse(InputStream ios) {
		return getConfigurations(ios);
	}

	/**
	 * This method will get configurations file.
	 * 
	 * @return an instance of Config, which contains all the modules in config
	 *         file.
	 */
	public Config getConfigurations(InputStream ios) {

		// Reset before parsing so a failed parse cannot leave the result of an earlier call
		// behind.
		cachedConfig = null;
		Config config = null;

		try {
			// A fresh plist parser and SAX handler are used per call, so no parser state carries
			// over between configurations.
			IPListParser xmlParser = Factory.getPListParser();
			Dictionary baseXmlDict = xmlParser.parse(ios,
					new PListSAXHandler());
			// Key order does not matter because every recognised key writes to its own setter on
			// Config.
			Enumeration allModuleList = baseXmlDict.keys();
			// The Config is created only after the plist has been parsed, so a parse failure never
			// produces an empty Config.
			config = new Config();
			String key = null;
			while (allModuleList.hasMoreElements()) {
				key = (String) allModuleList.nextElement();
				// The value is cast before the key is checked, so every top-level value, including
				// those under keys that are ignored, must be a Dictionary; any other type throws
				// ClassCastException and the whole result becomes null.
				Dictionary module = (Dictionary) baseXmlDict.get(key);

				// Each branch stores whatever its extractor returns, which may be null (for
				// example a login module without a url), leaving that part of the Config null.
				if (KEY_LOGIN_MODULE.equals(key)) {
					config.setLoginModule(extractLoginModule(module));
				} else if (KEY_HOME_MODULE.equals(key)) {
					config.setHomeModule(extractHomeModule(module));
				} else if (KEY_COURSES_MODULE.equals(key)) {
					config.setCourseModule(extractCourseModule(module));
				} else if (KEY_NOTIFICATIONS_MODULE.equals(key)) {
					config.setNotificationsModule(extractNotificationsModule(module));
				} else if (KEY_FRIENDS_MODULE.equals(key)) {
					config.setFriendsModule(extractFriendsModule(module));
				} else if (KEY_IMPORTANT_NUMBERS_MODULE.equals(key)) {
					config.setImportantNumbersModule(extractImportantNumbersModule(module));
				} else if (KEY_DIRECTORY_MODULE.equals(key)) {
					config.setDirectoryModule(extractDirectoryModule(module));
				} else if (KEY_INFO_MODULE.equals(key)) {
					config.setInfoModule(extractInfoModule(module));
				} else if (KEY_NEWS_MODULE.equals(key)) {
					config.setNewsModule(extractNewsModule(module));
				} else if (KEY_DISCUSSIONS_MODULE.equals(key)) {
					config.setDiscussionsModule(extractDiscussionsModule(module));
				} else if (KEY_STYLESHEET.equals(key)) {
					config.setStylesheet(extractStylesheet(module));
				} else if (KEY_EVENTS_MODULE.equals(key)) {
					config.setEventsModule(extractEventsModule(module));
				} else if (KEY_MAPS_MODULE.equals(key)) {
					// Keys matching none of the branches are skipped silently.
					config.setMapsModule(extractMapsModule(module));
				}
			}
		} catch (Exception e) {
			// Catching Exception covers malformed XML and also every ClassCastException or
			// NullPointerException raised while extracting modules, so one bad value anywhere
			// discards the whole configuration.
			log.log(ILogger.ERROR, "Got error while reading configurations " + e.getMessage());
			// Drops any partly filled Config so callers never see half-read settings.
			config = null;
		}

		return config;
	}

	/**
	 * This method will extract maps from config xml file.
	 * 
	 * @param module
	 * @return an instance of {@link MapsModule}
	 */
	private MapsModule extractMapsModule(Dictionary module) {
		// Stays null when the module has no versions entry; with an empty versions dictionary an
		// empty MapsModule is returned.
		MapsModule mapsModel = null;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			Enumeration ver = versions.keys();
			mapsModel = new MapsModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				// Example: versions {"1.0": {buildingsUrl: "u"}, "2.0": {}} stores only "1.0"
				// mapped to "u"; "2.0" gets no entry rather than a null one.
				if (versions.get(version) != null) {
					String url = null;
					Dictionary dictionary = (Dictionary) versions.get(version);				
					if (dictionary.get(KEY_BUILDINGS_URL) != null) {
						url = (String) dictionary.get(KEY_BUILDINGS_URL);
						mapsModel.put(version, url);
					}
				}
			}
		}
		return mapsModel;
	}

	/**
	 * This method will extract stylesheet from config xml file.
	 * 
	 * @param module
	 * @return an instance of {@link Stylesheet}
	 */
	private Stylesheet extractStylesheet(Dictionary module) {
		// Always returns a Stylesheet, even when the module is empty; keys that are absent leave
		// the Stylesheet's own defaults untouched.
		Stylesheet stylesheetModel = new Stylesheet();

		// Image keys are read as String; a value of another plist type throws ClassCastException
		// and makes getConfigurations return null.
		if (module.get(KEY_BACKGROUND_IMAGE_KEY) != null) {
			stylesheetModel.setBackgroundImageKey((String) module.get(KEY_BACKGROUND_IMAGE_KEY));
		}
		if (module.get(KEY_DEFAULT_TABLE_ACCESSORY_IMAGEKEY) != null) {
			stylesheetModel.setDefaultTableAccessoryImageKey((String) module.get(KEY_DEFAULT_TABLE_ACCESSORY_IMAGEKEY));
		}
		if (module.get(KEY_BRAND_LOGO_IMAGEKEY) != null) {
			stylesheetModel.setBrandLogoImageKey((String) module.get(KEY_BRAND_LOGO_IMAGEKEY));
		}
		if (module.get(KEY_DEFAULT_BUTTON_IMAGEKEY) != null) {
			stylesheetModel.setDefaultButtonImageKey((String) module.get(KEY_DEFAULT_BUTTON_IMAGEKEY));
		}
		if (module.get(KEY_LOCATE_BUTTON_IMAGEKEY) != null) {
			stylesheetModel.setLocateButtonImageKey((String) module.get(KEY_LOCATE_BUTTON_IMAGEKEY));
		}
		if (module.get(KEY_ACCORDION_DISCLOSURE_IMAGEKEY) != null) {
			stylesheetModel.setAccordionDisclosureImageKey((String) module.get(KEY_ACCORDION_DISCLOSURE_IMAGEKEY));
		}
		if (module.get(KEY_NOTIFICATIONS_ICON_IMAGEKEY) != null) {
			stylesheetModel.setNotificationsIconImageKey((String) module.get(KEY_NOTIFICATIONS_ICON_IMAGEKEY));
		}
		if (module.get(KEY_DIRECTORY_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
			stylesheetModel.setDirectoryHighlightedIconImageKey((String) module.get(KEY_DIRECTORY_HIGHLIGHTED_ICON_IMAGEKEY));
		}
		if (module.get(KEY_NEWS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
			stylesheetModel.setNewsHighlightedIconImageKey((String) module.get(KEY_NEWS_HIGHLIGHTED_ICON_IMAGEKEY));
		}
		if (module.get(KEY_COURSES_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
			stylesheetModel.setCoursesHighlightedIconImageKey((String) module.get(KEY_COURSES_HIGHLIGHTED_ICON_IMAGEKEY));
		}
		if (module.get(KEY_MAPS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
			stylesheetModel.setMapsHighlightedIconImageKey((String) module.get(KEY_MAPS_HIGHLIGHTED_ICON_IMAGEKEY));
		}
		if (module.get(KEY_EVENTS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
			stylesheetModel.setEventsHighlightedIconImageKey((String) module.get(KEY_EVENTS_HIGHLIGHTED_ICON_IMAGEKEY));
		}
		if (module.get(KEY_FRIENDS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
			stylesheetModel.setFriendsHighlightedIconImageKey((String) module.get(KEY_FRIENDS_HIGHLIGHTED_ICON_IMAGEKEY));
		}
		// This flag must be a plist boolean, since it is cast to Boolean.
		if (module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL) != null) {
			stylesheetModel.setShowUniversityNameLabel((Boolean) module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL));
		}
		// Every colour key from here on must be a plist integer, since each is cast to Integer; a
		// string value such as a hex colour would fail the cast and discard the whole
		// configuration.
		if (module.get(KEY_UNIVERSITY_NAME_LABEL_TEXT_COLORKEY) != null) {
			stylesheetModel.setUniversityNameLabelTextColorKey((Integer) module.get(KEY_UNIVERSITY_NAME_LABEL_TEXT_COLORKEY));
		}
		if (module.get(KEY_NAVIGATION_BAR_TINT_COLORKEY) != null) {
			stylesheetModel.setNavigationBarTintColorKey((Integer) module.get(KEY_NAVIGATION_BAR_TINT_COLORKEY));
		}
		if (module.get(KEY_NOTIFICATION_BAR_TOP_GRADIENT_COLORKEY) != null) {
			stylesheetModel.setNotificationBarTopGradientColorKey((Integer) module.get(KEY_NOTIFICATION_BAR_TOP_GRADIENT_COLORKEY));
		}
		if (module.get(KEY_NOTIFICATION_BAR_BOTTOM_GRADIENT_COLORKEY) != null) {
			stylesheetModel.setNotificationBarBottomGradientColorKey((Integer) module.get(KEY_NOTIFICATION_BAR_BOTTOM_GRADIENT_COLORKEY));
		}
		if (module.get(KEY_DEFAULT_LABEL_TEXT_COLORKEY) != null) {
			stylesheetModel.setDefaultLabelTextColorKey((Integer) module.get(KEY_DEFAULT_LABEL_TEXT_COLORKEY));
		}
		if (module.get(KEY_ALTERNATE_LABEL_TEXT_COLORKEY) != null) {
			stylesheetModel.setAlternateLabelTextColorKey((Integer) module.get(KEY_ALTERNATE_LABEL_TEXT_COLORKEY));
		}
		if (module.get(KEY_ALTERNATE2_LABEL_TEXT_COLORKEY) != null) {
			stylesheetModel.setAlternate2LabelTextColorKey((Integer) module.get(KEY_ALTERNATE2_LABEL_TEXT_COLORKEY));
		}
		if (module.get(KEY_TABLE_CELL_SEPARATOR_COLORKEY) != null) {
			stylesheetModel.setTableCellSeparatorColorKey((Integer) module.get(KEY_TABLE_CELL_SEPARATOR_COLORKEY));
		}
		if (module.get(KEY_HIDDEN_TABLE_BACKGROUND_COLORKEY) != null) {
			stylesheetModel.setHiddenTableBackgroundColorKey((Integer) module.get(KEY_HIDDEN_TABLE_BACKGROUND_COLORKEY));
		}
		if (module.get(KEY_GROUPED_CELL_LABEL_COLORKEY) != null) {
			stylesheetModel.setGroupedCellLabelColorKey((Integer) module.get(KEY_GROUPED_CELL_LABEL_COLORKEY));
		}
		if (module.get(KEY_GROUPED_TABLE_CELL_SEPARATOR_COLORKEY) != null) {
			stylesheetModel.setGroupedTableCellSeparatorColorKey((Integer) module.get(KEY_GROUPED_TABLE_CELL_SEPARATOR_COLORKEY));
		}
		if (module.get(KEY_GROUPED_TABLE_CELL_BACKGROUND_COLORKEY) != null) {
			stylesheetModel.setGroupedTableCellBackgroundColorKey((Integer) module.get(KEY_GROUPED_TABLE_CELL_BACKGROUND_COLORKEY));
		}
		if (module.get(KEY_GROUPED_TABLE_HEADER_TEXT_COLORKEY) != null) {
			stylesheetModel.setGroupedTableHeaderTextColorKey((Integer) module.get(KEY_GROUPED_TABLE_HEADER_TEXT_COLORKEY));
		}
		if (module.get(KEY_GROUPED_TABLE_LABEL_TEXT_COLORKEY) != null) {
			stylesheetModel.setGroupedTableLabelTextColorKey((Integer) module.get(KEY_GROUPED_TABLE_LABEL_TEXT_COLORKEY));
		}
		if (module.get(KEY_ACCORDINON_GROUP_TEXT_COLORKEY) != null) {
			stylesheetModel.setAccordionGroupTextColorKey((Integer) module.get(KEY_ACCORDINON_GROUP_TEXT_COLORKEY));
		}
		if (module.get(KEY_ACCORDION_GROUP_TOP_GRADIENT_COLORKEY) != null) {
			stylesheetModel.setAccordionGroupTopGradientColorKey((Integer) module.get(KEY_ACCORDION_GROUP_TOP_GRADIENT_COLORKEY));
		}
		if (module.get(KEY_ACCORDION_GROUP_BOTTOM_GRADIENT_COLORKEY) != null) {
			stylesheetModel.setAccordionGroupBottomGradientColorKey((Integer) module.get(KEY_ACCORDION_GROUP_BOTTOM_GRADIENT_COLORKEY));
		}
		if (module.get(KEY_PRIMARY_BUTTON_TINT_COLORKEY) != null) {
			stylesheetModel.setPrimaryButtonTintColorKey((Integer) module.get(KEY_PRIMARY_BUTTON_TINT_COLORKEY));
		}
		if (module.get(KEY_PRIMARY_BUTTON_BORDER_COLORKEY) != null) {
			stylesheetModel.setPrimaryButtonBorderColorKey((Integer) module.get(KEY_PRIMARY_BUTTON_BORDER_COLORKEY));
		}
		if (module.get(KEY_SECONDARY_BUTTON_TINT_COLORKEY) != null) {
			stylesheetModel.setSecondaryButtonTintColorKey((Integer) module.get(KEY_SECONDARY_BUTTON_TINT_COLORKEY));
		}
		if (module.get(KEY_SECONDARY_BUTTON_BORDER_COLORKEY) != null) {
			stylesheetModel.setSecondaryButtonBorderColorKey((Integer) module.get(KEY_SECONDARY_BUTTON_BORDER_COLORKEY));
		}
		if (module.get(KEY_DIRECTORY_SECTION_TOP_GRADIENT_COLORKEY) != null) {
			stylesheetModel.setDirectorySectionTopGradientColorKey((Integer) module.get(KEY_DIRECTORY_SECTION_TOP_GRADIENT_COLORKEY));
		}
		if (module.get(KEY_DIRECTORY_SECTION_BOTTOM_GRADIENT_COLORKEY) != null) {
			stylesheetModel.setDirectorySectionBottomGradientColorKey((Integer) module.get(KEY_DIRECTORY_SECTION_BOTTOM_GRADIENT_COLORKEY));
		}
		if (module.get(KEY_DIRECTORY_SECTION_TEXT_COLORKEY) != null) {
			stylesheetModel.setDirectorySectionTextColorKey((Integer) module.get(KEY_DIRECTORY_SECTION_TEXT_COLORKEY));
		}
		if (module.get(KEY_DIRECTORY_INDEX_TEXT_COLORKEY) != null) {
			stylesheetModel.setDirectoryIndexTextColorKey((Integer) module.get(KEY_DIRECTORY_INDEX_TEXT_COLORKEY));
		}
		if (module.get(KEY_DIRECTORY_INDEX_BACKGROUND_COLORKEY) != null) {
			stylesheetModel.setDirectoryIndexBackgroundColorKey((Integer) module.get(KEY_DIRECTORY_INDEX_BACKGROUND_COLORKEY));
		}
		// Read by its full literal text, asterisks included, as a plain string value.
		if (module.get(KEY_CUSTOM_PER_APP_STYLES_ONLY_BELOW_THIS_LINE) != null) {
			stylesheetModel.setCustomPerAppStylesOnlyBelowThisLine((String) module.get(KEY_CUSTOM_PER_APP_STYLES_ONLY_BELOW_THIS_LINE));
		}

		return stylesheetModel;
	}

	/**
	 * This method will extract discussions from config xml file.
	 * 
	 * @param module
	 * @return an instance of {@link DiscussionsModule}
	 */
	private DiscussionsModule extractDiscussionsModule(Dictionary module) {
		// Null when no versions entry exists; otherwise one item list per version that has a
		// non-null value.
		DiscussionsModule discussionModule = null;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			Enumeration ver = versions.keys();
			discussionModule = new DiscussionsModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					Dictionary ver1 = (Dictionary) versions.get(version);
					// Each version entry must carry an Items array, since its size is read without
					// a null check; a missing array raises an exception that getConfigurations
					// turns into a null Config.
					Vector discussionItem = (Vector) ver1.get(KEY_ITEMS);
					Vector discussionItems = new Vector();
					for (int i = 0; i < discussionItem.size(); i++) {
						// Every array element must be a Dictionary; the four fields are each
						// optional, so an empty dictionary still produces a DiscussionsItem with
						// default values.
						Dictionary discussion = (Dictionary) discussionItem.elementAt(i);
						DiscussionsItem discItem = new DiscussionsItem();
						if (discussion.get(KEY_PRIVATE) != null) {
							discItem.setPrivateDiscussions((Boolean) discussion.get(KEY_PRIVATE));
						}

						if (discussion.get(KEY_TITLE) != null) {
							discItem.setTitle((String) discussion.get(KEY_TITLE));
						}

						if (discussion.get(KEY_URL) != null) {
							discItem.setUrl((String) discussion.get(KEY_URL));
						}

						if (discussion.get(KEY_VISIBLE) != null) {
							discItem.setVisible((Boolean) discussion.get(KEY_VISIBLE));
						}

						// Items keep the order of the plist array, so the stored list matches the
						// configured order.
						discussionItems.addElement(discItem);
					}
					discussionModule.put(version, discussionItems);
				}
			}

		}
		return discussionModule;
	}

	/**
	 * This method will extract info module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link InfoModule}
	 */
	private InfoModule extractInfoModule(Dictionary module) {
		// Null when no versions entry exists; otherwise every version key gets an entry, possibly
		// a null one.
		InfoModule infoModuleModel = null;
		Enumeration ver;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			ver = versions.keys();
			infoModuleModel = new InfoModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				// Reset to null per version so one version's Info never leaks into the next.
				Info info = null;
				String title, value, aboutText = null;
				// A version whose value is null skips all reading and is stored below with a null
				// Info.
				if (versions.get(version) != null) {
					Dictionary dictionary = (Dictionary) versions.get(version);
					if (dictionary.get(KEY_ABOUT_TEXT) != null) {
						aboutText = (String) dictionary.get(KEY_ABOUT_TEXT);
					}
					if (dictionary.get(KEY_SUPPORT_URL) != null) {
						// The type of this value picks the layout: the test below is true when a
						// new Dictionary is an instance of the value's class, so a Dictionary
						// value takes the title/value branch and a String value takes the
						// plain-string branch.
						Object supportUrl = dictionary.get(KEY_SUPPORT_URL);
						InfoValueDatatel supportUrlItem = null;
						InfoValueDatatel supportEmailItem = null;
						InfoValueDatatel contactPhoneItem = null;
						InfoValueDatatel appShareUrlItem = null;

						// title and value are cleared here and again before each later entry is read.
						title = value = null;
						// Newer configs hold title/value dictionaries, older ones plain strings.
						if (supportUrl.getClass().isInstance(new Dictionary())) {
							// In this layout supportEmail, contactPhone and appShareUrl must also
							// be dictionaries when present, since each is cast to Dictionary.
							if (dictionary.get(KEY_SUPPORT_URL) != null) {
								Dictionary supportUrlDictionary = (Dictionary) dictionary.get(KEY_SUPPORT_URL);
								if (supportUrlDictionary.get(KEY_TITLE) != null) {
									title = (String) supportUrlDictionary.get(KEY_TITLE);
								}
								if (supportUrlDictionary.get(KEY_VALUE) != null) {
									value = (String) supportUrlDictionary.get(KEY_VALUE);
								}
								// Either half may be null; for example {title: "Help"} with no
								// value gives an InfoValueDatatel with title "Help" and a null
								// value.
								supportUrlItem = new InfoValueDatatel(title,
										value);
							}
							if (dictionary.get(KEY_SUPPORT_EMAIL) != null) {
								// Without this reset, an email entry lacking a title would inherit
								// the support URL's title.
								title = value = null;
								Dictionary supportEmailDictionary = (Dictionary) dictionary
										.get(KEY_SUPPORT_EMAIL);
								if (supportEmailDictionary.get(KEY_TITLE) != null) {
									title = (String) supportEmailDictionary
											.get(KEY_TITLE);
								}
								if (supportEmailDictionary.get(KEY_VALUE) != null) {
									value = (String) supportEmailDictionary
											.get(KEY_VALUE);
								}
								supportEmailItem = new InfoValueDatatel(title,
										value);
							}
							if (dictionary.get(KEY_CONTACT_PHONE) != null) {
								title = value = null;
								Dictionary contactPhoneDictionary = (Dictionary) dictionary
										.get(KEY_CONTACT_PHONE);
								if (contactPhoneDictionary.get(KEY_TITLE) != null) {
									title = (String) contactPhoneDictionary
											.get(KEY_TITLE);
								}
								if (contactPhoneDictionary.get(KEY_VALUE) != null) {
									value = (String) contactPhoneDictionary
											.get(KEY_VALUE);
								}
								contactPhoneItem = new InfoValueDatatel(title,
										value);
							}
							if (dictionary.get(KEY_APP_SHARE_URL) != null) {
								title = value = null;
								Dictionary appshareUrlDictionary = (Dictionary) dictionary
										.get(KEY_APP_SHARE_URL);
								if (appshareUrlDictionary.get(KEY_TITLE) != null) {
									title = (String) appshareUrlDictionary
											.get(KEY_TITLE);
								}
								if (appshareUrlDictionary.get(KEY_VALUE) != null) {
									value = (String) appshareUrlDictionary
											.get(KEY_VALUE);
								}
								appShareUrlItem = new InfoValueDatatel(title,
										value);
							}
							// Entries that are absent stay null, so the Info receives null for
							// each missing item; aboutText is passed unchanged.
							info = new Info(aboutText, supportUrlItem,
									supportEmailItem, contactPhoneItem,
									appShareUrlItem);

						} else {
							// In the string layout the other two entries must also be strings;
							// appShareUrl is not read here, and the four-argument Info constructor
							// is used instead.
							String supportUrlString, supportEmailString, contactPhoneString = null;
							supportUrlString = supportEmailString = contactPhoneString = null;

							if (dictionary.get(KEY_SUPPORT_URL) != null) {
								supportUrlString = (String) dictionary
										.get(KEY_SUPPORT_URL);
							}
							if (dictionary.get(KEY_SUPPORT_EMAIL) != null) {
								supportEmailString = (String) dictionary
										.get(KEY_SUPPORT_EMAIL);
							}
							if (dictionary.get(KEY_CONTACT_PHONE) != null) {
								contactPhoneString = (String) dictionary
										.get(KEY_CONTACT_PHONE);
							}
							// Example: {supportUrl: "s", contactPhone: "p"} builds an Info with
							// supportUrl "s", a null email and contactPhone "p".
							info = new Info(aboutText, supportUrlString,
									supportEmailString, contactPhoneString);

						}
					}
				}
				// Reached for every version key; when supportUrl is absent, info is still null
				// here and any aboutText that was read is not stored.
				infoModuleModel.put(version, info);
			}

		}
		return infoModuleModel;
	}

	/**
	 * This method will extract directory module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link DirectoryModule}
	 */
	private DirectoryModule extractDirectoryModule(Dictionary module) {
		// Null when no versions entry exists; otherwise each version may receive a URL, a scoping
		// list, or both.
		DirectoryModule directoryModel = null;
		Enumeration ver;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			ver = versions.keys();
			directoryModel = new DirectoryModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					String url = null;
					Dictionary dictionary = (Dictionary) versions.get(version);
					if (dictionary.get(KEY_URL) != null) {
						url = (String) dictionary.get(KEY_URL);
						// The same version key is also passed to put with the scoping list below;
						// how both values are kept is decided by DirectoryModule.put.
						directoryModel.put(version, url);

					}
					if (dictionary.get(KEY_SCOPING_FIELDS) != null) {
						// Must be a plist array of dictionaries; each element becomes one
						// DirectoryItem holding an optional key and display string.
						Vector scopeItem = (Vector) dictionary.get(KEY_SCOPING_FIELDS);
						Vector scopingItems = new Vector();
						for (int i = 0; i < scopeItem.size(); i++) {
							Dictionary scoping = (Dictionary) scopeItem.elementAt(i);
							DirectoryItem scopitem = new DirectoryItem();
							if (scoping.get(KEY_KEY) != null) {
								scopitem.setKey((String) scoping.get(KEY_KEY));
							}

							if (scoping.get(KEY_DISPLAY_STRING) != null) {
								scopitem.setDisplayString(((String) scoping.get(KEY_DISPLAY_STRING)));
							}

							scopingItems.addElement(scopitem);
						}
						// Example: scopingFields [{key: "dept", displayString: "Department"}]
						// stores a one-element list with that key and label under the version.
						directoryModel.put(version, scopingItems);
					}
				}
			}

		}
		return directoryModel;
	}

	/**
	 * This method will extract important numbers module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link ImportantNumbersModule}
	 */
	private ImportantNumbersModule extractImportantNumbersModule(
			Dictionary module) {
		// Null when no versions entry exists; versions without a url are left out of the model.
		ImportantNumbersModule importantNumberModel = null;
		Enumeration ver;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			ver = versions.keys();
			importantNumberModel = new ImportantNumbersModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					String url = null;
					Dictionary dictionary = (Dictionary) versions.get(version);
					if (dictionary.get(KEY_URL) != null) {
						url = (String) dictionary.get(KEY_URL);
						// The URL is cast to String, so a non-string url makes getConfigurations
						// return null.
						importantNumberModel.put(version, url);
					}
				}
			}

		}
		return importantNumberModel;
	}

	/**
	 * This method will extract friends module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link FriendsModule}
	 */
	private FriendsModule extractFriendsModule(Dictionary module) {
		// Same per-version url reading as the important numbers module: null without versions, and
		// only versions that carry a url are stored.
		FriendsModule friendsModel = null;
		Enumeration ver;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			ver = versions.keys();
			friendsModel = new FriendsModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					String url = null;
					Dictionary dictionary = (Dictionary) versions.get(version);
					if (dictionary.get(KEY_URL) != null) {
						url = (String) dictionary.get(KEY_URL);
						friendsModel.put(version, url);
					}
				}
			}

		}
		return friendsModel;
	}

	/**
	 * This method will extract Login module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link LoginModule}
	 */
	private LoginModule extractLoginModule(Dictionary module) {
		// The login module is flat: its url sits directly in the module dictionary instead of
		// under versions.
		LoginModule loginModel = null;
		if (module.get(KEY_LOGIN_URL) != null) {
			String url = (String) module.get(KEY_LOGIN_URL);
			// Null is returned when url is absent, so Config then holds no login module.
			loginModel = new LoginModule(url);
		}
		return loginModel;
	}

	/**
	 * This method will extract Notifications module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link NotificationsModule}
	 */
	private NotificationsModule extractNotificationsModule(Dictionary module) {
		Enumeration ver;
		// Unlike most modules, an empty NotificationsModule is returned when versions is absent;
		// the second construction below replaces this one when versions exists.
		NotificationsModule notificationModule = new NotificationsModule();
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			ver = versions.keys();
			notificationModule = new NotificationsModule();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					String url = null;
					Dictionary dictionary = (Dictionary) versions.get(version);
					// Reads the "url" entry of each version through KEY_LOGIN_URL, which has the
					// same text as KEY_URL.
					if (dictionary.get(KEY_LOGIN_URL) != null) {
						url = (String) dictionary.get(KEY_LOGIN_URL);
						notificationModule.put(version, url);
					}
				}
			}
		}
		return notificationModule;
	}

	/**
	 * This method will extract course module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link CourseModule}
	 */
	private CourseModule extractCourseModule(Dictionary module) {
		// Always returns a CourseModule, so a config with no course versions still yields an empty
		// module rather than null.
		CourseModule courseModel = new CourseModule();
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			Enumeration ver = versions.keys();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					String url = null;
					Dictionary dictionary = (Dictionary) versions.get(version);
					if (dictionary.get(KEY_URL) != null) {
						url = (String) dictionary.get(KEY_URL);
						courseModel.put(version, url);
					}
				}
			}

		}
		return courseModel;
	}

	/**
	 * This method will extract events module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link EventsModule}
	 */
	private EventsModule extractEventsModule(Dictionary module) {
		// Created lazily at the first version key, so an empty versions dictionary leaves the
		// result null.
		EventsModule eventModel = null;

		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			Enumeration ver = versions.keys();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (eventModel == null) {
					eventModel = new EventsModule();
				}
				if (versions.get(version) != null) {
					Dictionary dictionary = (Dictionary) versions.get(version);
					if (dictionary.get(KEY_EVENTS_WINDOW_DAYS) != null) {
						// All versions share one window setting, so each version that sets it
						// overwrites the previous value and the one enumerated last remains.
						Integer eventsWindowDays = (Integer) dictionary.get(KEY_EVENTS_WINDOW_DAYS);
						eventModel.setEventWindowDays(eventsWindowDays);
					}
					// Unlike news and discussions, a missing Items array is allowed here; such a
					// version stores no item list.
					if (dictionary.get(KEY_ITEMS) != null) {
						Vector dictionaryItem = (Vector) dictionary.get(KEY_ITEMS);
						Vector eventItems = new Vector();
						for (int i = 0; i < dictionaryItem.size(); i++) {
							Dictionary item = (Dictionary) dictionaryItem.elementAt(i);
							EventsItem eventItem = new EventsItem();
							if (item.get(KEY_PRIVATE) != null) {
								eventItem.setPrivateEvents((Boolean) item.get(KEY_PRIVATE));
							}

							if (item.get(KEY_TITLE) != null) {
								eventItem.setTitle((String) item.get(KEY_TITLE));
							}

							if (item.get(KEY_URL) != null) {
								eventItem.setUrl((String) item.get(KEY_URL));
							}

							if (item.get(KEY_VISIBLE) != null) {
								eventItem.setVisible((Boolean) item.get(KEY_VISIBLE));
							}

							eventItems.addElement(eventItem);
						}
						// Example: {"1.0": {eventsWindowDays: 7, Items: [{title: "A"}]}} sets the
						// window to 7 and stores a one-item list under "1.0".
						eventModel.put(version, eventItems);
					}
				}
			}
		}
		return eventModel;
	}

	/**
	 * This method will extract news module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link NewsModule}
	 */
	private NewsModule extractNewsModule(Dictionary module) {
		// Created lazily when the first non-null version value is met, so a versions dictionary
		// whose values are all null leaves the result null.
		NewsModule newsModel = null;
		if (module.get(KEY_VERSIONS) != null) {
			Dictionary versions = (Dictionary) module.get(KEY_VERSIONS);
			Enumeration ver = versions.keys();
			while (ver.hasMoreElements()) {
				String version = (String) ver.nextElement();
				if (versions.get(version) != null) {
					Dictionary newsversion = (Dictionary) versions.get(version);
					// Each version entry must carry an Items array, since item.size() is called
					// without a null check; a missing array ends in a null Config.
					Vector item = (Vector) newsversion.get(KEY_ITEMS);
					Vector newsItems = new Vector();
					if (newsModel == null) {
						newsModel = new NewsModule();
					}
					for (int i = 0; i < item.size(); i++) {
						// Each element must be a Dictionary; it describes a single news feed entry
						// despite the variable's name.
						Dictionary newsModule = (Dictionary) item.elementAt(i);
						NewsItem newsItem = new NewsItem();
						if (newsModule.get(KEY_PRIVATE) != null) {
							newsItem.setPrivateNews((Boolean) newsModule.get(KEY_PRIVATE));
						}

						if (newsModule.get(KEY_TITLE) != null) {
							newsItem.setTitle((String) newsModule.get(KEY_TITLE));
						}

						if (newsModule.get(KEY_URL) != null) {
							newsItem.setUrl((String) newsModule.get(KEY_URL));
						}

						if (newsModule.get(KEY_VISIBLE) != null) {
							newsItem.setVisible((Boolean) newsModule.get(KEY_VISIBLE));
						}

						newsItems.addElement(newsItem);
					}
					// Stores the list even when Items is empty, so an empty array yields an empty
					// list for that version.
					newsModel.put(version, newsItems);
				}
			}
		}
		return newsModel;
	}

	/**
	 * This method will extract Home module from config file.
	 * 
	 * @param module
	 * @return an instance of {@link HomeModule}
	 */
	private HomeModule extractHomeModule(Dictionary module) {
		// The home module is flat, with no versions level; its scalar settings default to null
		// when absent.
		String logo, layout;

		logo = layout = null;
		Boolean showUnivNameLabel = null;
		Integer bottomButtonMargin = null;

		HomeModule returnValue = null;

		// The logo and layout must be strings, the label flag a boolean and the margin an integer,
		// matching the casts below.
		if (module.get(KEY_LOGO) != null) {
			logo = (String) module.get(KEY_LOGO);
		}

		if (module.get(KEY_LAYOUT) != null) {
			layout = (String) module.get(KEY_LAYOUT);
		}

		if (module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL) != null) {
			showUnivNameLabel = (Boolean) module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL);
		}

		if (module.get(KEY_BOTTOM_BUTTON_MARGIN) != null) {
			bottomButtonMargin = (Integer) module.get(KEY_BOTTOM_BUTTON_MARGIN);
		}

		// A HomeModule is built only when moduleList is present; without it the method returns
		// null and the logo, layout, flag and margin read above are discarded.
		if (module.get(KEY_MODULE_LIST) != null) {
			Vector moduleList = (Vector) module.get(KEY_MODULE_LIST);
			Vector moduleItems = new Vector();
			for (int i = 0; i < moduleList.size(); i++) {
				Dictionary moduleItem = (Dictionary) moduleList.elementAt(i);
				// The fully qualified name is used for this model class; each list entry becomes
				// one Module whose fields stay at their defaults when their keys are absent.
				com.zaldenex.poweredbydub.model.Module mod = new com.zaldenex.poweredbydub.model.Module();
				if (moduleItem.get(KEY_ICON) != null) {
					String icon = (String) moduleItem.get(KEY_ICON);
					mod.setIcon(icon);
				}

				if (moduleItem.get(KEY_TITLE) != null) {
					String title = (String) moduleItem.get(KEY_TITLE);
					mod.setTitle(title);
				}

				if (moduleItem.get(KEY_DUB) != null) {
					Boolean dub = (Boolean) moduleItem.get(KEY_DUB);
					mod.setDubModule(dub);
				}

				if (moduleItem.get(KEY_PRIVATE) != null) {
					Boolean privateKey = (Boolean) moduleItem.get(KEY_PRIVATE);
					mod.setPrivateModule(privateKey);
				}

				if (moduleItem.get(KEY_TYPE) != null) {
					String type = (String) moduleItem.get(KEY_TYPE);
					mod.setType(type);
				}
				// Modules keep the order of the plist array, which is the order the list is passed
				// on in.
				moduleItems.addElement(mod);
			}
			// Example: a moduleList of two dictionaries with a logo "l" gives a HomeModule with
			// logo "l", layout null and a two-element module list.
			returnValue = new HomeModule(logo, layout, showUnivNameLabel, bottomButtonMargin,
					moduleItems);
		}
		return returnValue;
	}
}
