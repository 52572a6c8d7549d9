/*
 * Describes one error reported by a service: a code, messages, exception details, the server and a
 * creation time. An instance can be built from a whole JSON string or from a Json parser already
 * positioned on an error object. The second form lets ServiceResponse parse each element of an
 * error array in place.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Date;
import java.util.Enumeration;

public class ServiceError {

	public int ErrorCode;

	public String ErrorMessage;

	public boolean IsException;

	public String FriendlyErrorMessage;

	public String ExceptionMessage;

	public String ExceptionStackTrace;

	public String ExceptionSource;

	public String ServiceInterface;

	public String ServerName;

	public Date CreatedOn;

	/**
	 * Every string starts empty and CreatedOn starts as the construction time. IsException is left
	 * at the Java default, false.
	 */
	public ServiceError() {
		ErrorCode = 0;
		ErrorMessage = "";
		FriendlyErrorMessage = "";
		ExceptionMessage = "";
		ExceptionStackTrace = "";
		ExceptionSource = "";
		ServiceInterface = "";
		ServerName = "";
		CreatedOn = null;
		CreatedOn = new Date();
	}

	public int getErrorCode() {
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}

	public String getErrorMessage() {
		return ErrorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}

	public String getFriendlyErrorMessage() {
		return FriendlyErrorMessage;
	}

	public void setFriendlyErrorMessage(String friendlyErrorMessage) {
		FriendlyErrorMessage = friendlyErrorMessage;
	}

	public String getExceptionMessage() {
		return ExceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		ExceptionMessage = exceptionMessage;
	}

	public String getExceptionStackTrace() {
		return ExceptionStackTrace;
	}

	public void setExceptionStackTrace(String exceptionStackTrace) {
		ExceptionStackTrace = exceptionStackTrace;
	}

	public String getExceptionSource() {
		return ExceptionSource;
	}

	public void setExceptionSource(String exceptionSource) {
		ExceptionSource = exceptionSource;
	}

	public String getServiceInterface() {
		return ServiceInterface;
	}

	public void setServiceInterface(String serviceInterface) {
		ServiceInterface = serviceInterface;
	}

	public String getServerName() {
		return ServerName;
	}

	public void setServerName(String serverName) {
		ServerName = serverName;
	}

	public Date getCreatedOn() {
		return CreatedOn;
	}

	public void setCreatedOn(Date createdOn) {
		CreatedOn = createdOn;
	}

	/**
	 * Getter and setter for IsException. fromJson never sets this field, so parsed errors report
	 * false unless a caller sets it.
	 */
	public boolean isException() {
		return IsException;
	}

	public void setException(boolean isException) {
		IsException = isException;
	}

	/**
	 * Wraps the text in a new Json parser and delegates to the Json overload.
	 */
	public static ServiceError fromJson(String strJson) {
		return fromJson(new Json(strJson));
	}

	/**
	 * Takes values from the input only for ErrorCode, ErrorMessage and FriendlyErrorMessage. Every
	 * other field, including IsException and the exception details, keeps its constructor default.
	 * Keys match case-sensitively.
	 */
	public static ServiceError fromJson(Json json) {
		ServiceError dto = new ServiceError();

		Enumeration enu = json.objectElements();

		while (enu.hasMoreElements()) {
			String strKey = json.getKey();
			if (strKey.equals("CreatedOn")) {
				dto.setCreatedOn(new Date());
			} else if (strKey.equals("ErrorCode")) {
				dto.setErrorCode(json.getIntegerValue());
			} else if (strKey.equals("ErrorMessage")) {
				dto.setErrorMessage(json.getStringValue());
			} else if (strKey.equals("FriendlyErrorMessage")) {
				dto.setFriendlyErrorMessage(json.getStringValue());
			}

		}
		return dto;
	}
}
