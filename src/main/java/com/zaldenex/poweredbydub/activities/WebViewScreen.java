/*
 * Signs the user in through SSO and shows the target page in a WebView. With a "url" extra, the
 * URL is UTF-8 encoded and passed to LoginManager to build POST credentials, which are posted to
 * the SSO login URL; without extras a fixed page loads instead. The back key steps through the
 * WebView history before leaving the activity.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldenex.poweredbydub.manager.LoginManager;

import java.net.URLEncoder;

public class WebViewScreen extends Activity {
	private String baseUrl = null;
	private WebView webView = null;
	final Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.webview);
			webView = (WebView) findViewById(R.id.web_engine);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new SSOWebViewClient());

			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				baseUrl = extras.getString("url");
				LoginManager loginManager = new LoginManager();
				String authURL = null;
				try {
					authURL = URLEncoder.encode(baseUrl, "UTF-8");
				} catch (Exception e) {
					// If encoding throws, the unencoded URL is passed to the credential builder.
					authURL = baseUrl;
				}
				String postData = loginManager.getRequiredSSOAuthPostCredentials(authURL);
				String loginURL = loginManager.getPostSSOURL();
				webView.postUrl(loginURL, postData.getBytes());
			} else {
				webView.loadUrl("http://google.com");
			}
		} catch (Exception e) {
			Log.e("ERROR", "Got following exception in SplashScreen");
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private class SSOWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading each link here and returning true keeps navigation inside this WebView
			// instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}
	}
}
