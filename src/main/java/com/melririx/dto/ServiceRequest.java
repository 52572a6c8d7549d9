/*
 * Describes an outgoing service call: an action verb, a location, a source, an API version, an
 * optional external API key, an optional security token request and the inherited DTO collection.
 * toJson assembles these into one JSON object. It nests the token request and the DTO collection
 * as JSON text produced by their own toJson methods.
 */
package com.melririx.dto;

import com.melririx.Settings;
import com.melririx.utils.JsonWriter;

public class ServiceRequest extends ServiceCommunication {

	private String ActionVerb;

	public SecurityTokenRequest SecurityTokenRequest;

	public String ServiceLocation;

	public String Source;

	private String APIVersion;

	private int TimeOut;

	private String ExternalAPIKey;

	public String getAPIVersion() {
		return APIVersion;
	}

	/**
	 * @return the externalAPIKey
	 */
	public String getExternalAPIKey() {
		return ExternalAPIKey;
	}

	/**
	 * @param v
	 *            the externalAPIKey to set
	 */
	public void setExternalAPIKey(String v) {
		this.ExternalAPIKey = v;
	}

	public void setAPIVersion(String apiVersion) {
		APIVersion = apiVersion;
	}

	/**
	 * Sets ActionVerb to "POST", TimeOut to Settings.TIME_OUT_DEFAULT and ExternalAPIKey to empty.
	 * The DTO collection, the token request and strings such as ServiceLocation stay null until
	 * they are set.
	 */
	public ServiceRequest() {
		ActionVerb = "POST";
		TimeOut = Settings.TIME_OUT_DEFAULT;
		ExternalAPIKey = "";
	}

	public SecurityTokenRequest getSecurityTokenRequest() {
		return SecurityTokenRequest;
	}

	public void setSecurityTokenRequest(SecurityTokenRequest securityTokenRequest) {
		SecurityTokenRequest = securityTokenRequest;
	}

	public String getServiceLocation() {
		return ServiceLocation;
	}

	public void setServiceLocation(String serviceLocation) {
		ServiceLocation = serviceLocation;
	}

	public String getActionVerb() {
		return ActionVerb;
	}

	public void setActionVerb(String actionVerb) {
		ActionVerb = actionVerb;
	}

	public int getTimeOut() {
		return TimeOut;
	}

	public void setTimeOut(int timeOut) {
		TimeOut = timeOut;
	}

	public String getSource() {
		return Source;
	}

	public void setSource(String source) {
		Source = source;
	}

	public String toJson() {
		JsonWriter jsonWriter = new JsonWriter();
		jsonWriter.put("ActionVerb", this.getActionVerb());

		SecurityTokenRequest smTokenRequest = this.getSecurityTokenRequest();
		// When no token request is set, the SecurityToken key is left out.
		if (smTokenRequest != null) {
			jsonWriter.putObjectJson("SecurityToken", smTokenRequest.toJson());
		}

		jsonWriter.put("ServiceLocation", this.getServiceLocation());
		jsonWriter.put("Source", this.getSource());
		jsonWriter.put("APIVersion", this.getAPIVersion());
		// An empty key leaves ExternalAPIKey out of the output. The key must not be null, because
		// equalsIgnoreCase is called on it.
		if (!this.getExternalAPIKey().equalsIgnoreCase("")) {
			jsonWriter.put("ExternalAPIKey", this.getExternalAPIKey());
		}

		// The DTO collection is never defaulted, so setDtoCollection must be called before toJson.
		// TimeOut is not written to the JSON.
		DTOCollection dtoCollection = this.getDtoCollection();
		jsonWriter.putObjectJson("DTOCollection", dtoCollection.toJson());
		return jsonWriter.getJson().toString();

	}

}
