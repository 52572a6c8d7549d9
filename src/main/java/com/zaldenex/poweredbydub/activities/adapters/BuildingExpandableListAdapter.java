/*
 * Backs a two-level list in which each group is a BuildingsByCategory and each child is one VCard
 * from that group's vCard list. Group rows inflate map_parent and show the category. Child rows
 * inflate map_entry, show the vCard name and hand the child position and group size to
 * ViewHighlightController. The adapter keeps a reference to the caller's list and reads it on
 * every call. Group and child ids are plain positions.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.BuildingsByCategory;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.model.vcard.VCard;

import java.util.List;

/**
 * Expandable list of buildings grouped by category.
 */
public class BuildingExpandableListAdapter extends BaseExpandableListAdapter {
	
	private final List<BuildingsByCategory> buildings;
	private final Context context;
	private final LayoutInflater inflater;
	
	

	/**
	 * Rejecting a null context or list here lets every later method index the list without
	 * checking the list itself for null.
	 */
	public BuildingExpandableListAdapter(Context context, List<BuildingsByCategory> buildings) {
		if (context == null || buildings == null) {
			throw new IllegalArgumentException("Both arguments are required for MapsExpandableListAdapter");
		}
		this.context = context;
		this.buildings=buildings;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null instead of throwing when the group index is past the end, the group is
		// null, its vCard list is null or the child index is too large; for example, a group with
		// 3 vCards asked for child 3 yields null.
		Object obj = null;
		if(groupPosition < buildings.size() && buildings.get(groupPosition)!=null && buildings.get(groupPosition).getvCards()!=null
				&& childPosition < buildings.get(groupPosition).getvCards().size()) {
			obj = buildings.get(groupPosition).getvCards().get(childPosition);
		}
		return obj;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position inside the group, so the first child of every group has id
		// 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		//get child at groupPosition, childPosition
		View currentView = convertView;
		// A recycled row is reused as is, and map_entry is inflated only when the list supplies no
		// view.
		if(currentView==null){
			currentView = this.inflater.inflate(R.layout.map_entry, null);
		}
		TextView tv1 = (TextView) currentView.findViewById(R.id.text1);
		View borderView = currentView.findViewById(R.id.maps_entry_border);
		
		VCard vcard = (VCard)getChild(groupPosition, childPosition);
		// The vCard count of this group is passed with childPosition to the highlight controller.
		int noOfBuildings = buildings.get(groupPosition).getvCards().size();
		// When getChild returns null, the view keeps whatever text and tag it already had.
		if(vcard!=null){
			// Storing the VCard as the row's tag lets code that holds only the clicked view get
			// back its entry.
			currentView.setTag(vcard);
			tv1.setText(vcard.getName());

			if(borderView != null) {
				//set the row highlighting based on the position in the list
				ViewHighlightController.enableHighlightForList(borderView, childPosition, noOfBuildings);
			}
			
		}
		return currentView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		//return number of children in a category
		if(buildings.get(groupPosition)!=null && buildings.get(groupPosition).getvCards()!=null) {
			// A null group or a null vCard list counts as zero children.
			count = buildings.get(groupPosition).getvCards().size();
		}
		return count;
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object obj = null;
		// An out-of-range group index gives null, which getGroupView then skips.
		if(groupPosition < buildings.size()) {
			obj = buildings.get(groupPosition);
		}
		return obj;
	}

	@Override
	public int getGroupCount() {
		return buildings.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View currentView = convertView;

		if (currentView == null) {
			currentView = this.inflater.inflate(R.layout.map_parent, null);
		}
		//get group at groupPosition
		BuildingsByCategory buildings = (BuildingsByCategory) getGroup(groupPosition);
		// Inside this method the local buildings is the single group and shadows the list field of
		// the same name.
		if(buildings!=null){
			TextView tv1=(TextView) currentView.findViewById(R.id.rowText1);
			tv1.setText(buildings.getCategory());
		}

		return currentView;
	}
	@Override
	public boolean hasStableIds() {
		// Stable ids are reported even though the ids are positions.
		return true;
	}
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
