/*
 * Shows one building as a pushpin on a Google map, centred on coordinates passed in the intent.
 * The options menu switches between map and satellite and can centre on the user's own location.
 * onCreate reads the "buildingName", "lattitude" and "longitude" extras, shortens the title and
 * adds a BuildingsOverlay holding that single item to the map's overlay list. The
 * MyLocationOverlay made there is switched on in onResume and off in onPause, but is added to the
 * map only when the user picks my location. Setup failures are logged and the screen finishes.
 */
package com.zaldenex.poweredbydub.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageButton;

import com.zaldenex.poweredbydub.activities.overlays.BuildingsOverlay;
import com.zaldenex.poweredbydub.common.AndroidUtils;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class BuildingMapScreen extends MapActivity {

	private Drawable drawable;
	private BuildingsOverlay itemizedOverlay;
	private List<Overlay> mapOverlays;
	private MapView mapView;
	private Button map;
	private Button sat;
	private ImageButton myLocation;
	private MyLocationOverlay myLocationOverlay;

	private static final ILogger logger = Factory
			.getLogger(BuildingMapScreen.class);

	@Override
	public void onCreate(Bundle savedInstance) {
		try {

			getSystemService(LOCATION_SERVICE);
			super.onCreate(savedInstance);
			setContentView(R.layout.embedded_map);
			myLocation = (ImageButton) findViewById(R.id.my_location);
			map = (Button) findViewById(R.id.map_view);
			sat = (Button) findViewById(R.id.sat_view);
			// A missing "buildingName" extra is null, and new StringBuffer(null) throws, which
			// sends control to the catch block.
			StringBuffer buildingName = new StringBuffer(getIntent()
					.getStringExtra("buildingName"));
			// Missing coordinates default to 0.
			float lattitude = getIntent().getFloatExtra("lattitude", 0);
			float longitude = getIntent().getFloatExtra("longitude", 0);

			ActionBar actionBar = (ActionBar) findViewById(R.id.topbar);

			// Names over 21 characters keep their first 19 characters and gain "...", so a
			// 30-character name becomes 22 characters; names of 20 or 21 are kept whole.
			if (buildingName.length() > 21) {
				buildingName.delete(19, buildingName.length());
				buildingName.append("...");
			}
			actionBar.setTitle(buildingName.toString());
			mapView = (MapView) findViewById(R.id.mapview);
			mapView.setSatellite(false);
			mapView.setBuiltInZoomControls(true);
			mapView.getController().setZoom(15);
			// GeoPoint takes integer microdegrees, so degrees are scaled by one million; 47.5
			// becomes 47500000.
			GeoPoint gp = new GeoPoint((int) (lattitude * 1E6F),
					(int) (longitude * 1E6F));

			logger.log(ILogger.DEBUG, "Geopoint = " + gp.toString());
			OverlayItem overlay = new OverlayItem(gp, buildingName.toString(),
					buildingName.toString());

			mapOverlays = mapView.getOverlays();
			drawable = this.getResources().getDrawable(R.drawable.pushpin);
			// Any focus change on the pushpin zooms in one more level, whatever newFocus is.
			itemizedOverlay = new BuildingsOverlay(getApplicationContext(),
					drawable,
					new ItemizedOverlay.OnFocusChangeListener() {

						public void onFocusChanged(ItemizedOverlay overlay,
								OverlayItem newFocus) {							
							mapView.getController().zoomIn();

						}
					});

			itemizedOverlay.addOverlay(overlay);
			mapOverlays.add(itemizedOverlay);
			mapView.getController().animateTo(gp);
			// Built here but not yet on the map; the my-location menu item adds it.
			myLocationOverlay = new MyLocationOverlay(this, mapView);

		} catch (Exception e) {
			logger.log(ILogger.ERROR, AndroidUtils.stackTrace2String(e));
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The field stays null if onCreate failed before creating it, so the check avoids a null
		// dereference.
		if (myLocationOverlay != null) {
			myLocationOverlay.disableCompass();
			myLocationOverlay.disableMyLocation();
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	protected void onResume() {
		super.onResume();
		if (myLocationOverlay != null) {
			myLocationOverlay.enableCompass();
			myLocationOverlay.enableMyLocation();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.embedded_maps_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.my_location:

			// The contains check stops repeated menu picks from adding the overlay twice.
			if (!mapView.getOverlays().contains(myLocationOverlay)) {
				mapView.getOverlays().add(myLocationOverlay);
			}
			myLocationOverlay.enableCompass();
			myLocationOverlay.enableMyLocation();
			// The map recentres on the user only after the first location fix arrives.
			myLocationOverlay.runOnFirstFix(new Runnable() {
				public void run() {
					mapView.getController().animateTo(
							myLocationOverlay.getMyLocation());
				}
			});

			break;
		case R.id.map_view:
			mapView.setSatellite(false);
			break;
		case R.id.sat_view:
			mapView.setSatellite(true);
			break;

		}

		// Each handled item still falls through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

}
