/*
 * Opens the URL passed as the "url" intent extra in an embedded WebView with JavaScript enabled,
 * keeping link clicks inside the view through HelpDeskWebViewClient. One button closes the screen
 * and another hands the same URL to an external browser.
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

/**
 * Web view activity which launches the URI embedded in the intent
 * 
 */
public class HelpDeskWebsiteActivity extends Activity {
	private final ILogger logger = Factory
			.getLogger(NotificationWebView.class);
	private int index;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.notification_webview);
			Button backButton = (Button) findViewById(R.id.backButton);
			// A null or blank URL leaves the WebView empty and makes the browser button do
			// nothing.
			url = getIntent().getStringExtra("url");
			backButton.setText("Info");

			WebView webView = (WebView) findViewById(R.id.webview);

			if (webView != null) {
				webView.getSettings().setJavaScriptEnabled(true);
				if (url != null && url.trim().length() > 0) {
					webView.setWebViewClient(new HelpDeskWebViewClient());
					webView.loadUrl(url);
				}
			}

			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Only finishes this activity, returning to whatever started it.
					HelpDeskWebsiteActivity.this.finish();
				}
			});
			Button browserButton = (Button) findViewById(R.id.browserbutton);
			browserButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (url != null && url.trim().length() > 0) {
						// Only the scheme is lowercased before the browser gets the URL; path and
						// query keep their case.
						Uri hyperLink = Uri.parse(url);
						if (hyperLink.getScheme() != null) {
							hyperLink = hyperLink.buildUpon().scheme(hyperLink.getScheme().toLowerCase()).build();
						}
						Intent browserIntent = new Intent(Intent.ACTION_VIEW);
						browserIntent.setData(hyperLink);
						startActivity(browserIntent);
					}
				}
			});

		} catch (Exception e) {
		}
	}

	private class HelpDeskWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the clicked URL into the same view and returning true keeps navigation in
			// this WebView instead of opening another app.
			view.loadUrl(url);
			return true;
		}
	}
}
