/*
 * Runs the app against the local ad server once per served ad type and checks what happens when
 * the app goes to the background and comes back. Each nested class sets ad_type through serve in
 * @BeforeClass. Each test then calls reset, which clears the shared static flags and counters of
 * MainActivity, MyApplication and AppOpenAdManager so that it starts from zero. The tests reach
 * MainActivity with toMain before checking a return with returnShowsAd, or use returnShowsNothing
 * to check that no ad was counted.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.navigation.NavigationView;
import com.waterm3lon.ronaldowpp.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.AppDriver;

/** The network's return ad when the app comes back to the foreground. */
@RunWith(Enclosed.class)
public class ReturnAdTest {
    /**
     * Starts the local server and writes the given value into its ad settings under ad_type, so
     * every test in the calling nested class is served that ad type.
     */
    static void serve(String adType) throws Exception {
        AppDriver.startServer();
        AppDriver.server.adSettings().put("ad_type", adType);
    }

    /**
     * Puts the static state read by the return-ad logic back to empty lists, zero counts and false
     * flags; adShowCount starting at 0 is what lets returnShowsAd(int) and returnShowsNothing
     * compare against absolute numbers.
     */
    static void reset() {
        MainActivity.gridItems.clear();
        MainActivity.adItems.clear();
        MyApplication.clickCount = 0;
        AppOpenAdManager.isShowingAd = false;
        AppOpenAdManager.isInterstitialShowing = false;
        AppOpenAdManager.showReturnAd = false;
        AppOpenAdManager.adShowCount = 0;
        AppOpenAdManager.isUnityReturnLoaded = false;
        AppOpenAdManager.unityInterstitialLoaded = false;
    }

    /**
     * Waits up to 30000 ms for MainActivity to come to the front, then runs another 5000 ms before
     * the first return is tried.
     */
    static void toMain() throws Exception {
        AppDriver.launch();
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
        AppDriver.run(5000);
    }

    /** Leaves and comes back: the return ad comes on screen and goes. */
    static void returnShowsAd() throws Exception {
        AppDriver.backgroundAndReturn();
        // Steps the main looper one task at a time, at most 50 tasks, and stops as soon as
        // isShowingAd rises, so the ad is caught while it is on screen rather than after it has
        // gone.
        for (int i = 0; i < 50 && !AppOpenAdManager.isShowingAd; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(AppOpenAdManager.isShowingAd);
        AppDriver.run(1000);
        // After another 1000 ms all three flags must be down: the ad has been dismissed and no
        // return request is left pending.
        assertFalse(AppOpenAdManager.isShowingAd || AppOpenAdManager.isInterstitialShowing || AppOpenAdManager.showReturnAd);
    }

    /** As returnShowsAd, and the ad is counted. */
    static void returnShowsAd(int count) throws Exception {
        returnShowsAd();
        // Because reset zeroes the counter, the first return in a test must give 1 and the second
        // must give 2.
        assertEquals(count, AppOpenAdManager.adShowCount);
    }

    /** Two returns: the second ad shows only if the next one was loaded after the first show. */
    static void twoReturnsShowTwoAds() throws Exception {
        // The second call passes only if an ad was ready again after the first one showed;
        // otherwise adShowCount stays at 1 and the assertion fails.
        toMain();
        returnShowsAd(1);
        returnShowsAd(2);
    }

    /**
     * Checks the count is still 0 one second after the return, so it only proves anything while no
     * ad has been counted earlier in the same test.
     */
    static void returnShowsNothing() throws Exception {
        AppDriver.backgroundAndReturn();
        AppDriver.run(1000);
        assertEquals(0, AppOpenAdManager.adShowCount);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AdMob {
        @BeforeClass
        public static void serveAdMob() throws Exception {
            serve("admob");
        }

        @Before
        public void clear() {
            reset();
        }

        @Test
        public void returnShowsTheAppOpenAd() throws Exception {
            twoReturnsShowTwoAds();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class StartApp {
        @BeforeClass
        public static void serveStartApp() throws Exception {
            serve("startapp");
        }

        @Before
        public void clear() {
            reset();
        }

        @Test
        public void returnShowsTheReturnInterstitial() throws Exception {
            twoReturnsShowTwoAds();
        }

        @Test
        public void noReturnAdOnSplashWhileShowingPastBudgetOrBetweenScreens() throws Exception {
            // Waits only for configLoaded and 300 ms more, so the return happens while the splash
            // is still in front and flagged splashActive.
            AppDriver.launch();
            assertTrue(AppDriver.runUntil(() -> MyApplication.configLoaded, 15000));
            AppDriver.run(300);
            assertTrue(AppDriver.front() instanceof SplashActivity && AppOpenAdManager.splashActive);
            returnShowsNothing();
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
            // Each forced state below blocks the return ad on its own: an ad already showing, an
            // interstitial showing, and clickCount at the maxTotalAdClick budget. Each flag is
            // restored before the next one is tried.
            AppOpenAdManager.isShowingAd = true;
            returnShowsNothing();
            AppOpenAdManager.isShowingAd = false;
            AppOpenAdManager.isInterstitialShowing = true;
            returnShowsNothing();
            AppOpenAdManager.isInterstitialShowing = false;
            MyApplication.clickCount = MyApplication.maxTotalAdClick;
            returnShowsNothing();
            MyApplication.clickCount = 0;
            // Opening "more apps" and going back to the grid is no return.
            ((NavigationView) AppDriver.front().findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof AppsActivity, 5000));
            AppDriver.front().onBackPressed();
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 5000));
            // After leaving the grid for AppsActivity and coming back, no ad may have been
            // counted; only the real background return that follows gives count 1.
            AppDriver.run(1000);
            assertEquals(0, AppOpenAdManager.adShowCount);
            returnShowsAd(1);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AppLovin {
        @BeforeClass
        public static void serveAppLovin() throws Exception {
            serve("applovin");
        }

        @Before
        public void clear() {
            reset();
        }

        @Test
        public void returnShowsTheReturnInterstitial() throws Exception {
            twoReturnsShowTwoAds();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Unity {
        @BeforeClass
        public static void serveUnity() throws Exception {
            serve("unity");
        }

        @Before
        public void clear() {
            reset();
        }

        /** The manager raises showReturnAd; the resumed grid shows "Interstitial_Return", clears it and reloads. */
        @Test
        public void returnRaisesShowReturnAdForTheResumedScreen() throws Exception {
            // Unity counts no shows here, so both returns use the overload that checks only that
            // the ad appeared and was dismissed.
            toMain();
            returnShowsAd();
            returnShowsAd();
        }
    }
}
