package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import placeholder.AdBox;

/**
 * Stand-in for AppLovin MAX's MaxAdView: a placeholder banner or MREC. A load that fills puts a
 * coloured box with the word "Ad" in the view and reports onAdLoaded, then onAdDisplayed in a later
 * post, on the main Looper to the listener set at that time.
 */
public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private final MaxAdFormat adFormat;
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /** Fills when AppLovinSdk.initializeSdk was called and the ad unit id is not empty. */
    public void loadAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        String failure = !AppLovinSdk.getInstance(getContext()).isInitialized() ? "AppLovin SDK is not initialized"
                : adUnitId == null || adUnitId.isEmpty() ? "Ad unit id is empty" : null;
        if (failure != null) {
            handler.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError(failure));
                }
            });
            return;
        }
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            showBox();
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            handler.post(() -> {
                if (!destroyed && listener != null) {
                    listener.onAdDisplayed(ad);
                }
            });
        });
    }

    /** Drops the placeholder; results of loads still pending are dropped too. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }

    /** 50 dp high for a banner, 300x250 dp for an MREC. */
    private void showBox() {
        if (getChildCount() > 0) {
            return;
        }
        TextView box = AdBox.create(getContext());
        LayoutParams params = adFormat == MaxAdFormat.MREC
                ? new LayoutParams(AppLovinSdkUtils.dpToPx(getContext(), 300), AppLovinSdkUtils.dpToPx(getContext(), 250))
                : new LayoutParams(LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(getContext(), 50));
        params.addRule(CENTER_HORIZONTAL);
        addView(box, params);
    }
}
