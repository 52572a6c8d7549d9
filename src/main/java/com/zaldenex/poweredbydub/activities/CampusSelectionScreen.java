/*
 * Lists the campuses held by ApplicationContextManager and lets the user pick one as the preferred
 * campus in MapsManager. A tap stores the campus's XdLoc value, compares it with the previous
 * preference and returns to the caller with an "IsCampusChanged" boolean before finishing. With no
 * campus list the screen logs an error and closes at once.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zaldenex.poweredbydub.activities.adapters.CampusListAdapter;
import com.zaldenex.poweredbydub.manager.ApplicationContextManager;
import com.zaldenex.poweredbydub.manager.MapsManager;
import com.zaldenex.poweredbydub.model.Campus;
import com.zaldenex.poweredbydub.widgets.ViewHighlightController;
import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

import java.util.List;

public class CampusSelectionScreen extends ListActivity {
	
	private static final ILogger logger = Factory.getLogger(CampusSelectionScreen.class);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campus_selection);
		logger.log(ILogger.DEBUG, "onCreate started");
		final List<Campus> campusList = ApplicationContextManager.getInstance()
				.getCampusList();
		
		if (campusList != null) {
			final ListView listView = getListView();			
			CampusListAdapter adapter = new CampusListAdapter(getApplicationContext(),
					campusList);
			ViewHighlightController.enableHighlightForList(listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					// Ignores positions outside the list, such as those of any extra rows.
					if (position >= 0 && position < campusList.size()) {
						Campus campus = campusList.get(position);
						Object previousCampus = MapsManager.getInstance().getPreferredCampus();
						
						// Having no previous preference counts as a change, so the first pick
						// always reports true.
						boolean isCampusChanged = previousCampus == null
								|| !previousCampus.equals(campus.getXdLoc());
						logger.log(ILogger.DEBUG, "campus.getXdLoc = "+campus.getXdLoc());
						logger.log(ILogger.DEBUG, "isCampusChanged = "+isCampusChanged);
						MapsManager.getInstance().setPreferredCampus(campus.getXdLoc());
					
						CampusListAdapter adapter = new CampusListAdapter(getApplicationContext(),
									campusList);
						listView.setAdapter(adapter);
						Intent result = new Intent();	
						// The "IsCampusChanged" extra tells whether the preferred campus changed.
						result.putExtra("IsCampusChanged", isCampusChanged);
						// The result code is RESULT_CANCELED even after a pick, so callers must
						// read the extra rather than the code.
						setResult(RESULT_CANCELED, result);
						finish();
					}
				}

			});

		}else{
			logger.log(ILogger.ERROR, "courselist is null onCreate");
		    finish();
		}
	
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
