package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.melririx.common.Factory;
import com.melririx.logging.ILogger;
import com.melririx.utils.Text;

/**
 * This activity shows each news article/ blog /update details
 */
public class NewsDetailScreen extends Activity {

	/**
	 * Logger instance for this class
	 */
	private static final ILogger logger = Factory.getLogger(NewsDetailScreen.class);

	/**
	 * Overridden onCreate which sets up the view
	 * @param savedInstanceState
	 */

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		try {
			// Must come before setContentView(), or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			setContentView(R.layout.news_details);

			final String newsUrl = getIntent().getStringExtra("news_url");
			final String newsContent = getIntent().getStringExtra("news_content");
			final String newsTitle = getIntent().getStringExtra("news_title");
			
			Button backButton = (Button) findViewById(R.id.backButton);
			backButton.setText("News");

			// call to load the webview with the supplied Url.
			WebView webView = (WebView) findViewById(R.id.webview);
			if(webView != null) {
				// A non-blank URL is loaded with JavaScript enabled. Otherwise newsContent is
				// shown as inline HTML with JavaScript off, and the browser button is hidden.
				if(newsUrl != null && newsUrl.trim().length() > 0) {
					webView.getSettings().setJavaScriptEnabled(true);
					webView.setWebViewClient(new NewsWebViewClient());
					webView.loadUrl(newsUrl);
				} else {
					Button browserButton = (Button) findViewById(R.id.browserbutton);
					browserButton.setVisibility(View.GONE);
					webView.getSettings().setJavaScriptEnabled(false);
					webView.loadData(newsContent, "text/html", "utf-8");
				}
			}

			backButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					finish();
				}
			});

			Button browserButton = (Button) findViewById(R.id.browserbutton);

			TextView title = (TextView) findViewById(R.id.actiontitle);

			if(newsTitle != null) {
				if (getResources().getConfiguration().orientation ==
						Configuration.ORIENTATION_LANDSCAPE) {
					// Landscape allows a longer title (30) than portrait (10).
					title.setText(Text.truncateForDisplay(newsTitle, 30));
				} else {
					title.setText(Text.truncateForDisplay(newsTitle, 10));
				}
			}

			// call that used to load the external browser with the supplied Url.
			browserButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(final View v) {
					// A blank URL makes the button do nothing. Only the scheme is lowercased before
					// the browser gets the URL; path and query keep their case.
					if(newsUrl != null && newsUrl.trim().length() > 0) {
						Intent browserIntent = new Intent(
								Intent.ACTION_VIEW);
						Uri hyperLink = Uri.parse(newsUrl);
						if (hyperLink.getScheme() != null) {
							hyperLink = hyperLink.buildUpon().scheme(hyperLink.getScheme().toLowerCase()).build();
						}
						browserIntent.setData(hyperLink);
						startActivity(browserIntent);
					}
				}
			});
		} catch (Exception exception) {
			// Any setup failure is logged, and the screen stays partly set up.
			logger.log(ILogger.ERROR, "Got the following Exception \n");
			exception.printStackTrace();
		}
	}

	/**
	 * Subclass that extends WebViewClient.
	 */
	private class NewsWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
