/*
 * Robolectric tests that launch the app through AppDriver against its local server. Enclosed runs
 * each nested class under its own RobolectricTestRunner, and each class sets its ad_type and any
 * extra settings once in @BeforeClass, so every test in a class sees the same settings. The shared
 * helpers clear MainActivity's static lists and the click count, launch, and wait for the first
 * grid row. Tests then tap tiles, read the started intents off the shadow application, and check
 * static ad state on MainActivity, ImageListAdapter, MyApplication and AppOpenAdManager.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.unity3d.services.banners.BannerView;
import com.waterm3lon.ronaldowpp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.ImageListAdapter;
import app.ads.WallpaperItem;
import localserver.AppDriver;

/** The home screen as the launcher reaches it, one nested class per served ad type. */
@RunWith(Enclosed.class)
public class HomeTest {
    /**
     * The app's package, used to build the share, rate and store-page expectations and to check
     * cleared user data.
     */
    static final String PKG = "com.waterm3lon.ronaldowpp";

    static void serve(String adType) throws Exception {
        AppDriver.startServer();
        AppDriver.server.adSettings().put("ad_type", adType);
    }

    /** Splash to MainActivity, then until the first row of the grid is laid out. */
    static MainActivity home() throws Exception {
        // These are static fields, so without clearing them a second home() in one test would find
        // the previous launch's entries.
        MainActivity.gridItems.clear();
        MainActivity.adItems.clear();
        MyApplication.clickCount = 0;
        AppDriver.launch();
        // The 30 s limit covers the whole splash before MainActivity comes to the front.
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
        MainActivity main = (MainActivity) AppDriver.front();
        // Row 0 has a view holder only once the grid has been laid out, so the tap helpers can
        // find it.
        assertTrue(AppDriver.runUntil(() -> main.recyclerView.findViewHolderForAdapterPosition(0) != null, 3000));
        return main;
    }

    static Intent next() {
        // Moves the main looper one second of clock time, so posted work and delayed starts run.
        // The result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap on the tile at pos through the adapter's click listener; the activity it started. */
    static Intent open(MainActivity main, int pos) {
        // Clicks the tile's image view, the view that holds the adapter's click listener.
        main.recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.img_android).performClick();
        return next();
    }

    static Dialog pressBack(MainActivity main) {
        main.onBackPressed();
        // Returns the dialog that MainActivity keeps, so callers can check whether the back press
        // showed it.
        return main.exitDialog;
    }

    static Object mrecIn(Dialog dialog) {
        // getChildAt returns null for an empty container, which the offline test relies on.
        return ((ViewGroup) dialog.findViewById(R.id.startAppMerc)).getChildAt(0);
    }

