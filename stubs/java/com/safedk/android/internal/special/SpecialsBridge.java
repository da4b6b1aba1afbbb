package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.safedk.android.utils.Logger;

/** Stand-in for SafeDK's SpecialsBridge: logs the call and shows the interstitial it is given. */
public class SpecialsBridge {
    private SpecialsBridge() {
    }

    public static void interstitialAdShow(InterstitialAd interstitialAd, Activity activity) {
        Logger.d("SpecialsBridge.interstitialAdShow");
        interstitialAd.show(activity);
    }
}
