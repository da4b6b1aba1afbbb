package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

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
}
