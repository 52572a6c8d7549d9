/*
 * Holds UI theme settings as plain values: thirteen String image keys, one boolean flag for the
 * university name label, twenty-six int color keys and one trailing String. Nothing here parses or
 * validates. Each field is read and written through its getter/setter pair, or directly by classes
 * in the same package, since the fields have no access modifier. A Stylesheet made with the
 * implicit default constructor starts with every String null, every int 0 and the boolean false
 * until setters run.
 */
package com.zaldenex.poweredbydub.model;

public class Stylesheet {
	/**
	 * Image keys are stored as the raw Strings given to the setters. None is checked against any
	 * image list, so a null or unknown key passes through unchanged to whatever reads it.
	 */
	String backgroundImageKey;
	String defaultTableAccessoryImageKey;
	String brandLogoImageKey;
	String defaultButtonImageKey;
	String locateButtonImageKey;
	String accordionDisclosureImageKey;
	String notificationsIconImageKey;
	String directoryHighlightedIconImageKey;
	String newsHighlightedIconImageKey;
	String coursesHighlightedIconImageKey;
	String mapsHighlightedIconImageKey;
	String eventsHighlightedIconImageKey;
	String friendsHighlightedIconImageKey;
	/**
	 * Defaults to false, so the label flag reads as off on a Stylesheet whose setter was never
	 * called.
	 */
	boolean showUniversityNameLabel;
	/**
	 * Color keys are plain ints with no range check. An unset one reads as 0, which cannot be told
	 * apart from a key explicitly set to 0.
	 */
	int universityNameLabelTextColorKey;
	int navigationBarTintColorKey;
	/**
	 * Top and bottom gradient keys are independent fields, and nothing keeps a pair set together.
	 * Setting only the top one, for example, leaves the bottom one at 0.
	 */
	int notificationBarTopGradientColorKey;
	int notificationBarBottomGradientColorKey;
	int defaultLabelTextColorKey;
	int alternateLabelTextColorKey;
	int alternate2LabelTextColorKey;
	int tableCellSeparatorColorKey;
	int hiddenTableBackgroundColorKey;
	int groupedCellLabelColorKey;
	int groupedTableCellSeparatorColorKey;
	int groupedTableCellBackgroundColorKey;
	int groupedTableHeaderTextColorKey;
	int groupedTableLabelTextColorKey;
	int accordionGroupTextColorKey;
	/**
	 * The same unpaired rule applies to this accordion gradient pair and to the directory section
	 * pair below.
	 */
	int accordionGroupTopGradientColorKey;
	int accordionGroupBottomGradientColorKey;
	/**
	 * Primary and secondary buttons each have a tint key and a border key, giving four separate
	 * ints with no link between them.
	 */
	int primaryButtonTintColorKey;
	int primaryButtonBorderColorKey;
	int secondaryButtonTintColorKey;
	int secondaryButtonBorderColorKey;
	int directorySectionTopGradientColorKey;
	int directorySectionBottomGradientColorKey;
	int directorySectionTextColorKey;
	int directoryIndexTextColorKey;
	int directoryIndexBackgroundColorKey;
	/**
	 * Unlike the fields above it, this String is not named as an image or color key. It is stored
	 * and returned as given, with no parsing of its content.
	 */
	String customPerAppStylesOnlyBelowThisLine;
	
	
	
	//PROPERTIES
	
