/*
 * Holds one photo reference: a URL, a profile name and a source context id. It reads this
 * reference from a JSON object or writes it to one. PersonPhotoMapData calls fromJsonParser while
 * walking a PhotoMap array, so it reads exactly one object from the parser position it is given.
 */
package com.melririx.dto;

import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;

public class PhotoMap extends ModelEntityBase{
    
    private String Url;
    private String ProfileName;
    private long SourceContextId;
    
    
    public String getUrl() {
        return Url;
    }
    public void setUrl(String url) {
        Url = url;
    }
    public String getProfileName() {
        return ProfileName;
    }
    public void setProfileName(String profileName) {
        ProfileName = profileName;
    }
    public long getSourceContextId() {
        return SourceContextId;
    }
    public void setSourceContextId(long sourceContextId) {
        SourceContextId = sourceContextId;
    }
    
    
    
    @Override
    public DTOInfo getDTOInfo() {
        // No DTOInfo is built for a PhotoMap; callers get null.
        return null;
    }
    @Override
    public String toJson()
    {
        JsonWriter jsonWriter = new JsonWriter();
        jsonWriter.put("Url", getUrl());
        jsonWriter.put("ProfileName", getProfileName());
        jsonWriter.put("SourceContextId", getSourceContextId());
        return jsonWriter.getJson().toString();
    }

    public static PhotoMap fromJson(String json)
    {
        return fromJsonParser(new Json(json));
    }

    /**
     * Keys other than Url, ProfileName and SourceContextId set nothing. Absent keys leave Url and
     * ProfileName null and SourceContextId 0. Example: {"Url":"u"} gives url "u", a null profile
     * name and context id 0.
     */
    public static PhotoMap fromJsonParser(Json parser)
    {
        PhotoMap photoMap = new PhotoMap();

        Enumeration enumeration = parser.objectElements();

        while (enumeration.hasMoreElements())
        {
            String key = parser.getKey();
            if ("Url".equals(key))
            {
                photoMap.setUrl(parser.getStringValue());
            }
            else if ("ProfileName".equals(key))
            {
                photoMap.setProfileName(parser.getStringValue());
            }
            else if ("SourceContextId".equals(key))
            {
                photoMap.setSourceContextId(parser.getLongValue());
            }
        }

        return photoMap;
    }
}
