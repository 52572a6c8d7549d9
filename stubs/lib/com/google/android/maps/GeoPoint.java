/*
 * Plain stand-in for the Google Maps add-on (com.google.android.maps), which no package registry
 * serves. Only the members this tree calls are here; no map tiles are fetched or drawn.
 */
package com.google.android.maps;

/** A position in microdegrees, e.g. 47.6 degrees is 47600000. */
public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	@Override
	public String toString() {
		return latitudeE6 + "," + longitudeE6;
	}
}
