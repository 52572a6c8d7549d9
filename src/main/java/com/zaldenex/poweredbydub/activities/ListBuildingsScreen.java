/*
 * Shows buildings grouped by category in an expandable list and opens a detail screen for the
 * tapped building. onCreate asks the shared MapsManager for the campus list. processEvent stores a
 * valid list in ApplicationContextManager and calls render, which has MapsManager group the
 * buildings and installs the adapter. onChildClick passes the tapped building's name on to
 * SessionDetailsScreen.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.zaldenex.poweredbydub.activities.adapters.BuildingExpandableListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.BuildingsByCategory;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.listeners.IDubEventListener;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;

import java.util.ArrayList;
import java.util.List;

public class ListBuildingsScreen extends ExpandableListActivity implements
		IDubEventListener {
	private static final ILogger logger = Factory
			.getLogger(ListBuildingsScreen.class);
	/**
	 * Shared MapsManager instance used both to fetch campuses and to group their buildings.
	 */
	MapsManager mapsManager = MapsManager.getInstance();
	private List<Campus> campusList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_buildings);
		mapsManager.getCampusList(false, this);
	}

	public void processEvent(boolean isValid, Object inData, int dataStatus) {
		// Invalid or null results are ignored, so the screen keeps whatever it showed before.
		if (isValid && inData != null) {
			campusList = (List<Campus>) inData;
			ApplicationContextManager.getInstance().setCampusList(campusList);
			render(campusList);
		}
	}

	public void render(List<Campus> campusList) {
		List<BuildingsByCategory> buildingsByCategory = new ArrayList<BuildingsByCategory>();

		buildingsByCategory = mapsManager.getBuildingsByCategory(campusList);
		// A null grouping leaves the list without an adapter, or with its previous one.
		if (buildingsByCategory == null) {
			return;
		}

		BuildingExpandableListAdapter mapsAdapter = new BuildingExpandableListAdapter(
				this, buildingsByCategory);

		ViewHighlightController.enableHighlightForExpandableList(
				getExpandableListView(), R.id.maps_entry_border);

		setListAdapter(mapsAdapter); 

	}
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
		// Child rows carry a VCard tag; a child without one does nothing. Every child click
		// returns true, marking it handled.
		VCard vCard = (VCard) v.getTag();
		if (vCard != null) {
			String buildingName=vCard.getName();
			Intent buildingDetail = new Intent(getApplicationContext(),
					SessionDetailsScreen.class);
			// SessionDetailsScreen receives only the building name under the "buildingName" extra.
			buildingDetail.putExtra("buildingName", buildingName);
			startActivity(buildingDetail);
		}
		return true;

	}
}
