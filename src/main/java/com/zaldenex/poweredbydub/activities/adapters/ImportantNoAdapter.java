/*
 * Backs an expandable list of VCard entries grouped into ImportantNoSection objects. Each section
 * is a group headed by its section heading. Each VCard in the section's getImportantNos list is a
 * child row that shows only the card's name. getGroup and getChild return null for an out-of-range
 * position or a missing section or list. The caller's list is held by reference, and ids are
 * positions reported as stable.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.ImportantNoSection;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.model.vcard.VCard;

import java.util.List;

public class ImportantNoAdapter extends BaseExpandableListAdapter {

	private static final ILogger	logger					= Factory.getLogger(ImportantNoAdapter.class);

	private List<ImportantNoSection>	importantNoSections	= null;
	private final Context				context;
	private final LayoutInflater		inflater;

	/**
	 * A null context or section list is rejected; the inflater is built once and reused for all
	 * rows.
	 */
	public ImportantNoAdapter(final Context context,
			final List<ImportantNoSection> importantNoSections) {
		if ((context == null) || (importantNoSections == null)) {
			throw new IllegalArgumentException(
					"two arguments for ImportantNoAdapter can not be null");
		}
		this.context = context;
		this.importantNoSections = importantNoSections;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		// Each guard protects the next call: index range, then section, then its list, then child
		// range. Any miss returns null.
		if ((groupPosition < this.importantNoSections.size())
				&& (this.importantNoSections.get(groupPosition) != null)
				&& (this.importantNoSections.get(groupPosition).getImportantNos() != null)
				&& (childPosition < this.importantNoSections.get(groupPosition).getImportantNos()
						.size())) {
			return this.importantNoSections.get(groupPosition).getImportantNos().get(
					childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		// Child ids repeat across sections because the group position is not folded in.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			final boolean isLastChild, final View convertView, final ViewGroup parent) {

		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			// Child rows use the course_entry layout; only text1 and the border view are filled
			// here.
			view = this.inflater.inflate(R.layout.course_entry, null);
		}

		final TextView nameText = (TextView) view.findViewById(R.id.text1);
		final TextView noOfContactsText = (TextView) view.findViewById(R.id.text2);

		final View borderView = view.findViewById(R.id.course_entry_border);
		final VCard vcard = (VCard) getChild(groupPosition, childPosition);
		// This count is taken without the guards getChild uses, so the section and its list must
		// be present.
		final int noOfVcards = this.importantNoSections.get(groupPosition)
				.getImportantNos().size();
		if (vcard != null) {
			view.setTag(vcard);
			// The second text view is never written, so it keeps the text of the inflated layout
			// or of the recycled row.
			nameText.setText(vcard.getName());

			if (borderView != null) {
				// The highlight receives the child's position inside its section and that
				// section's entry count.
				ViewHighlightController.enableHighlightForList(borderView, childPosition,
						noOfVcards);
			}
		}
		return view;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		int noOfVcardsInGroup = 0;
		// A null section or a null list gives zero children. groupPosition must already be in
		// range, because it is passed to get before any check.
		if ((this.importantNoSections.get(groupPosition) != null)
				&& (this.importantNoSections.get(groupPosition).getImportantNos() != null)) {
			noOfVcardsInGroup = this.importantNoSections.get(groupPosition).getImportantNos()
					.size();
		}
		return noOfVcardsInGroup;
	}

	@Override
	public Object getGroup(final int groupPosition) {
		if (groupPosition < this.importantNoSections.size()) {
			return this.importantNoSections.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		return this.importantNoSections.size();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			final View convertView, final ViewGroup parent) {
		View itemView;
		if (convertView != null) {
			itemView = convertView;
		} else {
			itemView = this.inflater.inflate(R.layout.course_term, null);
		}

		final ImportantNoSection importantNoSection = (ImportantNoSection) getGroup(groupPosition);

		// For an out-of-range group the header is returned without new text, so a recycled header
		// shows its previous heading.
		if (importantNoSection != null) {
			final TextView itemText = (TextView) itemView.findViewById(R.id.rowText1);// rowText
			itemText.setText(importantNoSection.getSectionHeading());
		}
		return itemView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(final int groupPosition, final int childPosition) {
		return true;
	}

}
