/*
 * Plain stand-in for the Google Maps add-on (com.google.android.maps), which no package registry
 * serves. Only the members this tree calls are here; no map tiles are fetched or drawn.
 */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The map view. It keeps its overlays, zoom level, centre and satellite flag; it shows no map.
 * Inflated from layout XML through the (Context, AttributeSet) constructor.
 */
public class MapView extends FrameLayout {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private boolean satellite;
	private boolean builtInZoomControls;

	/** Zoom level, 1 (world) to 21; set through the MapController. */
	int zoom = 1;

	/** The point shown at the centre, or null; set through the MapController. */
	GeoPoint center;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	/** The overlays drawn over the map, in order; callers add and remove through this list. */
	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void setSatellite(boolean on) {
		satellite = on;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}
}
