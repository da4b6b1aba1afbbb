/*
 * Tests for the image viewer, each starting from a real app launch against a local server. Every
 * nested class runs under Robolectric with one ad network, served once in its @BeforeClass through
 * serve. Each test calls openFromGrid, which clears the static grid lists and counters shared by
 * every test in the JVM, launches, and taps a grid tile. The viewer's fields such as adCounter,
 * adShowing and the countdown timers are read directly. Helpers drive taps, the interstitial
 * countdown and touch gestures, and the nested classes share them and AdMob.countdownAndShowStart.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.waterm3lon.ronaldowpp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.ads.ImageListAdapter;
import app.ads.ImageViewerAdListener;
import app.ads.WallpaperItem;
import localserver.AppDriver;

/** The viewer opened from a grid tile: image, next/prev, interstitial countdown per network, back, zoom, menu. */
@RunWith(Enclosed.class)
public class ImageViewerTest {

    /** Serves the settings of {@code network}, one native ad and cannot_back; call in @BeforeClass. */
    static void serve(String network, boolean cannotBack) throws Exception {
        AppDriver.startServer();
        // jumlah_native is set to 1 so the grid holds a single native entry; the ad slot tests
        // rely on that layout, such as slot 4 not being a wallpaper.
        AppDriver.server.adSettings().put("ad_type", network).put("cannot_back", cannotBack).put("jumlah_native", 1);
    }

