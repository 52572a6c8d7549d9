/*
 * Backs an expandable list of contacts split into DubContactSection entries. Each section is a
 * group whose header shows its section heading. Each SemiParsedDubContact in the section is a
 * child row that shows the family name followed by the given name. getGroup and getChild return
 * null for an out-of-range position or a missing section or contact list. The caller's list is
 * kept by reference, and ids are positions.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.model.DubContactSection;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.dto.SemiParsedDubContact;
import com.melririx.logging.ILogger;

import java.util.List;

public class FriendsAdapter extends BaseExpandableListAdapter {

	private static final ILogger		logger	= Factory.getLogger(FriendsAdapter.class);

	private List<DubContactSection>	dubContactSections	= null;
	private final Context				context;
	private final LayoutInflater		inflater;

	/**
	 * Both arguments must be non-null; a single inflater is created here and shared by every row.
	 */
	public FriendsAdapter(final Context context, final List<DubContactSection> dubContactSections) {
		if ((context == null) || (dubContactSections == null)) {
			throw new IllegalArgumentException("two arguments for FriendsAdapter can not be null");
		}
		this.context = context;
		this.dubContactSections = dubContactSections;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(final int groupPosition, final int childPosition) {
		// The guards are ordered so each dereference happens only after the previous check passed.
		// For example, a section at index 1 with a null contact list yields null for any child
		// position.
		if ((groupPosition < this.dubContactSections.size())
				&& (this.dubContactSections.get(groupPosition) != null)
				&& (this.dubContactSections.get(groupPosition).getContacts() != null)
				&& (childPosition < this.dubContactSections.get(groupPosition).getContacts().size())) {
			return this.dubContactSections.get(groupPosition).getContacts().get(childPosition);
		}
		return null;
	}

	@Override
	public long getChildId(final int groupPosition, final int childPosition) {
		// Child ids ignore the group, so the same id repeats in each section.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
			final View convertView, final ViewGroup parent) {

		View view;
		if (convertView != null) {
			view = convertView;
		} else {
			view = this.inflater.inflate(R.layout.course_entry, null);
		}

		final TextView nameText = (TextView) view.findViewById(R.id.text1);
		final TextView noOfContactsText = (TextView) view.findViewById(R.id.text2);

		final View borderView = view.findViewById(R.id.course_entry_border);
		final SemiParsedDubContact contact = (SemiParsedDubContact) getChild(groupPosition,
				childPosition);
		// The size is read straight from the section, so the section and its contact list must
		// exist for any position the list asks about.
		final int noOfVcards = this.dubContactSections.get(groupPosition).getContacts()
				.size();
		if (contact != null) {
			view.setTag(contact);
			// The family name comes first: family "Lee" and given "Ana" show as "Lee Ana". getName
			// must be non-null.
			nameText.setText(contact.getName().getFamilyName() + " "
					+ contact.getName().getGivenName());
			
			if (borderView != null) {
				// Highlighting uses the child's place within its own section, e.g. child 0 of 3.
				ViewHighlightController.enableHighlightForList(borderView, childPosition,
						noOfVcards);
			}
		} else {
			view = null;
		}
		return view;
	}

	@Override
	public int getChildrenCount(final int groupPosition) {
		int noOfVcardsInGroup = 0;
		// A missing section or contact list counts as zero children. groupPosition itself must
		// already be in range, because get is called before any check.
		if ((this.dubContactSections.get(groupPosition) != null)
				&& (this.dubContactSections.get(groupPosition).getContacts() != null)) {
			noOfVcardsInGroup = this.dubContactSections.get(groupPosition).getContacts().size();
		}
		return noOfVcardsInGroup;
	}

	@Override
	public Object getGroup(final int groupPosition) {
		if (groupPosition < this.dubContactSections.size()) {
			return this.dubContactSections.get(groupPosition);
		}
		return null;
	}

	@Override
	public int getGroupCount() {
		return this.dubContactSections.size();
	}

	@Override
	public long getGroupId(final int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
			final ViewGroup parent) {
		View itemView;
		if (convertView != null) {
			itemView = convertView;
		} else {
			// Group headers share the course_term layout, and the heading goes into rowText1.
			itemView = this.inflater.inflate(R.layout.course_term, null);
		}

		final DubContactSection dubContactSection = (DubContactSection) getGroup(groupPosition);

		// An out-of-range group leaves the header as inflated or recycled, with no new text.
		if (dubContactSection != null) {
			final TextView itemText = (TextView) itemView.findViewById(R.id.rowText1);// rowText
			itemText.setText(dubContactSection.getSectionHeading());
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
