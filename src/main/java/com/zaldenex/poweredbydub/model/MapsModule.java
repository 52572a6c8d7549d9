/*
 * Holds a table from version strings to buildings-map URLs. Its keys serve as the module's
 * versions for ModuleBase, which checks them against the single device-supported version "1.0"
 * added in the constructor.
 */
package com.zaldenex.poweredbydub.model;

import com.zaldenex.poweredbydub.utils.VersionInspector;

import java.util.Enumeration;
import java.util.Hashtable;

public class MapsModule extends ModuleBase {
    private final Hashtable mapsMap = new Hashtable();

    public MapsModule() {
        deviceSupported.add("1.0");
    }

    public void clear() {
        mapsMap.clear();
    }

    public boolean isEmpty() {
        return mapsMap.isEmpty();
    }

    @Override
    public Enumeration versions() {
        return mapsMap.keys();
    }

    /**
     * Hashtable rejects a null key or value with a NullPointerException, and putting a repeated
     * version replaces its earlier URL.
     */
    public void put(String key, String value) {
        mapsMap.put(key, value);
    }

    public String removeVersion(String version) {
        return (String) mapsMap.remove(version);
    }

    public int size() {
        return mapsMap.size();
    }

    public String getBuildingsUrl(String version) {
        return (String)mapsMap.get(version);
    }

    /**
     * Looks up whichever key VersionInspector.getLatestVersion picks from the table's keys,
     * without filtering by deviceSupported.
     */
    public String getBuildingsUrl() {
        String latestVersion = VersionInspector.getLatestVersion(versions());
        return (String)mapsMap.get(latestVersion);
    }

    @Override
    public String getModuleType() {
        return HomeModule.MAP_TYPE;
    }
}
