/*
 * Shows directory search results as a flat list, sorted once by DirectoryListComparator in the
 * constructor. Each row reuses the roster_entry layout and shows the entry's preferred name. The
 * row's position and the total count are passed to the highlight helper.
 */
package com.zaldenex.poweredbydub.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldenex.poweredbydub.activities.R;
import com.zaldenex.poweredbydub.manager.comparator.DirectoryListComparator;
import com.zaldenex.poweredbydub.model.DirectoryResultEntry;
import com.zaldenex.poweredbydub.model.DirectoryResultList;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;

import java.util.Collections;
import java.util.Vector;

public class DirectoryResultListAdapter extends BaseAdapter
{
	private final LayoutInflater inflater;
	/**
	 * The vector returned by the result list, held by reference; the constructor sorts this same
	 * vector in place.
	 */
	private final Vector entries;

	public DirectoryResultListAdapter(Context applicationContext, DirectoryResultList directoryResult)
	{
		super();
		if(applicationContext==null || directoryResult==null)
		{
			throw new IllegalArgumentException("first two arguments for DirectoryResultListAdapter can be null");
		}
		this.inflater = LayoutInflater.from(applicationContext);
		this.entries = directoryResult.getAllEntries();
		Collections.sort(entries, new DirectoryListComparator());
	}
	@Override
	public int getCount()
	{
		return entries.size();
	}

	@Override
	public Object getItem(int index)
	{
		return entries.get(index);
	}

	@Override
	public long getItemId(int index)
	{
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.roster_entry, null);
		}

		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		View border = convertView.findViewById(R.id.roster_entry_border);

		// Items are cast to DirectoryResultEntry, so the result vector must hold only that type.
		DirectoryResultEntry directoryEntry = (DirectoryResultEntry) this.getItem(position);
		int noOfEntries = this.getCount();

		if(directoryEntry!=null)
		{
			// The entry is stored as the row's tag so that code handling a row click can read it
			// back from the view.
			convertView.setTag(directoryEntry);
			if(directoryEntry.getPreferredName()!=null)
			{
				text1.setText(directoryEntry.getPreferredName());
			}


			if(border!=null)
			{
				ViewHighlightController.enableHighlightForList(border, position, noOfEntries);
			}

		}
		return convertView;
	}

}
