/*
 * Uses a WebView built in code as the whole screen and loads Globals.privacyPolicy into it once,
 * when the activity is created.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnenex.makemeoldfaceapp.SplashExit.Global.Globals;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, taps on links load inside this WebView instead of going to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Globals.privacyPolicy);
    }
}