	public String getBackgroundImageKey(){
		// Getters return the stored field directly with no default substitution. Callers must
		// handle null for unset image keys and 0 for unset color keys.
		return backgroundImageKey;
	}
	public String getDefaultTableAccessoryImageKey(){
		return defaultTableAccessoryImageKey;
	}
	public String getBrandLogoImageKey(){
		return brandLogoImageKey;
	}
	public String getDefaultButtonImageKey(){
		return defaultButtonImageKey;
	}
	public String getLocateButtonImageKey(){
		return locateButtonImageKey;
	}
	public String getAccordionDisclosureImageKey(){
		return accordionDisclosureImageKey;
	}
	public String getNotificationsIconImageKey(){
		return notificationsIconImageKey;
	}
	public String getDirectoryHighlightedIconImageKey(){
		return directoryHighlightedIconImageKey;
	}
	public String getNewsHighlightedIconImageKey(){
		return newsHighlightedIconImageKey;
	}
	public String getCoursesHighlightedIconImageKey(){
		return coursesHighlightedIconImageKey;
	}
	public String getMapsHighlightedIconImageKey(){
		return mapsHighlightedIconImageKey;
	}
	public String getEventsHighlightedIconImageKey(){
		return eventsHighlightedIconImageKey;
	}
	public String getFriendsHighlightedIconImageKey(){
		return friendsHighlightedIconImageKey;
	}
	/**
	 * Uses the is prefix, unlike every other getter here, since this is the only boolean field.
	 */
	public boolean isShowUniversityNameLabel(){
		return showUniversityNameLabel;
	}
	/**
	 * Returns the int exactly as last passed to its setter, or 0 if the setter never ran.
	 */
	public int getUniversityNameLabelTextColorKey(){
		return universityNameLabelTextColorKey;
	}
	public int getNavigationBarTintColorKey(){
		return navigationBarTintColorKey;
	}
	public int getNotificationBarTopGradientColorKey(){
		return notificationBarTopGradientColorKey;
	}
	public int getNotificationBarBottomGradientColorKey(){
		return notificationBarBottomGradientColorKey;
	}
	public int getDefaultLabelTextColorKey(){
		return defaultLabelTextColorKey;
	}
	public int getAlternateLabelTextColorKey(){
		return alternateLabelTextColorKey;
	}
	public int getAlternate2LabelTextColorKey(){
		return alternate2LabelTextColorKey;
	}
	public int getTableCellSeparatorColorKey(){
		return tableCellSeparatorColorKey;
	}
	public int getHiddenTableBackgroundColorKey(){
		return hiddenTableBackgroundColorKey;
	}
	public int getGroupedCellLabelColorKey(){
		return groupedCellLabelColorKey;
	}
	public int getGroupedTableCellSeparatorColorKey(){
		return groupedTableCellSeparatorColorKey;
	}
	public int getGroupedTableCellBackgroundColorKey(){
		return groupedTableCellBackgroundColorKey;
	}
	public int getGroupedTableHeaderTextColorKey(){
		return groupedTableHeaderTextColorKey;
	}
	public int getGroupedTableLabelTextColorKey(){
		return groupedTableLabelTextColorKey;
	}
	public int getAccordionGroupTextColorKey(){
		return accordionGroupTextColorKey;
	}
	public int getAccordionGroupTopGradientColorKey(){
		return accordionGroupTopGradientColorKey;
	}
	public int getAccordionGroupBottomGradientColorKey(){
		return accordionGroupBottomGradientColorKey;
	}
	public int getPrimaryButtonTintColorKey(){
		return primaryButtonTintColorKey;
	}
	public int getPrimaryButtonBorderColorKey(){
		return primaryButtonBorderColorKey;
	}
	public int getSecondaryButtonTintColorKey(){
		return secondaryButtonTintColorKey;
	}
	public int getSecondaryButtonBorderColorKey(){
		return secondaryButtonBorderColorKey;
	}
	public int getDirectorySectionTopGradientColorKey(){
		return directorySectionTopGradientColorKey;
	}
	public int getDirectorySectionBottomGradientColorKey(){
		return directorySectionBottomGradientColorKey;
	}
	public int getDirectorySectionTextColorKey(){
		return directorySectionTextColorKey;
	}
	public int getDirectoryIndexTextColorKey(){
		return directoryIndexTextColorKey;
	}
	public int getDirectoryIndexBackgroundColorKey(){
		return directoryIndexBackgroundColorKey;
	}
	/**
	 * Returns the trailing String as last set, or null if never set.
	 */
	public String getCustomPerAppStylesOnlyBelowThisLine(){
		return customPerAppStylesOnlyBelowThisLine;
	}
	
