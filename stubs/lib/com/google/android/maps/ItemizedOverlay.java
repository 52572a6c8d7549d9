/*
 * Plain stand-in for the Google Maps add-on (com.google.android.maps), which no package registry
 * serves. Only the members this tree calls are here; no map tiles are fetched or drawn.
 */
package com.google.android.maps;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** An overlay of items that share one marker; the subclass supplies the items. */
public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	/** Told when the focused item changes. */
	public interface OnFocusChangeListener {
		void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}

	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();
	private OnFocusChangeListener onFocusChangeListener;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Returns item i of the subclass's items. */
	protected abstract Item createItem(int i);

	/** The number of items the subclass holds. */
	public abstract int size();

	/** Takes in the subclass's items; called whenever they change. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		onFocusChangeListener = listener;
	}

	/** Item i as last populated. */
	public final Item getItem(int i) {
		return items.get(i);
	}

	/** Focuses the item, as a tap on its pin does, and tells the listener. */
	public void setFocus(Item item) {
		if (onFocusChangeListener != null) {
			onFocusChangeListener.onFocusChanged(this, item);
		}
	}
}
