/*
 * Stores the outcome of the splash interstitial request on SplashActivity, where
 * SplashCountDownTimer polls it. A loaded ad goes into interstitialAd, while a failure clears that
 * field and raises interstitialFailed.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galretra.development.SplashActivity;

public final class SplashInterstitialCallback extends InterstitialAdLoadCallback {

    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.interstitialAd = null;
        activity.interstitialFailed = true;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(activity.interstitialAd);
        // A non-null ad here lets the timer's next tick proceed with the ad.
        activity.interstitialAd = interstitialAd;
    }
}
