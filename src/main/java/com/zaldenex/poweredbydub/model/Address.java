package com.zaldenex.poweredbydub.model;

import com.google.jsonpull.Json;

import java.util.Enumeration;

/**
 * One address read from a flat JSON object, with each field mapped to one key below.
 */
public class Address
{
    private static final String ADDRESS_TYPE = "addresstype"; //$NON-NLS-1$

    private static final String ADDRESS1 = "address1"; //$NON-NLS-1$
    
    private static final String ADDRESS2 = "address2"; //$NON-NLS-1$
    
    private static final String CITY = "city"; //$NON-NLS-1$
    
    private static final String COUNTRY_NAME = "countryname"; //$NON-NLS-1$
    
    private static final String DESCRIPTION = "description"; //$NON-NLS-1$

    private static final String POSTAL_CODE = "postalcode"; //$NON-NLS-1$

    /**
     * Keys are matched case-sensitively, so this one must stay camel case while the others are
     * lower case.
     */
    private static final String SOURCE_CONTEXT_ID = "sourceContextId"; //$NON-NLS-1$

    private static final String STATE_OR_PROVINCE = "stateorprovince"; //$NON-NLS-1$

    private String address1;
    
    private String address2;

    private String addresstype;
    
    private String city;
    
    private String countryname;
    
    private String description;
    
    private String postalcode;
    
    /**
     * Stays 0 when the JSON has no sourceContextId key.
     */
    private int sourceContextId;
    
    private String stateorProvince;

    /**
     * @return Returns the address1.
     */
    public String getAddress1()
    {
        return address1;
    }

    /**
     * @param address1 The address1 to set.
     */
    public void setAddress1(String address1)
    {
        this.address1 = address1;
    }
    
    /**
     * @return Returns the address2.
     */
    public String getAddress2()
    {
        return address2;
    }

    /**
     * @param address2 The address2 to set.
     */
    public void setAddress2(String address2)
    {
        this.address2 = address2;
    }

    /**
     * @return Returns the addresstype.
     */
    public String getAddresstype()
    {
        return addresstype;
    }

    /**
     * @param addresstype The addresstype to set.
     */
    public void setAddresstype(String addresstype)
    {
        this.addresstype = addresstype;
    }

    /**
     * @return Returns the city.
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @param city The city to set.
     */
    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * @return Returns the countryname.
     */
    public String getCountryname()
    {
        return countryname;
    }

    /**
     * @param countryname The countryname to set.
     */
    public void setCountryname(String countryname)
    {
        this.countryname = countryname;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * @return Returns the postalcode.
     */
    public String getPostalcode()
    {
        return postalcode;
    }

    /**
     * @param postalcode The postalcode to set.
     */
    public void setPostalcode(String postalcode)
    {
        this.postalcode = postalcode;
    }

    /**
     * @return Returns the sourceContextId.
     */
    public int getSourceContextId()
    {
        return sourceContextId;
    }

    /**
     * @param sourceContextId The sourceContextId to set.
     */
    public void setSourceContextId(int sourceContextId)
    {
        this.sourceContextId = sourceContextId;
    }

    /**
     * @return Returns the stateorProvince.
     */
    public String getStateorProvince()
    {
        return stateorProvince;
    }

    /**
     * @param stateorProvince The stateorProvince to set.
     */
    public void setStateorProvince(String stateorProvince)
    {
        this.stateorProvince = stateorProvince;
    }

    /**
     * Builds a new parser over the text and reads one address object from it.
     */
    public static Address fromJson(String objectText)
    {
        return fromJsonParser(new Json(objectText));
    }

    /**
     * Reads the current object's members into a new Address. Keys not listed above match no
     * branch. Absent keys leave their fields null. A key that repeats overwrites the earlier
     * value, since each branch simply calls the setter.
     */
    public static Address fromJsonParser(Json parser)
    {
        // A fresh Address, so an empty object yields all-null strings and a sourceContextId of 0.
        Address address = new Address();

        Enumeration enumeration = parser.objectElements();

        while (enumeration.hasMoreElements())
        {
            String key = parser.getKey();

            if (ADDRESS1.equals(key))
            {
                address.setAddress1(parser.getStringValue());
            }
            else if(ADDRESS2.equals(key))
            {
                address.setAddress2(parser.getStringValue());
            }
            else if(ADDRESS_TYPE.equals(key))
            {
                address.setAddresstype(parser.getStringValue());
            }
            else if(CITY.equals(key))
            {
                address.setCity(parser.getStringValue());
            }
            else if(COUNTRY_NAME.equals(key))
            {
                address.setCountryname(parser.getStringValue());
            }
            else if(DESCRIPTION.equals(key))
            {
                address.setDescription(parser.getStringValue());
            }
            else if(POSTAL_CODE.equals(key))
            {
                address.setPostalcode(parser.getStringValue());
            }
            else if(SOURCE_CONTEXT_ID.equals(key))
            {
                // The only numeric field, read as an integer unlike the string fields.
                address.setSourceContextId(parser.getIntegerValue());
            }
            else if(STATE_OR_PROVINCE.equals(key))
            {
                address.setStateorProvince(parser.getStringValue());
            }
        }

        return address;
    }
}
