/*
 * Turns a property-list configuration document into a Config object that holds one model per
 * recognised top-level module plus a stylesheet. Both parse overloads lead to getConfigurations.
 * It gets a plist parser from Factory, reads the whole input into a root Dictionary, and walks its
 * keys. Each recognised module dictionary goes to a matching private extract method, and the
 * result is set on the Config. Most extract methods read a versions dictionary keyed by instance
 * key and store per-instance URLs or item vectors in their module; the stylesheet, home and login
 * readers read flat keys instead. Values are cast straight to the plist types they should hold, so
 * a mistyped value throws inside the shared try block, the error is logged and the caller gets
 * null rather than a partly filled Config.
 */
package com.zaldenex.poweredbydub.parsers;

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
import com.zaldenex.poweredbydub.model.MapsModule;
import com.zaldenex.poweredbydub.model.MoodleLoginModule;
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
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Vector;

/**
 * As an IParser, both parse overloads return the Config typed as Object, so callers must cast the
 * result; a null return means either null input or a read that threw.
 */
public class ConfigParser implements IParser {


    /**
     * Logger obtained from Factory; in this class only the catch block in getConfigurations writes
     * to it.
     */
    private final ILogger log = Factory.getLogger(ConfigParser.class);

    /**
     * Reset to null at the start of each getConfigurations call, before the input is read.
     */
    private Config cachedConfig = null;

    //Constants for all keys in configuration file
    private static final String KEY_ACCORDINON_GROUP_TEXT_COLORKEY = "accordionGroupTextColorKey";
    private static final String KEY_ACCORDION_DISCLOSURE_IMAGEKEY = "accordionDisclosureImageKey";
    private static final String KEY_ACCORDION_GROUP_BOTTOM_GRADIENT_COLORKEY = "accordionGroupBottomGradientColorKey";
    private static final String KEY_ACCORDION_GROUP_TOP_GRADIENT_COLORKEY = "accordionGroupTopGradientColorKey";
    private static final String KEY_ALTERNATE_LABEL_TEXT_COLORKEY = "alternateLabelTextColorKey";
    private static final String KEY_ALTERNATE2_LABEL_TEXT_COLORKEY = "alternate2LabelTextColorKey";
    private static final String KEY_BACKGROUND_IMAGE_KEY = "backgroundImageKey";
    /**
     * Read as an Integer by extractHomeModule and passed to the HomeModule constructor.
     */
    private static final String KEY_BOTTOM_BUTTON_MARGIN = "bottomButtonMargin";
    private static final String KEY_BRAND_LOGO_IMAGEKEY ="brandLogoImageKey";
    private static final String KEY_COURSES_HIGHLIGHTED_ICON_IMAGEKEY = "coursesHighlightedIconImageKey";
    /**
     * The plist key is this whole literal sentence, asterisks and spaces included;
     * extractStylesheet reads its value as a String, and a key spelled any other way is not
     * matched.
     */
    private static final String KEY_CUSTOM_PER_APP_STYLES_ONLY_BELOW_THIS_LINE = "*** CUSTOM PER-APP STYLES ONLY BELOW THIS LINE ***";
    private static final String KEY_DEFAULT_BUTTON_IMAGEKEY = "defaultButtonImageKey";
    private static final String KEY_DEFAULT_LABEL_TEXT_COLORKEY = "defaultLabelTextColorKey";
    private static final String KEY_DEFAULT_TABLE_ACCESSORY_IMAGEKEY = "defaultTableAccessoryImageKey";
    private static final String KEY_DIRECTORY_HIGHLIGHTED_ICON_IMAGEKEY = "directoryHighlightedIconImageKey";
    private static final String KEY_DIRECTORY_INDEX_BACKGROUND_COLORKEY = "directoryIndexBackgroundColorKey";
    private static final String KEY_DIRECTORY_INDEX_TEXT_COLORKEY = "directoryIndexTextColorKey";
    private static final String KEY_DIRECTORY_SECTION_BOTTOM_GRADIENT_COLORKEY ="directorySectionBottomGradientColorKey";
    private static final String KEY_DIRECTORY_SECTION_TEXT_COLORKEY = "directorySectionTextColorKey";
    private static final String KEY_DIRECTORY_SECTION_TOP_GRADIENT_COLORKEY = "directorySectionTopGradientColorKey";
    private static final String KEY_EVENTS_HIGHLIGHTED_ICON_IMAGEKEY = "eventsHighlightedIconImageKey";
    /**
     * Read as an Integer from each events instance entry and set on the events module as a whole,
     * not per instance.
     */
    private static final String KEY_EVENTS_WINDOW_DAYS = "eventsWindowDays";
    private static final String KEY_GROUPED_CELL_LABEL_COLORKEY = "groupedCellLabelColorKey";
    private static final String KEY_GROUPED_TABLE_CELL_BACKGROUND_COLORKEY = "groupedTableCellBackgroundColorKey";
    private static final String KEY_GROUPED_TABLE_CELL_SEPARATOR_COLORKEY ="groupedTableCellSeparatorColorKey";
    private static final String KEY_GROUPED_TABLE_HEADER_TEXT_COLORKEY = "groupedTableHeaderTextColorKey";
    private static final String KEY_GROUPED_TABLE_LABEL_TEXT_COLORKEY = "groupedTableLabelTextColorKey";
    /**
     * The HIDDEN- prefix is part of the key itself; extractStylesheet reads its value as an
     * Integer into the hidden table background setter.
     */
    private static final String KEY_HIDDEN_TABLE_BACKGROUND_COLORKEY = "HIDDEN-tableBackgroundColorKey";
    private static final String KEY_ICON = "icon";
    private static final String KEY_LOCATE_BUTTON_IMAGEKEY = "locateButtonImageKey";
    private static final String KEY_LOGO = "logo";
    /**
     * Holds the same string as KEY_URL; only extractLoginModule uses it, where url sits at the top
     * of the login dictionary rather than inside a versions entry.
     */
    private static final String KEY_LOGIN_URL = "url";
    private static final String KEY_LOGIN_ENABLESSO = "enableMoodleSSO";
    private static final String KEY_LOGIN_SSOURL = "moodleSSOUrl";
    private static final String KEY_MAPS_HIGHLIGHTED_ICON_IMAGEKEY = "mapsHighlightedIconImageKey";
    private static final String KEY_NAVIGATION_BAR_TINT_COLORKEY = "navigationBarTintColorKey";
    private static final String KEY_NEWS_HIGHLIGHTED_ICON_IMAGEKEY = "newsHighlightedIconImageKey";
    private static final String KEY_NOTIFICATIONS_ICON_IMAGEKEY = "notificationsIconImageKey" ;
    private static final String KEY_NOTIFICATION_BAR_BOTTOM_GRADIENT_COLORKEY = "notificationBarBottomGradientColorKey";
    private static final String KEY_NOTIFICATION_BAR_TOP_GRADIENT_COLORKEY = "notificationBarTopGradientColorKey";
    private static final String KEY_PRIMARY_BUTTON_BORDER_COLORKEY = "primaryButtonBorderColorKey";
    private static final String KEY_PRIMARY_BUTTON_TINT_COLORKEY = "primaryButtonTintColorKey";
    private static final String KEY_SECONDARY_BUTTON_BORDER_COLORKEY = "secondaryButtonBorderColorKey" ;
    private static final String KEY_SECONDARY_BUTTON_TINT_COLORKEY = "secondaryButtonTintColorKey";
    /**
     * Shared by the stylesheet and home readers, and both cast its value to Boolean.
     */
    private static final String KEY_SHOW_UNIVERSITY_NAME_LABEL = "showUniversityNameLabel";
    private static final String KEY_TABLE_CELL_SEPARATOR_COLORKEY = "tableCellSeparatorColorKey";
    private static final String KEY_TITLE = "title";
    private static final String KEY_TYPE = "type";
    private static final String KEY_UNIVERSITY_NAME_LABEL_TEXT_COLORKEY = "universityNameLabelTextColorKey";
    private static final String KEY_URL = "url";
    /**
     * Most module readers expect this key to hold a dictionary from instance key to that
     * instance's settings dictionary; without it they return null, except the notifications and
     * courses readers, which return an empty module.
     */
    private static final String KEY_VERSIONS = "versions";
    private static final String KEY_PRIVATE = "private";
    private static final String KEY_VISIBLE = "visible";
    private static final String KEY_DISPLAY_STRING = "displayString";
    private static final String KEY_ABOUT_TEXT = "aboutText";
    private static final String KEY_SUPPORT_URL = "supportUrl";
    private static final String KEY_SUPPORT_EMAIL = "supportEmail";
    private static final String KEY_CONTACT_PHONE = "contactPhone";
    private static final String KEY_APP_SHARE_URL = "appShareUrl";
    private static final String KEY_LAYOUT = "layout";
    private static final String KEY_MODULE_LIST = "moduleList";
    private static final String KEY_DUB = "dub";
    private static final String KEY_VALUE = "value";
    /**
     * Capitalised exactly as Items; the discussions and news readers use its value without a null
     * test, while the events reader tests it first.
     */
    private static final String KEY_ITEMS = "Items";
    /**
     * From here to KEY_MAPS_MODULE, apart from KEY_SCOPING_FIELDS, these are the top-level names
     * compared case-sensitively against root keys in getConfigurations; any other root key is
     * skipped.
     */
    private static final String KEY_COURSES_MODULE= "CoursesModule";
    private static final String KEY_DIRECTORY_MODULE= "DirectoryModule";
    private static final String KEY_NOTIFICATIONS_MODULE = "NotificationsModule";
    private static final String KEY_EVENTS_MODULE = "EventsModule";
    private static final String KEY_NEWS_MODULE = "NewsModule";
    private static final String KEY_HOME_MODULE = "HomeModule";
    private static final String KEY_LOGIN_MODULE = "LoginModule";
    private static final String KEY_FRIENDS_MODULE = "FriendsModule";
    private static final String KEY_IMPORTANT_NUMBERS_MODULE = "ImportantNumbersModule";
    private static final String KEY_DISCUSSIONS_MODULE = "DiscussionsModule";
    private static final String KEY_STYLESHEET = "Stylesheet";
    /**
     * Names the vector of key and displayString dictionaries inside a directory instance entry.
     */
    private static final String KEY_SCOPING_FIELDS = "scopingFields";
    private static final String KEY_INFO_MODULE = "InfoModule";
    private static final String KEY_MAPS_MODULE = "MapsModule";
    /**
     * The only field the maps reader keeps from each instance entry.
     */
    private static final String KEY_BUILDINGS_URL = "buildingsUrl";
    private static final String KEY_FRIENDS_HIGHLIGHTED_ICON_IMAGEKEY = "friendsHighlightedIconImageKey";
    /**
     * Key inside each scoping field dictionary, copied to the DirectoryItem key.
     */
    private static final String KEY = "key";


