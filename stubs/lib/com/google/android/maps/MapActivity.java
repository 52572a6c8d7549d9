/*
 * Plain stand-in for the Google Maps add-on (com.google.android.maps), which no package registry
 * serves. Only the members this tree calls are here; no map tiles are fetched or drawn.
 */
package com.google.android.maps;

import android.app.Activity;

/** The activity that hosts a MapView. */
public abstract class MapActivity extends Activity {

	/** Whether the activity currently shows a route. */
	protected abstract boolean isRouteDisplayed();
}
