/*
 * Each enabled check can only turn the result false: a set licence key always fails, and a
 * non-empty installer list fails unless the installing package belongs to one of its stores. The
 * result is saved when both preference name and key are set, and a failure shows a dialog only for
 * DIALOG in an Activity.
 */
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the PiracyChecker library: start() runs the enabled checks. The Google Play
 * licensing check asks LicenseServer, which always refuses; the installer check compares the
 * package that installed this app with the enabled stores' installers. A failed check saves
 * false and, with Display.DIALOG, shows a dialog that closes the activity.
 */
public class PiracyChecker {
    private final Context context;
    private final List<InstallerID> installerIds = new ArrayList<>();
    private String licenseKey;
    private Display display;
    private String preferencesName;
    private String preferenceKey;

    /** Internal flag the app sets; its meaning is unknown, so nothing reads it. */
    public boolean f;

    public PiracyChecker(Context context) {
        this.context = context;
    }

    public PiracyChecker enableGooglePlayLicensing(String licenseKey) {
        this.licenseKey = licenseKey;
        return this;
    }

    public PiracyChecker display(Display display) {
        this.display = display;
        return this;
    }

    public PiracyChecker enableInstallerId(InstallerID... ids) {
        installerIds.addAll(Arrays.asList(ids));
        return this;
    }

    public PiracyChecker saveResultToSharedPreferences(String preferencesName, String key) {
        this.preferencesName = preferencesName;
        this.preferenceKey = key;
        return this;
    }

    public void start() {
        boolean valid = true;
        if (licenseKey != null) {
            valid = LicenseServer.isLicensed(context.getPackageName(), licenseKey);
        }
        if (!installerIds.isEmpty()) {
            valid &= installedFromEnabledStore();
        }
        if (preferencesName != null && preferenceKey != null) {
            SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(preferenceKey, valid).apply();
        }
        if (!valid && display == Display.DIALOG && context instanceof Activity) {
            Activity activity = (Activity) context;
            new AlertDialog.Builder(activity)
                    .setTitle("License check failed")
                    .setMessage("This app's licence is not valid. The app will close.")
                    .setCancelable(false)
                    .setPositiveButton("Close", (dialog, which) -> activity.finish())
                    .show();
        }
    }

    private boolean installedFromEnabledStore() {
        String installer;
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (installer == null) {
            return false;
        }
        for (InstallerID id : installerIds) {
            if (id.getPackageNames().contains(installer)) {
                return true;
            }
        }
        return false;
    }
}
