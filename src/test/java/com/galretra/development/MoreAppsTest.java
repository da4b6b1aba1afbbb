/*
 * Tests for the "more apps" screen, opened from the drawer of the main screen against the local
 * server's served app list. The server starts once for the class, and before each test the static
 * grid lists are cleared and the served config is reset, since a test may edit it. openFromDrawer
 * launches, picks the drawer item and returns the bound list. The tests then read row views, and
 * lastOutside returns intents sent to other apps, which AppDriver records.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.waterm3lon.ronaldowpp.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import localserver.AppDriver;

/** "More apps" reached from the home screen's drawer, and the rules of its rows. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @BeforeClass
    public static void serve() throws Exception {
        AppDriver.startServer();
    }

    @Before
    public void clearLists() throws Exception {
        MainActivity.gridItems.clear();
        MainActivity.adItems.clear();
        // One test rewrites an app's name in the config, so resetting keeps that edit from leaking
        // into the others.
        AppDriver.server.resetConfig();
    }

    /** Starts the app, picks "more apps" in the drawer and returns the list of the screen it opens. */
    private static RecyclerView openFromDrawer() throws Exception {
        AppDriver.launch();
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
        MainActivity main = (MainActivity) AppDriver.front();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // performIdentifierAction returns true only if the item was handled, so a missing listener
        // fails here.
        assertTrue(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more_apps, 0));
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof AppsActivity, 3000));
        RecyclerView list = AppDriver.front().findViewById(R.id.recycler_view);
        // Row 0 is bound only after layout; later row lookups depend on this wait.
        assertTrue(AppDriver.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 3000));
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerOpensTheServedAppsWithIcons() throws Exception {
        RecyclerView list = openFromDrawer();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Ocean Wallpapers Pro", text(row(list, 1), R.id.appName));
        // Icons load asynchronously from the server, so the drawable is polled for up to five
        // seconds.
        assertTrue(AppDriver.runUntil(() -> ((ImageView) row(list, 0).findViewById(R.id.iconApp)).getDrawable() != null, 5000));
    }

    @Test
    public void rowsLeaveOutThisAppCutLongNamesAndHideEmptyDownloads() throws Exception {
        // 32 characters: the longest name shown whole
        AppDriver.server.config.getJSONObject("data_apps").getJSONArray("apps").getJSONObject(3)
                .put("name", "Art Maker Wallpapers and Themes!");
        RecyclerView list = openFromDrawer();
        AppsActivity screen = (AppsActivity) AppDriver.front();
        assertEquals(3, screen.apps.size());
        // No shown row may carry this app's own package name.
        screen.apps.forEach(app -> assertTrue(!app.packageName.equals("com.waterm3lon.ronaldowpp")));

        View longName = row(list, 0), zero = row(list, 1), empty = row(list, 2);
        // A name longer than 32 characters keeps its first 29 characters followed by two dots, 31
        // in all.
        assertEquals("Mountain Lakes Wallpapers Col..", text(longName, R.id.appName));
        assertEquals("Art Maker Wallpapers and Themes!", text(empty, R.id.appName));
        assertEquals(4.2f, ((RatingBar) longName.findViewById(R.id.rating_bar_App)).getRating(), 0.01f);
        assertEquals("50K+", text(longName, R.id.total_download));
        assertEquals(View.VISIBLE, longName.findViewById(R.id.total_download).getVisibility());
        // Rows whose download count is zero or empty hide the field instead of showing a blank
        // label.
        assertEquals(View.GONE, zero.findViewById(R.id.total_download).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.total_download).getVisibility());
    }

    @Test
    public void buttonsOpenTheStoreItsWebPageOrTheInstalledApp() throws Exception {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo artMaker = new PackageInfo();
        artMaker.packageName = "com.example.artmaker";
        // An installed package with a launcher activity makes the third row offer Open and resolve
        // to that activity.
        pm.installPackage(artMaker);
        ComponentName artMain = new ComponentName("com.example.artmaker", "com.example.artmaker.Main");
        pm.addActivityIfNotPresent(artMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(artMain, launcher);

        RecyclerView list = openFromDrawer();
        Button install = row(list, 0).findViewById(R.id.ctaApp);
        Button buy = row(list, 1).findViewById(R.id.ctaApp);
        Button open = row(list, 2).findViewById(R.id.ctaApp);
        assertEquals("Install", install.getText().toString());
        assertEquals("Buy", buy.getText().toString()); // type "Premium"
        assertEquals("Open", open.getText().toString());

        install.performClick();
        // Install sends a market link with the app's package id.
        assertEquals("market://details?id=com.example.landscapes", lastOutside().getDataString());
        open.performClick();
        assertEquals(artMain, lastOutside().getComponent());

        // No store app answers the market link; a browser answers the web page.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Web");
        pm.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        pm.addIntentFilterForActivity(browser, web);
        // With checkActivities on, Robolectric's startActivity throws when no activity resolves
        // the intent, so the market link fails and the web page is used instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            buy.performClick();
        } finally {
            // Turned off in finally so a failure here leaves later tests with normal activity
            // starts.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
        assertEquals("http://play.google.com/store/apps/details?id=com.example.oceanpro", lastOutside().getDataString());
    }

    private static Intent lastOutside() throws Exception {
        // follow is called first so that the intent from the last click is in outsideIntents
        // before the final entry is read.
        AppDriver.follow();
        return AppDriver.outsideIntents.get(AppDriver.outsideIntents.size() - 1);
    }
}
