/*
 * Places an AppLovin MAX banner from MainActivity into the home ad container when it loads, and
 * retries loading after failures. The banner view gets a black background on load, display and
 * hide. On a load or display failure, a CountDownTimer waits 5000 ms, ignoring its 1000 ms ticks,
 * and then calls loadAd on the same maxBannerView.
 */
package app.ads;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.MainActivity;

public final class BannerAdListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    public BannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.maxBannerView.setBackgroundColor(Color.BLACK);

        // With no adContainer the loaded banner is left unattached. Otherwise the container's old
        // views are removed first so only this banner remains, and adHomeLayout is made
        // transparent.
        if (MainActivity.adContainer != null) {
            MainActivity.adHomeLayout.setBackgroundColor(Color.TRANSPARENT);
            MainActivity.adContainer.removeAllViews();
            MainActivity.adContainer.addView(activity.maxBannerView);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.maxBannerView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.maxBannerView.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                activity.maxBannerView.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                activity.maxBannerView.loadAd();
            }
        }.start();
    }
}
