/*
 * Maps module keys to Android drawable resource ids, one map for normal icons and one for
 * highlighted icons, both filled once in a static initializer. The named getters each pass a fixed
 * key to getIcon or getHighlightedIcon. Those two lookups fall back to the info icon for any key
 * that is not in their map. The splash and brand logos are returned directly and never go through
 * the maps.
 */
package com.zaldenex.poweredbydub.configuration;

import com.zaldenex.poweredbydub.activities.R;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

import java.util.HashMap;
import java.util.Map;

public class StaticImageMap {

	private static final ILogger logger = Factory.getLogger(StaticImageMap.class);

	/**
	 * Keys are module names and values are drawable ids; both maps hold the same eleven keys, so
	 * each module has a normal and a highlighted icon.
	 */
	private static final Map<String, Integer> moduleImageMap = new HashMap<String, Integer>();
	private static final Map<String, Integer> moduleHighLightedImageMap = new HashMap<String, Integer>();

	static {
		moduleImageMap.put("CoursesRootVC", R.drawable.icon_courses);
		moduleImageMap.put("DatatelDirectoryRootVC", R.drawable.icon_contacts);
		moduleImageMap.put("NewsRootVC", R.drawable.icon_news);
		moduleImageMap.put("EventsRootVC", R.drawable.icon_events);
		moduleImageMap.put("FriendsRootVC", R.drawable.icon_friends);
		moduleImageMap.put("DirectoryRootVC", R.drawable.icon_important);
		moduleImageMap.put("InfoRootVC", R.drawable.icon_info);
		moduleImageMap.put("MapsRootVC", R.drawable.icon_maps);
		moduleImageMap.put("DUBProfileRootVC", R.drawable.icon_cards);
		// Discussions and Messaging reuse the info and contacts icons, so several keys share one
		// id and the map cannot be inverted to find a module from an icon.
		moduleImageMap.put("DiscussionsRootVC", R.drawable.icon_info);
		moduleImageMap.put("MessagingRootVC", R.drawable.icon_contacts);
		
		
		moduleHighLightedImageMap.put("CoursesRootVC", R.drawable.icon_courses_on);
		moduleHighLightedImageMap.put("DatatelDirectoryRootVC", R.drawable.icon_contacts_on);
		moduleHighLightedImageMap.put("NewsRootVC", R.drawable.icon_news_on);
		moduleHighLightedImageMap.put("EventsRootVC", R.drawable.icon_events_on);
		moduleHighLightedImageMap.put("FriendsRootVC", R.drawable.icon_friends_on);
		moduleHighLightedImageMap.put("DirectoryRootVC", R.drawable.icon_important_on);
		moduleHighLightedImageMap.put("InfoRootVC", R.drawable.icon_info_on);
		moduleHighLightedImageMap.put("MapsRootVC", R.drawable.icon_maps_on);
		moduleHighLightedImageMap.put("DUBProfileRootVC", R.drawable.icon_cards_on);
		moduleHighLightedImageMap.put("DiscussionsRootVC", R.drawable.icon_info_on);
		moduleHighLightedImageMap.put("MessagingRootVC", R.drawable.icon_contacts_on);
	}

	// Splash Screen Logo
	public static int getSplashLogo() {
		return R.drawable.splashlogo;
	}

	// Brand Logo
	public static int getBrandLogo() {
		return R.drawable.brandlogo;
	}

	public static int getMapsIcon() {
		return getIcon("MapsRootVC");
	}

	public static int getMapsHighlightedIcon() {
		return getHighlightedIcon("MapsRootVC");
	}

	public static int getNewsIcon() {
		return getIcon("NewsRootVC");
	}

	public static int getNewsHighlightedIcon() {
		return getHighlightedIcon("NewsRootVC");
	}

	public static int getCourses() {
		return getIcon("CoursesRootVC");
	}

	public static int getCoursesHighlightedIcon() {
		return getHighlightedIcon("CoursesRootVC");
	}

	public static int getEventsIcon() {
		return getIcon("EventsRootVC");
	}

	public static int getEventsHighlightedIcon() {
		return getHighlightedIcon("EventsRootVC");
	}

	public static int getInfoIcon() {
		return getIcon("InfoRootVC");
	}

	public static int getInfoHighlightedIcon() {
		return getHighlightedIcon("InfoRootVC");

	}

	/**
	 * The "important numbers" getters read the DirectoryRootVC key (icon_important), while
	 * getDirectoryIcon reads DatatelDirectoryRootVC (icon_contacts); keep these pairings if keys
	 * are renamed.
	 */
	public static int getImportantNosIcon() {
		return getIcon("DirectoryRootVC");
	}

	public static int getImportantNosHighlightedIcon() {
		return getHighlightedIcon("DirectoryRootVC");
	}

	public static int getDirectoryIcon() {
		return getIcon("DatatelDirectoryRootVC");
	}

	public static int getDirectoryHighlightedIcon() {
		return getHighlightedIcon("DatatelDirectoryRootVC");
	}

	public static int getFriendsIcon() {
		return getIcon("FriendsRootVC");
	}

	public static int getFriendsHighlightedIcon() {
		return getHighlightedIcon("FriendsRootVC");
	}

	public static int getMycardIcon() {
		return getIcon("DUBProfileRootVC");
	}

	public static int getMycardHighlightedIcon() {
		return getHighlightedIcon("DUBProfileRootVC");
	}
	
	/**
	 * Checks containsKey before get so that a missing key never unboxes a null Integer into int;
	 * for example "NewsRootVC" gives icon_news, while "Unknown" or null gives icon_info.
	 */
	public static int getIcon(String moduleName) {
		return moduleImageMap.containsKey(moduleName) ? moduleImageMap.get(moduleName) : R.drawable.icon_info;
	}
	
	/**
	 * The fallback here is the plain icon_info, not icon_info_on, so an unknown module shows no
	 * highlighted state.
	 */
	public static int getHighlightedIcon(String moduleName) {
		return moduleHighLightedImageMap.containsKey(moduleName) ? moduleHighLightedImageMap.get(moduleName) : R.drawable.icon_info;
	}
	
}
