/*
 * Keeps an ordered list of DTOs and moves it to and from JSON. fromJson and fromJsonParser read an
 * object whose "DTOCollection" member is an array of DTOInfo wrappers. They store whatever
 * DTOInfo.fromJson returns, so the list can hold typed DTOs or raw DTOInfo objects.
 * getSemiParsedObjects keeps only the decoded contacts. toJson writes the list as a bare array and
 * casts each element to DTOInfo.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

	public class DTOCollection {

		private Vector dtoInfoObjects;
		
		public void addDTOInfo(DTOInfo dto){
			
			getDtoInfoObjects().addElement(dto);
		}
		
		
		/**
		 * Creates the vector on first use, so callers never get null; the setter is private, so
		 * this lazy path is the only place the field is assigned.
		 */
		public Vector getDtoInfoObjects() {
			if(this.dtoInfoObjects == null){
				setDtoInfoObjects(new Vector());
			}
			return dtoInfoObjects;
		}

		private void setDtoInfoObjects(Vector dtoInfoObjects) {
			this.dtoInfoObjects = dtoInfoObjects;
		}

		public static DTOCollection fromJson(String dtoCollectionJSONString) {
			Json theJsonParser = new Json(dtoCollectionJSONString);
			return fromJsonParser(theJsonParser);
		}
		
		public static DTOCollection fromJsonParser(Json theJsonParser) {
				DTOCollection aDTOCollection = new DTOCollection();
				Vector objs = aDTOCollection.getDtoInfoObjects();
				Enumeration eenum = theJsonParser.objectElements();
			 	while(eenum.hasMoreElements()){
				   	 String theKey = theJsonParser.getKey();
				   	if("DTOCollection".equals(theKey)){
				   		Enumeration eenum2 = theJsonParser.arrayElements();
					   	while(eenum2.hasMoreElements()){
					   	 objs.addElement(DTOInfo.fromJson(theJsonParser));
					   	}
					   	
					 }
				   	}
			 	return aDTOCollection;
			 	

		}
		
		/**
		 * This is a partial parser that only retrieves Contact objects sent down
		 */
		public static DTOCollection getSemiParsedObjects(String theJSONString){
				Json theJsonParser = new Json(theJSONString);
				DTOCollection aDTOCollection = new DTOCollection();
				Vector objs = aDTOCollection.getDtoInfoObjects();
				Enumeration eenum = theJsonParser.objectElements();
			 	while(eenum.hasMoreElements()){
				   	 String theKey = theJsonParser.getKey();
				   	if("DTOCollection".equals(theKey)){
				   		Enumeration eenum2 = theJsonParser.arrayElements();
					   	while(eenum2.hasMoreElements()){
					   		// Returns null for any element whose DTOType is not "ContactData", and
					   		// those elements are left out of the list.
					   		Object myObj = DTOInfo.getSemiParsedContactObject(theJsonParser);
					   	 if(myObj != null){
					   	objs.addElement(myObj);
					   	}
					   	}
					   	
					 }
				   	}
			 	return aDTOCollection;
			
		}

		public String toJson() {
			StringBuffer buffer = new StringBuffer();
			buffer.append("[");
			Vector vect = getDtoInfoObjects();
			boolean commaAppended = false;
			if(vect.size() > 0){
				for(int i = 0; i < vect.size();i++){
					DTOInfo dti = (DTOInfo) vect.elementAt(i);
					buffer.append(dti.toJson());
					buffer.append(",");
					commaAppended = true;
				}
				// drop the trailing comma
				if(commaAppended){
					// Removes the comma after the last element: for elements a and b, the buffer
					// goes from [a,b, to [a,b before the closing bracket is added, while an empty
					// list gives [].
					buffer.delete(buffer.length() - 1, buffer.length());
				}
			}
			buffer.append("]");
			return buffer.toString();
		}
	
	}
