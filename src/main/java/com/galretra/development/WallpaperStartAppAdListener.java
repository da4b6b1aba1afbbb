/*
 * Closes the wallpaper screen after a StartApp ad. adDisplayed marks an ad as showing, and both
 * adHidden and adNotDisplayed dismiss the task's progress dialog and finish the activity.
 */
package com.galretra.development;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class WallpaperStartAppAdListener implements AdDisplayListener {
    public final SetAsWallpaperActivity.WallpaperSetTask host;

    public WallpaperStartAppAdListener(SetAsWallpaperActivity.WallpaperSetTask task) {
        this.host = task;
    }

    @Override
    public final void adClicked(Ad ad) {
    }

    @Override
    public final void adDisplayed(Ad ad) {
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void adHidden(Ad ad) {
        // The flag is cleared first so it is not left set after the activity finishes.
        AppOpenAdManager.isShowingAd = false;
        this.host.pd.dismiss();
        this.host.activity.finish();
    }

    @Override
    public final void adNotDisplayed(Ad ad) {
        // isShowingAd is left alone because adDisplayed never set it.
        this.host.pd.dismiss();
        this.host.activity.finish();
    }
}
