/*
 * Loads the privacy policy page into a full-screen WebView with JavaScript enabled and no title
 * bar.
 */
package com.zaldenex.poweredbydub.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DubPrivacyPolicyScreen extends Activity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dub_privacy_policy);
        
        WebView webview = (WebView) findViewById(R.id.webview_privacy_policy);
        webview.getSettings().setJavaScriptEnabled(true);
        String termsconditionLink = "https://www.vendor.example/terms#privacy";
        
        webview.setWebViewClient(new PrivacyPolicyWebViewClient());
        webview.loadUrl(termsconditionLink);
    }
    
    private class PrivacyPolicyWebViewClient extends WebViewClient {

        /**
         * Loading the URL in the same view and returning true keeps every followed link inside
         * this WebView instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
