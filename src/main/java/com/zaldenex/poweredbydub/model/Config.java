package com.zaldenex.poweredbydub.model;

/**
 * Holds one object per app module plus the stylesheet. Any of them may be null until set.
 */
public class Config
{
    /** Login module */
    private LoginModule loginModule;

    private HomeModule homeModule;

    private CourseModule courseModule;

    private NewsModule newsModule;

    private NotificationsModule notificationsModule;

    private EventsModule eventsModule;

    private FriendsModule friendsModule;

    private DirectoryModule directoryModule;

    private ImportantNumbersModule importantNumbersModule;

    private InfoModule infoModule;

    private DiscussionsModule discussionsModule;

    private Stylesheet stylesheet;

    private MapsModule mapsModule;

    /**
     * @return the loginModule
     */
    public LoginModule getLoginModule()
    {
        return loginModule;
    }

    /**
     * @param loginModule the loginModule to set
     */
    public void setLoginModule(LoginModule loginModule)
    {
        this.loginModule = loginModule;
    }

    /**
     * @return the homeModule
     */
    public HomeModule getHomeModule()
    {
        return homeModule;
    }

    /**
     * @param homeModule the homeModule to set
     */
    public void setHomeModule(HomeModule homeModule)
    {
        this.homeModule = homeModule;
    }

    /**
     * @return the courseModule
     */
    public CourseModule getCourseModule()
    {
        return courseModule;
    }

    /**
     * @param courseModule the courseModule to set
     */
    public void setCourseModule(CourseModule courseModule)
    {
        this.courseModule = courseModule;
    }

    /**
     * @return the newsModule
     */
    public NewsModule getNewsModule()
    {
        return newsModule;
    }

    /**
     * @param newsModule the newsModule to set
     */
    public void setNewsModule(NewsModule newsModule)
    {
        this.newsModule = newsModule;
    }

    /**
     * @return the notificationsModule
     */
    public NotificationsModule getNotificationsModule()
    {
        return notificationsModule;
    }

    /**
     * @param notificationsModule the notificationsModule to set
     */
    public void setNotificationsModule(NotificationsModule notificationsModule)
    {
        this.notificationsModule = notificationsModule;
    }

    /**
     * @return the eventsModule
     */
    public EventsModule getEventsModule()
    {
        return eventsModule;
    }

    /**
     * @param eventsModule the eventsModule to set
     */
    public void setEventsModule(EventsModule eventsModule)
    {
        this.eventsModule = eventsModule;
    }

    /**
     * @return the friendsModule
     */
    public FriendsModule getFriendsModule()
    {
        return friendsModule;
    }

    /**
     * @param friendsModule the friendsModule to set
     */
    public void setFriendsModule(FriendsModule friendsModule)
    {
        this.friendsModule = friendsModule;
    }

    /**
     * @return the directoryModule
     */
    public DirectoryModule getDirectoryModule()
    {
        return directoryModule;
    }

    /**
     * @param directoryModule the directoryModule to set
     */
    public void setDirectoryModule(DirectoryModule directoryModule)
    {
        this.directoryModule = directoryModule;
    }

    /**
     * @return the importantNumbersModule
     */
    public ImportantNumbersModule getImportantNumbersModule()
    {
        return importantNumbersModule;
    }

    /**
     * @param importantNumbersModule the importantNumbersModule to set
     */
    public void setImportantNumbersModule(ImportantNumbersModule importantNumbersModule)
    {
        this.importantNumbersModule = importantNumbersModule;
    }

    /**
     * @return the infoModule
     */
    public InfoModule getInfoModule()
    {
        return infoModule;
    }

    /**
     * @param infoModule the infoModule to set
     */
    public void setInfoModule(InfoModule infoModule)
    {
        this.infoModule = infoModule;
    }

    /**
     * @return the discussionsModule
     */
    public DiscussionsModule getDiscussionsModule()
    {
        return discussionsModule;
    }

    /**
     * @param discussionsModule the discussionsModule to set
     */
    public void setDiscussionsModule(DiscussionsModule discussionsModule)
    {
        this.discussionsModule = discussionsModule;
    }

    /**
     * @return the stylesheet
     */
    public Stylesheet getStylesheet()
    {
        return stylesheet;
    }

    /**
     * @param stylesheet the stylesheet to set
     */
    public void setStylesheet(Stylesheet stylesheet)
    {
        this.stylesheet = stylesheet;
    }

    /**
     * @return the mapsModule
     */
    public MapsModule getMapsModule()
    {
        return mapsModule;
    }

    /**
     * @param mapsModule The mapsModule to set.
     */
    public void setMapsModule(MapsModule mapsModule)
    {
        this.mapsModule = mapsModule;
    }

    /**
     * Says whether the module whose type equals moduleIdentifier should be displayed. Only the ten
     * modules checked below take part; the login and home modules and the stylesheet are never
     * consulted. moduleIdentifier must not be null, since every path calls equals on it.
     */
    public boolean willShow(String moduleIdentifier)
    {
        boolean shouldDisplay = false;
        // Stays null when no set module reports this type.
        ModuleBase module = null;

        // check which module is being used if it is not null
        if (getCourseModule() != null && moduleIdentifier.equals(getCourseModule().getModuleType()))
        {
            module = getCourseModule();
        }
        else if (getDirectoryModule() != null && moduleIdentifier.equals(getDirectoryModule().getModuleType()))
        {
            module = getDirectoryModule();
        }
        else if (getDiscussionsModule() != null && moduleIdentifier.equals(getDiscussionsModule().getModuleType()))
        {
            module = getDiscussionsModule();
        }
        else if (getEventsModule() != null && moduleIdentifier.equals(getEventsModule().getModuleType()))
        {
            module = getEventsModule();
        }
        else if (getFriendsModule() != null && moduleIdentifier.equals(getFriendsModule().getModuleType()))
        {
            module = getFriendsModule();
        }
        else if (getImportantNumbersModule() != null && moduleIdentifier.equals(getImportantNumbersModule().getModuleType()))
        {
            module = getImportantNumbersModule();
        }
        else if (getInfoModule() != null && moduleIdentifier.equals(getInfoModule().getModuleType()))
        {
            module = getInfoModule();
        }
        else if (getMapsModule() != null && moduleIdentifier.equals(getMapsModule().getModuleType()))
        {
            module = getMapsModule();
        }
        else if (getNewsModule() != null && moduleIdentifier.equals(getNewsModule().getModuleType()))
        {
            module = getNewsModule();
        }
        else if (getNotificationsModule() != null &&
                moduleIdentifier.equals(getNotificationsModule().getModuleType()))
        {
            module = getNotificationsModule();
        }

        // An identifier no module claims is hidden, except the two fixed ones below, which are
        // always shown.
        if (module != null)
        {
            // The module itself decides, so a matched module can still be hidden.
            shouldDisplay = module.willShowModule();
        }
        else if (moduleIdentifier.equals("DUBProfileRootVC") ||
                moduleIdentifier.equals("FriendsRootVC"))
        {
            shouldDisplay = true;
        }

        return shouldDisplay;
    }
}
