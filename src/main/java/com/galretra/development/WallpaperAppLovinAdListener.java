/*
 * Ties an AppLovin MAX interstitial, shown while a wallpaper is set, to the lifetime of that
 * screen. onAdDisplayed sets AppOpenAdManager.isShowingAd and onAdHidden clears it. Hiding and a
 * display failure both dismiss the task's progress dialog and finish the activity.
 */
package com.galretra.development;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public final class WallpaperAppLovinAdListener implements MaxAdListener {
    public final SetAsWallpaperActivity.WallpaperSetTask host;

    public WallpaperAppLovinAdListener(SetAsWallpaperActivity.WallpaperSetTask task) {
        this.host = task;
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN WPP 2 : " + error.getMessage());
        // isShowingAd is not reset here; only onAdDisplayed sets it.
        this.host.pd.dismiss();
        this.host.activity.finish();
    }

    /**
     * Clicks and successful loads need no handling here. Only display outcomes and load failures
     * act.
     */
    @Override
    public final void onAdClicked(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN WPP DISPLAY 2");
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN WPP HIDDEN 2");
        AppOpenAdManager.isShowingAd = false;
        this.host.pd.dismiss();
        this.host.activity.finish();
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN WPP 1 : " + error.getMessage());
        // A load failure does not close the screen. It asks the activity to load the interstitial
        // again and leaves the progress dialog open.
        this.host.activity.loadApplovinInterstitial();
    }
}
