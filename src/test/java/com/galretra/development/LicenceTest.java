/*
 * Tests for the licence check on the main screen, driven by the protect_app value the local server
 * serves. Each nested class starts the server with one setting in its @BeforeClass, then launches
 * the app to MainActivity and reads the result from the latest alert dialog and from the app's
 * shared preferences.
 */
package com.galretra.development;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import localserver.AppDriver;

/** The main screen's licence check, run or not as the served protect_app setting says. */
@RunWith(Enclosed.class)
public class LicenceTest {
    static MainActivity startToMain() throws Exception {
        // The grid lists are static, so they are cleared before each launch to keep results from
        // earlier tests out.
        MainActivity.gridItems.clear();
        MainActivity.adItems.clear();
        AppDriver.launch();
        assertTrue(AppDriver.runUntil(() -> AppDriver.front() instanceof MainActivity, 30000));
        return (MainActivity) AppDriver.front();
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the file name must match the one the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("my_app_preferences", 0);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Protected {
        @BeforeClass
        public static void serve() throws Exception {
            AppDriver.startServer().adSettings().put("protect_app", true);
        }

        @Test
        public void mainScreenShowsTheLicenceDialogAndSavesFalse() throws Exception {
            MainActivity main = startToMain();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            // The dialog cannot be cancelled, so the user has no way to dismiss it except its
            // button.
            assertFalse(shadowOf(dialog).isCancelable());
            // The default of true makes this pass only if false was actually stored.
            assertFalse(prefs().getBoolean("valid_license", true));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Pressing the positive button must close the main screen.
            assertTrue(AppDriver.runUntil(main::isFinishing, 1000));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Unprotected {
        @BeforeClass
        public static void serve() throws Exception {
            AppDriver.startServer().adSettings().put("protect_app", false);
        }

        @Test
        public void mainScreenRunsNoCheck() throws Exception {
            startToMain();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // No key at all shows that the check never ran, not merely that it passed.
            assertFalse(prefs().contains("valid_license"));
        }
    }
}
