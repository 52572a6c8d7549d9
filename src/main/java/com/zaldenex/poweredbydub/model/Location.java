package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * Where a section meeting takes place: the building and the room, read from the meeting's
 * "Location" object.
 */
public class Location {

	/**
	 * Capitalised like the meeting keys and matched case-sensitively.
	 */
	private static final String KEY_BUILDINGNAME = "BuildingName";
	private static final String KEY_ROOMID = "RoomId";

	private String buildingName;
	private String roomId;

	public String getBuildingName() {
		return buildingName;
	}

	public String getRoomId() {
		return roomId;
	}

	/**
	 * Reads one location object. Keys not listed above are skipped and leave nothing set.
	 */
	public static Location fromJsonParser(Json json) {
		Location object = new Location();

		Enumeration enumerator = json.objectElements();
		while (enumerator.hasMoreElements()) {
			String key = json.getKey();

			if (KEY_BUILDINGNAME.equals(key)) {
				object.buildingName = json.getStringValue();
			} else if (KEY_ROOMID.equals(key)) {
				object.roomId = json.getStringValue();
			}
		}

		return object;
	}
}
