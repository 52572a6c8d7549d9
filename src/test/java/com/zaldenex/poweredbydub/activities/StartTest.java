/*
 * Covers first launch. The splash opens the institution selector, which can be searched and picked
 * from. A confirmed pick loads that institution's config and home grid, and a later splash goes
 * straight home. The second test shows that a refused config leaves no preferred config URL. It
 * also shows that three taps on the blank last row open a box where a config URL is typed by hand.
 */
package com.zaldenex.poweredbydub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zaldenex.poweredbydub.manager.ApplicationContextManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.Host;
import stubs.Servers;

/** Splash, the institution selector, the config and the home grid. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Rule
	public Servers servers = new Servers();

	/**
	 * Waits for the selector's adapter and lays out its rows, so getChildAt works on the returned
	 * list.
	 */
	private static ListView loadedList(Activity selector) {
		ListView list = ((InstitutionSelectorScreen) selector).getListView();
		assertTrue(Host.settle(() -> list.getAdapter() != null));
		shadowOf(list).populateItems();
		return list;
	}

	private static void tap(ListView list, int position) {
		// Passes a row view built by the adapter as the clicked view, so a position can be tapped
		// even if it was not laid out.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void choosesAnInstitutionThenGoesStraightHome() {
		Robolectric.buildActivity(SplashScreen.class).setup();
		Activity selector = Host.next();
		ListView list = loadedList(selector);
		assertEquals(4, list.getAdapter().getCount()); // three institutions and the blank row
		assertEquals("Dubois University", ((TextView) list.getChildAt(0)).getText().toString());

		((EditText) selector.findViewById(R.id.search)).setText("harb");
		shadowOf(list).populateItems();
		// "harb" leaves Harborview College and the blank row, hence 2.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Harborview College", ((TextView) list.getChildAt(0)).getText().toString());

		tap(list, 0);
		// The confirm alert names the chosen institution, and its OK button leads on to the home
		// screen.
		assertTrue(Host.alert().contains("Harborview College"));
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		Activity home = Host.next();
		assertTrue(home instanceof HomeScreen);
		// The modules table is read through Host.settle until it has three rows; the first row
		// holds three cells.
		assertTrue(Host.settle(() -> ((TableLayout) home.findViewById(R.id.modulesTable)).getChildCount() == 3));
		assertEquals("Harborview", ((TextView) home.findViewById(R.id.brandname)).getText().toString());
		TableRow first = (TableRow) ((TableLayout) home.findViewById(R.id.modulesTable)).getChildAt(0);
		assertEquals(3, first.getChildCount());
		assertEquals("Courses", ((TextView) ((android.view.ViewGroup) first.getChildAt(0)).getChildAt(1)).getText().toString());

		// A second splash goes straight home, because the chosen institution was kept.
		Robolectric.buildActivity(SplashScreen.class).setup();
		assertTrue(Host.next() instanceof HomeScreen);
	}

	@Test
	public void refusedConfigShowsTheErrorAndTheHiddenUrlBoxTakesAConfig() {
		Robolectric.buildActivity(SplashScreen.class).setup();
		Activity selector = Host.next();
		ListView list = loadedList(selector);
		tap(list, 2); // Quarry Ridge Institute, whose config the stand-in refuses
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonok).performClick();
		String error = selector.getString(R.string.error_no_data_found);
		assertTrue(Host.settle(() -> error.equals(Host.alert())));
		// The refused config sets no preferred config URL.
		assertNull(ApplicationContextManager.getInstance().getInstitutionManager().getPreferredConfigUrl());

		// The URL box is read only after three taps on the blank row.
		for (int i = 0; i < 3; i++) {
			tap(list, 3); // the blank last row
		}
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(R.id.institution_url_edit_box)).setText(servers.school.baseUrl() + "/config/dubu");
		box.findViewById(R.id.buttonok).performClick();
		Activity home = Host.next();
		assertTrue(Host.settle(() -> ((TableLayout) home.findViewById(R.id.modulesTable)).getChildCount() == 3));
	}
}
