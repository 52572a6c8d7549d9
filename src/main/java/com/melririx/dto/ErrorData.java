/*
 * Holds a Date fixed at construction; both methods do nothing.
 */
package com.melririx.dto;

import java.util.Date;

public class ErrorData 
{
	private final Date Date = new Date();
	
	public void GetObjectData()
    {
        return;
    }

    public void Dispose() { }
}
