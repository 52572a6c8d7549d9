/*
 * Describes the home screen: layout, logo, university-name label flag, bottom button margin and
 * the list of Module entries, all fixed at construction. The string constants are module type
 * identifiers that each ModuleBase subclass returns from getModuleType and that getModule compares
 * against Module.getType.
 */
package com.zaldenex.poweredbydub.model;

import java.util.Vector;

public class HomeModule {

    // Module type identifiers
    public static final String COURSES_TYPE = "CoursesRootVC";
    public static final String DIRECTORY_TYPE = "DatatelDirectoryRootVC";
    public static final String DISCUSSION_TYPE = "DiscussionsRootVC";
    public static final String EVENTS_TYPE = "EventsRootVC";
    public static final String FRIENDS_TYPE = "FriendsRootVC";
    public static final String INFO_TYPE = "InfoRootVC";
    public static final String IMPORTANTNOS_TYPE = "DirectoryRootVC";
    public static final String MAP_TYPE = "MapsRootVC";
    public static final String MESSASING_TYPE = "MessagingRootVC";
    public static final String NEWS_TYPE = "NewsRootVC";
    public static final String NOTIFICATION_TYPE = "NotificationVC";
    public static final String MYCARD_TYPE = "DUBProfileRootVC";

    private final String logo;
    private final String layout;
    private final boolean showUniversityNameLabel;
    private final int bottomButtonMargin;
    /**
     * Stored as the caller's vector, not a copy, so later changes to it show up in getModules and
     * getModule.
     */
    private final Vector modules;

    public HomeModule(String logo, String layout, boolean showUniversityNameLabel, int bottomButtonMargin, Vector modules) {
        this.logo = logo;
        this.layout = layout;
        this.showUniversityNameLabel = showUniversityNameLabel;
        this.bottomButtonMargin = bottomButtonMargin;
        this.modules = modules;
    }

    public String getLogo() {
        return logo;
    }

    public String getLayout() {
        return layout;
    }

    public boolean isShowUniversityNameLabel() {
        return showUniversityNameLabel;
    }

    public int getBottomButtonMargin() {
        return bottomButtonMargin;
    }

    public Vector getModules() {
        return modules;
    }

    /**
     * Does a linear scan and returns the first module whose type equals moduleName exactly, or
     * null when none match. For example, with modules typed NewsRootVC and MapsRootVC, asking for
     * MapsRootVC returns the second.
     */
    public Module getModule(String moduleName) {
        Module returnVal = null;
        int size = this.modules.size();
        for (int i = 0; i < size; i++) {
            Module m = (Module)this.modules.elementAt(i);
            if (m.getType().equals(moduleName)) {
                returnVal = m;
                break;
            }
        }
        return returnVal;
    }

}
