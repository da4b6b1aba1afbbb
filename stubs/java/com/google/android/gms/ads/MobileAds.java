package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.function.Supplier;

/**
 * Stand-in for the AdMob SDK's MobileAds: records that the SDK was initialised and reports
 * completion later on the main Looper. There are no mediation adapters, so the status map holds
 * one entry for the SDK itself.
 */
public class MobileAds {
    private static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> {
            AdapterStatus status = new AdapterStatus("Stand-in SDK, no mediation adapters",
                    (int) (SystemClock.uptimeMillis() - start));
            listener.onInitializationComplete(new InitializationStatus(
                    Collections.singletonMap(MobileAds.class.getName(), status)));
        });
    }

    /**
     * Not part of the SDK: the load check the AdMob stand-ins share. Returns the error a load with
     * this ad unit id gets, or null when it fills.
     */
    public static LoadAdError checkLoad(String adUnitId) {
        if (!initialized) {
            return new LoadAdError(0, "Internal error: MobileAds.initialize has not been called.");
        }
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(1, "Invalid request: the ad unit id is empty.");
        }
        return null;
    }

    /**
     * Not part of the SDK: the show the full-screen stand-ins share. Reports shown, then dismissed,
     * or a failure for an ad already shown, each later on the main Looper to the callback set when
     * the report runs.
     */
    public static void reportShow(boolean alreadyShown, Supplier<FullScreenContentCallback> callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (alreadyShown) {
            handler.post(() -> {
                if (callback.get() != null) {
                    callback.get().onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown."));
                }
            });
            return;
        }
        handler.post(() -> {
            if (callback.get() != null) {
                callback.get().onAdShowedFullScreenContent();
            }
            handler.post(() -> {
                if (callback.get() != null) {
                    callback.get().onAdDismissedFullScreenContent();
                }
            });
        });
    }
}
