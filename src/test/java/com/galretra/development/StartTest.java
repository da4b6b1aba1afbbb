package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.MainAdHolder;
import localserver.AppDriver;

/** The app's start as its host runs it: splash, served settings and catalogue, home grid. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @BeforeClass
    public static void serve() throws Exception {
        AppDriver.startServer();
    }

    @Before
    public void clearLists() {
        MainActivity.nativeAdSlots.clear();
        MainActivity.adItems.clear();
    }

    @Test
    public void splashOpensTheGridWithTheServedCatalogue() throws Exception {
        assertTrue(AppDriver.launch() instanceof SplashActivity);
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
        assertEquals("Ronaldo Wallpapers HD", MyApplication.appName);
        MainAdHolder first = (MainAdHolder) MainActivity.nativeAdSlots.stream()
                .filter(o -> o instanceof MainAdHolder).findFirst().get();
        assertEquals("Red Kit", first.title);
        RecyclerView grid = AppDriver.front().findViewById(com.waterm3lon.ronaldowpp.R.id.recycler_view);
        assertTrue(AppDriver.runUntil(() -> {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
            return holder != null && ((ImageView) holder.itemView.findViewById(com.waterm3lon.ronaldowpp.R.id.img_android)).getDrawable() != null;
        }, 5000));
        assertNotNull(MainActivity.adContainer);
    }
}
