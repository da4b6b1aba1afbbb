/*
 * Checks the static settings MyApplication holds after it reads the start-up config served by the
 * local server. Each nested class sets configLoaded to false before serving, so app() waits for a
 * fresh load instead of returning on a value left by an earlier run. Groups checks that a key
 * group applies only when complete, that single keys apply on their own, and that missing values
 * keep their defaults. BadAdType and FailedFetch check that unusable or unreachable config falls
 * back to the Start.io defaults.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.waterm3lon.ronaldowpp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.AppDriver;

/** The start-up settings the app reads from what the content server serves. */
@RunWith(Enclosed.class)
public class SettingsTest {
    /**
     * Waits up to 10000 ms for configLoaded, then returns the Robolectric application for resource
     * lookups.
     */
    static Application app() throws Exception {
        assertTrue(AppDriver.runUntil(() -> MyApplication.configLoaded, 10000));
        return RuntimeEnvironment.getApplication();
    }

    /** Served unity settings with one admob key and the startapp id missing. */
    @RunWith(RobolectricTestRunner.class)
    public static class Groups {
        @BeforeClass
        public static void serve() throws Exception {
            MyApplication.configLoaded = false;
            // Serves Unity with a game id, cannot_back, unity_x_admob and an interstitial interval
            // of 7, then removes admob_native and startapp_id so that two groups are incomplete.
            AppDriver.startServer().adSettings().put("ad_type", "unity").put("unity_game_id", "7654321")
                    .put("cannot_back", true).put("unity_x_admob", true).put("interval_interstitial_view", 7);
            AppDriver.server.adSettings().remove("admob_native");
            AppDriver.server.adSettings().remove("startapp_id");
        }

        @Test
        public void completeGroupsAndSingleKeysApplyIncompleteGroupsKeepDefaults() throws Exception {
            Application app = app();
            assertEquals("unity", MyApplication.adType);
            assertEquals("7654321", MyApplication.unityGameId);
            assertTrue(MyApplication.cannotBack);
            assertTrue(MyApplication.unityXAdmob);
            // With startapp_id removed, the id falls back to the string resource.
            assertEquals(app.getString(R.string.startapp_id), MyApplication.startappId);
            // the admob group lacks admob_native: none of it applies
            assertEquals(app.getString(R.string.ad_banner_id_home), MyApplication.admobBannerHomeId);
            assertEquals(app.getString(R.string.ad_open_app), MyApplication.admobOpenAppId);
            // These values were not changed by the test, so they show defaults and served values
            // side by side: 5 native ads, 4 total clicks and 4000 ms are defaults, the AppLovin id
            // comes as served, and the interval of 7 is the served override.
            assertEquals(5, MyApplication.admobNativeCount);
            assertEquals("served-applovin-rectangle", MyApplication.applovinRectangleId);
            assertEquals(7, MyApplication.intervalInterstitialView);
            assertEquals(4, MyApplication.maxTotalAdClick);
            assertEquals(4000, MyApplication.loadInterstitialViewAfter);
            // initAds started Unity and, with unity_x_admob, AdMob
            assertTrue(UnityAds.isInitialized());
            assertNull(MobileAds.checkLoad("any"));
        }
    }

    /** An ad_type value that is not JSON: initAds runs with the defaults (Start.io). */
    @RunWith(RobolectricTestRunner.class)
    public static class BadAdType {
        @BeforeClass
        public static void serve() throws Exception {
            MyApplication.configLoaded = false;
            // Sets the top-level ad_type entry of the config to a string that cannot be parsed as
            // JSON.
            AppDriver.startServer().config.put("ad_type", "{not json");
        }

        @Test
        public void defaultsStartStartApp() throws Exception {
            Application app = app();
            assertEquals("startapp", MyApplication.adType);
            assertEquals(app.getString(R.string.ad_banner_id_home), MyApplication.admobBannerHomeId);
            assertEquals(5, MyApplication.intervalInterstitialHome);
            assertTrue(StartAppSDK.isInitialized());
        }
    }

    /** A failed fetch (no such path): defaults at start-up, and the splash's fetch fails too. */
    @RunWith(RobolectricTestRunner.class)
    public static class FailedFetch {
        @BeforeClass
        public static void serve() throws Exception {
            // Points the config URL system property at a path the server does not have, so the
            // start-up fetch fails.
            System.setProperty("remoteconfig.url", AppDriver.startServer().base + "/missing.json");
        }

        @Test
        public void defaultsThenSplashShowsTheError() throws Exception {
            // The splash is launched before the wait, so its own fetch hits the same missing path;
            // the error text must appear within 5000 ms, and five seconds later the splash must
            // still be in front.
            SplashActivity splash = (SplashActivity) AppDriver.launch();
            Application app = app();
            assertEquals("startapp", MyApplication.adType);
            assertEquals(app.getString(R.string.game_id), MyApplication.unityGameId);
            assertTrue(StartAppSDK.isInitialized());
            TextView text = splash.findViewById(R.id.loading_splash);
            assertTrue(AppDriver.runUntil(() -> text.getText().toString().startsWith("Loading data error"), 5000));
            AppDriver.run(5000);
            assertEquals(splash, AppDriver.front());
        }
    }
}
