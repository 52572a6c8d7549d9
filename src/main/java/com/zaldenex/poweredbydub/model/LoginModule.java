/*
 * Holds the login URL given at construction; no setter changes it afterwards.
 */
package com.zaldenex.poweredbydub.model;

public class LoginModule {

    private String url;

    public LoginModule(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
