/*
 * Parses a service's JSON reply into success flags, an ErrorCollection of ServiceError objects and
 * a DTOCollection of DTOInfo objects. fromJson walks the top-level keys with a single Json parser.
 * It hands that same parser to the two collection helpers, which read array elements from the
 * parser's current position.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class ServiceResponse extends ServiceCommunication {

	public boolean IsSuccess;

	public boolean IsResultTrue;

	/**
	 * An empty ErrorCollection is installed so that getErrorCollection is non-null even when the
	 * reply lacks that key. The DTO collection stays null unless the reply contains DTOCollection.
	 */
	public ServiceResponse() {
		super();
		setErrorCollection(new ErrorCollection());
	}

	public boolean isSuccess() {
		return IsSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}

	public boolean isResultTrue() {
		return IsResultTrue;
	}

	public void setResultTrue(boolean isResultTrue) {
		IsResultTrue = isResultTrue;
	}

	public static ServiceResponse fromJson(String strJson) {
		ServiceResponse dto = new ServiceResponse();
		Json json = new Json(strJson);

		Enumeration enu = json.objectElements();

		while (enu.hasMoreElements()) {
			String strKey = json.getKey();
			if (strKey.equals("IsSuccess")) {
				dto.setSuccess(json.getBooleanValue());
			} else if (strKey.equals("IsResultTrue")) {
				dto.setResultTrue(json.getBooleanValue());
			} else if (strKey.equals("ErrorCollection")) {
				dto.setErrorCollection(ServiceResponse.parseErrorCollection(json));
			} else if (strKey.equals("DTOCollection")) {
				dto.setDtoCollection(ServiceResponse.parseDTOCollection(json));
			}
		}
		return dto;
	}

	private static DTOCollection parseDTOCollection(Json json) {
		DTOCollection dtoCollection = new DTOCollection();

		Vector dtoInfoObjects = dtoCollection.getDtoInfoObjects();
		// DTOInfo.fromJson parses each array element from the shared parser, and the element is
		// appended in turn, so the vector keeps the array's order.
		Enumeration enu = json.arrayElements();

		while (enu.hasMoreElements()) {
			Object dtoInfo = DTOInfo.fromJson(json);
			dtoInfoObjects.addElement(dtoInfo);
		}
		return dtoCollection;
	}

	private static ErrorCollection parseErrorCollection(Json json) {
		ErrorCollection errorCollection = new ErrorCollection();

		Vector serviceErrorObjects = errorCollection.getServiceErrorObjects();
		Enumeration enu = json.arrayElements();

		while (enu.hasMoreElements()) {
			ServiceError dtoInfo = ServiceError.fromJson(json);
			serviceErrorObjects.addElement(dtoInfo);
		}
		return errorCollection;
	}
}
