/*
 * Lets the user pick maintenance actions with four check boxes and hands the choices back to the
 * calling activity. Apply puts a true boolean extra under the matching key for each checked box
 * and finishes with result code SETTINGS_RESULT. Unchecked boxes add no extra, so a missing key
 * means the action was not chosen. Cancel finishes without setResult, leaving the platform's
 * default canceled result.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class SettingsScreen extends Activity {
	
	public static final String REPAIR_DATABASE = "REPAIR_DATABASE";
	public static final String RESET_USER_SETTINGS = "RESET_USER_SETTINGS";
	public static final String FORGET_UNIVERSITY = "FORGET_UNIVERSITY";
	public static final String EMPTY_IMAGE_CACHE = "EMPTY_IMAGE_CACHE";
	
	/**
	 * Sent as the result code, not a request code, so the receiving activity matches it against
	 * resultCode.
	 */
	public static final int SETTINGS_RESULT = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any exception during setup is logged, and the screen stays with whatever listeners were
		// already attached.
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.settings);
			
			final CheckBox forgetUniversityCB = (CheckBox) findViewById(R.id.forget_university_checkbox);
			final CheckBox resetUserSettingsCB = (CheckBox) findViewById(R.id.reset_user_settings_checkbox);
			final CheckBox repairDatabaseCB = (CheckBox) findViewById(R.id.repair_database_checkbox);
			final CheckBox emptyImageCacheCB = (CheckBox) findViewById(R.id.empty_image_cache_checkbox);
			final Button applyButton = (Button) findViewById(R.id.apply);
			final Button cancelButton = (Button) findViewById(R.id.cancel);
			cancelButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();					
				}
			});
			
			applyButton.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent resultIntent = new Intent();
					
					if(resetUserSettingsCB.isChecked()) {
						resultIntent.putExtra(RESET_USER_SETTINGS, true);
					}
					if(repairDatabaseCB.isChecked()) {
						resultIntent.putExtra(REPAIR_DATABASE, true);
					}
					if(emptyImageCacheCB.isChecked()) {
						resultIntent.putExtra(EMPTY_IMAGE_CACHE, true);
					}
					if(forgetUniversityCB.isChecked()) {
						resultIntent.putExtra(FORGET_UNIVERSITY, true);
					}
					setResult(SETTINGS_RESULT, resultIntent);				
					finish();
				}
			});
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception in SettingsScreen");
			e.printStackTrace();
		}
	}

}
