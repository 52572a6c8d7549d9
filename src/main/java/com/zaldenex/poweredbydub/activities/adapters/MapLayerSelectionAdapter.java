/*
 * Shows a fixed array of map layer names as list rows, each with a text and an icon. The row at
 * position 0 gets the satellite icon, and every later row gets the map icon. The array is held by
 * reference, and each row's tag is its layer name string.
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
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

public class MapLayerSelectionAdapter extends BaseAdapter {
	private Context context = null;
	private String[] mapLayerList = null;

	public MapLayerSelectionAdapter(final Context context, final String[] mapLayerList) {
		if (context == null || mapLayerList == null) {
			throw new IllegalArgumentException(
					"Both arguments are required for CourseAssignmentAdapter.java");
		}
		this.context = context;
		this.mapLayerList = mapLayerList;
	}

	@Override
	public int getCount() {
		return this.mapLayerList.length;
	}

	@Override
	public Object getItem(final int position) {
		// There is no bounds check; any position outside 0 to length-1 throws
		// ArrayIndexOutOfBoundsException.
		return this.mapLayerList[position];
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		View parentView = convertView;

		if (parentView == null) {
			parentView = LayoutInflater.from(this.context).inflate(R.layout.map_layer_entry,
					null);
		}

		final TextView campusText = (TextView) parentView.findViewById(R.id.text1);
		final ImageView layerIcon = (ImageView) parentView.findViewById(R.id.layer_image);
		final String item = (String) getItem(position);
		parentView.setTag(item);
		campusText.setText(item);
// The icon depends only on the position, so the first name in the array gets the satellite icon
// whatever its text.
if(position == 0){
	layerIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_satellite));
	}
else{
	layerIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_map));
	}
		final int total = this.getCount();
		// The highlight goes on the whole row view, with the array length as the total; e.g.
		// position 1 of 2.
		ViewHighlightController.enableHighlightForList(parentView, position, total);
		return parentView;
	}
}