    static int span(MainActivity main, int pos) {
        View row = main.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
        // A tile takes 1 of the 2 columns and a native row takes 2, read from the laid-out row's
        // params.
        return ((GridLayoutManager.LayoutParams) row.getLayoutParams()).getSpanSize();
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Admob {
        @BeforeClass
        public static void settings() throws Exception {
            serve("admob");
        }

        @Test
        public void gridShowsTilesWithThumbnailsAndTwoColumnNativesUnderTheBanner() throws Exception {
            MainActivity main = home();
            RecyclerView.ViewHolder tile = main.recyclerView.findViewHolderForAdapterPosition(0);
            assertTrue(AppDriver.runUntil(() -> ((ImageView) tile.itemView.findViewById(R.id.img_android)).getDrawable() != null, 5000));
            assertEquals("Red Kit", ((TextView) tile.itemView.findViewById(R.id.tv_android)).getText().toString());
            assertEquals(2, ((GridLayoutManager) main.recyclerView.getLayoutManager()).getSpanCount());
            // 8 tiles with natives inserted put the first NativeAd at position 4, after four
            // tiles.
            assertTrue(MainActivity.gridItems.get(4) instanceof NativeAd);
            assertEquals(1, span(main, 0));
            assertEquals(2, span(main, 4));
            // The banner is added asynchronously, so the test waits up to 3 s for the AdView in
            // the container.
            assertTrue(AppDriver.runUntil(() -> MainActivity.adContainer.getChildAt(0) instanceof AdView, 3000));
            assertEquals(View.VISIBLE, MainActivity.adHomeLayout.getVisibility());
        }

        /** Native insertion: 8 tiles and jumlah_native 2 place the two loaded ads at 4 and 7. */
        @Test
        public void loadedNativesEachTakeOneSlotBetweenTheTiles() throws Exception {
            home();
            // 8 wallpapers plus the two loaded natives.
            assertEquals(10, MainActivity.gridItems.size());
            String[] titles = {"Red Kit", "Green Pitch", "Blue Night", "Golden Boot", null, "Purple Stadium", "Teal Tunnel", null, "Orange Flare", "Grey Rain"};
            for (int i = 0; i < titles.length; i++) {
                Object o = MainActivity.gridItems.get(i);
                // Native entries compare as null, which matches the nulls in the expected titles.
                assertEquals(titles[i], o instanceof WallpaperItem ? ((WallpaperItem) o).title : null);
            }
            // Each slot holds its own loaded ad, not one ad placed twice.
            assertNotSame(MainActivity.gridItems.get(4), MainActivity.gridItems.get(7));
            MainActivity main = (MainActivity) AppDriver.front();
            for (int pos : new int[] {4, 7}) {
                View row = main.recyclerView.findViewHolderForAdapterPosition(pos).itemView;
                // A native row's template container holds exactly one ad view.
                assertEquals(1, ((ViewGroup) row.findViewById(R.id.my_template)).getChildCount());
            }
        }

        @Test
        public void tileOpensTheViewerWithItsImage() throws Exception {
            MainActivity main = home();
            main.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_android).performClick();
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof ImageViewer, 3000));
            Intent viewer = AppDriver.front().getIntent();
            // Position 1 is the second tile, whose image on the server is wp2.
            assertEquals(AppDriver.server.base + "/wallpapers/wp2.jpg", viewer.getStringExtra("IMAGE_URL"));
            assertEquals(1, viewer.getIntExtra("POSITION", -1));
            // The viewer receives the tile's position and the ITEM_PER_ADS extra along with the
            // URL.
            assertEquals(1, viewer.getIntExtra("ITEM_PER_ADS", -1));
        }

        /** interval_interstitial_home 2: the third open shows the interstitial first; past the click budget none. */
        @Test
        public void interstitialGateFollowsTheIntervalAndTheClickBudget() throws Exception {
            MainActivity main = home();
            // The counter is static and survives the splash, so it is reset to make the counts
            // below exact.
            ImageListAdapter.adShownCount = 0;
            MyApplication.clickCount = 0;
            assertNotNull(open(main, 0));
            assertNotNull(open(main, 1));
            // Each open without an ad adds one: 0 → 1 → 2, which reaches the interval of 2.
            assertEquals(2, ImageListAdapter.adShownCount);
            assertNotNull(main.adapter.interstitialAd);
            assertNotNull(open(main, 0));
            // The third open showed the interstitial, and the full-screen callback set the counter
            // back to 1.
            assertEquals(1, ImageListAdapter.adShownCount);
            AdListener banner = bannerListener();
            // Four clicks bring clickCount to the budget of 4, after which the gate no longer
            // shows ads.
            for (int i = 0; i < 4; i++) banner.onAdClicked();
            assertNotNull(open(main, 0));
            assertNotNull(open(main, 1));
            // With the budget spent, the counter keeps rising past the interval (1 → 2 → 3) and no
            // interstitial resets it.
            assertEquals(3, ImageListAdapter.adShownCount);
        }

        /**
         * max_total_ad_click 4: the fourth banner click removes the native entries and hides the strip;
         * back on the grid, each tile shows its own wallpaper and opens it.
         */
        @Test
        public void clickBudgetDropsNativesAndTheBannerStrip() throws Exception {
            MainActivity main = home();
            MyApplication.clickCount = 0;
            AdListener banner = bannerListener();
            for (int i = 0; i < 3; i++) banner.onAdClicked();
            // Three clicks are under the budget, so both natives and the strip are still there.
            assertEquals(10, MainActivity.gridItems.size());
            assertEquals(View.VISIBLE, MainActivity.adHomeLayout.getVisibility());
            banner.onAdClicked();
            // The fourth click removes both native entries, leaving only the 8 wallpapers.
            assertEquals(8, MainActivity.gridItems.size());
            assertTrue(MainActivity.gridItems.stream().allMatch(o -> o instanceof WallpaperItem));
            assertEquals(View.GONE, MainActivity.adHomeLayout.getVisibility());
            assertEquals(0, MainActivity.adContainer.getChildCount());
            // After a round trip to the background the grid is bound again without the natives.
            AppDriver.backgroundAndReturn();
            AppDriver.run(500);
            List<String> shown = new ArrayList<>();
            // Only the rows attached to the RecyclerView are read, and they are compared with the
            // asset titles in order.
            for (int i = 0; i < main.recyclerView.getChildCount(); i++) {
                shown.add(((TextView) main.recyclerView.getChildAt(i).findViewById(R.id.tv_android)).getText().toString());
            }
            assertEquals(SplashTest.ASSETS, String.join(", ", shown));
            // Teal Tunnel, the tile after the one that took the removed slot 4
            assertEquals(AppDriver.server.base + "/wallpapers/wp6.jpg", open(main, 5).getStringExtra("IMAGE_URL"));
        }

        /**
         * Reads the AdView's private adListener by reflection so clicks can be sent straight to
         * onAdClicked.
         */
        static AdListener bannerListener() throws Exception {
            assertTrue(AppDriver.runUntil(() -> MainActivity.adContainer.getChildAt(0) instanceof AdView, 3000));
            Field f = AdView.class.getDeclaredField("adListener");
            f.setAccessible(true);
            return (AdListener) f.get(MainActivity.adContainer.getChildAt(0));
        }

        /** Selects a drawer item with the drawer open; the drawer must have closed after it. */
        static void select(MainActivity main, int id) throws Exception {
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            // The drawer opens without animation, so it is open at once before the menu action.
            drawer.openDrawer(GravityCompat.START, false);
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
            // A selected item must close the drawer, as the later back-press checks expect.
            assertTrue(closed(drawer));
        }

        /** Runs the clock and the drawer's settle frames (no frames are drawn here). */
        static boolean closed(DrawerLayout drawer) throws Exception {
            AppDriver.run(500);
            drawer.computeScroll();
            AppDriver.run(100);
            return !drawer.isDrawerOpen(GravityCompat.START);
        }

        @Test
        public void drawerItemsAndBack() throws Exception {
            MainActivity main = home();
            // Emptied so that the share intent is at index 0 and the rate intent at index 1.
            AppDriver.outsideIntents.clear();
            select(main, R.id.nav_share);
            Intent share = AppDriver.outsideIntents.get(0);
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            // The share is a chooser around a text intent that ends with this app's store page.
            assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                    .endsWith("play.google.com/store/apps/details?id=" + PKG));
            select(main, R.id.nav_rate);
            assertEquals(Uri.parse("market://details?id=" + PKG), AppDriver.outsideIntents.get(1).getData());
            select(main, R.id.nav_home);
            // Home starts nothing outside the app and leaves MainActivity in front.
            assertEquals(2, AppDriver.outsideIntents.size());
            assertSame(main, AppDriver.front());
            select(main, R.id.nav_exit);
            assertTrue(main.exitDialog.isShowing());
            main.exitDialog.dismiss();
            DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
            drawer.openDrawer(GravityCompat.START, false);
            // With the drawer open, back closes the drawer and does not show the exit dialog.
            assertFalse(pressBack(main).isShowing());
            assertTrue(closed(drawer));
            // With the drawer closed, the same back press shows the dialog.
            assertTrue(pressBack(main).isShowing());
            main.exitDialog.dismiss();
            select(main, R.id.nav_more_apps);
            assertTrue(AppDriver.front() instanceof AppsActivity);
            AppDriver.front().finish();
            AppDriver.run(100);
            // The clear-data exit route: the exit button finishes the activity and clears this
            // package's user data.
            select(main, R.id.nav_exit_clear);
            main.exitDialog.findViewById(R.id.btn_exit).performClick();
            assertTrue(main.isFinishing());
            assertTrue(((ShadowApplicationPackageManager) Shadow.extract(main.getPackageManager())).getClearedApplicationUserDataPackages().contains(PKG));
        }

        @Test
        public void exitDialogRateCancelAndExit() throws Exception {
            MainActivity main = home();
            Dialog dialog = pressBack(main);
            dialog.findViewById(R.id.btn_rate).performClick();
            assertEquals(Uri.parse("market://details?id=" + PKG), next().getData());
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            // Non-zero values make the reset that the exit button performs visible.
            MyApplication.clickCount = 3;
            AppOpenAdManager.adShowCount = 2;
            // The earlier dismissal did not replace the dialog, so the same instance is shown
            // again and clicked.
            main.showExitDialog(false);
            dialog.findViewById(R.id.btn_exit).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(main.isFinishing());
            assertEquals(0, MyApplication.clickCount);
            assertEquals(0, AppOpenAdManager.adShowCount);
            // Exit also empties the static grid and ad lists, so a new launch rebuilds them.
            assertTrue(MainActivity.gridItems.isEmpty() && MainActivity.adItems.isEmpty());
        }

        /** Rate from the drawer and the exit dialog: the web page when no app takes market links. */
        @Test
        public void rateFallsBackToTheWebPage() throws Exception {
            MainActivity main = home();
            // Once activities are checked, starting an intent that nothing resolves throws, so the
            // rate code has to fall back.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + PKG);
            // Only a browser resolves the web page at first, so both rate entry points open it.
            addHandler(new Intent(Intent.ACTION_VIEW, web), "com.browser");
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_rate, 0);
            assertEquals(web, next().getData());
            pressBack(main).findViewById(R.id.btn_rate).performClick();
            assertEquals(web, next().getData());
            // Once a store package takes market links, the exit dialog's rate button uses the
            // market scheme.
            addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PKG)), "com.android.vending");
            main.exitDialog.findViewById(R.id.btn_rate).performClick();
            assertEquals("market", next().getData().getScheme());
        }

        static void addHandler(Intent intent, String pkg) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new android.content.pm.ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Main";
            // Registers the fake handler so the package manager resolves this exact intent.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        }

        @Test
        public void notificationChannelAndTopicSubscription() throws Exception {
            MainActivity main = home();
            NotificationChannel channel = main.getSystemService(NotificationManager.class).getNotificationChannel("wallpaper_news");
            assertEquals("Wallpaper news", channel.getName().toString());
            assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
            // The manifest's default channel meta-data must name the channel that MainActivity
            // created.
            assertEquals(channel.getId(), main.getPackageManager().getApplicationInfo(PKG, PackageManager.GET_META_DATA)
                    .metaData.getString("com.google.firebase.messaging.default_notification_channel_id"));
            // The topic is this package's name followed by _news, and the test waits for the log
            // line of the subscription.
            assertTrue(AppDriver.runUntil(() -> ShadowLog.getLogsForTag("FirebaseMessaging").stream()
                    .anyMatch(l -> l.msg.equals("subscribed to " + PKG + "_news")), 2000));
        }

        @Test
        public void reviewRequestToastsOnFailureAndLaunchesTheFlowWithTheStore() throws Exception {
            MainActivity main = home();
            // With no store package installed, the review request fails and shows this toast while
            // reviewInfo stays null.
            assertTrue(AppDriver.runUntil(() -> "In-App Request Failed".equals(ShadowToast.getTextOfLatestToast()), 2000));
            assertNull(main.reviewInfo);
            PackageInfo store = new PackageInfo();
            store.packageName = "com.android.vending";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
            // The toast count is recorded before the second launch, to prove that a successful
            // request adds none.
            int toasts = ShadowToast.shownToastCount();
            MainActivity again = home();
            assertTrue(AppDriver.runUntil(() -> again.reviewInfo != null, 2000));
            assertEquals(toasts, ShadowToast.shownToastCount());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AdmobFirstContent {
        @BeforeClass
        public static void settings() throws Exception {
            serve("admob");
            // Turns on the interstitial for the very first open, on top of the admob settings.
            AppDriver.server.adSettings().put("show_ad_on_first_content", true);
        }

        /** show_ad_on_first_content: the very first open shows the splash's interstitial, then the viewer. */
        @Test
        public void firstOpenShowsTheInterstitialBeforeTheViewer() throws Exception {
            MainActivity main = home();
            ImageListAdapter.adShownCount = 0;
            main.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_android).performClick();
            // Right after the click nothing has started yet, because the interstitial comes first.
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            Intent viewer = next();
            assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
            // The viewer starts after the ad, with the counter at 1 as the callback leaves it.
            assertEquals(1, ImageListAdapter.adShownCount);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AdmobFirstContentNoAd {
        @BeforeClass
        public static void settings() throws Exception {
            serve("admob");
            // An empty home interstitial id, so no ad is ready when the first open arrives.
            AppDriver.server.adSettings().put("show_ad_on_first_content", true).put("admob_interstitial_home", "");
        }

        /** No home interstitial loaded: the first open loads one and opens the viewer. */
        @Test
        public void firstOpenWithoutAnAdOpensTheViewer() throws Exception {
            MainActivity main = home();
            ImageListAdapter.adShownCount = 0;
            // Without a loaded ad, the first open starts the viewer within the same second of
            // clock time.
            assertEquals(ImageViewer.class.getName(), open(main, 0).getComponent().getClassName());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class StartAppInterstitial {
        @BeforeClass
        public static void settings() throws Exception {
            serve("startapp");
            AppDriver.server.adSettings().put("interval_interstitial_home", 3);
        }

        /** interval_interstitial_home 3: the fourth open shows the interstitial, then the viewer; the count starts again. */
        @Test
        public void fourthOpenShowsTheInterstitialFirst() throws Exception {
            MainActivity main = home();
            ImageListAdapter.adShownCount = 0;
            for (int i = 1; i <= 3; i++) {
                assertNotNull(open(main, 0));
                // Each open without an ad raises the counter by one, up to the interval of 3.
                assertEquals(i, ImageListAdapter.adShownCount);
            }
            main.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_android).performClick();
            // The fourth open starts nothing at first; the interstitial is shown before the
            // viewer.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
            assertEquals(ImageViewer.class.getName(), next().getComponent().getClassName());
            assertEquals(1, ImageListAdapter.adShownCount);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class StartApp {
        @BeforeClass
        public static void settings() throws Exception {
            serve("startapp");
        }

        @Test
        public void bannerNativeRowsAndExitMrec() throws Exception {
            MainActivity main = home();
            assertTrue(AppDriver.runUntil(() -> MainActivity.adContainer.getChildAt(0) instanceof Banner, 3000));
            assertTrue(MainActivity.gridItems.get(4) instanceof NativeAdDetails);
            // Two distinct native ads, as in the admob grid.
            assertNotSame(MainActivity.gridItems.get(4), MainActivity.gridItems.get(7));
            assertEquals(2, span(main, 4));
            View row = main.recyclerView.findViewHolderForAdapterPosition(4).itemView;
            // The native row's title and button show these labels.
            assertEquals("Ad", ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals("Open", ((TextView) row.findViewById(R.id.button)).getText().toString());
            // The exit dialog holds the same MREC view that the activity preloaded.
            assertSame(main.getStartAppMrec(), mrecIn(pressBack(main)));
        }

        /** Home made again (a rotation) with no network: no MREC was loaded, and the exit dialog still opens. */
        @Test
        public void exitDialogOpensWithoutAnMrecWhenOffline() throws Exception {
            home();
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network, so the recreated home loads no MREC.
            shadowOf(cm).setActiveNetworkInfo(null);
            // Recreates the last activity on the driver's stack, as a rotation would.
            MainActivity again = (MainActivity) AppDriver.stack.get(AppDriver.stack.size() - 1).recreate().get();
            assertNull(again.getStartAppMrec());
            assertTrue(pressBack(again).isShowing());
            // The dialog's MREC slot stays empty, but the dialog itself still shows.
            assertNull(mrecIn(again.exitDialog));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AppLovin {
        @BeforeClass
        public static void settings() throws Exception {
            serve("applovin");
        }

        @Test
        public void bannerNativeViewsAndExitMrecOnceLoaded() throws Exception {
            MainActivity main = home();
            // All four loads are asynchronous, so one wait covers the banner, the MREC flag and
            // both native views.
            assertTrue(AppDriver.runUntil(() -> MainActivity.adContainer.getChildAt(0) == main.maxBannerView && main.mrecLoaded
                    && MainActivity.gridItems.get(4) instanceof MaxNativeAdView
                    && MainActivity.gridItems.get(7) instanceof MaxNativeAdView, 3000));
            assertSame(main.maxMrecView, mrecIn(pressBack(main)));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Unity {
        @BeforeClass
        public static void settings() throws Exception {
            serve("unity");
        }

        @Test
        public void unityBanner() throws Exception {
            home();
            assertTrue(AppDriver.runUntil(() -> MainActivity.adContainer.getChildAt(0) instanceof BannerView, 3000));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class UnityFallback {
        @BeforeClass
        public static void settings() throws Exception {
            serve("unity");
            // An empty game id makes Unity banners fail, and unity_x_admob allows the fallback.
            AppDriver.server.adSettings().put("unity_game_id", "").put("unity_x_admob", true);
        }

        /** With unity_x_admob, a Unity banner that fails twice gives way to AdMob, home and viewer alike. */
        @Test
        public void failingUnityBannersFallBackToAdMob() throws Exception {
            ImageViewer viewer = ImageViewerTest.openFromGrid(0);
            assertTrue(AppDriver.runUntil(() -> viewer.adContainer.getChildAt(0) instanceof AdView, 10000));
            // The viewer retried its Unity banner twice before it switched to AdMob.
            assertEquals(2, viewer.unityBannerRetryCount);
            // The home screen, still behind the viewer, has made the same switch.
            assertTrue(MainActivity.adContainer.getChildAt(0) instanceof AdView);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class UnknownType {
        @BeforeClass
        public static void settings() throws Exception {
            serve("none");
        }

        /** No banner, no native entries, and a tile opens the viewer with no interstitial count. */
        @Test
        public void noAdsAnywhere() throws Exception {
            MainActivity main = home();
            // An unknown ad type hides the banner strip and adds no native entries.
            assertEquals(View.GONE, MainActivity.adHomeLayout.getVisibility());
            assertEquals(8, MainActivity.gridItems.size());
            ImageListAdapter.adShownCount = 0;
            assertNotNull(open(main, 0));
            // Opening a tile leaves the interstitial counter at 0 for this type.
            assertEquals(0, ImageListAdapter.adShownCount);
        }
    }
}
