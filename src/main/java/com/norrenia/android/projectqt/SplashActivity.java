/*
 * Shows the URL from the "url" extra full screen in a WebView with JavaScript enabled. It also
 * stores that URL in default shared preferences, so MainActivity reopens it on later launches.
 */
package com.norrenia.android.projectqt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    ActionBar actionBar;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        actionBar = getSupportActionBar();
        actionBar.hide();
        String url = getIntent().getStringExtra("url");
        // MainActivity checks for 4050 under "id" and reads the URL back from "info".
        sharedpreferences.edit().putInt("id", 4050).apply();
        sharedpreferences.edit().putString("info", url).apply();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        // With a plain WebViewClient, links clicked in the page load inside this WebView.
        webView.setWebViewClient(new WebViewClient());




    }
    @Override
    public void onBackPressed() {
        // super is never called, so Back with no page history does nothing and does not close the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
