package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdListener: banner and ad loader events, empty by default. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
