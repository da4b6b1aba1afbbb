/*
 * Drives the splash progress counter for up to ten seconds while the activity's interstitial
 * loads. Each 200 ms tick updates the shown progress and checks the fields
 * SplashInterstitialCallback sets. A loaded ad or the failure flag makes it call loadAssetList and
 * setupNativeAds and cancel the activity's timer early. If neither arrives, onFinish does the same
 * hand-off with whatever ad is present.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

public final class SplashCountDownTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity) {
        super(10 * 1000, 1 * 200);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time in 200 ms steps. With 6000 ms remaining, (10000 − 6000) / 200 = 20, so
        // progress runs from 0 to 50.
        activity.progress = (10000-millisUntilFinished)/200;
        if(activity.progress > 50) { activity.progress = 50; }
        activity.loadingText.setText(String.valueOf(activity.progress));
        // Both outcomes call loadAssetList, then setupNativeAds, then cancel. Cancelling
        // stops further ticks and onFinish.
        if(activity.interstitialTimer != null && activity.interstitialAd != null) {
            System.out.println("INTERS SUKSES");
            activity.loadAssetList(activity.interstitialAd, true);
            activity.setupNativeAds();
            activity.progress = 50;
            activity.loadingText.setText(String.valueOf(activity.progress));
            activity.interstitialTimer.cancel();
        }else if(activity.interstitialFailed) {
            System.out.println("INTERS FAIL ERROR");
            activity.loadAssetList(activity.interstitialAd, false);
            activity.setupNativeAds();
            activity.progress = 50;
            activity.loadingText.setText(String.valueOf(activity.progress));
            activity.interstitialTimer.cancel();
        }
    }

    @Override
    public void onFinish() {
        if(activity.interstitialAd != null) {
            System.out.println("INTERS SUKSES finish");
            activity.loadAssetList(activity.interstitialAd, true);
            activity.setupNativeAds();
        }else {
            System.out.println("INTERS finish fail");
            activity.loadAssetList(activity.interstitialAd, false);
            activity.setupNativeAds();
        }
        activity.progress = 50;
        activity.loadingText.setText(String.valueOf(activity.progress));
    }
}
