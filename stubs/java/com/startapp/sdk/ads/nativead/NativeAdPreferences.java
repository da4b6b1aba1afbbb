package com.startapp.sdk.ads.nativead;

/**
 * Stand-in for the Start.io SDK's NativeAdPreferences: what a StartAppNativeAd load asks for.
 */
public class NativeAdPreferences {
    int adsNumber = 1;
    boolean autoBitmapDownload;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    /** With it set, each ad comes with its image bitmap; without, getImageBitmap is null. */
    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    /** The placeholder image is the same small square at every size. */
    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
