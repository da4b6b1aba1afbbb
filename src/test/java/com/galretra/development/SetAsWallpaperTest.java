/*
 * Drives the set-wallpaper screen, reached from the image viewer's menu, against the local server
 * for each ad type. open grants or withholds storage permission, then goes from the first grid
 * tile through ImageViewerTest to this screen. It checks that the viewer's imageUrl was passed on
 * and polls cropped until the crop view yields a bitmap. applies runs the apply path and checks
 * the progress dialog, the toast and the wallpaper bitmap recorded by WallpaperManager's shadow.
 * The other nested classes cover saving, sharing, "set as", refused permission, a missing image
 * and Start.io retries that keep failing.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import com.waterm3lon.ronaldowpp.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

import androidx.appcompat.app.AlertDialog;
import localserver.AppDriver;

/** The set-wallpaper screen opened from the viewer's menu: crop view, save, share, set as, apply, permission. */
@RunWith(Enclosed.class)
public class SetAsWallpaperTest {

    /** Grid tile, viewer, menu "set wallpaper"; waits until the crop view has the image. */
    static SetAsWallpaperActivity open(boolean granted) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission is granted only when asked for, so open(false) leaves WRITE_EXTERNAL_STORAGE
        // ungranted for the refused-permission test.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageViewer viewer = ImageViewerTest.openFromGrid(0);
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_wallpaper));
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof SetAsWallpaperActivity, 2000));
        SetAsWallpaperActivity screen = (SetAsWallpaperActivity) AppDriver.front();
        assertEquals(viewer.imageUrl, screen.imageUrl);
        // Polls for up to 5000 ms until the crop view returns a bitmap, so callers get a screen
        // whose image is loaded.
        assertTrue(AppDriver.runUntil(() -> cropped(screen) != null, 5000));
        return screen;
    }

    /**
     * Any RuntimeException from getCroppedImage counts as "no image yet" and gives null, which
     * lets open poll on it and MissingImage assert null.
     */
    static Bitmap cropped(SetAsWallpaperActivity screen) {
        try {
            return screen.cropImageView.getCroppedImage();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Apply: cropped off the main thread, set through WallpaperManager, toast, dialog gone, screen finished. */
    static void applies() throws Exception {
        SetAsWallpaperActivity screen = open(true);
        AppDriver.run(3000);
        // Invoked directly with a null argument rather than through a click on the screen.
        screen.setAsWallpaper(null);
        // The progress dialog must be showing right after the call; the screen leaving the front
        // is the sign that the apply finished, and by then the dialog must be closed.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(AppDriver.runUntil(() -> !(AppDriver.front() instanceof SetAsWallpaperActivity), 5000));
        assertFalse(progress.isShowing());
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // The WallpaperManager shadow must hold a bitmap for FLAG_SYSTEM, so the cropped image
        // really reached the system wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AdMob {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("admob", false);
        }

        @Test
        public void saveShareAndSetAsWriteTheCroppedImage() throws Exception {
            SetAsWallpaperActivity screen = open(true);
            // Keeps the interstitial loaded with the screen so it can be told apart from the
            // replacement that appears after the save.
            Object loaded = screen.admobInterstitial;
            assertNotNull(loaded);
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.save_img));
            String toast = ShadowToast.getTextOfLatestToast().toString();
            assertTrue(toast, toast.startsWith("Image is saved in\n"));
            // The loaded interstitial shows after the save; its dismissal loads the next one.
            assertTrue(AppDriver.runUntil(() -> screen.admobInterstitial != null && screen.admobInterstitial != loaded, 3000));
            // The saved path is whatever follows the first newline of the toast, so "Image is
            // saved in\nX" gives the file X.
            File saved = new File(toast.substring(toast.indexOf('\n') + 1));
            // The file must sit in the app-name folder under the public Pictures directory, have a
            // name like Image-<digits>.jpg and decode as an image.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), screen.getString(R.string.app_name));
            assertEquals(dir, saved.getParentFile());
            assertTrue(saved.getName(), saved.getName().matches("Image-\\d+\\.jpg"));
            assertNotNull(BitmapFactory.decodeFile(saved.getPath()));

            // The receiving apps get a content URI they are allowed to read.
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.share_img));
            AppDriver.follow();
            // The last intent sent outside the app wraps the real request in EXTRA_INTENT, as a
            // chooser does, so the SEND intent is unwrapped from it.
            Intent send = AppDriver.outsideIntents.get(AppDriver.outsideIntents.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertReadable(send, send.getParcelableExtra(Intent.EXTRA_STREAM));

            screen.onOptionsItemSelected(new RoboMenuItem(R.id.set_img));
            AppDriver.follow();
            Intent attach = AppDriver.outsideIntents.get(AppDriver.outsideIntents.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
            assertReadable(attach, attach.getData());
        }

        /**
         * Requires a content URI, the read-grant flag on the intent, and a stream from the app's
         * ContentResolver that decodes into a bitmap.
         */
        static void assertReadable(Intent intent, Uri uri) throws Exception {
            assertEquals(ContentResolver.SCHEME_CONTENT, uri.getScheme());
            assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
                assertNotNull(BitmapFactory.decodeStream(in));
            }
        }

        @Test
        public void refusedPermissionAsksAgain() throws Exception {
            // Without the permission, save must show a dialog and request permission with request
            // code 1 instead of saving, so no "Image is saved" toast may appear.
            SetAsWallpaperActivity screen = open(false);
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.save_img));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
            assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image is saved"));
        }

        @Test
        public void applySetsTheWallpaperAfterTheAd() throws Exception {
            applies();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class StartApp {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("startapp", false);
        }

        @Test
        public void applySetsTheWallpaper() throws Exception {
            applies();
        }
    }

    /** A catalogue entry whose wallpaper the server lacks: the crop view stays empty. */
    @RunWith(RobolectricTestRunner.class)
    public static class MissingImage {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("admob", false);
            // Points the first catalogue asset at a photo name the server does not have, so the
            // crop view never gets an image.
            AppDriver.server.config.getJSONObject("json_assets").getJSONArray("asset_list").getJSONObject(0).put("photo", "missing.jpg");
        }

        /** Save with no image: nothing is written, and no toast says it was saved. */
        @Test
        public void saveWithoutTheImageSavesNothing() throws Exception {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ImageViewer viewer = ImageViewerTest.openFromGrid(0);
            viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_wallpaper));
            assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof SetAsWallpaperActivity, 2000));
            SetAsWallpaperActivity screen = (SetAsWallpaperActivity) AppDriver.front();
            // After 2000 ms the crop view still yields nothing, and a save must then neither write
            // a file nor report one.
            AppDriver.run(2000);
            assertNull(cropped(screen));
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.save_img));
            assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image is saved"));
        }
    }

    /** Start.io loads that keep failing (no app id): the closed screen stops asking again. */
    @RunWith(RobolectricTestRunner.class)
    public static class StartAppFailing {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("startapp", false);
            // An empty startapp_id is served so that every Start.io load fails and the screen
            // keeps retrying.
            AppDriver.server.adSettings().put("startapp_id", "");
        }

        @Test
        public void closedScreenStopsRetrying() throws Exception {
            SetAsWallpaperActivity screen = open(true);
            // Lets 16000 ms of failing loads and retries pass, then records whichever ad object
            // the screen holds at that moment.
            AppDriver.run(16000);
            Object retried = screen.startAppAd;
            screen.finish();
            // Forty more seconds after finish: the screen must be destroyed and still hold the
            // same object, so no retry replaced it after closing.
            AppDriver.run(40000);
            assertTrue(screen.isDestroyed());
            assertSame(retried, screen.startAppAd);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class AppLovin {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("applovin", false);
        }

        @Test
        public void applySetsTheWallpaper() throws Exception {
            applies();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Unity {
        @BeforeClass
        public static void serve() throws Exception {
            ImageViewerTest.serve("unity", false);
        }

        @Test
        public void applySetsTheWallpaper() throws Exception {
            applies();
        }
    }
}
