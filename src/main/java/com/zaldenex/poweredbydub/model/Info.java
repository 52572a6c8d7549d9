/*
 * Holds the about text plus support, contact and share details, in one of two forms chosen by
 * constructor: plain strings or InfoValueDatatel values. Each constructor fills only its own set,
 * so the getters of the other set return null. The app share URL exists only in the second form,
 * and instances are kept by InfoModule through InfoInterface.
 */
package com.zaldenex.poweredbydub.model;

public class Info implements InfoInterface {

    private String aboutText;
    // info details that may or may not have links
    private InfoValueDatatel supportUrlDatatel;
    private InfoValueDatatel supportEmailDatatel;
    private InfoValueDatatel contactPhoneDatatel;
    private InfoValueDatatel appShareUrlDatatel;
    // info details as plain strings
    private String supportUrl;
    private String supportEmail;
    private String contactPhone;

    // Constructor for plain string details
    public Info(String aboutText, String supportUrl, String supportEmail, String contactPhone) {
        // This form leaves every InfoValueDatatel field null, including the app share URL.
        this.aboutText = aboutText;
        this.supportUrl = supportUrl;
        this.supportEmail = supportEmail;
        this.contactPhone = contactPhone;
    }

    // Constructor for details that may or may not have links
    public Info(String aboutText, InfoValueDatatel supportUrlDatatel, InfoValueDatatel supportEmailDatatel, InfoValueDatatel contactPhoneDatatel,
            InfoValueDatatel appShareUrlDatatel) {
        // This form leaves the plain supportUrl, supportEmail and contactPhone strings null, so
        // readers must use the Datatel getters instead.
        this.aboutText = aboutText;
        this.supportUrlDatatel = supportUrlDatatel;
        this.supportEmailDatatel = supportEmailDatatel;
        this.contactPhoneDatatel = contactPhoneDatatel;
        this.appShareUrlDatatel = appShareUrlDatatel;
    }

    public String getAboutText() {
        return aboutText;
    }

    public String getSupportUrl() {
        return supportUrl;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public InfoValueDatatel getSupportUrlDatatel() {
        return supportUrlDatatel;
    }

    public InfoValueDatatel getSupportEmailDatatel() {
        return supportEmailDatatel;
    }

    public InfoValueDatatel getContactPhoneDatatel() {
        return contactPhoneDatatel;
    }

    public InfoValueDatatel getAppShareUrlDatatel() {
        return appShareUrlDatatel;
    }
}
