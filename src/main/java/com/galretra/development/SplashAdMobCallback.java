package com.galretra.development;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

/**
 * Full-screen callback for the splash app-open ad; it writes state flags on the SplashActivity it
 * holds.
 */
public final class SplashAdMobCallback extends FullScreenContentCallback {
    public final SplashActivity activity;

    public SplashAdMobCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Set before the check, so dismissal is recorded even when splashFinished is false and
        // nothing navigates here.
        activity.readyToOpen = true;
        if (activity.splashFinished) {
            activity.handler.removeCallbacksAndMessages(null);
            AppOpenAdManager.splashActive = false;
            safeStartActivity(activity, activity.mainIntent);
            // Finishing after the start keeps the splash out of the back stack.
            activity.finish();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // A show failure only records flags; it neither navigates nor finishes the splash.
        activity.adLoaded = false;
        activity.appOpenFailed = true;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        activity.adLoaded = true;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        MyApplication.clickCount++;
    }

    // Starts the activity through SafeDK's brand-safety tracking; a null intent is ignored.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        context.startActivity(intent);
    }
}
