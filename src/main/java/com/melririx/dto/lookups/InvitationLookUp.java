/*
 * Defines invitation status names as plain string constants, compared by their text rather than
 * through LookupData IDs.
 */
package com.melririx.dto.lookups;

public class InvitationLookUp {
	
	public static final String TOUCHED =  "Touched" ;
	public static final String IGNORED =  "Ignored" ;
	public static final String ACCEPTED =  "Accepted" ;
	public static final String PENDING =  "Pending" ;
	public static final String QUEUED = "Queued" ;
	public static final String PENDING_DELIVERY = "Pending Delivery";
	public static final String ERROR = "Error";  

}
