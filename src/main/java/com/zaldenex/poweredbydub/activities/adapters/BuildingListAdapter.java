/*
 * Lists the VCards from a Vector whose name or formatted name contains the query, ignoring case,
 * and whose role equals "BUILDING", also ignoring case. The filtering runs once in the constructor
 * and fills filteredBuildings. The count, item and view methods then read only that list, so later
 * changes to the source Vector do not show until a new adapter is built. Rows use the map_entry
 * layout and positional highlighting over the filtered count.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.model.vcard.VCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * You should call this adapter with a list of vCards and a query parameter to filter on.
 * Query matching is done on the name and formatted name fields, and only buildings are kept.
 */
public class BuildingListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The Vector is raw, and each element is cast to VCard in the constructor, so an element of
	 * any other type throws ClassCastException there.
	 */
	private final Vector buildings;
	private final String searchText;
	private final List<VCard> filteredBuildings = new ArrayList<VCard>();
	private final LayoutInflater inflater;

	public BuildingListAdapter(Context context, Vector buildings, String query){
		if (context == null || buildings == null || query == null ){
			throw new IllegalArgumentException("all arguments are required for BuildingListAdapter");
		}
		this.context = context;
		this.buildings = buildings;
		// Lowercasing both the query and the two name fields makes the match ignore case, and an
		// empty query matches every name because contains with an empty string is true.
		this.searchText = query.toLowerCase();
		for(Object obj : buildings) {
			VCard vcard = (VCard)obj;
			String name = vcard.getName().toLowerCase();
			String formattedName = vcard.getFormattedName().toLowerCase();
			// The role is checked only after a text match. For example, the query "lib" matches
			// the name "Main Library" through "main library", and that vCard is kept only if its
			// role is building.
			if (name.contains(searchText) || (formattedName.contains(searchText)) ){
				if(vcard.getRole().equalsIgnoreCase("BUILDING")) {
					filteredBuildings.add(vcard);
				}
			}
		}
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return filteredBuildings.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredBuildings.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the filtered list, not in the source Vector.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		//get item at position
		View currentView = convertView;
		if(currentView==null){
			currentView = this.inflater.inflate(R.layout.map_entry, null);
		}
		TextView tv1 = (TextView) currentView.findViewById(R.id.text1);
		View borderView = currentView.findViewById(R.id.maps_entry_border);
		
		VCard vcard = (VCard)getItem(position);
		// The row count given to the highlight controller is the filtered count.
		int noOfBuildings = getCount();
		if(vcard!=null){
			currentView.setTag(vcard);
			tv1.setText(vcard.getName());

			if(borderView != null) {
				//set the row highlighting based on the position in the list
				ViewHighlightController.enableHighlightForList(borderView, position, noOfBuildings);
			}
			
		}
		return currentView;
	}
}
