package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Maps a version string to the notification URL for that version.
 */
public class NotificationsModule extends ModuleBase {

    private final Hashtable notificationMap = new Hashtable();

    public NotificationsModule() {
        // Registers "1.0" in the inherited deviceSupported collection.
        deviceSupported.add("1.0");
    }

    /**
     * Remove version mapping.
     */
    public void clear() {
        notificationMap.clear();
    }

    /**
     * Checks if the versionMap is Empty or not
     *
     * @return true if versionMap mapping is empty.
     */
    public boolean isEmpty() {
        return notificationMap.isEmpty();
    }

    /**
     * @return an Enumeration object for all versions
     */
    @Override
    public Enumeration versions() {
        return notificationMap.keys();
    }

    /**
     * Sets new pair of version and the Course Notification url.
     *
     * @param version Name of version the new url applies to.
     * @param url     New notification url.
     */
    public void put(String version, String url) {
        // Hashtable rejects null, so a null version or url throws NullPointerException. A second
        // put for the same version replaces the URL.
        notificationMap.put(version, url);
    }

    /**
     * Removes version mapping.
     *
     * @param version Name of the version that needs to be removed.
     * @return The removed url, or null.
     */
    public String removeVersion(String version) {
        return (String) notificationMap.remove(version);
    }

    /**
     * Size of the versionMap
     *
     * @return number of version mappings
     */
    public int size() {
        return notificationMap.size();
    }

    /**
     * Returns Course Notification URL for the version passed in
     *
     * @param version
     * @return Course Notification URL for the version, or null.
     */
    public String getUrl(String version) {
        return (String) notificationMap.get(version);
    }

    /**
     * Returns Course Notification URL for the supported version
     *
     * @return Course Notification URL for the supported version, or null.
     */
    public String getUrl() {
        // Runs before the lookup keyed on supportedVersionStr. A null key makes Hashtable.get
        // throw NullPointerException rather than return null.
        getAllSupportedVersions();
        return (String) notificationMap.get(supportedVersionStr);
    }

    /**
     * Returns String representation of the Module.
     *
     * @return String Object
     */
    @Override
    public String getModuleType() {
        return HomeModule.NOTIFICATION_TYPE;
    }
}
