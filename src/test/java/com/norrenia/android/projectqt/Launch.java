package com.norrenia.android.projectqt;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: does the launcher's part under Robolectric, twice, and prints each page shown.
// mvn -q test -Dtest=Launch -DdeferredLink=<link>
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        for (int i = 1; i <= 2; i++) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent intent = shadowOf(main).getNextStartedActivity();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            System.out.println("Launch " + i + ": " + shadowOf(splash.webView).getLastLoadedUrl());
        }
    }
}
