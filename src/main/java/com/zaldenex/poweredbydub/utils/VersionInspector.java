package com.zaldenex.poweredbydub.utils;

import java.util.Enumeration;

/**
 * Evaluates version string queries
 *
 */
public class VersionInspector {

	private final static String ZERO = "0"; //$NON-NLS-1$
	
	/**
	 * Given a {@link Enumeration} of version: {@link String} will find the
	 * latest version. 
	 * @param versions {@link Enumeration}
	 * @return latest version {@link String}
	 */
	@SuppressWarnings("unchecked")
	public static String getLatestVersion(Enumeration versions){
		
		// Returns null for an empty enumeration and a single element as it is. Every element must
		// be a String, or the cast throws ClassCastException.
		String firstVersion = null;
		String secondVersion = null; 
		String latestVersion = null;

		while(versions.hasMoreElements()){
			
			firstVersion = (String) versions.nextElement();
			
			// The first pass takes two elements at once, so the running latest starts from a real
			// comparison.
			if(null == latestVersion){
				//since there is no latest nothing to compare it with
				
				if(versions.hasMoreElements()){
					//get the next one and compare
					secondVersion = (String) versions.nextElement();
					latestVersion = compareVersions(firstVersion, secondVersion);
				} else {
					latestVersion = firstVersion;
				}
				continue;
			}
			
			secondVersion = latestVersion;
			//compare first version with latest before continuing through iteration
			latestVersion = compareVersions(firstVersion, secondVersion);
		}
		return latestVersion;
	}
	
	/**
	 * Eval 2 version and return the larger one
	 * @param v1st {@link String}
	 * @param v2nd {@link String}
	 * @return {@link String}
	 */
	private static String compareVersions(String v1st, String v2nd) {
		
		// Versions are compared as plain integers once the dots are removed, with one "0" appended
		// for each dot the shorter one lacks. For example, "1.2" vs "1.2.3" becomes 120 vs 123, so
		// "1.2.3" wins. On a tie the first argument is returned.
		int ndot1st = 0;
		int ndot2nd = 0;

		for(int i=0; i<v1st.length(); i++){
			if( v1st.charAt(i) == '.' ){
				ndot1st++;
			}
		}
		for(int i=0; i<v2nd.length(); i++){
			if( v2nd.charAt(i) == '.' ){
				ndot2nd++;
			}
		}
		
		if( ndot1st > ndot2nd ){
			//means fill in zero's to match the number of them
			int dots = ndot1st - ndot2nd;
			for(int i=0; i<dots; i++){
				v2nd += ZERO;
			}
		} else if ( ndot1st < ndot2nd ){
			int dots = ndot2nd - ndot1st;
			for(int i=0; i<dots; i++){
				v1st += ZERO;
			}
		}
		
		String newVersion1st = v1st.replaceAll("\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$
		String newVersion2nd = v2nd.replaceAll("\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// Throws NumberFormatException if anything but digits and dots is present, or if the
		// digits exceed the int range.
		int version1stVal = Integer.valueOf(newVersion1st).intValue();
		int version2ndVal = Integer.valueOf(newVersion2nd).intValue();
		
		if(version1stVal >= version2ndVal){
			return v1st;
		}
		
		return v2nd;
	}
}