    /** From the app's start: the grid, then a click on the image of the tile at {@code index}. */
    static ImageViewer openFromGrid(int index) throws Exception {
        // These lists and counters are static, so they keep values from the previous test;
        // clearing them keeps ad counts and slot layout the same for every test.
        MainActivity.gridItems.clear();
        MainActivity.adItems.clear();
        ImageListAdapter.adShownCount = 0;
        MyApplication.clickCount = 0;
        AppDriver.launch();
        // The wait is long because launch passes through earlier screens before the grid is in
        // front.
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
        RecyclerView grid = AppDriver.front().findViewById(R.id.recycler_view);
        // The holder is null until the RecyclerView has bound that position, so the click must
        // wait for it.
        assertTrue(AppDriver.runUntil(() -> grid.findViewHolderForAdapterPosition(index) != null, 5000));
        grid.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.img_android).performClick();
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof ImageViewer, 5000));
        return (ImageViewer) AppDriver.front();
    }

    /** Taps prev and next in turn from slot 0 (the last slot and back), so no slot run of ads is crossed. */
    static void taps(ImageViewer viewer, int n) {
        // Even i taps prev and odd i taps next, so from slot 0 the viewer moves between the last
        // slot and slot 0; n = 4 ends on slot 0 and n = 1 ends on the last slot.
        for (int i = 0; i < n; i++) if (i % 2 == 0) viewer.prev(null); else viewer.next(null);
    }

    static String url(int slot) {
        // The cast throws ClassCastException if the slot holds a native ad entry, so only
        // wallpaper slots may be passed.
        return AppDriver.server.base + "/wallpapers/" + ((WallpaperItem) MainActivity.gridItems.get(slot)).imageName;
    }

    static String toast() {
        // String.valueOf turns a missing toast (null) into "null", so matches and equals never
        // throw and the assertion message shows what was there.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Once the ad is ready, the interval's taps start the 5 s countdown; taps during it do not count; then the ad shows. */
    static void countdownAndShow(ImageViewer viewer, BooleanSupplier ready) throws Exception {
        assertTrue(AppDriver.runUntil(ready, 10000));
        // Resetting the counter makes exactly intervalInterstitialView taps reach the threshold,
        // whatever taps happened while the ad loaded.
        viewer.adCounter = 0;
        for (int i = 0; i < MyApplication.intervalInterstitialView; i++) viewer.next(null);
        assertTrue(viewer.adShowing);
        AppDriver.run(1000);
        // After one second the countdown toast may read 4 or 5, depending on when the first tick
        // lands, so the pattern accepts both.
        assertTrue(toast(), toast().matches("Ad will be shown in [45] seconds"));
        viewer.next(null);
        // This tap falls inside the countdown and leaves the counter at the interval, proving such
        // taps are not counted.
        assertEquals(MyApplication.intervalInterstitialView, viewer.adCounter);
        assertTrue(AppDriver.runUntil(() -> !viewer.adShowing, 5000));
        AppDriver.run(500);
        // The counter is back at zero only after the ad has shown, so the next interval starts
        // fresh.
        assertEquals(0, viewer.adCounter);
    }

    static void pinch(View v, float from, float to) {
        long t = android.os.SystemClock.uptimeMillis();
        // Pointer 0 goes down alone at (200, 300); with span 0 it sits exactly on the centre.
        v.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, 0));
        // The pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT so the
        // second finger is the one going down.
        v.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, from));
        // Five moves widen the span in equal steps 20 ms apart; from 100 to 300 the spans are 140,
        // 180, 220, 260 and 300.
        for (int i = 1; i <= 5; i++) v.dispatchTouchEvent(event(t + 20 * i, MotionEvent.ACTION_MOVE, 2, from + (to - from) * i / 5));
        v.dispatchTouchEvent(event(t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, to));
        v.dispatchTouchEvent(event(t + 220, MotionEvent.ACTION_UP, 1, 0));
    }

    /** Pointers centred on (200, 300), {@code span} apart. */
    static MotionEvent event(long t, int action, int pointers, float span) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            // Pointer 0 goes left of x = 200 and every other pointer goes right, so a span of 100
            // places two pointers at x = 150 and x = 250.
            coords[i].x = 200 + (i == 0 ? -span / 2 : span / 2);
            coords[i].y = 300;
        }
        // The trailing arguments give no meta or button state, a precision of 1 on both axes, and
        // zero device, edge flags, source and flags.
        return MotionEvent.obtain(t, t, action, pointers, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static float scale(ZoomableImageView v) {
        float[] m = new float[9];
        v.getImageMatrix().getValues(m);
        // MSCALE_X of the image matrix is the horizontal zoom factor of the drawable as drawn.
        return m[Matrix.MSCALE_X];
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AdMob {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("admob", false);
        }

        @Test
        public void gridTileOpensTheViewerWithTheFullImage() throws Exception {
            ImageViewer viewer = openFromGrid(1);
            assertEquals(url(1), viewer.imageUrl);
            assertTrue(AppDriver.runUntil(() -> viewer.progressBar.getVisibility() == View.GONE, 5000));
            // The intrinsic height shows that the drawable is the image loaded from the served
            // URL, read once the progress bar is gone.
            assertEquals(320, viewer.imageView.getDrawable().getIntrinsicHeight());
        }

        @Test
        public void countdownShowsTheInterstitialOnceLoaded() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            taps(viewer, 4);
            // Before the interstitial has loaded, taps raise adCounter but start no countdown.
            assertFalse(viewer.adShowing);
            assertEquals(6, viewer.adCounter);
            assertTrue(AppDriver.runUntil(() -> viewer.adMobBanner != null, 2000));
            assertTrue(AppDriver.runUntil(() -> viewer.interstitialLoaded, 5000));
            // With the ad loaded, this single tap, landing on the last slot, is enough to start
            // the countdown.
            taps(viewer, 1);
            assertTrue(viewer.adShowing);
            AppDriver.run(1000);
            assertTrue(toast(), toast().matches("Ad will be shown in [45] seconds"));
            // A null interstitial within five seconds means the ad was shown and released; a new
            // one must then load again.
            assertTrue(AppDriver.runUntil(() -> viewer.adMobInterstitial == null, 5000));
            assertEquals(0, viewer.adCounter);
            assertFalse(viewer.adShowing);
            assertTrue(AppDriver.runUntil(() -> viewer.interstitialLoaded, 6000));
        }

        @Test
        public void backLeavesAtOnceOrCancelsTheCountdown() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            // With no countdown running, back finishes the viewer at once.
            viewer.onBackPressed();
            assertTrue(viewer.isFinishing());
            viewer = countdownAndShowStart();
            // The toolbar's home item takes the same path as back, cancelling the countdown and
            // clearing both timers before finishing.
            viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertEquals("Ad canceled", toast());
            assertNull(viewer.adMobCountdown);
            assertNull(viewer.bannerLoadTimer);
            assertTrue(viewer.isFinishing());
        }

        static ImageViewer countdownAndShowStart() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            assertTrue(AppDriver.runUntil(() -> viewer.interstitialLoaded, 10000));
            // The helper expects these taps to reach the interstitial threshold and start the
            // AdMob countdown timer.
            taps(viewer, MyApplication.intervalInterstitialView);
            assertNotNull(viewer.adMobCountdown);
            return viewer;
        }

        @Test
        public void pinchZoomsAndTapStillTogglesTheControls() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            assertTrue(AppDriver.runUntil(() -> viewer.progressBar.getVisibility() == View.GONE, 5000));
            float fitted = scale(viewer.imageView);
            pinch(viewer.imageView, 100, 300);
            // A pinch widening the span threefold must raise the scale well past the fitted value.
            assertTrue(scale(viewer.imageView) > fitted * 1.5f);
            long t = android.os.SystemClock.uptimeMillis();
            viewer.imageView.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, 0));
            // A 50 ms down and up with no movement counts as a tap, which hides the controls even
            // after zooming.
            viewer.imageView.dispatchTouchEvent(event(t + 50, MotionEvent.ACTION_UP, 1, 0));
            assertEquals(View.GONE, viewer.findViewById(R.id.toolbar_view).getVisibility());
            assertEquals(View.GONE, viewer.nextButton.getVisibility());
            // A second tap shows the controls again, so taps toggle them.
            viewer.imageView.performClick();
            assertEquals(View.VISIBLE, viewer.prevButton.getVisibility());
        }

        @Test
        public void menuOpensTheSetWallpaperScreenWithTheShownImage() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            // One next from slot 0 makes slot 1 the shown image, so the extra must follow the
            // navigation and not the opened tile.
            viewer.next(null);
            viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_wallpaper));
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof SetAsWallpaperActivity, 2000));
            assertEquals(url(1), AppDriver.front().getIntent().getStringExtra("IMAGE_URL"));
        }

        /**
         * An ad click counts; at max_total_ad_click the native entries and the banner go. Back in
         * the viewer, next and prev stay inside the shorter list, from its last slot too.
         */
        @Test
        public void clickBudgetStripsTheNativesAndTheBanner() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            ImageViewerAdListener banner = new ImageViewerAdListener(viewer);
            // One click short of the budget: the natives and the banner must still be there
            // afterwards.
            for (int i = 1; i < MyApplication.maxTotalAdClick; i++) banner.onAdClicked();
            // A second native right after the first: neither may be skipped.
            Object ad = MainActivity.gridItems.stream().filter(o -> o instanceof NativeAd).findFirst().get();
            // add(index, ad) inserts before the existing entry, so the same native appears twice
            // in adjacent slots.
            MainActivity.gridItems.add(MainActivity.gridItems.indexOf(ad), ad);
            AppDriver.backgroundAndReturn();
            viewer.prev(null);
            // Prev from slot 0 wraps to slot 9, the last slot of the lengthened list, so neither
            // native slot stopped the wrap.
            assertEquals(9, viewer.position);
            // This click reaches maxTotalAdClick and must remove every native entry and hide the
            // banner layout.
            banner.onAdClicked();
            assertTrue(MainActivity.gridItems.stream().allMatch(o -> o instanceof WallpaperItem));
            assertEquals(View.GONE, viewer.adLayout.getVisibility());
            AppDriver.backgroundAndReturn();
            viewer.prev(null);
            assertEquals(url(6), viewer.imageUrl);
            viewer.next(null);
            viewer.next(null);
            // Two nexts from slot 6 land on slot 0, so wrapping now follows the shortened list.
            assertEquals(url(0), viewer.imageUrl);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AdMobCannotBack {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("admob", true);
        }

        @Test
        public void backDuringTheCountdownOnlyAsksToWait() throws Exception {
            ImageViewer viewer = AdMob.countdownAndShowStart();
            viewer.onBackPressed();
            // With cannot_back set, back during the countdown only shows a toast and leaves the
            // viewer open.
            assertEquals("Please wait...", toast());
            assertFalse(viewer.isFinishing());
            // Once the interstitial has been shown and released, back finishes the viewer as
            // usual.
            assertTrue(AppDriver.runUntil(() -> viewer.adMobInterstitial == null, 6000));
            viewer.onBackPressed();
            assertTrue(viewer.isFinishing());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class StartApp {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("startapp", false);
        }

        @Test
        public void countdownShowsTheReadyAd() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            // StartApp counts as ready only when its ad object exists and reports ready.
            countdownAndShow(viewer, () -> viewer.startAppAd != null && viewer.startAppAd.isReady());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AppLovin {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("applovin", false);
        }

        @Test
        public void nextAndPrevSkipTheAdSlotAndWrap() throws Exception {
            ImageViewer viewer = openFromGrid(3);
            int last = MainActivity.gridItems.size() - 1;
            // Slot 4 holds the ad entry, so tile 3 is opened to test skipping it in both
            // directions.
            assertFalse(MainActivity.gridItems.get(4) instanceof WallpaperItem);
            viewer.next(null);
            assertEquals(5, viewer.position);
            assertEquals(url(5), viewer.imageUrl);
            viewer.prev(null);
            assertEquals(3, viewer.position);
            // Four prevs from slot 3 pass slots 2, 1 and 0 and then wrap to the last slot.
            for (int i = 0; i < 4; i++) viewer.prev(null);
            assertEquals(last, viewer.position);
            assertEquals(url(last), viewer.imageUrl);
            viewer.next(null);
            assertEquals(0, viewer.position);
            assertTrue(AppDriver.runUntil(() -> viewer.progressBar.getVisibility() == View.GONE, 5000));
        }

        @Test
        public void countdownShowsTheReadyAdAndBackCancelsIt() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            countdownAndShow(viewer, () -> viewer.applovinInterstitial.isReady());
            // After showing, the interstitial must be ready again before a second countdown can
            // start.
            assertTrue(AppDriver.runUntil(() -> viewer.applovinInterstitial.isReady(), 5000));
            for (int i = 0; i < MyApplication.intervalInterstitialView; i++) viewer.next(null);
            assertNotNull(viewer.applovinCountdown);
            viewer.onBackPressed();
            assertNull(viewer.applovinCountdown);
            assertTrue(viewer.isFinishing());
            AppDriver.run(6000);
            // The cancelled countdown never showed the ad, so the counter stays at the interval
            // instead of returning to zero.
            assertEquals(MyApplication.intervalInterstitialView, viewer.adCounter);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Unity {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("unity", false);
        }

        @Test
        public void countdownShowsTheReadyAd() throws Exception {
            ImageViewer viewer = openFromGrid(0);
            // Unity readiness is read from the viewer's own flag rather than from an ad object.
            countdownAndShow(viewer, () -> viewer.unityInterstitialReady);
        }
    }
}
