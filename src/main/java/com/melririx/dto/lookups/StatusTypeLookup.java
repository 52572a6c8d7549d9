package com.melririx.dto.lookups;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Class that acts as a hard-coded Enum. Holds references to the static
 * status type values.
 */
public class StatusTypeLookup
{
	/**
	 * Holds the constructor's instances in ID order 1 to 6. Both lookups scan it front to back.
	 */
	private final Vector list = new Vector();

	/**
	 * PENDING is created at declaration, the rest in the constructor, before each is filled in and
	 * added.
	 */
	public LookupData PENDING = new LookupData();
	public LookupData QUEUED;
	public LookupData PENDING_DELIVERY;
	public LookupData ERROR;
	public LookupData ACCEPTED;
	public LookupData IGNORED;



	public StatusTypeLookup()
	{
		super();

		// IDs run 1 to 6 with no gaps. Any other id makes GetLookupDataById return null.
		PENDING.ID =1;
		PENDING.Value = "Pending";
		list.addElement(PENDING);

		QUEUED = new LookupData();
		QUEUED.ID = 2;
		QUEUED.Value = "Queued";
		list.addElement(QUEUED);

		PENDING_DELIVERY = new LookupData();
		PENDING_DELIVERY.ID = 3;
		PENDING_DELIVERY.Value = "Pending Delivery";
		list.addElement(PENDING_DELIVERY);

		ERROR = new LookupData();
		ERROR.ID = 4;
		ERROR.Value = "Error";
		list.addElement(ERROR);

		ACCEPTED = new LookupData();
		ACCEPTED.ID = 5;
		ACCEPTED.Value = "Accepted";
		list.addElement(ACCEPTED);

		IGNORED = new LookupData();
		IGNORED.ID = 6;
		IGNORED.Value = "Ignored";
		list.addElement(IGNORED);
	}

	public LookupData getPENDING() {
		return PENDING;
	}

	/**
	 * Like every setter here, this swaps only the field. The list entry is unchanged, so
	 * GetLookupDataById(1) still returns the constructor's PENDING.
	 */
	public void setPENDING(LookupData pending) {
		PENDING = pending;
	}

	public LookupData getQUEUED() {
		return QUEUED;
	}

	public void setQUEUED(LookupData queued) {
		QUEUED = queued;
	}

	public LookupData getPENDING_DELIVERY() {
		return PENDING_DELIVERY;
	}

	public void setPENDING_DELIVERY(LookupData pending_delivery) {
		PENDING_DELIVERY = pending_delivery;
	}

	public LookupData getERROR() {
		return ERROR;
	}

	public void setERROR(LookupData error) {
		ERROR = error;
	}

	public LookupData getACCEPTED() {
		return ACCEPTED;
	}

	public void setACCEPTED(LookupData accepted) {
		ACCEPTED = accepted;
	}

	public LookupData getIGNORED() {
		return IGNORED;
	}

	public void setIGNORED(LookupData ignored) {
		IGNORED = ignored;
	}

	/**
	 * Finds the value in the list based on the value provided
	 *
	 * @param val - string of source value to find
	 *
	 * @return LookupData object representing the value if matched.
	 */
	public LookupData GetLookupDataByValue(String val)
	{
		LookupData ret = null;

		Enumeration enm = list.elements();
		while(enm.hasMoreElements())
		{
			LookupData element = (LookupData)enm.nextElement();
			// Exact, case-sensitive match on Value. "Pending Delivery" needs its space, and no
			// match gives null.
			if(element.Value.equals(val))
			{
				ret = element;
				break;
			}
		}

		return ret;
	}

	/**
	 * Finds the value in the list based on the id provided
	 *
	 * @param id - id of the status type to find
	 *
	 * @return LookupData object representing the value if matched.
	 */
	public LookupData GetLookupDataById(int id)
	{
		LookupData ret = null;

		Enumeration enm = list.elements();
		while(enm.hasMoreElements())
		{
			LookupData element = (LookupData)enm.nextElement();
			// Linear scan; IDs are unique, so the first hit is the only one.
			if(element.ID == id)
			{
				ret = element;
				break;
			}
		}

		return ret;
	}

}
