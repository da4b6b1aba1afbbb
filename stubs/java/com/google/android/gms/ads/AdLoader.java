package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Stand-in for the AdMob SDK's AdLoader for native ads. Ads are delivered later on the main
 * Looper, one callback per post; a failed request reports once to the AdListener.
 */
public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int pending;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loadAds(adRequest, 1);
    }

    public void loadAds(AdRequest adRequest, int count) {
        LoadAdError error = MobileAds.checkLoad(adUnitId);
        if (error != null) {
            pending++;
            handler.post(() -> {
                pending--;
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            });
            return;
        }
        pending += count;
        handler.post(() -> deliver(count));
    }

    /** Delivers one ad, then posts the next while any of this batch remain. */
    private void deliver(int remaining) {
        pending--;
        if (nativeListener != null) {
            nativeListener.onNativeAdLoaded(new NativeAd());
        }
        if (remaining > 1) {
            handler.post(() -> deliver(remaining - 1));
        }
    }

    /** True while ads of a request are still to be delivered. */
    public boolean isLoading() {
        return pending > 0;
    }

    /** Stand-in for AdLoader.Builder. */
    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
