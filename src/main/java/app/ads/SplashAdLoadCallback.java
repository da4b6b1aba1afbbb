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
        SplashActivity splashActivity = this.activity;
        // The ad and the failure flag are set before the result handler runs, so it sees the final
        // state.
        splashActivity.interstitialAd = null;
        splashActivity.interstitialFailed = true;
        splashActivity.loadAssetList(null, false);
        this.activity.setupNativeAds();
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(this.activity.interstitialAd);
        SplashActivity splashActivity = this.activity;
        splashActivity.interstitialAd = ad;
        // Setting adLoaded is what stops SplashCounterTask from rescheduling itself.
        splashActivity.adLoaded = true;
        splashActivity.loadAssetList(ad, true);
        this.activity.setupNativeAds();
    }

    public SplashAdLoadCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
