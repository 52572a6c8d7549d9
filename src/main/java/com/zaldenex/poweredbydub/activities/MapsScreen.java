/*
 * Shows a Google map of the preferred campus with a pushpin for each of its buildings, and lets
 * the user change map layers, toggle their own location and open related screens. onCreate sets up
 * the map and asks MapsManager for the campus list, passing this activity as the listener.
 * processEvent receives the list and stores it in ApplicationContextManager. It then renders the
 * list, or, if no preferred campus is set, offers to open the campus selection screen. That
 * screen's result comes back through onActivityResult, which renders the stored list again, while
 * the myLocationOn flag is shared by the menu toggle and the pause and resume handlers.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.zaldenex.poweredbydub.activities.adapters.MapLayerSelectionAdapter;
import com.zaldenex.poweredbydub.activities.overlays.BuildingsOverlay;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.CustomAlertDialog;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

/**
 * Implements IDubEventListener so MapsManager can hand the campus list back through processEvent.
 */
public class MapsScreen extends MapActivity implements IDubEventListener {

	/**
	 * logger instance for this class
	 */
	private static final ILogger logger = Factory
			.getLogger(MapsScreen.class);

	/**
	 * The manager instance
	 */
	private final MapsManager mapsManager = MapsManager.getInstance();

	/**
	 * MapView class
	 */
	private MapView mapView = null;

	/**
	 * List Of overlays
	 */
	private List<Overlay> mapOverlays;

	/**
	 *Draw/plot overlay graphics drawables
	 */
	private Drawable drawable = null;

	/**
	 * List of camouses
	 */
	private List<Campus> campusList = null;

	/**
	 * Default camous
	 */
	private Campus defaultCampus = null;

	/**
	 * GEO points
	 */
	private GeoPoint campusGeoPoint = null;

	/**
	 * request code
	 */
	protected static final int CAMPUS_SELECTION = 0;

	/**
	 * my location overlay
	 */
	private MyLocationOverlay myLocationOverlay;

	/**
	 * true if My Location is on
	 */
	private boolean myLocationOn;

	/**
	 * called when activity is called for first time
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		// Any exception during setup is caught and logged with its message, and the activity stays
		// open in whatever state it had reached.
		try {

			super.onCreate(savedInstanceState);

			// Must run before setContentView, since Android rejects window feature requests once
			// content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.maps_screen);

			drawable = this.getResources().getDrawable(R.drawable.pushpin);

			final Button backButton = (Button) findViewById(R.id.back_button);

			ApplicationContextManager
					.getInstance()
					.getConfig()
					.getMapsModule()
					.getBuildingsUrl();

			mapView = (MapView) findViewById(R.id.mapview);
			mapView.setBuiltInZoomControls(true);

			backButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {

					final Intent homeIntent = new Intent(MapsScreen.this
							.getApplicationContext(), HomeScreen.class);

					// CLEAR_TOP finishes the activities above an existing HomeScreen in the task
					// instead of stacking a new copy on top.
					homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

					MapsScreen.this.startActivity(homeIntent);
				}
			});

			mapView.setSatellite(false);

			// Created here but only added to the map when the user turns My Location on from the
			// menu.
			myLocationOverlay = new MyLocationOverlay(this, mapView);

			// This is the MapView's own live overlay list; render clears and refills it, so it
			// must be set before the campus list arrives.
			mapOverlays = mapView.getOverlays();

			// The campus list is delivered to processEvent, with this activity as the listener.
			mapsManager.getCampusList(false, this);

		} catch (Exception e) {
			logger.log(ILogger.ERROR,
					"Got Exception in MapsScreen.onCreate " + e.getMessage());
		}

	}

	/* (non-Javadoc)
	 * @see com.melririx.listeners.IDubEventListener#processEvent(boolean, java.lang.Object, int)
	 */
	@SuppressWarnings("unchecked")
	public void processEvent(final boolean result, final Object object,
			final int eventId) {

		// eventId is ignored, and a failed result or a payload that is not a List leaves the map
		// untouched.
		if (result && object != null && object instanceof List<?>) {
			campusList = (List<Campus>) object;
			ApplicationContextManager.getInstance().setCampusList(campusList);
			// With no preferred campus the user is asked to pick one, and render then runs from
			// onActivityResult.
			if (mapsManager.getPreferredCampus() == null)
				showAlertDialog();
			else
				render(campusList);
		}

	}

