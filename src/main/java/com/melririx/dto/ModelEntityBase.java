package com.melririx.dto;

/**
 * Base of the DTOs: each renders itself as JSON and wraps that in a DTOInfo to be sent. The URI
 * is empty until set.
 */
public abstract class ModelEntityBase implements IModelEntityBase
{
	private String uri = "";

	public ModelEntityBase() {
	}

	public abstract String toJson();

	public abstract DTOInfo getDTOInfo();

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
