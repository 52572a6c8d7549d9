/*
 * Shows a grid of social profile icons. Each grid item's field list is cast to a
 * SocialProfileField, and its card context string selects a drawable from a static map. Unknown
 * contexts fall back to the generic icon. Each cell is a bare ImageView, created once and then
 * reused.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zaldenex.poweredbydub.activities.R;
import com.melririx.dto.MasterCardWrapperGroupData;
import com.melririx.dto.masterCard.SocialProfileField;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SocialProfileGridAdapter extends BaseAdapter {

	/**
	 * Shared by all instances and filled once when the class loads. Keys are matched exactly, so a
	 * context of "Facebook" does not match "FaceBook" and gets the default icon.
	 */
	private static final Map<String, Integer> imageMap = new HashMap<String, Integer>();

	static {
		imageMap.put("Del.icio.us", R.drawable.iconother);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
		imageMap.put("FaceBook", R.drawable.icon_facebook);
	}

	private final Context context;
	private final Vector socialProfiles;

	public SocialProfileGridAdapter(Context context, Vector socialProfiles) {
		this.context = context;
		this.socialProfiles = socialProfiles;
	}

	public int getCount() {
		return socialProfiles.size();
	}

	public Object getItem(int position) {
		return socialProfiles.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		MasterCardWrapperGroupData mcAssignmentGroupData = (MasterCardWrapperGroupData) getItem(position);
		// getFieldIdList() must return a SocialProfileField, or this cast throws
		// ClassCastException.
		SocialProfileField socialProfileField = (SocialProfileField) mcAssignmentGroupData.getFieldIdList();
		String key = socialProfileField.getStrCardContext();
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(context);
			// AbsListView.LayoutParams takes sizes in pixels, so the cell size does not scale with
			// screen density.
			imageView.setLayoutParams( new AbsListView.LayoutParams( 40, 40));
		} else {
			// The cast holds because this method only ever returns ImageViews, so any recycled
			// view it receives is one.
			imageView = (ImageView) convertView;
		}
		// The default applies when the key is absent or null, since HashMap.get returns null in
		// both cases.
		Integer resId = R.drawable.iconother;
		if ( imageMap.get( key ) != null ) {
			resId = imageMap.get(key);
		}
		imageView.setImageResource( resId );
		return imageView;
	}

}
