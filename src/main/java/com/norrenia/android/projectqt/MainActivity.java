/*
 * Picks the URL that SplashActivity shows and passes it in the "url" extra. Each launch reads
 * default shared preferences. If SplashActivity has marked an earlier run, the saved URL opens at
 * once. It then asks AppLinkData for a deferred app link. A link whose first path segment is
 * "promo" becomes a query URL. Any other link, or none, falls back to gameUrl.
 */
package com.norrenia.android.projectqt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.applinks.AppLinkData;

public class MainActivity extends AppCompatActivity {
    private String pageUrl;
    String linkData;
    private String gameUrl = "https://site.example/game/";
     ActionBar actionBar;
    /**
     * Set in onCreate only when a saved URL was reopened. The fetch callback reads it later.
     */
    private Boolean reopened = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        actionBar = getSupportActionBar();
        actionBar.hide();


        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The default 0 covers a first install. SplashActivity writes 4050 whenever it opens, so
        // the branch below holds on every later launch.
        int id = sharedpreferences.getInt("id", 0);
        String info = sharedpreferences.getString("info", "blya");
        // All branches share this intent. Each branch sets "url" before starting it.
        Intent intent = new Intent(MainActivity.this, SplashActivity.class);
        if (id == 4050) {
            reopened = true;
            pageUrl = info;
            intent.putExtra("url", pageUrl);
            startActivity(intent);
        }

        AppLinkData.fetchDeferredAppLinkData(this, getString(R.string.facebook_app_id),
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        // reopened is set before the fetch starts. On a repeat launch the callback
                        // then returns without starting SplashActivity a second time.
                        if (reopened)
                            return;
                        Log.i("deeplink", "true");

                        if (appLinkData != null) {

                            linkData = appLinkData.getTargetUri().toString();

                            String[] tokens = linkData.split("/");
                            if (tokens.length > 3 && tokens[3].equals("promo")) {
                                // Host becomes the id, path segments after "promo" become s1, s2, ...
                                String url = "https://site.example/?id=";
                                for (int i = 0; i < tokens.length; i++) {
                                    if (i == 2) {
                                        // Decoding before encoding keeps an already
                                        // percent-escaped segment from being escaped a second
                                        // time.
                                        url += Uri.encode(Uri.decode(tokens[2]));
                                    }
                                    if (i > 3) {
                                        url += "&s" + (i - 3) + "=" + Uri.encode(Uri.decode(tokens[i]));
                                    }
                                    pageUrl = url;
                                }
                                intent.putExtra("url", pageUrl);
                                startActivity(intent);
                            } else {
                                // A link whose fourth token is not "promo" falls back to gameUrl. A
                                // missing link does the same.
                                pageUrl = gameUrl;
                                intent.putExtra("url", pageUrl);
                                startActivity(intent);
                            }
                        } else {
                            // A null appLinkData means no deferred link was found for this
                            // install.
                            pageUrl = gameUrl;
                            intent.putExtra("url", pageUrl);
                            startActivity(intent);
                        }
                    }
                }
        );
    }

}
