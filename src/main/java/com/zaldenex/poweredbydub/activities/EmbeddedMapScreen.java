/*
 * Shows one named building on a Google map with a pushpin. onCreate finds the building's campus
 * and VCard in the application's campus list and geocodes the address when both stored coordinates
 * are zero. It then zooms to 16 on the campus rectangle's centre, or on the building when the
 * campus has no bounds, and adds a BuildingsOverlay holding one item. The options menu switches
 * between map and satellite views and adds a MyLocationOverlay that follows the device, whose
 * compass and location updates go off in onPause and back on in onResume.
 */
package com.zaldenex.poweredbydub.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.zaldenex.poweredbydub.R;
import com.zaldenex.poweredbydub.activities.overlays.BuildingsOverlay;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.ActionBar;
import com.melririx.model.vcard.VCard;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;
import java.util.Locale;

public class EmbeddedMapScreen extends MapActivity
{
	private MapView mapView;
	private List<Overlay> mapOverlays;
	private Drawable drawable;

	private BuildingsOverlay itemizedOverlay;

	private GeoPoint buildingGeoPoint;

	private MyLocationOverlay myLocationOverlay;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		// Any failure during setup, such as an empty geocoder result list or a geocoder
		// IOException, is only logged, and the screen keeps whatever was already set up.
		try
		{
			Context context = getApplicationContext();
			LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

			super.onCreate(savedInstanceState);
			setContentView(R.layout.embedded_map);

			String buildingName = getIntent().getStringExtra("buildingName");
			getIntent().getStringExtra("module");
			List<Campus> campusList = ApplicationContextManager.getInstance().getCampusList();
			// Without a building name or a campus list nothing below runs, so mapView and
			// myLocationOverlay stay null, which the lifecycle and menu methods check for.
			if(buildingName != null && campusList != null)
			{
				Campus campus = MapsManager.getCampus(campusList, buildingName);
				VCard building = MapsManager.getVCard(campusList, buildingName);
				float buildingLatitude = building.getGeoLatitude();
				float  buildingLongitude = building.getGeoLongitude();
				// A 0,0 pair is taken to mean no stored position; the address is geocoded with a
				// US locale for at most one result, and that first result replaces the zeros.
				if(buildingLatitude == 0 && buildingLongitude == 0)
				{
					String buildingAddress = building.getAddress();
					if(buildingAddress != null)
					{
						Geocoder geoCoder = new Geocoder(this, Locale.US);
						List<Address> geocoderResults = geoCoder.getFromLocationName(buildingAddress,1);
						buildingLatitude = (float) geocoderResults.get(0).getLatitude();
						buildingLongitude = (float) geocoderResults.get(0).getLongitude();
					}
				}
				
				// Populate the top bar of the UI
				final ActionBar topBar = (ActionBar) findViewById(R.id.topbar);
				TextView actionTitle = (TextView) topBar.findViewById(R.id.actiontitle);
				actionTitle.setTextSize(15);
				topBar.setTitle(buildingName);
				
				findViewById(R.id.backButton);
				
				mapView = (MapView) findViewById(R.id.mapview);
				mapView.setSatellite(false);
				myLocationOverlay = new MyLocationOverlay(this, mapView);
				mapView.setBuiltInZoomControls(true);
				// Zoom 5 is only a starting value; both branches below set 16.
				mapView.getController().setZoom(5);
				boolean gotCampusFocus = true;
				float campusBounds[] = campus.getRectangleBounds();
				if(campusBounds != null)
				{
				// The bounds are read as two corners, latitude at 0 and 2 and longitude at 1 and
				// 3, then averaged; GeoPoint takes microdegrees, so a centre latitude of 40.01
				// becomes about 40010000 after the truncating int cast.
				float campusLatitude = (campusBounds[0] + campusBounds[2])/2;
				float campusLongitude = (campusBounds[1] + campusBounds[3])/2;
				GeoPoint campusGeoPoint = new GeoPoint((int) (campusLatitude * 1000000), (int) (campusLongitude * 1000000));
				mapView.getController().setZoom(16);
				mapView.getController().animateTo(campusGeoPoint);
				}else
				{
					gotCampusFocus = false;
				}
				
				buildingGeoPoint = new GeoPoint((int) (buildingLatitude * 1000000), (int) (buildingLongitude * 1000000));
				if(!gotCampusFocus)
				{
					mapView.getController().setZoom(16);
					mapView.getController().animateTo(buildingGeoPoint);
				}
				OverlayItem overlayItem = new OverlayItem(buildingGeoPoint, buildingName, "");

				mapOverlays = mapView.getOverlays();
				drawable = this.getResources().getDrawable(R.drawable.pushpin);

				// This request comes after the campus or building one above, so the building is
				// the last point the map is told to move to.
				mapView.getController().animateTo(buildingGeoPoint);
				itemizedOverlay = new BuildingsOverlay(getApplicationContext(),drawable);

				itemizedOverlay.addOverlay(overlayItem);
				// Each focus change the overlay reports zooms in one level; newFocus is not
				// checked.
				itemizedOverlay.setOnFocusChangeListener(new ItemizedOverlay.OnFocusChangeListener() 
				{
					
					public void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus) 
					{
						mapView.getController().zoomIn();
					}
				});
				mapOverlays.add(itemizedOverlay);
			}

		}catch(Exception e)
		{
			Log.e("ERROR", "Got following exception in EmbeddedMapScreen");
			e.printStackTrace();
		}
	}

	/**
	 * MapActivity requires this; no route is drawn on this map.
	 */
	@Override
	protected boolean isRouteDisplayed() 
	{
		return false;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The overlay exists only when onCreate found a building, hence the null check; switching
		// compass and location off stops their updates while the screen is hidden.
		if(myLocationOverlay != null)
		{
			myLocationOverlay.disableCompass();
			myLocationOverlay.disableMyLocation();
		}
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		// Updates are switched back on at every resume, even if the user never added the location
		// overlay from the menu.
		if(myLocationOverlay != null)
		{
			myLocationOverlay.enableCompass();
			myLocationOverlay.enableMyLocation();

		}
	}

	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.embedded_maps_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) 
	{
		switch (item.getItemId()) 
		{
		case R.id.my_location:
			if(mapView == null || myLocationOverlay == null)
			{
				break;
			}
			// The contains check keeps repeated selections from adding the overlay twice.
			if(!mapView.getOverlays().contains(myLocationOverlay))
			{
				mapView.getOverlays().add(myLocationOverlay);
			}
			myLocationOverlay.enableCompass();
			myLocationOverlay.enableMyLocation(); 
			// The map moves to the user's position only once the first location fix arrives.
			myLocationOverlay.runOnFirstFix(new Runnable() {
				public void run() {
					mapView.getController().animateTo(myLocationOverlay.getMyLocation());
				}
			});
			break;

		case R.id.map_view:
			if(mapView != null) mapView.setSatellite(false);
			break;

		case R.id.sat_view:
			if(mapView != null) mapView.setSatellite(true);
			break;
		}

		// Every case falls through to the superclass result instead of returning true itself.
		return super.onOptionsItemSelected(item);
	}

}
