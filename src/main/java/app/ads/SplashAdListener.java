/*
 * Records a failed StartApp splash ad load in activity.startAppSplashNotReady, which
 * StartAppSplashTimer checks so it can move on without waiting. A received ad needs no action
 * here.
 */
package app.ads;

import com.galretra.development.SplashActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class SplashAdListener implements AdEventListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceiveAd(Ad ad) {
    }

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        activity.startAppSplashNotReady = true;
    }
}
