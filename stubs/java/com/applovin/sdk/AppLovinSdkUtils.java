package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's AppLovinSdkUtils.
 */
public class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    /** Converts density-independent pixels to pixels for the context's display. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
