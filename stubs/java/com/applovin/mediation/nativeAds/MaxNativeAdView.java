package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdkUtils;

import placeholder.AdBox;

/**
 * Stand-in for AppLovin MAX's MaxNativeAdView: a placeholder native ad, a coloured box with the
 * word "Ad", built by MaxNativeAdLoader when a load fills.
 */
public class MaxNativeAdView extends FrameLayout {
    MaxNativeAdView(Context context) {
        super(context);
        TextView box = AdBox.create(context);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(context, 150)));
    }
}
