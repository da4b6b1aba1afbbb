/*
 * Drives the AppLovin MAX banner in ImageViewer. On load it paints the banner black, clears
 * viewer.adContainer and inserts the banner. A load or display failure schedules a fresh loadAd
 * after five seconds. Display and hide events only reset the background colour, while click,
 * expand and collapse do nothing.
 */
package app.ads;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.ImageViewer;

public final class ImageViewerBannerListener implements MaxAdViewAdListener {
    public final ImageViewer viewer;

    public ImageViewerBannerListener(ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        viewer.applovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        viewer.applovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        viewer.applovinBanner.setBackgroundColor(Color.BLACK);

        // Uses the same guard and order as ImageViewerAdListener: without a container nothing is
        // inserted, and clearing first lets the banner be added again.
        if (viewer.adContainer != null) {
            viewer.adLayout.setBackgroundColor(Color.TRANSPARENT);
            viewer.adContainer.removeAllViews();
            viewer.adContainer.addView(viewer.applovinBanner);
        }
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // The timer runs 5000 ms in total with 1000 ms ticks. onTick is empty, so the timer acts
        // purely as a delay before the retry, and each failure arms a new timer.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                viewer.applovinBanner.loadAd();
            }
        }.start();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                viewer.applovinBanner.loadAd();
            }
        }.start();
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdExpanded(MaxAd ad) {
    }

    @Override
    public final void onAdCollapsed(MaxAd ad) {
    }
}
