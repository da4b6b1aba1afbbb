/*
 * Receives the splash interstitial load result from Google Mobile Ads and writes it into
 * SplashActivity's public fields before moving the activity on. On failure it clears
 * interstitialAd and sets interstitialFailed. On success it stores the ad and sets adLoaded, which
 * SplashCounterTask checks on each tick to jump to 50 and stop.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galretra.development.SplashActivity;

/**
 * Reports the splash interstitial result to SplashActivity. Both outcomes call
 * loadAssetList before setupNativeAds.
 */
public final class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError error) {
        super.onAdFailedToLoad(error);
        activity.interstitialAd = null;
        activity.interstitialFailed = true;
        // The failure path passes null and false, where the success path passes the loaded ad and
        // true.
        activity.loadAssetList(null, false);
        activity.setupNativeAds();
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(this.activity.interstitialAd);
        activity.interstitialAd = ad;
        activity.adLoaded = true;
        activity.loadAssetList(ad, true);
        activity.setupNativeAds();
    }

    public SplashAdLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
