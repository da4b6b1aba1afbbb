package com.unity3d.services.banners;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the Unity Ads SDK's UnityBannerSize: a banner size in dp.
 */
public class UnityBannerSize {
    final int width;
    final int height;

    UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** 728x90 on screens at least 728 dp wide, else 320x50. */
    public static UnityBannerSize getDynamicSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density >= 728 ? new UnityBannerSize(728, 90) : new UnityBannerSize(320, 50);
    }
}
