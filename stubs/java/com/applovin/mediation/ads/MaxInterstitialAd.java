package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/**
 * Stand-in for AppLovin MAX's MaxInterstitialAd. Results arrive later on the main Looper, each to
 * the listener set when it runs. showAd on a ready ad reports onAdDisplayed, then onAdHidden in a
 * later post, and the ad is used up; no ad screen is drawn.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /** Fills when AppLovinSdk.initializeSdk was called and the ad unit id is not empty. */
    public void loadAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        String failure = !AppLovinSdk.getInstance(activity).isInitialized() ? "AppLovin SDK is not initialized"
                : adUnitId == null || adUnitId.isEmpty() ? "Ad unit id is empty" : null;
        handler.post(() -> {
            if (failure != null) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(failure));
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!ready) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, new MaxError("Ad is not ready"));
                }
            });
            return;
        }
        ready = false;
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            });
        });
    }
}
