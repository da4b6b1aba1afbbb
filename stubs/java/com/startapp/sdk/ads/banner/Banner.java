package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppSDK;

import placeholder.AdBox;

/**
 * Stand-in for the Start.io SDK's Banner: a placeholder banner. A load that fills puts a coloured
 * box with the word "Ad" in the view and reports onReceiveAd, then onImpression in a later post,
 * on the main Looper; otherwise onFailedToReceiveAd.
 */
public class Banner extends RelativeLayout {
    private final BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    /** Fills when StartAppSDK.init was called with a non-empty app id. */
    public void loadAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!StartAppSDK.isInitialized()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onFailedToReceiveAd(this);
                }
            });
            return;
        }
        handler.post(() -> {
            if (getChildCount() == 0) {
                TextView box = AdBox.create(getContext());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
                addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            if (listener != null) {
                listener.onReceiveAd(this);
                handler.post(() -> listener.onImpression(this));
            }
        });
    }
}
