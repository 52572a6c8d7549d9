/*
 * Plain stand-in for the Google Maps add-on (com.google.android.maps), which no package registry
 * serves. Only the members this tree calls are here; no map tiles are fetched or drawn.
 */
package com.google.android.maps;

/** Moves and zooms one MapView. */
public class MapController {

	private static final int MIN_ZOOM = 1;
	private static final int MAX_ZOOM = 21;

	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/** Sets the zoom level, kept within 1 to 21, and returns the level set. */
	public int setZoom(int zoomLevel) {
		mapView.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoomLevel));
		return mapView.zoom;
	}

	/** Zooms in one level; false when already at the closest level. */
	public boolean zoomIn() {
		if (mapView.zoom >= MAX_ZOOM) {
			return false;
		}
		mapView.zoom++;
		return true;
	}

	/** Centres the map on the point; a null point is ignored. */
	public void animateTo(GeoPoint point) {
		if (point != null) {
			mapView.center = point;
		}
	}
}
