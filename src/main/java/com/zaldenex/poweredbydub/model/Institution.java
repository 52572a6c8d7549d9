/*
 * Describes one institution by its config URL and display name, with an optional full name,
 * keywords, unique id and numeric org id. The two-argument constructor leaves the optional strings
 * null and the org id 0; only the six-argument form fills them. The config URL and display name
 * never change after construction.
 */
package com.zaldenex.poweredbydub.model;

public class Institution {

    private final String configUrl;
    private String fullName;
    private final String displayName;
    private String keywords;
    private String uniqueId;
    private int dubOrgId;

    public Institution(String configUrl, String displayName) {
        super();
        this.configUrl = configUrl;
        this.displayName = displayName;
    }

    public Institution(String configUrl, String fullName, String displayName, String keywords, String uniqueId, int dubOrgId) {
        super();
        this.configUrl = configUrl;
        this.fullName = fullName;
        this.displayName = displayName;
        this.keywords = keywords;
        this.uniqueId = uniqueId;
        this.dubOrgId = dubOrgId;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getDubOrgId() {
        return dubOrgId;
    }
}
