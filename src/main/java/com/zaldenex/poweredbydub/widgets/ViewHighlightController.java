/*
 * Static helpers that give views in a grouped list a border drawable matching their position
 * (single item, first, last or middle) and swap in a highlighted variant on touch, focus or
 * selection. Every method that takes a position picks the drawable by the same rule. A listSize of
 * 1 gives the full border, index 0 the top, index listSize - 1 the bottom, and anything else the
 * middle. The list-level methods install selection listeners that find the selected row's view and
 * apply enableHighlightForList to it.
 */
package com.zaldenex.poweredbydub.widgets;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.zaldenex.poweredbydub.activities.R;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

public class ViewHighlightController {

	private static final ILogger logger = Factory.getLogger(ViewHighlightController.class);


	/**
	 * Treats the view as the only item of a one-element list, so it gets the full white and orange
	 * borders.
	 */
	public static void enableHighlight(View myView) {
		enableHighlight(myView, 0, 1);
	}

	public static void enableHighlight(final View myView, int index, int listSize) {

		if (null != myView) {

			int myResource;
			int highlightedResource;


			// Example: for listSize 3, index 0 gives the top pair, index 2 the bottom pair and
			// index 1 the middle pair. The single-item test comes first, so index 0 of a one-item
			// list still gets the full border.
			if (1 == listSize) {
				myResource = R.drawable.white_border;
				highlightedResource = R.drawable.orange_border;
			} else {
				if (0 == index) {
					myResource = R.drawable.white_border_top;
					highlightedResource = R.drawable.orange_border_top;
				} else if (index == (listSize - 1)) {
					myResource = R.drawable.white_border_bottom;
					highlightedResource = R.drawable.orange_border_bottom;
				} else {
					myResource = R.drawable.white_border_middle;
					highlightedResource = R.drawable.orange_border_middle;
				}
			}

			myView.setBackgroundResource(myResource);

			// DOWN and MOVE show the highlight, while UP, CANCEL and any other action restore the
			// normal border. Returning false leaves the event to the view's other handlers, such
			// as click handling.
			myView.setOnTouchListener(
					new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() != MotionEvent.ACTION_DOWN && MotionEvent.ACTION_MOVE != event.getAction()) {
								myView.setBackgroundResource(myResource);
							} else {
								myView.setBackgroundResource(highlightedResource);
							}
							return false;
						}
					}
					);
			final int finalHighlightedResource = highlightedResource;
			final int myFinalResource = myResource;
			// Made focusable so keyboard or trackball focus can drive the same highlight as touch.
			myView.setFocusable(true);
			myView.setOnFocusChangeListener(
					new View.OnFocusChangeListener() {
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								myView.setBackgroundResource(finalHighlightedResource);
							} else {
								myView.setBackgroundResource(myFinalResource);
							}
						}
					}
					);
		}
	}


	/**
	 * Sets only the view's selected state on touch, leaving the highlighted look to whatever the
	 * rounded-corner drawable shows for that state.
	 */
	public static void enableHighlightForList(final View myView, int index, int listSize) {

		if (null != myView) {

			int myResource;


			if (1 == listSize) {
				myResource = R.drawable.rounded_corner;
			} else {
				if (0 == index) {
					myResource = R.drawable.rounded_corner_top;
				} else if (index == (listSize - 1)) {
					myResource = R.drawable.rounded_corner_bottom;
				} else {
					myResource = R.drawable.rounded_corner_middle;
				}
			}

			myView.setBackgroundResource(myResource);

			myView.setOnTouchListener(
					new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							if (event.getAction() != MotionEvent.ACTION_DOWN && MotionEvent.ACTION_MOVE != event.getAction()) {

								myView.setSelected(false);

							} else {
								myView.setSelected(true);
							}
							return false;
						}
					}
					);
		}
	}

	public static void setRoundedBackground(final View myView, int index, int listSize){
		if (null != myView) {

			int myResource;

			if (1 == listSize) {
				myResource = R.drawable.white_border;
			} else {
				if (0 == index) {
					myResource = R.drawable.white_border_top;
				} else if (index == (listSize - 1)) {
					myResource = R.drawable.white_border_bottom;
				} else {
					myResource = R.drawable.white_border_middle;
				}
			}

			myView.setBackgroundResource(myResource);
		}
	}

	/**
	 * Follows the same position rule as the methods above but returns the drawable id instead of
	 * applying it, so callers can set it themselves.
	 */
	public static int getNormalBackground(int index, int listSize){

		int myResource;

		if (1 == listSize) {
			myResource = R.drawable.white_border;
		} else {
			if (0 == index) {
				myResource = R.drawable.white_border_top;
			} else if (index == (listSize - 1)) {
				myResource = R.drawable.white_border_bottom;
			} else {
				myResource = R.drawable.white_border_middle;
			}
		}
		return myResource;
	}

	/**
	 * The orange counterpart of getNormalBackground, chosen by the same position rule.
	 */
	public static int getHighLightedBackground(int index, int listSize){
		int myResource;

		if (1 == listSize) {
			myResource = R.drawable.orange_border;
		} else {
			if (0 == index) {
				myResource = R.drawable.orange_border_top;
			} else if (index == (listSize - 1)) {
				myResource = R.drawable.orange_border_bottom;
			} else {
				myResource = R.drawable.orange_border_middle;
			}
		}

		return myResource;
	}

	public static void unHighlightView(final View myView, int index, int listSize) {
		if (null != myView) {

			int myResource;

			if (1 == listSize) {
				myResource = R.drawable.white_border;
			} else {
				if (0 == index) {
					myResource = R.drawable.white_border_top;
				} else if (index == (listSize - 1)) {
					myResource = R.drawable.white_border_bottom;
				} else {
					myResource = R.drawable.white_border_middle;
				}
			}
			myView.setBackgroundResource(myResource);
		}
	}

	public static void enableHighlightForExpandableList(final ExpandableListView expandListView, final int borderViewId) {

		expandListView.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {

						// The flat list position is converted to a packed group/child position.
						// For a group row the child part is -1, so the check below skips group
						// headers and only child rows are highlighted.
						long expandableStatus = expandListView.getExpandableListPosition(position);
						int childPosition = ExpandableListView.getPackedPositionChild(expandableStatus);
						int groupPosition = ExpandableListView.getPackedPositionGroup(expandableStatus);

						// The size used for the top, middle or bottom choice is the child count of
						// the selected row's group, so borders are worked out within each group.
						int elementSize = expandListView.getExpandableListAdapter().getChildrenCount(groupPosition); 

						if (childPosition >= 0) {
							View borderView = view.findViewById(borderViewId);
							enableHighlightForList(borderView, childPosition, elementSize);
							borderView.setPressed(true);
						}


					}
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
	}

	public static void enableHighlightForList(final ListView listView, final int borderViewId) {

		listView.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> adapterView, View view,
							int position, long id) {

						int childPosition = position;
						// elementSize is the list's total item count, not just the child views
						// laid out at the moment.
						int elementSize =listView.getCount(); 

						// Finds the border view inside the selected row by the id the caller
						// gives, so each row layout must contain a view with that id.
						if (childPosition >= 0) {
							View borderView = view.findViewById(borderViewId);
							enableHighlightForList(borderView, childPosition, elementSize);
							borderView.setPressed(true);
						}


					}
					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
	}

	/**
	 * Variant for rows with no inner border view; the selected row itself is styled.
	 */
	public static void enableHighlightForList(final ListView listView) {

		listView.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {

					public void onItemSelected(AdapterView<?> adapterView, View view,
							final int position, long id) {

						int childPosition = position;
						int elementSize =listView.getCount(); 

						if (childPosition >= 0) {

							// The row is looked up among the list's child views by its offset from
							// the first visible position, and the whole row gets the background.
							View internalView = listView.getChildAt(position - listView.getFirstVisiblePosition());
							enableHighlightForList(internalView, childPosition, elementSize);
							internalView.setPressed(true);
						}
					}

					public void onNothingSelected(AdapterView<?> adapterView) {
					}
				});
	}

}