	/**
	 * Shows the buildings of the preferred campus on the map.
	 * @param object - list of campuses
	 */
	public void render(final List<Campus> object) {
		float[] rect;
		float centralLatitude;
		float centralLongitude;
		boolean mapCentred;

		if (object != null) {

			// Dropping all overlays first keeps pins of a previously shown campus off the map; it
			// also removes the location overlay if that was on.
			mapOverlays.clear();

			defaultCampus = null;

			final String defaultCampusName = mapsManager.getPreferredCampus();
			for (Campus campus : object) {
				// Reset for each campus, so the first-building fallback applies to each campus
				// that matches.
				mapCentred = true;
				if (defaultCampusName.equals(campus.getXdLoc())) {
					defaultCampus = campus;
					rect = defaultCampus.getRectangleBounds();
					if (rect != null) {
						// The centre is the midpoint of the bounds, reading rect[0] and rect[2] as
						// latitudes and rect[1] and rect[3] as longitudes; bounds of 47.0, 8.0,
						// 47.2, 8.4 give a centre of 47.1, 8.2.
						centralLatitude = (rect[0] + rect[2]) / 2;
						centralLongitude = (rect[1] + rect[3]) / 2;
						// GeoPoint takes integer microdegrees, so 47.1 becomes about 47100000, and
						// float rounding can shift the last digits.
						campusGeoPoint = new GeoPoint((int) (centralLatitude * 1E6F),
								(int) (centralLongitude * 1E6F));
						// The same zoom level of 16 is used for the campus centre and for the
						// first-building fallback.
						mapView.getController().setZoom(16);
						mapView.getController().animateTo(campusGeoPoint);
					} else
						mapCentred = false;
					for (final VCard building : defaultCampus.getBuildings()) {

						final GeoPoint geoPoint = new GeoPoint((int) (building
								.getGeoLatitude() * 1E6F), (int) (building
								.getGeoLongitude() * 1E6F));
						// Without campus bounds, center on the first building.
						if (!mapCentred) {
							mapView.getController().setZoom(16);
							mapView.getController().animateTo(geoPoint);
							mapCentred = true;
						}
						// Each building gets its own BuildingsOverlay holding a single item, so
						// the map ends up with one overlay per building.
						final OverlayItem overlayItem = new OverlayItem(geoPoint,
								building.getName(), "");
						final BuildingsOverlay itemizedOverlay = new BuildingsOverlay(
								this.getApplicationContext(), drawable,
								new ItemizedOverlay.OnFocusChangeListener() {

									public void onFocusChanged(
											final ItemizedOverlay overlay,
											final OverlayItem overlayitem) {

										// Focusing a pin opens SessionDetailsScreen, passing that
										// building's name, captured by this listener, under the
										// buildingName extra.
										final Intent navigationIntent = new Intent(
												MapsScreen.this
														.getApplicationContext(),
												SessionDetailsScreen.class);

										navigationIntent.putExtra("buildingName",
												building.getName());
										navigationIntent
												.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										MapsScreen.this
												.startActivity(navigationIntent);

									}
								});
						itemizedOverlay.addOverlay(overlayItem);
						mapOverlays.add(itemizedOverlay);
					}
				}
			}
		}
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this method; it returns false because the screen never shows a
		// route.
		return false;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		boolean ischanged;

		// A null data intent causes no re-render, whatever the result code.
		if (data != null && requestCode == CAMPUS_SELECTION) {

			ischanged = data.getBooleanExtra("IsCampusChanged", false);
			if (ischanged) {
				render(campusList);
			} else {
				render(campusList);
			}
		}

	}

