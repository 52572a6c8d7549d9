/*
 * Carries a GPS invite: card and person ids, an invite id, a creation time and a
 * latitude/longitude pair, held in public fields that also have getters and setters. fromJson
 * reads GPSInviteId, CreatedDate, CardId and PersonId from a JSON object. toJson writes CardId,
 * Latitude, Longitude and PersonId, and getDTOInfo tags that text "GPSInviteData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class GPSInviteData extends ModelEntityBase{

	/**
	 * Defaults to construction time in milliseconds since the epoch; fromJson replaces it only
	 * when a CreatedDate key is present, reading it as a plain long.
	 */
	public	long createdDate = System.currentTimeMillis();


	public long getCreatedDate() { return createdDate; }

	public void setCreatedDate(long createdOn) {
		
		createdDate = createdOn;
	}

	public  long cardId;

	public long getCardId() { return cardId; }

	public void setCardId(long cardId) {
		this.cardId = cardId;
	}

	public  long personId;

	public long getPersonId() { return personId; }

	public void setPersonId(long personId) {
		this.personId = personId;
	}

	public long GPSInviteId;

	public long getGPSInviteId() { return GPSInviteId; }

	public void setGPSInviteId(long gpsInviteId) {
		GPSInviteId = gpsInviteId;
	}

	/**
	 * Both coordinates start at 0 and are written by toJson; fromJson reads no key for them.
	 */
	public	float  latitude = 0;

	public float getLatitude() { return latitude; }

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public	float  longitude = 0;

	public float getLongitude() { return longitude; }

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public static GPSInviteData fromJson(String String) 
	{
    		GPSInviteData dto = new GPSInviteData();
    		
    		Json jp = new Json(String);
    		// Each key is tested by its own if; because the names differ, at most one branch runs,
    		// and unrecognised keys change nothing.
    		for(Enumeration e = jp.objectElements(); e.hasMoreElements();)
			{
				String key = jp.getKey();
				
    	   if (key.equals("GPSInviteId"))
    	   {
    		   dto.setGPSInviteId(jp.getLongValue());
    	   }
    	   if (key.equals("CreatedDate"))
    	   {
    		   dto.setCreatedDate(jp.getLongValue());
    	   }
    	   if (key.equals("CardId"))
    	   {
    		   dto.setCardId(jp.getLongValue());
    	   }
    	   if (key.equals("PersonId"))
    	   {
    		   dto.setPersonId(jp.getLongValue());
    	   }
			}

		return dto;
	}
	@Override
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(), "GPSInviteData");
	}
    
    @Override
    public  String toJson()
    {
        JsonWriter jsonWriter = new JsonWriter();

        jsonWriter.put("CardId", getCardId());
        jsonWriter.put("Latitude", getLatitude());
        jsonWriter.put("Longitude", getLongitude());
        jsonWriter.put("PersonId", getPersonId());
        
        return jsonWriter.getJson().toString();
    }
}
