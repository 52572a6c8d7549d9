/*
 * Declares toJson, returning an implementing entity's JSON text.
 */
package com.melririx.dto;

public interface IModelEntityBase
{
	public String toJson();
}
