/*
 * Reloads the manager's MAX interstitial after failures. A load failure retries after an
 * exponential delay, a display failure retries at once, and a successful load resets the attempt
 * counter. Hide and display only print.
 */
package app.ads;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;

import java.util.concurrent.TimeUnit;

public final class InterstitialBackoffListener implements MaxAdListener {
    public final AppOpenAdManager manager;

    public InterstitialBackoffListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset retry attempt
        manager.retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN RETURN 1A : " + error.getMessage());

        manager.retryAttempt++;

        // The delay is 2^min(6, retryAttempt) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s,
        // and attempt 6 or later is capped at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, manager.retryAttempt)));

        // A Handler made with no arguments binds to the calling thread's Looper, so the retry runs
        // on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.maxInterstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN RETURN FAIL DISPLAY : " + error.getMessage());
        manager.maxInterstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN HIDDEN 1");
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN DISPLAY 1");
    }
}
