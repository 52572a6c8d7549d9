package com.melririx.dto.masterCard;

import com.melririx.Persistable;

import java.util.Vector;

/**
 * Model for the main data components of the MasterCard payload
 */
public class MasterCardPayloadData  implements Persistable
{

	/**
	 * Starts as null, not empty, so a Vector must be assigned before groups are added.
	 */
	public Vector wrapperGroups = null;

}
