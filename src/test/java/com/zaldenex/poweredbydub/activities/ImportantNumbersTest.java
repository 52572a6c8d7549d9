/*
 * Drives the important-numbers screen end to end under Robolectric, with the Servers rule as
 * backend. It checks the list grouped by first letter, narrowing by the search box, and opening an
 * entry's detail. It then checks the call, e-mail and map actions started from that detail. One
 * test walks the path in order, because each step's activity is taken from the one before through
 * Host.next.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Host;
import stubs.Servers;

/** Important numbers by letter, prefix search, the detail with photo, address on a map, call, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ImportantNumbersTest {

	@Rule
	public Servers servers = new Servers();

	/**
	 * Reads the first row of a detail container and returns the text of that row's child at index
	 * 1, which holds the value.
	 */
	private static String value(Activity detail, int container) {
		ViewGroup row = (ViewGroup) ((ViewGroup) detail.findViewById(container)).getChildAt(0);
		return ((TextView) row.getChildAt(1)).getText().toString();
	}

	@Test
	public void groupsSearchesAndShowsAnEntry() {
		Activity numbers = HomeGrid.open(Host.home("Dubois University"), "Important #'s");
		ExpandableListView list = ((ImportantNoScreen) numbers).getExpandableListView();
		// The expected string gives each letter followed by its entries in brackets, with groups
		// separated by spaces, so both grouping and order are checked.
		assertTrue(Host.settle(() -> ("A[Admissions Office] B[Bookstore] C[Campus Police, Counseling Center] "
				+ "F[Financial Aid] H[Health Services] I[IT Help Desk] R[Registrar]").equals(HomeGrid.shown(list))));
		EditText search = numbers.findViewById(R.id.search_box);
		// "zz" matches no entry, so no group is left and the empty view is shown; "c" then keeps
		// only the C group, with both of its entries.
		search.setText("zz");
		assertEquals("", HomeGrid.shown(list));
		assertEquals(View.VISIBLE, numbers.findViewById(android.R.id.empty).getVisibility());
		search.setText("c");
		assertEquals("C[Campus Police, Counseling Center]", HomeGrid.shown(list));

		// Group 0, child 0 is counted in the filtered list, so it is Campus Police and not the
		// first entry of the full list.
		HomeGrid.tap(list, 0, 0);
		Activity detail = Host.next();
		assertEquals("Campus Police", ((TextView) detail.findViewById(R.id.contact_summary)).getText().toString());
		// The photo is checked through Host.settle as a lambda, so the drawable can be tested
		// again instead of only at this instant.
		assertTrue(Host.settle(() -> ((ImageView) detail.findViewById(R.id.contact_photo)).getDrawable() != null));
		assertEquals("Student Center\n140 College Ave\nLakeport  01234", value(detail, R.id.addressContainer));

		((ViewGroup) detail.findViewById(R.id.phoneContainer)).getChildAt(0).performClick();
		// getNextStartedActivity takes the intent off the queue, so the e-mail click below reads
		// its own intent.
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL + " tel:555-0199", call.getAction() + " " + call.getData());
		((ViewGroup) detail.findViewById(R.id.emailContainer)).getChildAt(0).performClick();
		// The e-mail button starts a chooser, and the mail intent itself is the chooser's
		// EXTRA_INTENT.
		Intent mail = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("police@school.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		((ViewGroup) detail.findViewById(R.id.addressContainer)).getChildAt(0).performClick();
		Activity map = Host.next();
		ItemizedOverlay<?> pins = (ItemizedOverlay<?>) ((MapView) map.findViewById(R.id.mapview)).getOverlays().get(0);
		assertEquals("Campus Police", pins.getItem(0).getTitle());
		assertEquals("41304400,-72921200", pins.getItem(0).getPoint().toString()); // the Student Center
	}
}
