/*
 * Lists institutions for a selector. When a search text is given, the list is narrowed at
 * construction to institutions whose shown name starts with that text, ignoring case. The shown
 * name is the full name, or the display name when the full name is null or empty. The adapter
 * always reports one more row than it holds institutions, and that trailing row is blank, with a
 * null tag and a null item.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.InstitutionSelectorScreen;
import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.Institution;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

import java.util.Vector;

public class InstitutionSelectorAdapter extends BaseAdapter {
	private static final ILogger	logger	= Factory.getLogger(InstitutionSelectorScreen.class);

	private Context context = null;
	/**
	 * A raw Vector of Institution. After construction it is either the caller's Vector or the
	 * filtered copy, and every other method reads only this field.
	 */
	private Vector institutions = null;
	private Vector filteredInstitutions;

	public InstitutionSelectorAdapter(final Context context, final Vector institutions,
			final String searchTxt) {
		if (context == null || institutions == null) {
			throw new IllegalArgumentException(
					"Both arguments are required for InstitutionSelectionAdapter");
		}
		this.context = context;
		this.institutions = institutions;

		// A null or whitespace-only search keeps the whole given Vector, by reference, and
		// filteredInstitutions stays null.
		if (searchTxt == null || (searchTxt != null && searchTxt.trim().length() == 0)) {
			this.institutions = institutions;
			return;
		}
		
		// Keep only institutions whose name starts with the search text, ignoring case
		this.filteredInstitutions = new Vector();
		for (int i = 0; i < institutions.size(); i++) {
			// Every element must be an Institution, or this cast throws.
			final Institution institution = (Institution) institutions.get(i);
			Object obj = institution.getFullName();
			if(obj == null || obj.equals("")){
				obj = institution.getDisplayName();
			}
			// A name that is not a String is skipped rather than matched; this includes a null
			// display name, because instanceof is false for null.
			if (obj instanceof String) {
				boolean found = false;
				// Matching is a case-folded prefix test: "uni" keeps "University Hall" but drops
				// "Hall University".
				final String searchTextByName = searchTxt.toLowerCase();
				found = (obj != null)
						&& ((String) obj).toLowerCase().startsWith(searchTextByName);
				if(found){
					this.filteredInstitutions.addElement(institution);
				}
			}
		}
		this.institutions = this.filteredInstitutions;
	}

	@Override
	public int getCount() {
		// The extra 1 is the blank trailing row, so 3 matches give 4 rows and an empty list still
		// gives 1.
		return this.institutions.size() + 1;
	}

	@Override
	public Object getItem(final int position) {
		// The trailing row's position equals the size, so it gets null here.
		if (position < this.institutions.size()) {
			return this.institutions.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		TextView container;

		if (convertView == null) {
			// The institution_entry layout must inflate to a TextView, because the root is cast
			// directly.
			container = (TextView) LayoutInflater.from(this.context).inflate(
					R.layout.institution_entry, null);
		} else {
			container = (TextView) convertView;
		}
		if (position < (getCount() - 1)) {
			final Institution institution = (Institution) this.institutions.get(position);
			container.setTag(institution);

			Object obj = institution.getFullName();
			if(obj == null || obj.equals("")){
				obj = institution.getDisplayName();
			}
			// No instanceof check is made here, so the shown name must be text; in the unfiltered
			// case every institution is shown.
			container.setText((CharSequence) obj);
		} else {
			// Clearing both the text and the tag stops a recycled view from keeping an
			// institution's name on the blank row.
			container.setText("");
			container.setTag(null);
		}

		return container;
	}

}
