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
 * Stand-in for the Start.io SDK's Mrec: a placeholder 300x250 dp rectangle. A load that fills puts
 * a coloured box with the word "Ad" in the view later on the main Looper; otherwise it stays empty.
 */
public class Mrec extends RelativeLayout {
    public Mrec(Context context) {
        super(context);
    }

    /** Fills when StartAppSDK.init was called with a non-empty app id. */
    public void loadAd() {
        if (!StartAppSDK.isInitialized()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (getChildCount() > 0) {
                return;
            }
            TextView box = AdBox.create(getContext());
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            addView(box, new LayoutParams(width, height));
        });
    }
}
