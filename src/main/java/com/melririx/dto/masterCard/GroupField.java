package com.melririx.dto.masterCard;

import com.melririx.dto.ModelEntityBase;

/**
 * Base class for the individual MasterCard group field types
 */
public abstract class GroupField extends ModelEntityBase
{
}
