/*
 * Shows the splash logo for a number of seconds read from a string resource, then opens the next
 * screen and finishes. The delayed Runnable opens HomeScreen in Generic mode when an
 * InstitutionManager built from the institution URL already has a preferred config URL, and
 * InstitutionSelectorScreen in every other case. onDestroy removes the pending callback, so
 * leaving early opens nothing.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import com.zaldenex.poweredbydub.configuration.StaticImageMap;
import com.zaldenex.poweredbydub.manager.InstitutionManager;

/**
 * Splash screen for application
 * 
 * 
 */
public class SplashScreen extends Activity {

	public static final String BRANDED = "Branded";
	public static final String GENERIC = "Generic";

	private Handler h;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// no title bar
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.splash);
			ImageView imageView = (ImageView) findViewById(R.id.splash_image);
			imageView.setImageResource(StaticImageMap.getSplashLogo());
			h = new Handler();
			// Seconds from the resource are multiplied by 1000, e.g. "3" gives 3000 ms; a
			// non-numeric value throws NumberFormatException, which the catch logs, and no screen
			// is opened.
			long delayedTime = Long.parseLong(getApplicationContext().getString(R.string.SPLASH_SCREEN_SECONDS));
			h.postDelayed(runAfterSplashTime, 1000 * delayedTime);
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception in SplashScreen");
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (h != null) {
			h.removeCallbacks(runAfterSplashTime);
		}
		super.onDestroy();
	}

	/**
	 * A single instance, set when the activity is constructed, so the Runnable that onCreate posts
	 * is the same one onDestroy removes.
	 */
	private final Runnable runAfterSplashTime = new Runnable() {
		public void run() {
			Intent intent = null;
			String applicationMode = getApplicationContext().getString(R.string.APPLICATION_TYPE);

			if (GENERIC.equals(applicationMode)) {
				String url = getApplicationContext().getString(R.string.INSTITUTION_URL);
				InstitutionManager institutionManager = new InstitutionManager(url);

				if (null != institutionManager.getPreferredConfigUrl()) {
					intent = new Intent(getApplicationContext(), HomeScreen.class);
				} else {
					intent = new Intent(getApplicationContext(), InstitutionSelectorScreen.class);
				}
			} else {
				getApplicationContext().getString(R.string.BRAND_CONFIG_PATH);
				intent = new Intent(getApplicationContext(), InstitutionSelectorScreen.class);
			}
			startActivity(intent);
			// Finishing removes the splash from the back stack.
			finish();
		}
	};
}
