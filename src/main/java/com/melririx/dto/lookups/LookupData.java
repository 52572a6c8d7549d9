/*
 * Holds one lookup entry in public fields with matching accessors; the lookup classes fill ID,
 * Value and sometimes Label and DefaultText, then search the fields directly. getClassProperty
 * derives a key from Value on first use, caches it in the private classProperty and returns it
 * upper-cased, while get_classProperty returns the cached form unconverted.
 */
package com.melririx.dto.lookups;

import com.melririx.utils.Text;

public class LookupData {

	public int ID;
	public int FKID;
	public String Value;
	/**
	 * Label and DefaultText start as empty strings, while Value and Description start null.
	 */
	public String Label = "";
	private String classProperty;
	public String Description;
	public String DefaultText = "";
	public boolean IsEnabled = true;
	public String ClassProperty = "";
	// Derived from Value (spaces to underscores) when not set, returned upper-cased
	public String getClassProperty(){
		// Because the result is cached, a later change to Value has no effect unless
		// set_classProperty resets it to null or "".
		if (classProperty == null || classProperty.equals("")){
			classProperty = Text.replaceAll(Value, " ", "_");;
		}
		return classProperty.toUpperCase();
		
	}
	public void setClassProperty(String classProperty){
	}
	
	public String get_classProperty(){
		return classProperty;
	}
	
	public void set_classProperty(String property){
		classProperty = property;
	}
	
	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public int getFKID() {
		return FKID;
	}

	public void setFKID(int fkid) {
		FKID = fkid;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

	public String getDefaultText() {
		return this.DefaultText;
	}

	public void setDefaultText(String defaultText) {
		DefaultText = defaultText;
	}

	public boolean isEnabled() {
		return IsEnabled ;
	}

	public void setEnabled(boolean isEnabled) {
		IsEnabled = isEnabled;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
	
	public void setLabel(String label)
	{
		Label = label;
	}
	public String getLabel(){
		return Label;
	}

}
