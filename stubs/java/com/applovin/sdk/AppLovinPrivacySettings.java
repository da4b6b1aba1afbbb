package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK's AppLovinPrivacySettings.
 */
public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    /** The placeholder ads here carry no content to restrict, so the flag changes nothing. */
    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
    }
}
