/*
 * Plain stand-in for the Google Maps add-on (com.google.android.maps), which no package registry
 * serves. Only the members this tree calls are here; no map tiles are fetched or drawn.
 */
package com.google.android.maps;

import android.content.Context;

/**
 * The user's own position on a MapView. The stand-in has no location device behind it: compass
 * and location are only flags, no fix ever arrives, and tasks for the first fix are kept unrun.
 */
public class MyLocationOverlay extends Overlay {

	private boolean compassEnabled;
	private boolean myLocationEnabled;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableCompass() {
		compassEnabled = true;
		return true;
	}

	public void disableCompass() {
		compassEnabled = false;
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
	}

	/** There is no fix yet, so the task is not run. */
	public boolean runOnFirstFix(Runnable task) {
		return false;
	}

	/** Null: there is no fix. */
	public GeoPoint getMyLocation() {
		return null;
	}
}
