/*
 * Ends the wallpaper-setting screen when its AdMob full-screen ad closes or cannot show: either
 * outcome dismisses the task's progress dialog and finishes its activity. Showing and dismissal
 * set and clear the shared AppOpenAdManager.isShowingAd flag.
 */
package com.galretra.development;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class WallpaperAdMobCallback extends FullScreenContentCallback {
    public final SetAsWallpaperActivity.WallpaperSetTask host;

    public WallpaperAdMobCallback(SetAsWallpaperActivity.WallpaperSetTask task) {
        this.host = task;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // The flag is cleared before finishing, so it is not left set once the activity is gone.
        AppOpenAdManager.isShowingAd = false;
        this.host.pd.dismiss();
        this.host.activity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        this.host.pd.dismiss();
        this.host.activity.finish();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        MyApplication.clickCount++;
        // A click adds to the app-wide click count and removes the activity's native ads. The
        // screen stays open until dismissal.
        this.host.activity.removeNativeAds();
    }
}
