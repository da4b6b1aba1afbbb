package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin MAX's MaxNativeAdLoader. A load reports a new placeholder
 * MaxNativeAdView, or a failure, later on the main Looper to the listener set at that time.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Fills when AppLovinSdk.initializeSdk was called and the ad unit id is not empty. */
    public void loadAd() {
        String failure = !AppLovinSdk.getInstance(context).isInitialized() ? "AppLovin SDK is not initialized"
                : adUnitId == null || adUnitId.isEmpty() ? "Ad unit id is empty" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (failure != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(failure));
            } else {
                listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
                });
            }
        });
    }

    /** A placeholder ad holds nothing to release. */
    public void destroy(MaxAd ad) {
    }
}
