/*
 * Serves as the display listener for both AppLovin MAX and StartApp interstitials in ImageViewer.
 * On either network, a display sets AppOpenAdManager.isShowingAd and zeroes viewer.adCounter.
 * Hiding or failing triggers a reload on that same network so a new ad gets requested, and hiding
 * also clears the showing flag. MAX load, MAX click and StartApp click events do nothing.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class ImageViewerAdDisplayListener implements AdDisplayListener, MaxAdListener {
    public final ImageViewer viewer;

    public ImageViewerAdDisplayListener(ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER HIDDEN 2");
        viewer.loadApplovinInterstitial();
        AppOpenAdManager.isShowingAd = false;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 2 : " + error.getMessage());
        // A failed display reloads the ad but leaves isShowingAd as it was, because nothing
        // reached the screen.
        viewer.loadApplovinInterstitial();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER DISPLAY 2");
        AppOpenAdManager.isShowingAd = true;
        viewer.adCounter = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 1 : " + error.getMessage());
        // A load failure calls the same reload at once, with no delay between attempts.
        viewer.loadApplovinInterstitial();
    }

    @Override
    public void adDisplayed(Ad ad) {
        AppOpenAdManager.isShowingAd = true;
        viewer.adCounter = 0;
    }

    @Override
    public void adHidden(Ad ad) {
        AppOpenAdManager.isShowingAd = false;
        viewer.loadStartAppInterstitial();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        viewer.loadStartAppInterstitial();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void adClicked(Ad ad) {

    }
}