	//SETTERS
	public void setBackgroundImageKey(String backgroundImageKey){
		// Setters overwrite the field unconditionally. Passing null clears an image key, and
		// calling a setter twice keeps only the last value.
		this.backgroundImageKey = backgroundImageKey;
	}
	public void setDefaultTableAccessoryImageKey(String defaultTableAccessoryImageKey){
		this.defaultTableAccessoryImageKey = defaultTableAccessoryImageKey;
	}
	public void setBrandLogoImageKey(String brandLogoImageKey){
		this.brandLogoImageKey = brandLogoImageKey;
	}
	public void setDefaultButtonImageKey(String defaultButtonImageKey){
		this.defaultButtonImageKey = defaultButtonImageKey;
	}
	public void setLocateButtonImageKey(String locateButtonImageKey){
		this.locateButtonImageKey = locateButtonImageKey;
	}
	public void setAccordionDisclosureImageKey(String accordionDisclosureImageKey){
		this.accordionDisclosureImageKey = accordionDisclosureImageKey;
	}
	public void setNotificationsIconImageKey(String notificationsIconImageKey){
		this.notificationsIconImageKey = notificationsIconImageKey;
	}
	public void setDirectoryHighlightedIconImageKey(String directoryHighlightedIconImageKey){
		this.directoryHighlightedIconImageKey = directoryHighlightedIconImageKey;
	}
	public void setNewsHighlightedIconImageKey(String newsHighlightedIconImageKey){
		this.newsHighlightedIconImageKey = newsHighlightedIconImageKey;
	}
	public void setCoursesHighlightedIconImageKey(String coursesHighlightedIconImageKey){
		this.coursesHighlightedIconImageKey = coursesHighlightedIconImageKey;
	}
	public void setMapsHighlightedIconImageKey(String mapsHighlightedIconImageKey){
		this.mapsHighlightedIconImageKey = mapsHighlightedIconImageKey;
	}
	public void setEventsHighlightedIconImageKey(String eventsHighlightedIconImageKey){
		this.eventsHighlightedIconImageKey = eventsHighlightedIconImageKey;
	}
	public void setFriendsHighlightedIconImageKey(String friendsHighlightedIconImageKey){
		this.friendsHighlightedIconImageKey = friendsHighlightedIconImageKey;
	}
	/**
	 * Takes the full new state rather than toggling, so callers pass true or false explicitly.
	 */
	public void setShowUniversityNameLabel(boolean showUniversityNameLabel){
		this.showUniversityNameLabel = showUniversityNameLabel;
	}
	/**
	 * Color setters accept any int, including negative values. The value is kept exactly as passed
	 * and returned unchanged by the matching getter.
	 */
	public void setUniversityNameLabelTextColorKey(int universityNameLabelTextColorKey){
		this.universityNameLabelTextColorKey = universityNameLabelTextColorKey;
	}
	public void setNavigationBarTintColorKey(int navigationBarTintColorKey){
		this.navigationBarTintColorKey = navigationBarTintColorKey;
	}
	public void setNotificationBarTopGradientColorKey(int notificationBarTopGradientColorKey){
		this.notificationBarTopGradientColorKey = notificationBarTopGradientColorKey;
	}
	public void setNotificationBarBottomGradientColorKey(int notificationBarBottomGradientColorKey){
		this.notificationBarBottomGradientColorKey = notificationBarBottomGradientColorKey;
	}
	public void setDefaultLabelTextColorKey(int defaultLabelTextColorKey){
		this.defaultLabelTextColorKey = defaultLabelTextColorKey;
	}
	public void setAlternateLabelTextColorKey(int alternateLabelTextColorKey){
		this.alternateLabelTextColorKey = alternateLabelTextColorKey;
	}
	public void setAlternate2LabelTextColorKey(int alternate2LabelTextColorKey){
		this.alternate2LabelTextColorKey = alternate2LabelTextColorKey;
	}
	public void setTableCellSeparatorColorKey(int tableCellSeparatorColorKey){
		this.tableCellSeparatorColorKey = tableCellSeparatorColorKey;
	}
	public void setHiddenTableBackgroundColorKey(int hiddenTableBackgroundColorKey){
		this.hiddenTableBackgroundColorKey = hiddenTableBackgroundColorKey;
	}
	public void setGroupedCellLabelColorKey(int groupedCellLabelColorKey){
		this.groupedCellLabelColorKey = groupedCellLabelColorKey;
	}
	public void setGroupedTableCellSeparatorColorKey(int groupedTableCellSeparatorColorKey){
		this.groupedTableCellSeparatorColorKey = groupedTableCellSeparatorColorKey;
	}
	public void setGroupedTableCellBackgroundColorKey(int groupedTableCellBackgroundColorKey){
		this.groupedTableCellBackgroundColorKey = groupedTableCellBackgroundColorKey;
	}
	public void setGroupedTableHeaderTextColorKey(int groupedTableHeaderTextColorKey){
		this.groupedTableHeaderTextColorKey = groupedTableHeaderTextColorKey;
	}
	public void setGroupedTableLabelTextColorKey(int groupedTableLabelTextColorKey){
		this.groupedTableLabelTextColorKey = groupedTableLabelTextColorKey;
	}
	public void setAccordionGroupTextColorKey(int accordionGroupTextColorKey){
		this.accordionGroupTextColorKey = accordionGroupTextColorKey;
	}
	public void setAccordionGroupTopGradientColorKey(int accordionGroupTopGradientColorKey){
		this.accordionGroupTopGradientColorKey = accordionGroupTopGradientColorKey;
	}
	public void setAccordionGroupBottomGradientColorKey(int accordionGroupBottomGradientColorKey){
		this.accordionGroupBottomGradientColorKey = accordionGroupBottomGradientColorKey;
	}
	public void setPrimaryButtonTintColorKey(int primaryButtonTintColorKey){
		this.primaryButtonTintColorKey = primaryButtonTintColorKey;
	}
	public void setPrimaryButtonBorderColorKey(int primaryButtonBorderColorKey){
		this.primaryButtonBorderColorKey = primaryButtonBorderColorKey;
	}
	public void setSecondaryButtonTintColorKey(int secondaryButtonTintColorKey){
		this.secondaryButtonTintColorKey = secondaryButtonTintColorKey;
	}
	public void setSecondaryButtonBorderColorKey(int secondaryButtonBorderColorKey){
		this.secondaryButtonBorderColorKey = secondaryButtonBorderColorKey;
	}
	public void setDirectorySectionTopGradientColorKey(int directorySectionTopGradientColorKey){
		this.directorySectionTopGradientColorKey = directorySectionTopGradientColorKey;
	}
	public void setDirectorySectionBottomGradientColorKey(int directorySectionBottomGradientColorKey){
		this.directorySectionBottomGradientColorKey = directorySectionBottomGradientColorKey;
	}
	public void setDirectorySectionTextColorKey(int directorySectionTextColorKey){
		this.directorySectionTextColorKey = directorySectionTextColorKey;
	}
	public void setDirectoryIndexTextColorKey(int directoryIndexTextColorKey){
		this.directoryIndexTextColorKey = directoryIndexTextColorKey;
	}
	public void setDirectoryIndexBackgroundColorKey(int directoryIndexBackgroundColorKey){
		this.directoryIndexBackgroundColorKey = directoryIndexBackgroundColorKey;
	}
	/**
	 * Like the other String setters, this stores the value with no trim, check or conversion.
	 */
	public void setCustomPerAppStylesOnlyBelowThisLine(String customPerAppStylesOnlyBelowThisLine){
		this.customPerAppStylesOnlyBelowThisLine = customPerAppStylesOnlyBelowThisLine;
	}
		
}
