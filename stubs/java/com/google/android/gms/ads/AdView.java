package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import placeholder.AdBox;

/**
 * Stand-in for the AdMob SDK's AdView: a placeholder banner, a coloured box with the word "Ad".
 * loadAd reports onAdLoaded or onAdFailedToLoad later on the main Looper.
 */
public class AdView extends FrameLayout {
    private final TextView box;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        box = AdBox.create(context);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sizes the placeholder box to the banner size. */
    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        box.setLayoutParams(new LayoutParams((int) (adSize.widthDp * density),
                (int) (adSize.heightDp * density), Gravity.CENTER));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError error = MobileAds.checkLoad(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (destroyed || listener == null) {
                return;
            }
            if (error != null) {
                listener.onAdFailedToLoad(error);
            } else {
                listener.onAdLoaded();
            }
        });
    }

    /** Nothing refreshes here, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Results of loads still pending are dropped. */
    public void destroy() {
        destroyed = true;
    }
}
