/*
 * Holds a push notification's message, integer type, received card count and a vector of
 * identifier data. All four are written to JSON, and the first three are read back. getDTOInfo
 * wraps the toJson output with the type name "PushNotificationData".
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

/**
 * @Description This class holds data describing push notification
 * 
 */

public class PushNotificationData extends ModelEntityBase {
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getReceivedCardCount() {
		return receivedCardCount;
	}

	public void setReceivedCardCount(int receivedCardCount) {
		this.receivedCardCount = receivedCardCount;
	}

	/**
	 * Starts as an empty string; type and receivedCardCount start at 0, and identifierDataList at
	 * null.
	 */
	private String message = "";
	private int type;
	private int receivedCardCount;
	private Vector identifierDataList;

	public PushNotificationData() {}

	// ********************* SETTER GETTER METHODS **************//

	/**
	 * @param n 
	 */
	public void setMessage(String n) {
		message = n;
	}

	/**
	 * @return String
	 */
	public String getMessage() {
		return message;
	}
	
	/**
	 * @param list 
	 */ 
	public void setIdentifierDataList(Vector list) {
    	identifierDataList = list;
    }
    
    /**
	 * @return Vector
	 */
	public Vector getIdentifierDataList() {
		return identifierDataList;
	} 

	// ********************** USER DATA MODEL METHODS *******************//

	public String toJson() {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("Message",getMessage());
        jsonWriter.put("Type",getType());
        jsonWriter.put("ReceivedCardCount",getReceivedCardCount());
        // Written under the key IdDataList and read from the field directly, not through its
        // getter; a null list goes to JsonWriter as null.
        jsonWriter.put("IdDataList",identifierDataList);
        return jsonWriter.getJson().toString();
    }
		
	
	public DTOInfo getDTOInfo() {
		return new DTOInfo(toJson(),"PushNotificationData");
	}
	
	/**
	 * Reads one JSON object, and only Message, Type and ReceivedCardCount are assigned, so
	 * identifierDataList stays null after parsing. Each key matches at most one of the separate if
	 * tests. Example: {"Type":2,"ReceivedCardCount":5} gives type 2, count 5 and message "".
	 */
	public static PushNotificationData fromJson(String json)
    {
        PushNotificationData pushNotificationData = new PushNotificationData();
        Json parser = new Json(json);

        Enumeration enumeration = parser.objectElements();
        while (enumeration.hasMoreElements())
        {
            String key = parser.getKey();
            if (key.equals("Message"))
            {
                pushNotificationData.setMessage(parser.getStringValue());
            }
            if (key.equals("Type"))
            {
                pushNotificationData.setType(parser.getIntegerValue());
            }
            if (key.equals("ReceivedCardCount"))
            {
                pushNotificationData.setReceivedCardCount(parser.getIntegerValue());
            }
        }

        return pushNotificationData;
    }
}
