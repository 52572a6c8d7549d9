package com.zaldenex.poweredbydub.model;

import com.melririx.model.vcard.VCard;

import java.util.List;

/**
 * Plain holder with no JSON parsing. Every field starts null until set.
 */
public class Campus
{
    private String campusName;
    
    private String xdLoc;
    
    private float[] rectangleBounds;
    
    private List<VCard> buildings;

    /**
     * @return Returns the campusName.
     */
    public String getCampusName()
    {
        return campusName;
    }

    /**
     * @param campusName The campusName to set.
     */
    public void setCampusName(String campusName)
    {
        this.campusName = campusName;
    }

    /**
     * @return Returns the xdLoc.
     */
    public String getXdLoc()
    {
        return xdLoc;
    }

    /**
     * @param xdLoc The xdLoc to set.
     */
    public void setXdLoc(String xdLoc)
    {
        this.xdLoc = xdLoc;
    }

    /**
     * @return Returns the rectangleBounds.
     */
    public float[] getRectangleBounds()
    {
        return rectangleBounds;
    }

    /**
     * @param rectangleBounds The rectangleBounds to set.
     */
    public void setRectangleBounds(float[] rectangleBounds)
    {
        // Stores the caller's array itself, not a copy, so later changes to it show through
        // getRectangleBounds. The same holds for the buildings list.
        this.rectangleBounds = rectangleBounds;
    }

    /**
     * @return Returns the buildings.
     */
    public List<VCard> getBuildings()
    {
        return buildings;
    }

    /**
     * @param buildings The buildings to set.
     */
    public void setBuildings(List<VCard> buildings)
    {
        this.buildings = buildings;
    }
}
