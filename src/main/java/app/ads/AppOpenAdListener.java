/*
 * Acts as both a StartApp display listener and an AppLovin MAX ad listener for one
 * AppOpenAdManager, keeping the manager's static showing flags and show counter in step with what
 * is on screen. A display from either network sets isInterstitialShowing and isShowingAd and bumps
 * adShowCount. A hide clears both flags, drops that network's ad reference on the manager and
 * calls loadAd. Load and display failures leave the flags alone and go straight to loadAd.
 */
package app.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class AppOpenAdListener implements AdDisplayListener, MaxAdListener {
    public final AppOpenAdManager manager;

    public AppOpenAdListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void adClicked(Ad ad) {
    }

    @Override
    public void adDisplayed(Ad ad) {
        AppOpenAdManager.isInterstitialShowing = true;
        AppOpenAdManager.isShowingAd = true;
        AppOpenAdManager.adShowCount++;
    }

    @Override
    public void adHidden(Ad ad) {
        AppOpenAdManager.isInterstitialShowing = false;
        // The shown StartApp ad is dropped before loadAd runs, so loadAd starts with no startAppAd
        // set.
        manager.startAppAd = null;
        AppOpenAdManager.isShowingAd = false;

        manager.loadAd();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        manager.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdLoaded(MaxAd ad) {}

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN DISPLAY 2");
        AppOpenAdManager.isInterstitialShowing = true;
        AppOpenAdManager.isShowingAd = true;
        AppOpenAdManager.adShowCount++;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN HIDDEN 2");
        AppOpenAdManager.isInterstitialShowing = false;
        // Same order as adHidden: the MAX interstitial reference is cleared before loadAd.
        manager.maxInterstitialAd = null;
        AppOpenAdManager.isShowingAd = false;

        manager.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN RETURN 2 : " + error.getMessage());
        manager.loadAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN RETURN 1 : " + error.getMessage());
        manager.loadAd();
    }
}
