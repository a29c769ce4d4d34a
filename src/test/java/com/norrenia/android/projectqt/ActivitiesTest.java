/*
 * Tests how MainActivity turns a deferred link into the url it passes on, and how SplashActivity
 * loads, reuses and navigates back through that url, all under Robolectric. The link reaches the
 * app through the system property "deferredLink", which AppLinkData reads and hands over, or hands
 * null when it is unset.
 */
package com.norrenia.android.projectqt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    private static final String GAME = "https://site.example/game/";

    @After
    public void clearLink() {
        // Clearing the property keeps one test's link from reaching the next test's launch.
        System.clearProperty("deferredLink");
    }

    private Intent launch(String link) {
        // A null link leaves the property unset, so the handler receives null, the no-ad case.
        if (link != null) {
            System.setProperty("deferredLink", link);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void promoLinkOpensSiteWithPartsEncodedOnce() {
        // Host and path parts become id, s1 and s2: "my%20shop" stays "my%20shop", not
        // "my%252520shop", and the raw "c d" becomes "c%20d".
        assertEquals("https://site.example/?id=my%20shop&s1=a%20b&s2=c%20d",
                launch("fbapp://my%20shop/promo/a%20b/c d").getStringExtra("url"));
    }

    @Test
    public void otherLinkOrNoLinkOpensGame() {
        assertEquals(GAME, launch(null).getStringExtra("url"));
        // The second path segment is "sale", not "promo", so this link falls back to the game url.
        assertEquals(GAME, launch("fbapp://shop/sale/a").getStringExtra("url"));
    }

    @Test
    public void splashLoadsAndStoresUrlThatLaterStartReopens() {
        Intent intent = launch("fbapp://shop/promo/a");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        String url = "https://site.example/?id=shop&s1=a";
        assertEquals(url, shadowOf(splash.webView).getLastLoadedUrl());

        // The second launch carries a different link, yet the first url comes back.
        Intent reopened = launch("fbapp://other/promo/b");
        assertEquals(url, reopened.getStringExtra("url"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void backGoesBackInWebViewAndStaysOpenWithoutHistory() {
        Intent intent = new Intent().putExtra("url", GAME);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(splash.webView).pushEntryToHistory(GAME);
        shadowOf(splash.webView).pushEntryToHistory("https://site.example/page");
        splash.onBackPressed();
        assertEquals(GAME, splash.webView.getUrl());
        // Only one history entry remains, so this back press must not close the activity.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
    }
}
