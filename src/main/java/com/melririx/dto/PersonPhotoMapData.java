/*
 * Holds, for one person, a list of PhotoMap entries, a list of card ids, a photo GUID and a
 * deleted flag, and converts between that data and JSON. toJson writes one object through
 * JsonWriter. The static fromJson and fromJsonParser read a JSON array and return a Vector with
 * one PersonPhotoMapData per array element. Nested PhotoMap objects are read by handing the same
 * parser to PhotoMap.fromJsonParser, so the calls follow the order of the values in the input.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class PersonPhotoMapData extends ModelEntityBase {
    private long personId;

    /**
     * Holds PhotoMap instances when filled by fromJsonParser; stays null when the input has no
     * PhotoMap key.
     */
    private Vector photoMaps;

    private Vector cardIdList;

    private String photoGUID;

    private boolean isDeleted;

    public long getPersonId()
    {
        return personId;
    }

    public void setPersonId( long personId )
    {
        this.personId = personId;
    }

    public Vector getPhotoMaps()
    {
        return photoMaps;
    }

    public void setPhotoMaps( Vector photoMaps )
    {
        this.photoMaps = photoMaps;
    }

    public Vector getCardIdList()
    {
        return cardIdList;
    }

    public void setCardIdList( Vector cardIdList )
    {
        this.cardIdList = cardIdList;
    }

    public String getPhotoGUID()
    {
        return photoGUID;
    }

    public void setPhotoGUID( String photoGUID )
    {
        this.photoGUID = photoGUID;
    }

    public boolean isDeleted()
    {
        return isDeleted;
    }

    public void setDeleted( boolean isDeleted )
    {
        this.isDeleted = isDeleted;
    }

    @Override
    public DTOInfo getDTOInfo()
    {
        return null;
    }

    @Override
    public String toJson()
    {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("PersonId", getPersonId());
        StringBuffer stringBuffer = new StringBuffer();
        // Written under the singular key PhotoMap, the same key fromJsonParser looks for.
        jsonWriter.put("PhotoMap",this.getPhotoMaps());
        jsonWriter.put("CardIdList",this.getCardIdList());
        jsonWriter.put("PhotoGUID",this.getPhotoGUID());
        jsonWriter.put("IsDeleted", isDeleted());
        return jsonWriter.getJson().toString();
    }

    /**
     * The top level of the text is read as an array, so input [] gives an empty Vector.
     */
    public static Vector fromJson(String json)
    {
        return fromJsonParser(new Json(json));
    }

    /**
     * Example: [{"PersonId":7,"IsDeleted":true}] gives a Vector of one entry with personId 7 and
     * isDeleted true. Its photoMaps, cardIdList and photoGUID stay null because their keys are
     * absent. Keys not listed below set nothing.
     */
    public static Vector fromJsonParser(Json parser)
    {
        Vector photos = new Vector();

        Enumeration arrayEnumeration = parser.arrayElements();
        while (arrayEnumeration.hasMoreElements())
        {
            // A fresh instance per array element keeps values from one element out of the next.
            PersonPhotoMapData personPhotoMapData = new PersonPhotoMapData();

            Enumeration enumeration = parser.objectElements();

            while (enumeration.hasMoreElements()) {
                String key = parser.getKey();
                
                if ("PersonId".equals(key)) {
                    personPhotoMapData.setPersonId(parser.getLongValue());
                } else if ("PhotoMap".equals(key)) {
                   
                    Vector photoMaps = new Vector();
                    Enumeration photoArrayEnumeration = parser.arrayElements();
                    while (photoArrayEnumeration.hasMoreElements()) {
                        // Passes this same parser, so PhotoMap reads the current array element in
                        // place before this loop asks for the next one.
                        photoMaps.add(PhotoMap.fromJsonParser(parser));
                    }
                    
                    personPhotoMapData.setPhotoMaps(photoMaps);
                } else if ("CardIdList".equals(key)) {
                    Enumeration enm = parser.arrayElements();
                    Vector listData = new Vector();
                    while (enm.hasMoreElements()) {
                        // Card ids are read as longs and kept in array order.
                        listData.addElement(parser.getLongValue());
                    }
                    personPhotoMapData.setCardIdList(listData);
                } else if ("PhotoGUID".equals(key)) {
                    personPhotoMapData.setPhotoGUID(parser.getStringValue());
                } else if ("IsDeleted".equals(key)) {
                    personPhotoMapData.setDeleted(parser.getBooleanValue());
                }

            }
            photos.add(personPhotoMapData);
        }

        return photos;

    }
}
