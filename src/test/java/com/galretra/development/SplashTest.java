/*
 * Runs the splash screen through to MainActivity with each served ad type and checks the resulting
 * grid order: asset titles with native ad items placed between them, or none for plain Unity.
 * toMain clears the shared grid lists, launches, waits for MainActivity and turns each grid item
 * into its title or its ad class name. The AdMob class also covers rules that do not depend on the
 * ad type: early exit after the app-open ad, the suspended-app redirect, backing out, going
 * offline and a catalogue without app_name. In AdMob the config is reset before each test because
 * several tests change it.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.waterm3lon.ronaldowpp.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ads.WallpaperItem;
import localserver.AppDriver;

/** The splash, per served ad type, to MainActivity; redirect, offline, bad catalogue. */
@RunWith(Enclosed.class)
public class SplashTest {
    /**
     * Starts the server and serves the given ad type together with the unity_x_admob flag.
     */
    static void serve(String adType, boolean unityXAdmob) throws Exception {
        AppDriver.startServer().adSettings().put("ad_type", adType).put("unity_x_admob", unityXAdmob);
    }

    /** Runs the splash to MainActivity; returns the grid list as asset names and ad class names. */
    static List<String> toMain() throws Exception {
        // The grid lists are static and would keep items from an earlier launch, so they are
        // emptied before launching.
        MainActivity.gridItems.clear();
        MainActivity.adItems.clear();
        assertTrue(AppDriver.launch() instanceof SplashActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 25000));
        // MainActivity must be opened with a ROTATION extra.
        assertTrue(AppDriver.front().getIntent().hasExtra("ROTATION"));
        List<String> grid = new ArrayList<>();
        for (Object o : MainActivity.gridItems) {
            // A WallpaperItem contributes its title and any other item its simple class name, so
            // the list shows which ad SDK supplied each native slot.
            grid.add(o instanceof WallpaperItem ? ((WallpaperItem) o).title : o.getClass().getSimpleName());
        }
        return grid;
    }

    /**
     * The eight served asset titles in grid order; the Unity grid must equal exactly this list,
     * with no ad items in it.
     */
    static final String ASSETS = "Red Kit, Green Pitch, Blue Night, Golden Boot, Purple Stadium, Teal Tunnel, Orange Flare, Grey Rain";

    /** AdMob as served; also the catalogue rules that do not depend on the ad type. */
    @RunWith(RobolectricTestRunner.class)
    public static class AdMob {
        @BeforeClass
        public static void serve() throws Exception {
            AppDriver.startServer();
        }

        @Before
        public void reset() throws Exception {
            // Restores the served config before each test, because the redirect and app_name tests
            // edit it. clearDataOnExit starts false so the app_name test can see it rise.
            AppDriver.server.resetConfig();
            MyApplication.clearDataOnExit = false;
        }

        @Test
        public void consentThenAdsThenMain() throws Exception {
            List<String> grid = toMain();
            assertEquals("Wallpapers HD", MyApplication.appName);
            // Ten items: native ads come after the fourth and the sixth asset, giving 4 + ad + 2 +
            // ad + 2.
            assertEquals("[Red Kit, Green Pitch, Blue Night, Golden Boot, NativeAd, Purple Stadium, Teal Tunnel, NativeAd, Orange Flare, Grey Rain]", grid.toString());
        }

        /** The shown app-open ad lets the splash leave before its 13 s timer ends; one MainActivity opens. */
        @Test
        public void shownAppOpenAdLeavesEarlyAndOpensOneMain() throws Exception {
            MyApplication.clickCount = 0;
            AppDriver.launch();
            // Reaching MainActivity within 12000 ms, before the splash timer, shows the app-open
            // ad path left early. Five more seconds must still leave exactly one MainActivity in
            // the stack, unwrapped from each entry with get().
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 12000));
            AppDriver.run(5000);
            assertEquals(1, AppDriver.stack.stream().filter(c -> c.get() instanceof MainActivity).count());
        }

        @Test
        public void suspendedAppOpensTheLinkAndFinishes() throws Exception {
            // Marks the catalogue as suspended with a redirect link.
            AppDriver.server.config.getJSONObject("json_assets").put("is_app_suspended", true).put("link_redirect", "https://example.org/new");
            MainActivity.gridItems.clear();
            SplashActivity splash = (SplashActivity) AppDriver.launch();
            assertTrue(AppDriver.runUntil(() -> !AppDriver.outsideIntents.isEmpty(), 5000));
            Intent view = AppDriver.outsideIntents.get(0);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.org/new", view.getDataString());
            // The only outside intent is a VIEW of the link, and the splash is finishing; 20 s
            // later there is still one intent, an empty grid and an empty stack.
            assertTrue(splash.isFinishing());
            // The suspended app goes no further: no catalogue, no ads, no main screen.
            AppDriver.run(20000);
            assertEquals(1, AppDriver.outsideIntents.size());
            assertTrue(MainActivity.gridItems.isEmpty());
            assertTrue(AppDriver.stack.isEmpty());
        }

        /** Back on the splash while its timers run: nothing opens later, and the app lets go of it. */
        @Test
        public void backOutOfTheSplashOpensNothingLater() throws Exception {
            SplashActivity splash = (SplashActivity) AppDriver.launch();
            AppDriver.run(1500);
            // Back is pressed 1500 ms in, while the splash timers are still pending; after 25000
            // ms nothing may have opened, and the application's currentActivity must no longer be
            // this splash.
            splash.onBackPressed();
            AppDriver.run(25000);
            assertTrue(AppDriver.stack.isEmpty());
            assertNotSame(splash, splash.app.currentActivity);
        }

        @Test
        public void offlineShowsNoInternet() throws Exception {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network makes the device look offline, so the splash shows the
            // no-internet text and image and stays in front.
            shadowOf(cm).setActiveNetworkInfo(null);
            SplashActivity splash = (SplashActivity) AppDriver.launch();
            AppDriver.run(3000);
            assertEquals("No Internet Connection", ((TextView) splash.findViewById(R.id.loading_splash)).getText().toString());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.img_no_internet).getVisibility());
            assertEquals(splash, AppDriver.front());
        }

        @Test
        public void catalogueWithoutAppNameShowsTheError() throws Exception {
            // Without app_name the splash must show the loading error, set clearDataOnExit and
            // hide the progress bar. It must still be in front and not finishing 15 s later.
            AppDriver.server.config.getJSONObject("json_assets").remove("app_name");
            SplashActivity splash = (SplashActivity) AppDriver.launch();
            TextView text = splash.findViewById(R.id.loading_splash);
            assertTrue(AppDriver.runUntil(() -> text.getText().toString().startsWith("Loading data error"), 5000));
            assertTrue(MyApplication.clearDataOnExit);
            assertEquals(View.GONE, splash.findViewById(R.id.progressBar1).getVisibility());
            AppDriver.run(15000);
            assertEquals(splash, AppDriver.front());
            assertFalse(splash.isFinishing());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class StartApp {
        @BeforeClass
        public static void serve() throws Exception {
            SplashTest.serve("startapp", false);
        }

        @Test
        public void splashAdThenStartAppNativesThenMain() throws Exception {
            assertEquals("[Red Kit, Green Pitch, Blue Night, Golden Boot, NativeAdDetails, Purple Stadium, Teal Tunnel, NativeAdDetails, Orange Flare, Grey Rain]", toMain().toString());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AppLovin {
        @BeforeClass
        public static void serve() throws Exception {
            SplashTest.serve("applovin", false);
        }

        @Test
        public void sdkInitThenPlaceholdersThenMain() throws Exception {
            assertEquals("[Red Kit, Green Pitch, Blue Night, Golden Boot, MaxNativeAdView, Purple Stadium, Teal Tunnel, MaxNativeAdView, Orange Flare, Grey Rain]", toMain().toString());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Unity {
        @BeforeClass
        public static void serve() throws Exception {
            SplashTest.serve("unity", false);
        }

        @Test
        public void progressThenMainWithoutNatives() throws Exception {
            assertEquals("[" + ASSETS + "]", toMain().toString());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class UnityAdMob {
        @BeforeClass
        public static void serve() throws Exception {
            SplashTest.serve("unity", true);
        }

        @Test
        public void consentThenAdMobNativesThenMain() throws Exception {
            assertEquals("[Red Kit, Green Pitch, Blue Night, Golden Boot, NativeAd, Purple Stadium, Teal Tunnel, NativeAd, Orange Flare, Grey Rain]", toMain().toString());
        }
    }
}