	/**
	 * This method displays the alert dialog
	 */
	public void showAlertDialog() {

		final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(
				this);
		builder.setMessage(R.string.maps_alert_message);

		final Dialog alert = builder.create();
		alert.show();
		// The buttons are looked up after show, once the dialog's views have been created.
		final Button buttonok = (Button) alert.findViewById(R.id.buttonok);
		// The view with id buttonok serves as the dismiss choice labelled Not now, while
		// buttoncancel is made visible and becomes the Yes choice that opens campus selection.
		buttonok.setText("Not now");
		buttonok.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				alert.cancel();
			}
		});
		final Button buttonyes = (Button) alert.findViewById(R.id.buttoncancel);
		buttonyes.setVisibility(View.VISIBLE);
		buttonyes.setText("Yes");
		buttonyes.setOnClickListener(new View.OnClickListener() {

			public void onClick(final View v) {
				final Intent navigationIntent = new Intent(MapsScreen.this
						.getApplicationContext(), CampusSelectionScreen.class);
				// Started for a result, so that onActivityResult can render the newly chosen
				// campus.
				MapsScreen.this.startActivityForResult(navigationIntent,
						CAMPUS_SELECTION);
				alert.dismiss();
			}
		});

	}

	@Override
	protected void onPause() {

		super.onPause();
		// Stops compass and location updates while the screen is not in front, but keeps the
		// myLocationOn flag so onResume can restart them.
		if (myLocationOverlay != null) {
			myLocationOverlay.disableCompass();
			myLocationOverlay.disableMyLocation();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Plain map view by default.
		mapView.setSatellite(false);
		// Updates restart only if the user had switched My Location on before the pause.
		if (myLocationOverlay != null && myLocationOn) {
			myLocationOverlay.enableCompass();
			myLocationOverlay.enableMyLocation();
		}
	}

	/** Creates the options menu. */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		final MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.maps_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		switch (item.getItemId()) {

		case R.id.map_view:
			mapView.setSatellite(false);
			break;

		case R.id.sat_view:
			mapView.setSatellite(true);
			break;

		case R.id.search_location_button:

			final Intent searchNavigationIntent = new Intent(
					getApplicationContext(), SearchBuildingsScreen.class);

			startActivity(searchNavigationIntent);
			break;

		case R.id.select_campus_button:

			final Intent campusNavigationIntent = new Intent(
					getApplicationContext(), CampusSelectionScreen.class);
			startActivityForResult(campusNavigationIntent, CAMPUS_SELECTION);
			break;

		case R.id.list_buildings_button:

			final Intent buildingNavigationIntent = new Intent(
					getApplicationContext(), ListBuildingsScreen.class);

			startActivity(buildingNavigationIntent);
			break;

		case R.id.select_layers_button:
			// The layer dialog preselects no row (-1); row 0 picks satellite, row 1 the plain map,
			// and picking either closes the dialog.
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(R.drawable.icon_map);
			builder.setTitle(R.string.maps_layers);
			final String[] mapItems = 
					getResources().getStringArray(R.array.map_gialog_items);
			final MapLayerSelectionAdapter adapter = 
					new MapLayerSelectionAdapter(getApplicationContext(), mapItems);
			builder.setSingleChoiceItems(adapter, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog, final int item) {
							if (item == 0){
								mapView.setSatellite(true);
							} else if (item == 1) {
								mapView.setSatellite(false);
							}
							dialog.dismiss();
						}
					});
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(final DialogInterface dialog,
								final int whichButton) {
							
							dialog.cancel();

						}
					});
			final AlertDialog alert = builder.create();
			alert.show();
			break;

		case R.id.my_location:

			// Toggles on each press. Turning it off removes the overlay, stops the compass and
			// location updates, and re-centres on the campus when a campus centre is known.
			if (!myLocationOn) {
				myLocationOn = true;
				mapView.getOverlays().add(myLocationOverlay);
				myLocationOverlay.enableCompass();
				myLocationOverlay.enableMyLocation();

				// Runs only once when the current location is fixed.
				myLocationOverlay.runOnFirstFix(new Runnable() {

					public void run() {
						mapView
								.getController()
								.animateTo(myLocationOverlay.getMyLocation());
					}
				});

			} else if (myLocationOn) {
				myLocationOn = false;
				mapView.getOverlays().remove(myLocationOverlay);
				myLocationOverlay.disableCompass();
				myLocationOverlay.disableMyLocation();
				// campusGeoPoint is only set when the preferred campus had bounds, so a campus
				// that was centred on its first building is not returned to.
				if (campusGeoPoint != null) {
					mapView.getController().animateTo(campusGeoPoint);
				}
			}
			break;

		default:
			// DO Nothing
		}
		// Every branch ends here and returns the superclass result rather than true.
		return super.onOptionsItemSelected(item);
	}
}
