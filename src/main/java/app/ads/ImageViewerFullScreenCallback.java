/*
 * Tracks an AdMob interstitial shown in ImageViewer. Showing sets AppOpenAdManager.isShowingAd and
 * cancels the countdown toast. Dismissal clears that flag, drops the spent ad and its loaded flag,
 * zeroes adCounter, then waits MyApplication.loadInterstitialViewAfter milliseconds before loading
 * a replacement. A failed show only increments adCounter, and a click adds to clickCount and
 * clears the ad container.
 */
package app.ads;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;

public final class ImageViewerFullScreenCallback extends FullScreenContentCallback {
    public final ImageViewer viewer;

    public ImageViewerFullScreenCallback(ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppOpenAdManager.isShowingAd = false;
        viewer.countdownToastHidden = false;
        // Clearing adMobInterstitial and interstitialLoaded before the delayed reload means the
        // viewer holds no ad during the wait, and the dismissed ad object is not reused.
        viewer.adMobInterstitial = null;
        viewer.interstitialLoaded = false;
        viewer.adCounter = 0;
        new CountDownTimer(MyApplication.loadInterstitialViewAfter, 1000) {
            public void onFinish() {
                viewer.loadAdMobInterstitial();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        viewer.adCounter++;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        viewer.countdownToastHidden = true;
        AppOpenAdManager.isShowingAd = true;
        viewer.countdownToast.cancel();
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        MyApplication.clickCount++;
        viewer.clearAdContainer();
    }
}
