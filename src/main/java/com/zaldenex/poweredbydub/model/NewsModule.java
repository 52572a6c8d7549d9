package com.zaldenex.poweredbydub.model;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps a version string to the Vector of news items for that version.
 */
public class NewsModule extends ModuleBase {

    private final Hashtable newsMap = new Hashtable();

    public NewsModule() {
        // Registers "1.0" in the inherited deviceSupported collection.
        deviceSupported.add("1.0");
    }

    /**
     * Remove version mapping.
     */
    public void clear() {
        newsMap.clear();
    }

    /**
     * Checks if the versionMap is Empty or not
     *
     * @return true if versionMap mapping is empty.
     */
    public boolean isEmpty() {
        return newsMap.isEmpty();
    }

    /**
     * @return an Enumeration object for all versions
     */
    @Override
    public Enumeration versions() {
        return newsMap.keys();
    }

    /**
     * Sets new pair of version and the news items.
     *
     * @param version Name of version the news items apply to.
     * @param items   News items.
     */
    public void put(String version, Vector items) {
        // Hashtable rejects null, so a null version or items throws NullPointerException. A second
        // put for the same version replaces the earlier items.
        newsMap.put(version, items);
    }

    /**
     * Removes version mapping.
     *
     * @param version Name of the version that needs to be removed.
     * @return The removed mapping value.
     */
    public String removeVersion(String version) {
        Object removed = newsMap.remove(version);
        return removed == null ? null : removed.toString();
    }

    /**
     * Size of the versionMap
     *
     * @return number of version mappings
     */
    public int size() {
        return newsMap.size();
    }

    /**
     * Returns the news items for the version passed in
     *
     * @param version
     * @return news items for the version, or null.
     */
    public Vector getNews(String version) {
        return (Vector) newsMap.get(version);
    }

    /**
     * Returns the news items for the supported version
     *
     * @return news items for the supported version, or null.
     */
    public Vector getNews() {
        // Runs before the lookup keyed on supportedVersionStr. If that key is null, Hashtable.get
        // throws NullPointerException instead of returning null.
        getAllSupportedVersions();
        return (Vector) newsMap.get(supportedVersionStr);
    }

    /**
     * Returns String representation of the Module.
     *
     * @return String Object
     */
    @Override
    public String getModuleType() {
        return HomeModule.NEWS_TYPE;
    }
}
