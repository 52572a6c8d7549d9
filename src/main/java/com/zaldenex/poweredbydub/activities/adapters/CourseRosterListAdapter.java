/*
 * Backs a flat, optionally filtered list of course roster entries. The constructor either keeps
 * every entry or, when the search text is non-blank, keeps only entries whose first or last name
 * starts with that text, ignoring case. It then sorts the result with CourseRosterListComparator.
 * getView shows each name. When multiple selection is on, it swaps the row's image for a checkbox
 * whose checked state comes from the selectedEmails map. allowMultipleSelection and
 * setSelectedEmail change only state that getView reads, so they affect rows drawn after the call.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.comparator.CourseRosterListComparator;
import com.zaldenex.poweredbydub.model.MoodleClassRosterEntry;
import com.zaldenex.poweredbydub.model.MoodleClassRosterList;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class CourseRosterListAdapter extends BaseAdapter {
	private final Context context;
	private final LayoutInflater inflater;
	private final MoodleClassRosterList classRosterList;
	private final String searchText;
	private boolean allowMselection = false;
	private Vector entries;
	/**
	 * Map keyed by user email; getView checks only whether a key is present and ignores the
	 * values.
	 */
	Map<String, Object> selectedEmails = new HashMap<String, Object>();

	public CourseRosterListAdapter(Context context, MoodleClassRosterList classRosterList,
			String searchText) {
		super();
		if (context == null || classRosterList == null)
			throw new IllegalArgumentException(
					"first two arguments are required for CourseRosterListAdapter");
		this.context = context;
		this.classRosterList = classRosterList;
		
//  support search roster items			
		if(searchText!=null && !(searchText!=null && searchText.trim().length()==0))
		{						
			entries = new Vector();
			Vector rosterEntries = classRosterList.getAllEntries();
			for(Object obj : rosterEntries)
			{
				// In the filtering path, only MoodleClassRosterEntry objects are kept; other
				// objects in the roster vector are skipped.
				if(obj instanceof MoodleClassRosterEntry)
				{
					MoodleClassRosterEntry classRosterEntry = (MoodleClassRosterEntry) obj;
					searchText = searchText.toLowerCase();
					boolean found = false;
					if(classRosterEntry.getFirstName()!=null && classRosterEntry.getFirstName().toLowerCase().startsWith(searchText))
					{
						found = true;
					}else if(classRosterEntry.getLastName()!=null && classRosterEntry.getLastName().toLowerCase().startsWith(searchText))
					{
						found = true;
					}
					
					if(found)
					{
						entries.add(classRosterEntry);
					}						
				}
			}
		}
		else{
			// With no filter, the adapter uses the vector returned by getAllEntries directly, so
			// the sort below reorders that same vector.
			entries = classRosterList.getAllEntries();
		}
		
		// When the filter ran, the stored text is the lowercased form.
		this.searchText = searchText;
		
		inflater = LayoutInflater.from(context);
		if (entries != null && entries.size()>0)
			Collections.sort(entries, new CourseRosterListComparator());
		
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int index) {
		return entries.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.roster_entry, null);
		}
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		View border = convertView.findViewById(R.id.roster_entry_border);

		MoodleClassRosterEntry classRosterEntry = (MoodleClassRosterEntry) getItem(position);
		int noOfEntries = getCount();

		if (classRosterEntry != null) {
			convertView.setTag(classRosterEntry);
			text1.setText(classRosterEntry.getFirstName() + " "
					+ classRosterEntry.getLastName());
			if (allowMselection) {
				convertView.findViewById(R.id.img1).setVisibility(View.GONE);
				convertView.findViewById(R.id.roster_check_entry).setVisibility(View.VISIBLE);
				CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.email_checkbox);
				// The checkbox is tagged with its list position so that a checkbox listener can
				// map it back to getItem.
				checkBox.setTag(position);
				String userEmail = classRosterEntry.getUserEmail();
				// Both branches set the checked state explicitly, because a recycled row would
				// otherwise keep the checkbox state of the entry it showed before.
				if (selectedEmails.containsKey(userEmail)) {
					checkBox.setChecked(true);
				} else {
					checkBox.setChecked(false);
				}

			} else {
				convertView.findViewById(R.id.img1).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.roster_check_entry).setVisibility(View.GONE);
			}

			if (border != null) {
				ViewHighlightController.enableHighlightForList(border,
						position, noOfEntries);
			}

		}
		return convertView;
	}

	public void allowMultipleSelection(boolean allow) {
		this.allowMselection = allow;

	}

	public void setSelectedEmail(Map selectedEmail) {
		// Only the reference is stored, so later changes the caller makes to this map show up the
		// next time rows are drawn.
		this.selectedEmails = selectedEmail;

	}

}
