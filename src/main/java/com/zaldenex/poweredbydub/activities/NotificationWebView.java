/*
 * Shows a notification's link in an embedded WebView with JavaScript enabled, or, when the "url"
 * extra is null or blank, shows the "label" extra as HTML instead. NotificationWebViewClient loads
 * links clicked inside the page in the same WebView. The back button returns to
 * HomeNotificationDetailsScreen with the saved index and FLAG_ACTIVITY_CLEAR_TOP. The browser
 * button hands the URL to an external viewer.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;

public class NotificationWebView extends Activity   {

	private final ILogger logger = Factory.getLogger(NotificationWebView.class);

	private String url;
	private int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.notification_webview);
			Button backButton = (Button) findViewById(R.id.backButton);
			Bundle bundle = getIntent().getExtras();
			url = bundle.getString("url");
			String label = bundle.getString("label");
			index = bundle.getInt("index");
			backButton.setText(bundle.getString("back"));
			WebView browser = (WebView) findViewById(R.id.webview);
			if (browser != null) {
				browser.getSettings().setJavaScriptEnabled(true);
				if ((url != null) && (url.trim().length() > 0)) {
					// The custom client is set only for a non-blank URL, so pages reached from it
					// stay in this WebView.
					browser.setWebViewClient(new NotificationWebViewClient());
					browser.loadUrl(url);

				} else {
					browser.loadData(label, "text/html", "utf-8");
				}
			}

			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
						 HomeNotificationDetailsScreen.class);
					Bundle bundle = new Bundle();
					
					bundle.putInt("index", index);				
					intent.putExtras(bundle);
					// CLEAR_TOP reuses a details screen already in the task and closes the screens
					// above it, instead of stacking a new one.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					
				}

			});
			
			Button button = (Button) findViewById(R.id.browserbutton);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if ((url != null) && (url.trim().length() > 0)) {
						Intent myIntent = new Intent(Intent.ACTION_VIEW); 
						  Uri hyperLink = Uri.parse(url); 
						  // Only the scheme is lowercased, for example HTTP becomes http, because
						  // intent filters match schemes case-sensitively.
						  if (hyperLink.getScheme() != null) {
							  hyperLink = hyperLink.buildUpon().scheme(hyperLink.getScheme().toLowerCase()).build();
						  }
						  myIntent.setData(hyperLink); 
						  startActivity(myIntent); 
					}
				}
			});

		} catch (Exception ex) {
		}

	}

	private class NotificationWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps navigation inside this WebView instead
			// of handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
	
	

}
