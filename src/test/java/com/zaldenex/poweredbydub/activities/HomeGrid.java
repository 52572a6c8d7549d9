package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import stubs.Host;

/** Taps for the tests of the module screens: a module icon on HomeScreen, a row of a grouped list. */
final class HomeGrid {

	private HomeGrid() {
	}

	/** Taps the module icon with this title on HomeScreen's grid; returns the screen it starts. */
	static Activity open(Activity home, String title) {
		Host.tapModule(home, title);
		return Host.next();
	}

	/** What a grouped list shows: "group[row, row] group[row]", each row by its first text. */
	static String shown(ExpandableListView list) {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		StringBuilder sb = new StringBuilder();
		for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
			sb.append(g == 0 ? "" : " ").append(text(adapter.getGroupView(g, false, null, list))).append("[");
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				sb.append(c == 0 ? "" : ", ").append(text(adapter.getChildView(g, c, false, null, list)));
			}
			sb.append("]");
		}
		return sb.toString();
	}

	/** Taps row c of group g (the group is expanded first). */
	static void tap(ExpandableListView list, int g, int c) {
		list.expandGroup(g);
		View row = list.getExpandableListAdapter().getChildView(g, c, false, null, list);
		list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
	}

	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			String text = text(((ViewGroup) view).getChildAt(i));
			if (text != null) {
				return text;
			}
		}
		return null;
	}
}
