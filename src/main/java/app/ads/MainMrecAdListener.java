/*
 * Ties the listener to one MainActivity. A success is recorded on that activity instance, and
 * every retry calls loadAd on that same activity's maxMrecView. Each retry uses its own
 * CountDownTimer whose 1000 ms ticks do nothing. Click, expand, collapse, display and hide events
 * are ignored.
 */
package app.ads;

import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.MainActivity;

/**
 * AppLovin listener for maxMrecView. A load sets mrecLoaded. A load or display failure reloads
 * the view after 5 seconds.
 */
public final class MainMrecAdListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    public MainMrecAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // This listener only ever sets mrecLoaded to true; a later failure leaves it as it was.
        activity.mrecLoaded = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                activity.maxMrecView.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdExpanded(MaxAd ad) {}

    @Override
    public void onAdCollapsed(MaxAd ad) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {}

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                activity.maxMrecView.loadAd();
            }
        }.start();
    }
}
