package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's FullScreenContentCallback: full-screen ad events, empty by default. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
