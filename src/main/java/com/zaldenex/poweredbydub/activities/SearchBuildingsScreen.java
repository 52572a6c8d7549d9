/*
 * Lets the user search the campus buildings held by ApplicationContextManager and open a
 * building's details. Each time the search box text changes, the text is lowercased, and a new
 * BuildingListAdapter is built over the full building vector with that text and set on the list.
 * The cancel button clears the box, which triggers the same rebuild with empty text. Tapping a row
 * reads the VCard stored as the row's tag and starts SessionDetailsScreen with the building name.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zaldenex.poweredbydub.activities.adapters.BuildingListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;

import java.util.List;
import java.util.Vector;

public class SearchBuildingsScreen
extends ListActivity  implements
AdapterView.OnItemClickListener 
{
    private static final ILogger logger = Factory.getLogger(ListBuildingsScreen.class);

    MapsManager mapsManager = MapsManager.getInstance();
    
    private final List<Campus> campusList = null;
    /**
     * The latest lowercased query, replaced on every text change.
     */
    private String searchText;

  @Override
  protected void onCreate(Bundle savedInstanceState) 
  {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.search_buildings);
	  final EditText searchTextBox = (EditText)findViewById(R.id.search_box);
	  // The building vector is read once and reused for every search, so it is not refreshed while
	  // this screen is open.
	  final Vector buildings = ApplicationContextManager.getInstance().getBuildings();
	  getListView()
		.setOnItemClickListener(SearchBuildingsScreen.this);
	  ImageButton searchCancelButton = (ImageButton)findViewById(R.id.cancel_search_button);
	  searchCancelButton.setOnClickListener(new View.OnClickListener() {
		
		public void onClick(View v) {
		  // TextView treats null as empty text and still notifies the watcher, so clearing the box
		  // rebuilds the list with an empty query.
		  searchTextBox.setText(null);
			
		}
	});
	  
	  searchTextBox.addTextChangedListener(new TextWatcher() {
		
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		public void afterTextChanged(Editable s) {
			searchText = s.toString()!=null? s.toString().toLowerCase():"";
			// A new adapter is created on every edit and given the whole vector together with the
			// query.
			BuildingListAdapter adapter = new BuildingListAdapter(getApplicationContext(), buildings,searchText);
		
			ViewHighlightController.enableHighlightForList(getListView(), 
					  R.id.maps_entry_border);
	    	// onCreate sets no adapter, so the list stays empty until the first text change.
	    	getListView().setAdapter(adapter);
		}
	});
  }

  
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Rows without a VCard tag are ignored, and a tagged row opens SessionDetailsScreen keyed
		// by the building's name.
		VCard vCard = (VCard) view.getTag();
		
		if (vCard != null) {
			String buildingName = vCard.getName();
			
			Intent buildingDetail = new Intent(
			    		getApplicationContext(),
			    		SessionDetailsScreen.class);
			buildingDetail.putExtra("buildingName", buildingName);
			startActivity(buildingDetail);
			
		}
	}
}
