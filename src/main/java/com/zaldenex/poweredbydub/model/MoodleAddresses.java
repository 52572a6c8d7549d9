/*
 * Collects MoodleAddress objects parsed from a JSON array, one per element, into a Vector, and
 * writes that Vector back under the key "Values".
 */
package com.zaldenex.poweredbydub.model;

import com.melririx.dto.IModelEntityBase;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class MoodleAddresses implements IModelEntityBase {
    private Vector values = new Vector();

    public Vector getValues() {
        return values;
    }
    
    /**
     * Replaces the list reference, so later getValues and toJson calls use the caller's Vector.
     */
    public void setValues(Vector value) {
        this.values = value;
    }
    
    public static MoodleAddresses fromJson(String value) {
        return fromJsonParser(new Json(value));
    }

    /**
     * Each array element is parsed as a MoodleAddress object from the same parser. Results keep
     * array order, and an empty array gives an empty list.
     */
    public static MoodleAddresses fromJsonParser(Json parser) {
        MoodleAddresses addresses = new MoodleAddresses();
        
        Enumeration keys = parser.arrayElements();
        while (keys.hasMoreElements()) {
            MoodleAddress address = MoodleAddress.fromJsonParser(parser);
            
            addresses.getValues().add(address);
                      
        }
        
        return addresses;
    }
    
    public String toJson() {
        JsonWriter json = new JsonWriter();

        json.put("Values", getValues());
        
        return json.getJson().toString();
    }
    
}
