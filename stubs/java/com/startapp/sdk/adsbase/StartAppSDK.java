package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the Start.io SDK's StartAppSDK. init with a non-empty app id initialises the SDK;
 * the Start.io ad stand-ins fill only after that.
 */
public class StartAppSDK {
    private static String appId;

    private StartAppSDK() {
    }

    /** No return ads are shown here, so returnAdsEnabled changes nothing. */
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
    }

    /** No ad request leaves this machine, so there is nowhere to pass consent on to. */
    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }

    /** Every ad here is a placeholder already, so test mode changes nothing. */
    public static void setTestAdsEnabled(boolean enabled) {
    }

    /** True once init was called with a non-empty app id; the ad stand-ins check it. */
    public static boolean isInitialized() {
        return appId != null && !appId.isEmpty();
    }
}
