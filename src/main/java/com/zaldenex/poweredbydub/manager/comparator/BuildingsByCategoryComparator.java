/*
 * Orders building groups alphabetically by their category text, ignoring case, so "dining" and
 * "Dining" compare equal.
 */
package com.zaldenex.poweredbydub.manager.comparator;

import com.zaldenex.poweredbydub.model.BuildingsByCategory;

import java.util.Comparator;

public class BuildingsByCategoryComparator implements Comparator<BuildingsByCategory> {

	@Override
	public int compare(BuildingsByCategory object1, BuildingsByCategory object2) {
		return object1.getCategory().compareToIgnoreCase(object2.getCategory());
	}

}
