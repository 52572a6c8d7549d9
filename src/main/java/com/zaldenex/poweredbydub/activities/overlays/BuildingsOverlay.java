package com.zaldenex.poweredbydub.activities.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Pins for buildings on a map, all drawn with the same marker.
 */
public class BuildingsOverlay extends ItemizedOverlay<OverlayItem> {

	private final List<OverlayItem> overlays = new ArrayList<OverlayItem>();

	public BuildingsOverlay(Context context, Drawable defaultMarker) {
		super(defaultMarker);
	}

	/**
	 * The listener is told when focus moves to one of the pins.
	 */
	public BuildingsOverlay(Context context, Drawable defaultMarker,
			ItemizedOverlay.OnFocusChangeListener listener) {
		this(context, defaultMarker);
		setOnFocusChangeListener(listener);
	}

	/**
	 * Adds one pin and hands the new list to the map.
	 */
	public void addOverlay(OverlayItem overlay) {
		overlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlays.get(i);
	}

	@Override
	public int size() {
		return overlays.size();
	}
}
