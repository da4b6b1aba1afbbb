package com.galretra.development;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

/**
 * Full-screen callback for the splash interstitial; it writes state flags on the SplashActivity
 * held in host.this$0.
 */
public final class SplashAdMobCallback extends FullScreenContentCallback {
    public final SplashActivity.InterstitialLoadCallback host;

    public SplashAdMobCallback(SplashActivity.InterstitialLoadCallback f) {
        this.host = f;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        SplashActivity activity = this.host.this$0;
        // Set before the check, so dismissal is recorded even when readyToNavigate is false and
        // nothing navigates here.
        activity.dismissed = true;
        if (activity.readyToNavigate) {
            Handler handler = activity.handler;
            handler.removeCallbacks(null);
            AppOpenAdManager.isSplashWaiting = false;
            SplashActivity current = this.host.this$0;
            safeStartActivity(current, current.mainIntent);
            // Finishing after the start keeps the splash out of the back stack.
            this.host.this$0.finish();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // A show failure only records flags; it neither navigates nor finishes the splash.
        SplashActivity activity = this.host.this$0;
        activity.showing = false;
        activity.failed = true;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        this.host.this$0.showing = true;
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
