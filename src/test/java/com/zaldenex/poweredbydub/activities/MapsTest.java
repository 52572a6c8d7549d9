/*
 * Follows the maps module with the Servers rule as backend. The first visit asks for a campus, and
 * the chosen campus's buildings become map pins. A pin opens the building's details and its own
 * map, and the menu opens buildings by category, a text search, and campus selection again. choose
 * returns the selection screen's result to the maps activity through receiveResult.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ExpandableListActivity;
import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.zaldenex.poweredbydub.widgets.ActionBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;
import stubs.Servers;

/** The preferred campus's buildings pinned, campus selection, buildings by category and by search,
 * a building's details and its embedded map. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {

	@Rule
	public Servers servers = new Servers();

	/** The titles of the map's pins, in order. */
	private static String pins(Activity map) {
		StringBuilder sb = new StringBuilder();
		// Each overlay is read as an ItemizedOverlay and its items are walked in order, so pins
		// from all overlays join into one list.
		for (Overlay overlay : ((MapView) map.findViewById(R.id.mapview)).getOverlays()) {
			for (int i = 0; i < ((ItemizedOverlay<?>) overlay).size(); i++) {
				// The separator depends on whether the builder already holds text, not on i,
				// because i starts again at 0 for each overlay.
				sb.append(sb.length() == 0 ? "" : ", ").append(((ItemizedOverlay<?>) overlay).getItem(i).getTitle());
			}
		}
		return sb.toString();
	}

	/** Taps the campus at this row of CampusSelectionScreen, started from the maps screen, and hands back its result. */
	private static void choose(Activity maps, int row) {
		// The pending request is peeked before the selection screen is opened, so its intent can
		// be matched when the result is returned.
		Intent request = shadowOf(maps).peekNextStartedActivityForResult().intent;
		ListActivity selection = (ListActivity) Host.next();
		ListView list = selection.getListView();
		// populateItems lays out the rows, so getChildAt(row) returns a view to click.
		shadowOf(list).populateItems();
		list.performItemClick(list.getChildAt(row), row, row);
		// Passes the selection's result code and intent back to the maps screen as its activity
		// result.
		shadowOf(maps).receiveResult(request, shadowOf(selection).getResultCode(), shadowOf(selection).getResultIntent());
	}

	/**
	 * Builds each row through the adapter and not from laid-out children, then joins each row's
	 * text1 with commas; with no rows the result is "".
	 */
	private static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			sb.append(i == 0 ? "" : ", ").append(((TextView) row.findViewById(R.id.text1)).getText());
		}
		return sb.toString();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void pinsThePreferredCampusAndFindsItsBuildings() {
		Activity home = Host.home("Dubois University");
		Activity numbers = HomeGrid.open(home, "Important #'s"); // they keep their vCards where the maps do
		// Waits until the important numbers have an adapter before Maps is opened.
		assertTrue(Host.settle(() -> ((ImportantNoScreen) numbers).getExpandableListView().getExpandableListAdapter()
				!= null));

		Activity maps = HomeGrid.open(home, "Maps");
		String prompt = maps.getString(R.string.maps_alert_message); // no campus chosen yet
		assertTrue(Host.settle(() -> prompt.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message))
				.getText().toString())));
		ShadowDialog.getLatestDialog().findViewById(R.id.buttoncancel).performClick(); // "Yes"
		choose(maps, 0);
		// Pins come in the campus's own order, not alphabetically, one per building.
		assertEquals("Science Hall, Liberty Hall, Kessler Library, Student Center, Field House", pins(maps));

		// Overlay 1 holds Liberty Hall, the second pin. The raw cast on the next line lets
		// setFocus take an item from an ItemizedOverlay<?>. Focusing that item opens the details
		// screen.
		ItemizedOverlay<?> libertyHall = (ItemizedOverlay<?>) ((MapView) maps.findViewById(R.id.mapview)).getOverlays().get(1);
		((ItemizedOverlay) libertyHall).setFocus(libertyHall.getItem(0));
		Activity details = Host.next();
		assertEquals("Liberty Hall", ((ActionBar) details.findViewById(R.id.topbar)).getTitleView().getText().toString());
		assertEquals("Academic", text(details, R.id.building_type));
		assertEquals("120 College Ave Lakeport 01234", text(details, R.id.building_address));
		assertEquals("Humanities classrooms and the registrar's office.", text(details, R.id.building_description));
		details.findViewById(R.id.view_campus).performClick();
		// The details screen's own map holds only this building's pin.
		assertEquals("Liberty Hall", pins(Host.next()));

		shadowOf(maps).clickMenuItem(R.id.list_buildings_button);
		ExpandableListActivity byCategory = (ExpandableListActivity) Host.next();
		// Categories come out in name order, each with its buildings in brackets.
		assertTrue(Host.settle(() -> ("Academic[Science Hall, Liberty Hall] Athletics[Field House] Libraries[Kessler Library] "
				+ "Student Life[Student Center]").equals(HomeGrid.shown(byCategory.getExpandableListView()))));

		shadowOf(maps).clickMenuItem(R.id.search_location_button);
		ListActivity search = (ListActivity) Host.next();
		((EditText) search.findViewById(R.id.search_box)).setText("hall");
		// Lowercase "hall" finds Science Hall and Liberty Hall, so the search ignores case and
		// matches words after the start of a name.
		assertEquals("Science Hall, Liberty Hall", rows(search.getListView()));
		((EditText) search.findViewById(R.id.search_box)).setText("zzz");
		assertEquals("", rows(search.getListView()));

		shadowOf(maps).clickMenuItem(R.id.select_campus_button);
		// Row 1 is the second campus; its two pins replace all five of the first campus.
		choose(maps, 1);
		assertEquals("Innovation Center, North Commons", pins(maps));
	}
}
