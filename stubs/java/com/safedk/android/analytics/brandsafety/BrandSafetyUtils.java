package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

import com.safedk.android.utils.Logger;

/** Stand-in for SafeDK's BrandSafetyUtils: no click tracking runs here, so it only logs the call. */
public class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void detectAdClick(Intent intent, String sdkPackage) {
        Logger.d("BrandSafetyUtils.detectAdClick " + sdkPackage + " " + intent);
    }
}
