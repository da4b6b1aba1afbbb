/*
 * Finishes a StartApp native load for a NativeAdManager. On success it copies the received ads
 * into nativeAds, and in both cases it calls insertStartAppAds, which only marks done when the
 * list is empty.
 */
package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppNativeListener implements AdEventListener {
    public final NativeAdManager manager;

    public StartAppNativeListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        manager.insertStartAppAds();
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // manager.startAppNativeAd must be the ad object that was loaded.
        manager.nativeAds = manager.startAppNativeAd.getNativeAds();
        manager.insertStartAppAds();
    }
}
