package com.startapp.sdk.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Stand-in for the Start.io SDK's StartAppNativeAd. A load fills, later on the main Looper, with
 * as many placeholder NativeAdDetails as the preferences ask for.
 */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    /** Fills when StartAppSDK.init was called with a non-empty app id. */
    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        boolean fills = StartAppSDK.isInitialized();
        int count = preferences.adsNumber;
        boolean withBitmap = preferences.autoBitmapDownload;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fills) {
                if (listener != null) {
                    listener.onFailedToReceiveAd(this);
                }
                return;
            }
            nativeAds.clear();
            for (int i = 0; i < count; i++) {
                nativeAds.add(new NativeAdDetails(withBitmap));
            }
            if (listener != null) {
                listener.onReceiveAd(this);
            }
        });
    }

    /** A copy of the ads of the last filled load. */
    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<>(nativeAds);
    }
}
