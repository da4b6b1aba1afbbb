package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the AdMob SDK's NativeAd: a loaded native ad. It carries no assets; views that
 * show it draw a placeholder "Ad" box.
 */
public class NativeAd {

    /** Stand-in for NativeAd.OnNativeAdLoadedListener. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
