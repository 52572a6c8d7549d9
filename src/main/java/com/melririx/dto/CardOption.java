/*
 * Describes one option within a card's settings and converts it to and from JSON. The option is a
 * context id and name, a setting string and a CRM flag. fromJson wraps a string in a parser and
 * delegates to fromJsonParser. CardSettingsData also calls fromJsonParser for each element of its
 * CardOptionsList array. The class does not extend ModelEntityBase and has no getDTOInfo.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class CardOption {

    /**
     * No constructor assigns defaults, so contextName and setting are null and contextId is 0
     * until set or parsed.
     */
    private int     contextId;
    private String  contextName;
    private String  setting;
    private boolean isCRM;

    public int getContextId() {
        return contextId;
    }

    public void setContextId(int contextId) {
        this.contextId = contextId;
    }

    public String getContextName() {
        return contextName;
    }

    public void setContextName(String contextName) {
        this.contextName = contextName;
    }

    public String getSetting() {
        return setting;
    }

    public void setSetting(String setting) {
        this.setting = setting;
    }

    public boolean isCRM() {
        return isCRM;
    }

    public void setCRM(boolean isCRM) {
        this.isCRM = isCRM;
    }

    public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("ContextId", this.getContextId());
        jsonWriter.put("ContextName", this.getContextName());
        jsonWriter.put("Setting", this.getSetting());
        jsonWriter.put("IsCRM",this.isCRM());
        return jsonWriter.getJson().toString();
    }

    public static CardOption fromJson(String s) {
        Json p = new Json(s);
        return fromJsonParser(p);
    }

    /**
     * Reads one object from a parser shared with the caller and stops when the object's
     * enumeration is exhausted; after a matching key, continue skips the remaining checks.
     */
    public static CardOption fromJsonParser(Json p) {
        CardOption cardOption = new CardOption();
        Enumeration e = p.objectElements();
        while (e.hasMoreElements()) {
            String name = p.getKey();
            // Comparing from the literal side means a null key matches nothing instead of throwing
            // a NullPointerException.
            if ("ContextId".equals(name)) {
                cardOption.setContextId((int) p.getIntegerValue());
                continue;
            }
            if ("ContextName".equals(name)) {
                cardOption.setContextName(p.getStringValue());
                continue;
            }
            if ("Setting".equals(name)) {
                cardOption.setSetting(p.getStringValue());
                continue;
            }
            if ("IsCRM".equals(name)) {
                cardOption.setCRM(p.getBooleanValue());
                continue;
            }
        }
        return cardOption;
    }
}