    /**
     * The string path ends in an in-memory stream so that strings and streams share one reader and
     * one error path.
     */
    @Override
    public Object parse(String s) {
        // A null string returns null without touching cachedConfig. The text is encoded as UTF-8
        // to match the plist's XML declaration.
        return s != null ? getConfigurations(new ByteArrayInputStream(s.getBytes(Charset.forName("UTF-8")))) : null;
    }

    /**
     * The stream goes straight to getConfigurations and must hold a complete plist whose root is a
     * dictionary.
     */
    @Override
    public Object parse(InputStream inputStream) {

        return getConfigurations(inputStream);
    }

    /**
     * Builds a fresh Config for each call. It returns that Config even when no root key matches a
     * module, so an empty Config means a readable plist with no known sections, while null means
     * the parse or some extract step threw.
     */
    public Config getConfigurations(InputStream ios) {
        cachedConfig = null;

        try {
            // A new SAX handler is built for each call, so no parse state carries over from one
            // read to the next.
            IPListParser parser = Factory.getPListParser();
            // The whole input is parsed before any module is read, so malformed input fails here,
            // before the Config is created.
            Dictionary rdictionary = parser.parse(ios, new PListSAXHandler());
            Enumeration keys = rdictionary.keys();
            Config config = new Config();

            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                // Every root value is cast to Dictionary before its key is compared, so a root
                // entry of any other type throws even when its key is unknown, and the whole read
                // returns null.
                Dictionary dictionary = (Dictionary) rdictionary.get(key);

                // Constant-first equals keeps the comparison safe for a null key. Each key matches
                // at most one branch. Example: a root with HomeModule and Extra sets only the home
                // module, and Extra leaves the Config unchanged.
                if ((KEY_LOGIN_MODULE).equals(key)) {              //login module

                    MoodleLoginModule loginModule = extractLoginModule(dictionary);
                    // Login settings come from the module's own top-level keys, not from a
                    // versions dictionary, so the result may be null.
                    config.setLoginModule(loginModule);

                } else if ((KEY_HOME_MODULE).equals(key)) {        //home module

                    HomeModule homeModule = extractHomeModule(dictionary);
                    config.setHomeModule(homeModule);

                } else if ((KEY_COURSES_MODULE).equals(key)) {     //course module

                    CourseModule courseModel = extractCourseModule(dictionary);
                    config.setCourseModule(courseModel);

                } else if ((KEY_NOTIFICATIONS_MODULE).equals(key)) {        //Notification Module

                    NotificationsModule notificationsModule = extractNotificationsModule(dictionary);
                    config.setNotificationsModule(notificationsModule);

                } else if ((KEY_FRIENDS_MODULE).equals(key)) {       //Friends Module

                    FriendsModule friendsModule = extractFriendsModule(dictionary);
                    config.setFriendsModule(friendsModule);

                } else if ((KEY_IMPORTANT_NUMBERS_MODULE).equals(key)) {        //important numbers module

                    ImportantNumbersModule importantNumbersModule = extractImportantNumbersModule(dictionary);
                    config.setImportantNumbersModule(importantNumbersModule);

                } else if ((KEY_DIRECTORY_MODULE).equals(key)) {             //directory module

                    DirectoryModule directoryModule = extractDirectoryModule(dictionary);
                    config.setDirectoryModule(directoryModule);

                } else if ((KEY_INFO_MODULE).equals(key)) {        //info module

                    InfoModule infoModule = extractInfoModule(dictionary);
                    config.setInfoModule(infoModule);

                } else if ((KEY_NEWS_MODULE).equals(key)) {             //news module

                    NewsModule newsModule = extractNewsModule(dictionary);
                    config.setNewsModule(newsModule);

                } else if ((KEY_DISCUSSIONS_MODULE).equals(key)) {        //discussion module

                    DiscussionsModule descussionModule = extractDiscussionsModule(dictionary);
                    config.setDiscussionsModule(descussionModule);

                } else if ((KEY_STYLESHEET).equals(key)) {        // Stylesheet

                    // extractStylesheet never returns null, so a Stylesheet key always leaves a
                    // non-null stylesheet on the Config, even when its dictionary is empty.
                    Stylesheet stylesheet = extractStylesheet(dictionary);
                    config.setStylesheet(stylesheet);

                } else if ((KEY_EVENTS_MODULE).equals(key)) {    //events module

                    EventsModule eventsModule = extractEventsModule(dictionary);
                    config.setEventsModule(eventsModule);

                } else if ((KEY_MAPS_MODULE).equals(key)){      //maps module
                    MapsModule mapsModule = extractMapsModule(dictionary);
                    config.setMapsModule(mapsModule);
                }
            }

            // Modules whose keys were absent from the root are left as the Config's initial
            // values.
            return config;
        } catch (Exception e) {
            // Only the exception message is logged, not the stack trace or which key was being
            // read.
            this.log.log(ILogger.ERROR, "Got error while reading configurations " + e.getMessage());
        }
        return null;
    }

    /**
     * Maps each instance key under versions to its buildingsUrl string. Example: versions {a:
     * {buildingsUrl: u}, b: {}} yields a module holding a mapped to u and nothing for b. Without
     * versions the result is null.
     */
    private MapsModule extractMapsModule(Dictionary module) {
        Dictionary buildingsInformation;
        MapsModule mapsModule = null;
        if (module.get(KEY_VERSIONS) != null) {
            buildingsInformation = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration mapsKeys = buildingsInformation.keys();
            mapsModule = new MapsModule();
            while (mapsKeys.hasMoreElements()) {
                String mapsKey = (String) mapsKeys.nextElement();

                // Instance entries whose value is null are skipped; a non-null value must be a
                // dictionary or the cast throws.
                if (buildingsInformation.get(mapsKey) != null) {
                    Dictionary mapsVersionDic = (Dictionary) buildingsInformation.get(mapsKey);

                    if (mapsVersionDic.get(KEY_BUILDINGS_URL) != null) {
                        String mapsUrl = (String) mapsVersionDic.get(KEY_BUILDINGS_URL);
                        mapsModule.put(mapsKey, mapsUrl);
                    }
                }
            }

            return mapsModule;
        }
        return mapsModule;
    }

    /**
     * Copies each recognised key onto a new Stylesheet and leaves unset any key whose value is
     * null. Image keys and the custom marker are read as strings, showUniversityNameLabel as a
     * Boolean, and every color key as an Integer. A value of another plist type throws
     * ClassCastException, and getConfigurations then returns null.
     */
    private Stylesheet extractStylesheet(Dictionary module) {

        Stylesheet stylesheet = null;
        stylesheet = new Stylesheet();

        // Each key is looked up twice, once for the null test and once for the value; keys not
        // listed in these checks are ignored.
        if (module.get(KEY_BACKGROUND_IMAGE_KEY) != null) {
            stylesheet.setBackgroundImageKey((String) module.get(KEY_BACKGROUND_IMAGE_KEY));
        }
        if (module.get(KEY_DEFAULT_TABLE_ACCESSORY_IMAGEKEY) != null) {
            stylesheet.setDefaultTableAccessoryImageKey((String) module.get(KEY_DEFAULT_TABLE_ACCESSORY_IMAGEKEY));
        }
        if (module.get(KEY_BRAND_LOGO_IMAGEKEY) != null) {
            stylesheet.setBrandLogoImageKey((String) module.get(KEY_BRAND_LOGO_IMAGEKEY));
        }
        if (module.get(KEY_DEFAULT_BUTTON_IMAGEKEY) != null) {
            stylesheet.setDefaultButtonImageKey((String) module.get(KEY_DEFAULT_BUTTON_IMAGEKEY));
        }
        if (module.get(KEY_LOCATE_BUTTON_IMAGEKEY) != null) {
            stylesheet.setLocateButtonImageKey((String) module.get(KEY_LOCATE_BUTTON_IMAGEKEY));
        }
        if (module.get(KEY_ACCORDION_DISCLOSURE_IMAGEKEY) != null) {
            stylesheet.setAccordionDisclosureImageKey((String) module.get(KEY_ACCORDION_DISCLOSURE_IMAGEKEY));
        }
        if (module.get(KEY_NOTIFICATIONS_ICON_IMAGEKEY) != null) {
            stylesheet.setNotificationsIconImageKey((String) module.get(KEY_NOTIFICATIONS_ICON_IMAGEKEY));
        }
        if (module.get(KEY_DIRECTORY_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
            stylesheet.setDirectoryHighlightedIconImageKey((String) module.get(KEY_DIRECTORY_HIGHLIGHTED_ICON_IMAGEKEY));
        }
        if (module.get(KEY_NEWS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
            stylesheet.setNewsHighlightedIconImageKey((String) module.get(KEY_NEWS_HIGHLIGHTED_ICON_IMAGEKEY));
        }
        if (module.get(KEY_COURSES_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
            stylesheet.setCoursesHighlightedIconImageKey((String) module.get(KEY_COURSES_HIGHLIGHTED_ICON_IMAGEKEY));
        }
        if (module.get(KEY_MAPS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
            stylesheet.setMapsHighlightedIconImageKey((String) module.get(KEY_MAPS_HIGHLIGHTED_ICON_IMAGEKEY));
        }
        if (module.get(KEY_EVENTS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
            stylesheet.setEventsHighlightedIconImageKey((String) module.get(KEY_EVENTS_HIGHLIGHTED_ICON_IMAGEKEY));
        }
        if (module.get(KEY_FRIENDS_HIGHLIGHTED_ICON_IMAGEKEY) != null) {
            stylesheet.setFriendsHighlightedIconImageKey((String) module.get(KEY_FRIENDS_HIGHLIGHTED_ICON_IMAGEKEY));
        }
        if (module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL) != null) {
            // Must be a plist boolean; a string such as YES fails the cast.
            stylesheet.setShowUniversityNameLabel((Boolean) module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL));
        }
        if (module.get(KEY_UNIVERSITY_NAME_LABEL_TEXT_COLORKEY) != null) {
            // Color keys are plist integers, not strings; a color written as a string fails this
            // cast.
            stylesheet.setUniversityNameLabelTextColorKey((Integer) module.get(KEY_UNIVERSITY_NAME_LABEL_TEXT_COLORKEY));
        }
        if (module.get(KEY_NAVIGATION_BAR_TINT_COLORKEY) != null) {
            stylesheet.setNavigationBarTintColorKey((Integer) module.get(KEY_NAVIGATION_BAR_TINT_COLORKEY));
        }
        if (module.get(KEY_NOTIFICATION_BAR_TOP_GRADIENT_COLORKEY) != null) {
            stylesheet.setNotificationBarTopGradientColorKey((Integer) module.get(KEY_NOTIFICATION_BAR_TOP_GRADIENT_COLORKEY));
        }
        if (module.get(KEY_NOTIFICATION_BAR_BOTTOM_GRADIENT_COLORKEY) != null) {
            stylesheet.setNotificationBarBottomGradientColorKey((Integer) module.get(KEY_NOTIFICATION_BAR_BOTTOM_GRADIENT_COLORKEY));
        }
        if (module.get(KEY_DEFAULT_LABEL_TEXT_COLORKEY) != null) {
            stylesheet.setDefaultLabelTextColorKey((Integer) module.get(KEY_DEFAULT_LABEL_TEXT_COLORKEY));
        }
        if (module.get(KEY_ALTERNATE_LABEL_TEXT_COLORKEY) != null) {
            stylesheet.setAlternateLabelTextColorKey((Integer) module.get(KEY_ALTERNATE_LABEL_TEXT_COLORKEY));
        }
        if (module.get(KEY_ALTERNATE2_LABEL_TEXT_COLORKEY) != null) {
            stylesheet.setAlternate2LabelTextColorKey((Integer) module.get(KEY_ALTERNATE2_LABEL_TEXT_COLORKEY));
        }
        if (module.get(KEY_TABLE_CELL_SEPARATOR_COLORKEY) != null) {
            stylesheet.setTableCellSeparatorColorKey((Integer) module.get(KEY_TABLE_CELL_SEPARATOR_COLORKEY));
        }
        if (module.get(KEY_HIDDEN_TABLE_BACKGROUND_COLORKEY) != null) {
            stylesheet.setHiddenTableBackgroundColorKey((Integer) module.get(KEY_HIDDEN_TABLE_BACKGROUND_COLORKEY));
        }
        if (module.get(KEY_GROUPED_CELL_LABEL_COLORKEY) != null) {
            stylesheet.setGroupedCellLabelColorKey((Integer) module.get(KEY_GROUPED_CELL_LABEL_COLORKEY));
        }
        if (module.get(KEY_GROUPED_TABLE_CELL_SEPARATOR_COLORKEY) != null) {
            stylesheet.setGroupedTableCellSeparatorColorKey((Integer) module.get(KEY_GROUPED_TABLE_CELL_SEPARATOR_COLORKEY));
        }
        if (module.get(KEY_GROUPED_TABLE_CELL_BACKGROUND_COLORKEY) != null) {
            stylesheet.setGroupedTableCellBackgroundColorKey((Integer) module.get(KEY_GROUPED_TABLE_CELL_BACKGROUND_COLORKEY));
        }
        if (module.get(KEY_GROUPED_TABLE_HEADER_TEXT_COLORKEY) != null) {
            stylesheet.setGroupedTableHeaderTextColorKey((Integer) module.get(KEY_GROUPED_TABLE_HEADER_TEXT_COLORKEY));
        }
        if (module.get(KEY_GROUPED_TABLE_LABEL_TEXT_COLORKEY) != null) {
            stylesheet.setGroupedTableLabelTextColorKey((Integer) module.get(KEY_GROUPED_TABLE_LABEL_TEXT_COLORKEY));
        }
        if (module.get(KEY_ACCORDINON_GROUP_TEXT_COLORKEY) != null) {
            stylesheet.setAccordionGroupTextColorKey((Integer) module.get(KEY_ACCORDINON_GROUP_TEXT_COLORKEY));
        }
        if (module.get(KEY_ACCORDION_GROUP_TOP_GRADIENT_COLORKEY) != null) {
            stylesheet.setAccordionGroupTopGradientColorKey((Integer) module.get(KEY_ACCORDION_GROUP_TOP_GRADIENT_COLORKEY));
        }
        if (module.get(KEY_ACCORDION_GROUP_BOTTOM_GRADIENT_COLORKEY) != null) {
            stylesheet.setAccordionGroupBottomGradientColorKey((Integer) module.get(KEY_ACCORDION_GROUP_BOTTOM_GRADIENT_COLORKEY));
        }
        if (module.get(KEY_PRIMARY_BUTTON_TINT_COLORKEY) != null) {
            stylesheet.setPrimaryButtonTintColorKey((Integer) module.get(KEY_PRIMARY_BUTTON_TINT_COLORKEY));
        }
        if (module.get(KEY_PRIMARY_BUTTON_BORDER_COLORKEY) != null) {
            stylesheet.setPrimaryButtonBorderColorKey((Integer) module.get(KEY_PRIMARY_BUTTON_BORDER_COLORKEY));
        }
        if (module.get(KEY_SECONDARY_BUTTON_TINT_COLORKEY) != null) {
            stylesheet.setSecondaryButtonTintColorKey((Integer) module.get(KEY_SECONDARY_BUTTON_TINT_COLORKEY));
        }
        if (module.get(KEY_SECONDARY_BUTTON_BORDER_COLORKEY) != null) {
            stylesheet.setSecondaryButtonBorderColorKey((Integer) module.get(KEY_SECONDARY_BUTTON_BORDER_COLORKEY));
        }
        if (module.get(KEY_DIRECTORY_SECTION_TOP_GRADIENT_COLORKEY) != null) {
            stylesheet.setDirectorySectionTopGradientColorKey((Integer) module.get(KEY_DIRECTORY_SECTION_TOP_GRADIENT_COLORKEY));
        }
        if (module.get(KEY_DIRECTORY_SECTION_BOTTOM_GRADIENT_COLORKEY) != null) {
            stylesheet.setDirectorySectionBottomGradientColorKey((Integer) module.get(KEY_DIRECTORY_SECTION_BOTTOM_GRADIENT_COLORKEY));
        }
        if (module.get(KEY_DIRECTORY_SECTION_TEXT_COLORKEY) != null) {
            stylesheet.setDirectorySectionTextColorKey((Integer) module.get(KEY_DIRECTORY_SECTION_TEXT_COLORKEY));
        }
        if (module.get(KEY_DIRECTORY_INDEX_TEXT_COLORKEY) != null) {
            stylesheet.setDirectoryIndexTextColorKey((Integer) module.get(KEY_DIRECTORY_INDEX_TEXT_COLORKEY));
        }
        if (module.get(KEY_DIRECTORY_INDEX_BACKGROUND_COLORKEY) != null) {
            stylesheet.setDirectoryIndexBackgroundColorKey((Integer) module.get(KEY_DIRECTORY_INDEX_BACKGROUND_COLORKEY));
        }
        if (module.get(KEY_CUSTOM_PER_APP_STYLES_ONLY_BELOW_THIS_LINE) != null) {
            // Unlike the color keys around it, this value is read as a String.
            stylesheet.setCustomPerAppStylesOnlyBelowThisLine((String) module.get(KEY_CUSTOM_PER_APP_STYLES_ONLY_BELOW_THIS_LINE));
        }


        return stylesheet;
    }

    /**
     * Builds a module that maps each instance key to a Vector of DiscussionsItem, one per
     * dictionary in that instance's Items vector, in vector order. Returns null without versions.
     */
    private DiscussionsModule extractDiscussionsModule(Dictionary module) {

        Dictionary dicussionVersionDic;
        DiscussionsModule descussionModule = null;
        if (module.get(KEY_VERSIONS) != null) {
            dicussionVersionDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration discussionVersionKeys = dicussionVersionDic.keys();
            descussionModule = new DiscussionsModule();
            while (discussionVersionKeys.hasMoreElements()) {
                String discussionVersionKey = (String) discussionVersionKeys.nextElement();
                if (dicussionVersionDic.get(discussionVersionKey) != null) {
                    Dictionary discussionVersionDict = (Dictionary) dicussionVersionDic.get(discussionVersionKey);
                    // Items is used without a null test, so an instance entry lacking it throws on
                    // size() below, and the whole configuration read returns null.
                    Vector discussionInfo = (Vector) discussionVersionDict.get(KEY_ITEMS);
                    // A new vector per instance keeps each instance's items separate.
                    Vector discussionItem = new Vector();
                    for (int s = 0; s < discussionInfo.size(); s++) {
                        Dictionary discussionDic = (Dictionary) discussionInfo.elementAt(s);
                        DiscussionsItem discussionItems = new DiscussionsItem();
                        // Absent private and visible flags are left unset here, whereas the events
                        // reader supplies defaults.
                        if (discussionDic.get(KEY_PRIVATE) != null) {
                            discussionItems.setPrivateDiscussions((Boolean) discussionDic.get(KEY_PRIVATE));
                        }
                        if (discussionDic.get(KEY_TITLE) != null) {
                            discussionItems.setTitle((String) discussionDic.get(KEY_TITLE));
                        }
                        if (discussionDic.get(KEY_URL) != null) {
                            discussionItems.setUrl((String) discussionDic.get(KEY_URL));
                        }
                        if (discussionDic.get(KEY_VISIBLE) != null) {
                            discussionItems.setVisible((Boolean) discussionDic.get(KEY_VISIBLE));
                        }
                        discussionItem.addElement(discussionItems);
                    }
                    // The vector is stored even when Items is empty, giving that instance an empty
                    // list.
                    descussionModule.put(discussionVersionKey, discussionItem);
                }

            }
            return descussionModule;
        }
        return descussionModule;
    }

    /**
     * Builds one Info per instance key. supportUrl, supportEmail and contactPhone may each be a
     * plain string or a dictionary with title and value, while appShareUrl is read only in
     * dictionary form. Which form appears decides the Info constructor used.
     */
    private InfoModule extractInfoModule(Dictionary module) {
        Dictionary versionDic;
        InfoModule aboutModule = null;
        // Set once any contact field of the current instance is a dictionary; it is reset for each
        // instance key so one instance's form does not carry into the next.
        boolean useDict = false;
        if (module.get(KEY_VERSIONS) != null) {
            versionDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration versionKeys = versionDic.keys();
            aboutModule = new InfoModule();
            while (versionKeys.hasMoreElements()) {
                String versionKey = (String) versionKeys.nextElement();
                // Stays null when the instance value is null, and that null is still stored under
                // the key at the end of the pass.
                Info infoModule = null;
                useDict = false;
                if (versionDic.get(versionKey) != null) {
                    Dictionary aboutInfo = (Dictionary) versionDic.get(versionKey);

                    String aboutText = null;
                    if (aboutInfo.get(KEY_ABOUT_TEXT) != null) {
                        aboutText = (String) aboutInfo.get(KEY_ABOUT_TEXT);
                    }

                    InfoValueDatatel supportUrlValue = null;
                    InfoValueDatatel supportEmailValue = null;
                    InfoValueDatatel contactPhoneValue = null;
                    InfoValueDatatel appShareUrlValue = null;

                    String supportUrl = null;
                    String supportEmail = null;
                    String contactPhone = null;

                    String title = null;
                    // title and value are scratch variables shared by all four fields. Each later
                    // field clears them first, so a missing title does not inherit the previous
                    // field's title; the first field relies on these initial nulls.
                    String value = null;
                    if (aboutInfo.get(KEY_SUPPORT_URL) != null) {
                        // True when the value's runtime class is Dictionary or a supertype of it.
                        // A String value gives false and takes the plain-string branch. The fresh
                        // Dictionary is built only to serve as the test subject.
                        if (aboutInfo.get(KEY_SUPPORT_URL).getClass().isInstance(new Dictionary())) {
                            useDict = true;
                            Dictionary urlType = (Dictionary) aboutInfo.get(KEY_SUPPORT_URL);

                            if (urlType.get(KEY_TITLE) != null) {
                                title = (String) urlType.get(KEY_TITLE);
                            }
                            if (urlType.get(KEY_VALUE) != null) {
                                value = (String) urlType.get(KEY_VALUE);
                            }
                            // A dictionary with neither title nor value still yields a pair object
                            // holding two nulls.
                            supportUrlValue = new InfoValueDatatel(title, value);
                        } else {
                            supportUrl = (String) aboutInfo.get(KEY_SUPPORT_URL);
                        }
                    }
                    if (aboutInfo.get(KEY_SUPPORT_EMAIL) != null) {
                        if (aboutInfo.get(KEY_SUPPORT_EMAIL).getClass().isInstance(new Dictionary())) {
                            useDict = true;
                            Dictionary emailType = (Dictionary) aboutInfo.get(KEY_SUPPORT_EMAIL);
                            title = null;
                            value = null;
                            if (emailType.get(KEY_TITLE) != null) {
                                title = (String) emailType.get(KEY_TITLE);
                            }
                            if (emailType.get(KEY_VALUE) != null) {
                                value = (String) emailType.get(KEY_VALUE);
                            }
                            supportEmailValue = new InfoValueDatatel(title, value);
                        } else {
                            supportEmail = (String) aboutInfo.get(KEY_SUPPORT_EMAIL);
                        }
                    }
                    if (aboutInfo.get(KEY_CONTACT_PHONE) != null) {
                        if (aboutInfo.get(KEY_CONTACT_PHONE).getClass().isInstance(new Dictionary())) {
                            useDict = true;
                            Dictionary phoneType = (Dictionary) aboutInfo.get(KEY_CONTACT_PHONE);
                            title = null;
                            value = null;
                            if (phoneType.get(KEY_TITLE) != null) {
                                title = (String) phoneType.get(KEY_TITLE);
                            }
                            if (phoneType.get(KEY_VALUE) != null) {
                                value = (String) phoneType.get(KEY_VALUE);
                            }
                            contactPhoneValue = new InfoValueDatatel(title, value);
                        } else {
                            contactPhone = (String) aboutInfo.get(KEY_CONTACT_PHONE);
                        }
                    }
                    // There is no plain-string branch here, so a string appShareUrl is skipped and
                    // does not set useDict.
                    if (aboutInfo.get(KEY_APP_SHARE_URL) != null) {
                        if (aboutInfo.get(KEY_APP_SHARE_URL).getClass().isInstance(new Dictionary())) {
                            useDict = true;
                            Dictionary app_shareType = (Dictionary) aboutInfo.get(KEY_APP_SHARE_URL);
                            title = null;
                            value = null;
                            if (app_shareType.get(KEY_TITLE) != null) {
                                title = (String) app_shareType.get(KEY_TITLE);
                            }
                            if (app_shareType.get(KEY_VALUE) != null) {
                                value = (String) app_shareType.get(KEY_VALUE);
                            }
                            appShareUrlValue = new InfoValueDatatel(title, value);

                        }
                    }
                    // Example: supportUrl {title: Help, value: x} and supportEmail e gives useDict
                    // true. The five-argument constructor then receives the supportUrl pair and a
                    // null email pair, and the plain string e is not passed on. With every field a
                    // plain string, the four-argument constructor is used and no share URL is
                    // kept.
                    if (useDict) {
                        infoModule = new com.zaldenex.poweredbydub.model.Info(aboutText, supportUrlValue, supportEmailValue, contactPhoneValue, appShareUrlValue);
                    } else {
                        infoModule = new com.zaldenex.poweredbydub.model.Info(aboutText, supportUrl, supportEmail, contactPhone);
                    }
                }
                // Stored under the instance key whether or not an Info was built.
                aboutModule.put(versionKey, infoModule);
            }
            return aboutModule;
        }
        return aboutModule;
    }

    /**
     * For each instance key, stores its url string and, when present, a Vector of DirectoryItem
     * built from scopingFields. Both go into the module under the same instance key, the URL
     * first. Returns null without versions.
     */
    private DirectoryModule extractDirectoryModule(Dictionary module) {

        DirectoryModule directoryModule = null;
        Dictionary directoryVersionDic = null;
        if (module.get(KEY_VERSIONS) != null) {
            directoryVersionDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration directoryKey = directoryVersionDic.keys();
            directoryModule = new DirectoryModule();
            while (directoryKey.hasMoreElements()) {
                String AppInstanceKey = (String) directoryKey.nextElement();
                if (directoryVersionDic.get(AppInstanceKey) != null) {
                    Dictionary directoryInfo = (Dictionary) directoryVersionDic.get(AppInstanceKey);
                    if (directoryInfo.get(KEY_URL) != null) {
                        String directoryUrlValue = (String) directoryInfo.get(KEY_URL);
                        directoryModule.put(AppInstanceKey, directoryUrlValue);
                    }
                    // Each scoping entry becomes one DirectoryItem, in vector order; key and
                    // displayString stay unset when their values are null.
                    if (directoryInfo.get(KEY_SCOPING_FIELDS) != null) {
                        Vector infoField = (Vector) directoryInfo.get(KEY_SCOPING_FIELDS);
                        Vector directoriesItemsValue = new Vector();
                        for (int e = 0; e < infoField.size(); e++) {
                            Dictionary directoryDic = (Dictionary) infoField.elementAt(e);
                            DirectoryItem directoryItem = new DirectoryItem();
                            if (directoryDic.get(KEY) != null) {
                                directoryItem.setKey((String) directoryDic.get(KEY));
                            }
                            if (directoryDic.get(KEY_DISPLAY_STRING) != null) {
                                directoryItem.setDisplayString((String) directoryDic.get(KEY_DISPLAY_STRING));
                            }

                            directoriesItemsValue.addElement(directoryItem);
                        }
                        // Put after the URL, under the same instance key the URL used.
                        directoryModule.put(AppInstanceKey, directoriesItemsValue);
                    }


                }
            }
            return directoryModule;
        }
        return directoryModule;
    }

    /**
     * Maps each instance key to its url string. Entries without url are left out, and the result
     * is null without versions.
     */
    private ImportantNumbersModule extractImportantNumbersModule(Dictionary module) {
        ImportantNumbersModule importantNumbersModule = null;
        Dictionary importantNumberDic = null;
        if (module.get(KEY_VERSIONS) != null) {
            importantNumberDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration importantNumberKey = importantNumberDic.keys();
            importantNumbersModule = new ImportantNumbersModule();
            while (importantNumberKey.hasMoreElements()) {
                String appInstanceKey = (String) importantNumberKey.nextElement();
                if (importantNumberDic.get(appInstanceKey) != null) {
                    Dictionary importantInfo = (Dictionary) importantNumberDic.get(appInstanceKey);
                    if (importantInfo.get(KEY_URL) != null) {
                        String importantNumberUrlValue = (String) importantInfo.get(KEY_URL);
                        importantNumbersModule.put(appInstanceKey, importantNumberUrlValue);
                    }
                }
            }
            return importantNumbersModule;
        }
        return importantNumbersModule;

    }

    /**
     * Maps each instance key to its URL. Returns null without a versions dictionary.
     */
    private FriendsModule extractFriendsModule(Dictionary module) {
        Dictionary friendsDic = null;
        FriendsModule friendsModule = null;
        if (module.get(KEY_VERSIONS) != null) {
            friendsDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration friendsModuleKeys = friendsDic.keys();
            friendsModule = new FriendsModule();
            while (friendsModuleKeys.hasMoreElements()) {
                String appInstanceKey = (String) friendsModuleKeys.nextElement();

                // Null instance entries and entries without url add nothing, so with versions
                // present the module can be empty but is not null.
                if (friendsDic.get(appInstanceKey) != null) {
                    Dictionary friendsInfo = (Dictionary) friendsDic.get(appInstanceKey);
                    if (friendsInfo.get(KEY_URL) != null) {
                        String friendSUrlValue = (String) friendsInfo.get(KEY_URL);
                        friendsModule.put(appInstanceKey, friendSUrlValue);
                    }
                }
            }
            return friendsModule;
        }
        return friendsModule;
    }

    /**
     * Returns null when the dictionary has no url, and the SSO keys are then not read even if
     * present. Otherwise the module is built from the url, and the SSO flag (a Boolean) and SSO
     * URL (a String) are set only when present, otherwise keeping what the constructor gave them.
     */
    private MoodleLoginModule extractLoginModule(Dictionary module) {


        MoodleLoginModule moodleLoginModule = null;
        if (module.get(KEY_LOGIN_URL) != null) {

            String loginUrlValue = (String) module.get(KEY_LOGIN_URL);
            moodleLoginModule = new MoodleLoginModule(loginUrlValue);
            if (module.get(KEY_LOGIN_ENABLESSO) != null) {
                Boolean enableSSOKey = (Boolean) module.get(KEY_LOGIN_ENABLESSO);
                moodleLoginModule.setEnableSSO(enableSSOKey);
            }
            if (module.get(KEY_LOGIN_SSOURL) != null) {
                String ssoURLKey = (String) module.get(KEY_LOGIN_SSOURL);
                moodleLoginModule.setSSOURL(ssoURLKey);
            }
        }
        return moodleLoginModule;
    }

    /**
     * Unlike most readers, returns an empty, non-null module when versions is absent, because one
     * is created before the check. With versions present, it is replaced by a second fresh
     * instance and filled with each instance key's url.
     */
    private NotificationsModule extractNotificationsModule(Dictionary module) {
        Dictionary notificationsDic = null;
        NotificationsModule notificationModule = new NotificationsModule();
        if (module.get(KEY_VERSIONS) != null) {
            notificationsDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration notificationVersionKeys = notificationsDic.keys();
            notificationModule = new NotificationsModule();
            // Overwritten on every pass before use, so the empty initial value never reaches the
            // module.
            String notificationKey = "";
            while (notificationVersionKeys.hasMoreElements()) {
                notificationKey = (String) notificationVersionKeys.nextElement();

                if (notificationsDic.get(notificationKey) != null) {
                    Dictionary notificationInfo = (Dictionary) notificationsDic.get(notificationKey);
                    if (notificationInfo.get(KEY_URL) != null) {
                        String notificationUrl = (String) notificationInfo.get(KEY_URL);
                        notificationModule.put(notificationKey, notificationUrl);
                    }
                }

            }
            return notificationModule;
        }
        return notificationModule;
    }

    /**
     * Maps each instance key to its url and returns an empty, non-null module when versions is
     * absent. Example: versions {x: {url: u}, y: {}} gives x mapped to u and nothing for y.
     */
    private CourseModule extractCourseModule(Dictionary module) {
        Dictionary coursesDic;
        CourseModule courseModel = new CourseModule();
        // Declared outside the loop but assigned before each use.
        String appInstanceKey = "";
        if (module.get(KEY_VERSIONS) != null) {
            coursesDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration appInstanceVersions = coursesDic.keys();
            while (appInstanceVersions.hasMoreElements()) {
               appInstanceKey = (String) appInstanceVersions.nextElement();
	   	   	      if (coursesDic.get(appInstanceKey) != null) {
	                  Dictionary courseInfo = (Dictionary) coursesDic.get(appInstanceKey);
	                  if (courseInfo.get(KEY_URL) != null) {
	                      String courseUrl = (String) courseInfo.get(KEY_URL);
	                      courseModel.put(appInstanceKey, courseUrl);
	                  }
              	}
           }
            return courseModel;
        }
        
        return courseModel;
    }

    /**
     * Maps each instance key to a Vector of EventsItem and also carries a single event window
     * value for the whole module. Returns null without versions.
     */
    private EventsModule extractEventsModule(Dictionary module) {

        Dictionary eventDic = null;
        EventsModule eventsModule = null;

        if (module.get(KEY_VERSIONS) != null) {
            eventDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration eventKey = eventDic.keys();

            while (eventKey.hasMoreElements()) {
                String appInstanceKey = (String) eventKey.nextElement();

                // The module is created on the first instance key, so a versions dictionary with
                // no keys yields null, just as a missing one does.
                if (eventsModule == null) {
                    eventsModule = new EventsModule();
                }
                if (eventDic.get(appInstanceKey) != null) {
                    Dictionary eventsInfo = (Dictionary) eventDic.get(appInstanceKey);
                    // With several instances carrying eventsWindowDays, the one enumerated last
                    // sets the module value.
                    if (eventsInfo.get(KEY_EVENTS_WINDOW_DAYS) != null) {
                        Integer eventWindowDays = (Integer) eventsInfo.get(KEY_EVENTS_WINDOW_DAYS);
                        eventsModule.setEventWindowDays(eventWindowDays);
                    }

                    // Unlike the discussions and news readers, Items is tested first, so an
                    // instance without it simply gets no entry.
                    if (eventsInfo.get(KEY_ITEMS) != null) {
                        Vector infoEvents = (Vector) eventsInfo.get(KEY_ITEMS);
                        Vector eventsItemsvalue = new Vector();
                        for (int e = 0; e < infoEvents.size(); e++) {
                            Dictionary eventsDic = (Dictionary) infoEvents.elementAt(e);
                            EventsItem eventItem = new EventsItem();
                            // A missing private flag defaults to false.
                            if (eventsDic.get(KEY_PRIVATE) != null) {
                                eventItem.setPrivateEvents((Boolean) eventsDic.get(KEY_PRIVATE));
                            } else {
                                eventItem.setPrivateEvents(new Boolean(false));
                            }
                            if (eventsDic.get(KEY_TITLE) != null) {
                                eventItem.setTitle((String) eventsDic.get(KEY_TITLE));
                            }
                            if (eventsDic.get(KEY_URL) != null) {
                                eventItem.setUrl((String) eventsDic.get(KEY_URL));
                            }
                            // A missing visible flag defaults to true. Example: an item {} becomes
                            // private false and visible true, with title and url unset.
                            if (eventsDic.get(KEY_VISIBLE) != null) {
                                eventItem.setVisible((Boolean) eventsDic.get(KEY_VISIBLE));
                            } else {
                                eventItem.setVisible(new Boolean(true));
                            }

                            eventsItemsvalue.addElement(eventItem);
                        }
                        eventsModule.put(appInstanceKey, eventsItemsvalue);
                    }
                }
            }
            return eventsModule;
        }
        return eventsModule;
    }

    /**
     * Maps each instance key to a Vector of NewsItem built from its Items vector, in vector order.
     * The module is created on the first non-null instance entry, so the result is null when
     * versions is absent, empty, or holds only null entries.
     */
    private NewsModule extractNewsModule(Dictionary module) {
        Dictionary newsDic = null;
        Vector newsItemsvalue;
        NewsModule newsModule = null;

        if (module.get(KEY_VERSIONS) != null) {

            newsDic = (Dictionary) module.get(KEY_VERSIONS);
            Enumeration dictionaryKeys = newsDic.keys();

            while (dictionaryKeys.hasMoreElements()) {

                String key = (String) dictionaryKeys.nextElement();

                if (newsDic.get(key) != null) {

                    Dictionary dict = (Dictionary) newsDic.get(key);

                    // Items is used without a null test, so an entry lacking it throws on size()
                    // below, and the whole configuration read returns null.
                    Vector news = (Vector) dict.get(KEY_ITEMS);

                    newsItemsvalue = new Vector();

                    // Created only once a usable instance entry is reached; later entries reuse
                    // it.
                    if (newsModule == null) {
                        newsModule = new NewsModule();
                    }

                    for (int i = 0; i < news.size(); i++) {
                        Dictionary news_items = (Dictionary) news.elementAt(i);

                        NewsItem newsItem = new NewsItem();

                        // Flags stay unset when absent; no defaults are supplied here.
                        if (news_items.get(KEY_PRIVATE) != null) {
                            newsItem.setPrivateNews((Boolean) news_items.get(KEY_PRIVATE));
                        }

                        if (news_items.get(KEY_TITLE) != null) {
                            newsItem.setTitle((String) news_items.get(KEY_TITLE));
                        }

                        if (news_items.get(KEY_URL) != null) {
                            newsItem.setUrl((String) news_items.get(KEY_URL));
                        }

                        if (news_items.get(KEY_VISIBLE) != null) {
                            newsItem.setVisible((Boolean) news_items.get(KEY_VISIBLE));
                        }

                        newsItemsvalue.addElement(newsItem);
                    }
                    newsModule.put(key, newsItemsvalue);

                }

            }

            return newsModule;
        }
        return newsModule;
    }

    /**
     * Returns null unless moduleList is present. logo, layout, showUniversityNameLabel and
     * bottomButtonMargin are read first but only reach a HomeModule through its constructor, so
     * without moduleList they are dropped.
     */
    private HomeModule extractHomeModule(Dictionary module) {
        HomeModule homeModule = null;
        String logo = null;
        String layout = null;
        Boolean showUniversityNamelabel = null;
        Integer bottomButtonMargin = null;
        Vector moduleList = null;

        // These scratch variables outlive each loop pass, but each setter call uses the value just
        // read, so a value from one entry is never applied to the next.
        String title = null;
        String icon = null;
        String type = null;
        Boolean dub = null;
        Boolean privateKey = null;

        if (module.get(KEY_LOGO) != null) {
            logo = (String) module.get(KEY_LOGO);
        }

        if (module.get(KEY_LAYOUT) != null) {
            layout = (String) module.get(KEY_LAYOUT);
        }

        if (module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL) != null) {
            showUniversityNamelabel = (Boolean) module.get(KEY_SHOW_UNIVERSITY_NAME_LABEL);
        }

        if (module.get(KEY_BOTTOM_BUTTON_MARGIN) != null) {
            bottomButtonMargin = (Integer) module.get(KEY_BOTTOM_BUTTON_MARGIN);
        }
        if (module.get(KEY_MODULE_LIST) != null) {
            Vector commonStuff = (Vector) module.get(KEY_MODULE_LIST);
            moduleList = new Vector();
            // One Module per dictionary, in list order; each field is set only when its value is
            // non-null, and a non-dictionary element throws on the cast.
            for (int s = 0; s < commonStuff.size(); s++) {
                Dictionary common = (Dictionary) commonStuff.elementAt(s);
                com.zaldenex.poweredbydub.model.Module mod = new com.zaldenex.poweredbydub.model.Module();
                if (common.get(KEY_ICON) != null) {
                    icon = (String) common.get(KEY_ICON);
                    mod.setIcon(icon);
                }
                if (common.get(KEY_TITLE) != null) {
                    title = (String) common.get(KEY_TITLE);
                    mod.setTitle(title);
                }
                if (common.get(KEY_DUB) != null) {
                    dub = (Boolean) common.get(KEY_DUB);
                    mod.setDubModule(dub);
                }
                if (common.get(KEY_PRIVATE) != null) {
                    privateKey = (Boolean) common.get(KEY_PRIVATE);
                    mod.setPrivateModule(privateKey);
                }
                if (common.get(KEY_TYPE) != null) {
                    type = (String) common.get(KEY_TYPE);
                    mod.setType(type);
                }
                moduleList.addElement(mod);
            }

            // An empty moduleList still builds a HomeModule with an empty vector, and any of the
            // other four arguments may be null.
            homeModule = new HomeModule(logo, layout, showUniversityNamelabel, bottomButtonMargin, moduleList);
        }
        return homeModule;
    }
}
