/*
 * Holds one group entry of a card and converts it to and from JSON. fromJson wraps a string in a
 * pull parser and passes it to fromJsonParser. fromJsonParser walks the object's keys, matches
 * each one without regard to case, and stores the values through the setters. The nested
 * fieldIdList object is parsed by a GroupField subclass chosen by looking up the groupType value
 * already read, so groupType must come before fieldIdList in the input. toJson and getDTOInfo go
 * the other way and write the scalar fields and the card id list back out.
 */
package com.melririx.dto.masterCard;

import com.melririx.common.Factory;
import com.melririx.dto.DTOInfo;
import com.melririx.dto.ModelEntityBase;
import com.melririx.dto.lookups.LookupData;
import com.melririx.dto.lookups.WrapperGroupFieldLookup;
import com.melririx.logging.ILogger;
import com.melririx.utils.JsonWriter;
import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class MasterCardWrapperGroupData extends ModelEntityBase 
{
	private final static ILogger logger = Factory.getLogger(MasterCardWrapperGroupData.class);
	
	/**
	 * Defaults to the empty string, so the getter returns "" rather than null when the key is
	 * missing from the input. cardIdMarkerList and fieldIdList have no default and stay null when
	 * their keys are missing.
	 */
	public String groupKey = "";
	/**
	 * Raw Vector that fromJsonParser fills with Long objects, one per array element.
	 */
	public Vector cardIdMarkerList;
	public String groupType = "";
	public int itemOrder;
	public boolean isDeleted;
	public int sourceContextId;
	/**
	 * Holds the GroupField subclass that matches groupType. It is null when no lookup branch
	 * matches or the key is absent.
	 */
	public GroupField fieldIdList;

	public Vector getCardIdMarkerList() {
		return cardIdMarkerList;
	}

	public void setCardIdMarkerList(Vector cardIdMarkerList) {
		this.cardIdMarkerList = cardIdMarkerList;
	}

	public GroupField getFieldIdList() {
		return fieldIdList;
	}

	public void setFieldIdList(GroupField fieldIdList) {
		this.fieldIdList = fieldIdList;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public int getItemOrder() {
		return itemOrder;
	}

	public void setItemOrder(int itemOrder) {
		this.itemOrder = itemOrder;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public int getSourceContextId() {
		return sourceContextId;
	}

	public void setSourceContextId(int sourceContextId) {
		this.sourceContextId = sourceContextId;
	}
	
	@Override
	public DTOInfo getDTOInfo() {
		// The JSON string is the first argument and the type name is the second.
		return new DTOInfo(toJson(), "MasterCardWrapperGroupData");
	}

	public static MasterCardWrapperGroupData fromJson(String json) 
	{
		Json jsonParser = new Json(json);
		return fromJsonParser(jsonParser);
	}
	
	public static MasterCardWrapperGroupData fromJsonParser(Json parser)
	{
		MasterCardWrapperGroupData wrapperGroupData = new MasterCardWrapperGroupData();
		
		// Declared outside the try so the catch block can log the last key reached.
		String key="";
		try
		{
			Enumeration enumerator = parser.objectElements();		
			while(enumerator.hasMoreElements())
			{
				// The parser is read as a key first, and then its value through the typed getter
				// in the matching branch.
				key = parser.getKey();
				
				if(key.equalsIgnoreCase("cardIdMarkerList"))
				{
					Enumeration enm = parser.arrayElements();
					Vector listData = new Vector();
					
					while(enm.hasMoreElements())
					{
						// Each array element is boxed as a Long, so [12, 40] gives a Vector
						// holding Long 12 and Long 40.
						listData.addElement(new Long(parser.getLongValue()));					
					}
					
					wrapperGroupData.setCardIdMarkerList(listData);
				}
				else if(key.equalsIgnoreCase("groupKey"))
				{
					wrapperGroupData.setGroupKey(parser.getStringValue());
				}	
				else if(key.equalsIgnoreCase("itemOrder"))
				{
					wrapperGroupData.setItemOrder(parser.getIntegerValue());
				}
				else if(key.equalsIgnoreCase("groupType"))
				{
					wrapperGroupData.setGroupType(parser.getStringValue());
				}
				else if(key.equalsIgnoreCase("isDeleted"))
				{
					wrapperGroupData.setIsDeleted(parser.getBooleanValue());
				}
				else if(key.equalsIgnoreCase("sourceContextId"))
				{
					wrapperGroupData.setSourceContextId(parser.getIntegerValue());
				}
				else if(key.equalsIgnoreCase("fieldIdList"))
				{
					GroupField groupField = null;
					// Reads the value already stored. It is still the default empty string if
					// groupType comes after fieldIdList or is absent.
					String groupType = wrapperGroupData.getGroupType();
					
					WrapperGroupFieldLookup groupFieldLookup = new WrapperGroupFieldLookup();
					LookupData lookupData = groupFieldLookup.GetLookupDataByValue(groupType);
					
					// Compares numeric lookup IDs rather than strings. If no branch matches,
					// groupField stays null and null is stored.
					if(lookupData.getID() == groupFieldLookup.getADDRESS().getID())
					{
						// address
						groupField = AddressField.fromJsonParser(parser);
					}
					else if(lookupData.getID() == groupFieldLookup.getEMAIL().getID())
					{
						// email
						groupField = EmailField.fromJsonParser(parser);
					}
					else if(lookupData.getID() == groupFieldLookup.getPERSON_NAME().getID())
					{
						// person name
						groupField = PersonNameField.fromJsonParser(parser);
					}
					else if(lookupData.getID() == groupFieldLookup.getPHONE().getID())
					{
						// phone
						groupField = PhoneNumberField.fromJsonParser(parser);
					}
					else if(lookupData.getID() == groupFieldLookup.getSOCIAL_PROFILE().getID())
					{
						// social profile
						groupField = SocialProfileField.fromJsonParser(parser);
					}
					else if(lookupData.getID() == groupFieldLookup.getIM().getID())
					{
						// instant message
						groupField = IMField.fromJsonParser(parser);
					}
					else if(lookupData.getID() == groupFieldLookup.getTITLE_COMPANY().getID())
					{
						// organization and job title
						groupField = OrgTitleField.fromJsonParser(parser);
					}
					wrapperGroupData.setFieldIdList(groupField);
				}
			}	
		}
		catch(Exception e)
		{
			// Any exception ends the loop, and the object is returned with whatever fields were
			// set before the failure. Only the key is logged, not the exception.
			logger.log(ILogger.DEBUG, "error in MasterCardWrapperGroupData parsing :"+key);
		}		
		
		return wrapperGroupData;
	}

	@Override
	public String toJson() 
	{
		JsonWriter jsonWriter = new JsonWriter();
		
		// Writes six keys in this order, and fieldIdList is not among them.
		jsonWriter.put("cardIdMarkerList", getCardIdMarkerList());
		jsonWriter.put("groupKey", getGroupKey());
		jsonWriter.put("itemOrder", getItemOrder());
		jsonWriter.put("groupType", getGroupType());
		jsonWriter.put("isDeleted", isDeleted());
		jsonWriter.put("sourceContextId", getSourceContextId());
		
		return jsonWriter.getJson().toString();
	}

}
