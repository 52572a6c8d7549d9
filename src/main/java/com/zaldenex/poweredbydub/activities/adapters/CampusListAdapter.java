/*
 * Shows one row per Campus with its name, and a check image on each row whose getXdLoc equals the
 * preferred campus from the MapsManager singleton. The preferred campus is read once in the
 * constructor, so a change made while the adapter is alive shows only in a newly built adapter.
 * Row highlighting is applied to the whole row view.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

import java.util.List;

public class CampusListAdapter extends BaseAdapter{
	private Context context = null;
	private List<Campus> campusList = null;
	private final MapsManager mapsManager = MapsManager.getInstance();
	private final String preferredCampus;
	
	public CampusListAdapter(Context context, List<Campus> campusList) {
		super();
		if (context == null || campusList == null) {
			throw new IllegalArgumentException("Both arguments are required for CourseAssignmentAdapter.java");
		}
		this.context = context;
		this.campusList = campusList;
		// This value is a snapshot taken at construction, not a value looked up on each call to
		// getView.
		this.preferredCampus = this.mapsManager.getPreferredCampus();
	}
	
	@Override
	public int getCount() {
		return this.campusList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.campusList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View currentView;
		// A new campus_entry row is inflated only when the list gives no recycled view.
		if (convertView == null) {
			currentView = LayoutInflater.from(this.context).inflate(R.layout.campus_entry, null);
		} else {
			currentView = convertView;
		}
		
		final TextView campusText = (TextView)currentView.findViewById(R.id.text1);
		final ImageView selected = (ImageView)currentView.findViewById(R.id.check_image); 
		final Campus campus = (Campus)getItem(position);
		currentView.setTag(campus);
		campusText.setText(campus.getCampusName());
		
		// A null getXdLoc never matches. Both branches set the visibility, so a recycled row does
		// not keep a check mark from the campus it showed before.
		if((campus.getXdLoc()!=null) && (campus.getXdLoc().equals(this.preferredCampus))) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.GONE);
		}
		
		int noOfEntries = getCount();
		// Here the highlight goes to the whole row instead of a border child view.
		ViewHighlightController.enableHighlightForList(currentView, position, noOfEntries);
		
		return currentView;
	}
}
