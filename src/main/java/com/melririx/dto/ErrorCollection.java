/*
 * Collects error objects in a Vector created on first use and converts the collection to and from
 * JSON. fromJsonParser fills the Vector from the array under an "ErrorCollection" key. toJson
 * writes each element's own toJson output into a JSON array and casts every element to DTOInfo, so
 * all elements must be DTOInfo when it runs.
 */
package com.melririx.dto;

import com.google.jsonpull.Json;

import java.util.Enumeration;
import java.util.Vector;

public class ErrorCollection
{
    private Vector<Object> _serviceErrorObjects;
	
    public void addDTOInfo(DTOInfo value) {

        this.getServiceErrorObjects().addElement(value);

    }

    public Vector<Object> getServiceErrorObjects() {
    	if (_serviceErrorObjects == null)
    	{
    		setServiceErrorObjects(new Vector<Object>());
    	}
        return _serviceErrorObjects;
    }

    private void setServiceErrorObjects(Vector<Object> value) {
        _serviceErrorObjects = value;
    }

    public static ErrorCollection fromJson(String dtoInfoJSON)
    {
    	Json jp = new Json(dtoInfoJSON);
    	return fromJsonParser(jp);
    }

    public static ErrorCollection fromJsonParser(Json jp) 
    {
        ErrorCollection dto = new ErrorCollection();

        Vector<Object> errorObjects = dto.getServiceErrorObjects();
        for(Enumeration e = jp.objectElements(); e.hasMoreElements();)
		{
        	String key = jp.getKey();
     	   if ("ErrorCollection".equals(key))
     	   {
     		  
     		  // Each array element is read by ServiceError.fromJson from the same parser, and a
     		  // null result is skipped.
     		  for(Enumeration ec = jp.arrayElements(); ec.hasMoreElements();)
     		  {
     			 ServiceError err = ServiceError.fromJson(jp);
     			if (err != null)
     				errorObjects.addElement(err);
     		  }
     	   }
     			
        }

        return dto;
    }
    

    public String toJson() 
    {
    	StringBuffer o = new StringBuffer(); 
        o.append("[");
        
        Vector errors = this.getServiceErrorObjects();
        // With two elements rendering A and B, the buffer becomes "[A,B," before the comma is
        // dropped; with none it stays "[" and ends as "[]".
        for (int i = 0; i < errors.size(); i++)
        {
            o.append(((DTOInfo)errors.elementAt(i)).toJson());
            o.append(",");
        }

        // drop the trailing comma, but keep the opening bracket when empty
        if (errors.size() > 0)
            o.delete(o.length()-1, o.length());
        o.append("]");

        return o.toString();
    }
}
