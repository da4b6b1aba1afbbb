/*
 * Drives the wallpaper screen from Unity Ads show events. The start of a show marks an ad as
 * showing, and completion or failure dismisses the task's progress dialog and finishes the
 * activity.
 */
package com.galretra.development;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class WallpaperUnityAdsListener implements IUnityAdsShowListener {
    public final SetAsWallpaperActivity.WallpaperSetTask host;

    public WallpaperUnityAdsListener(SetAsWallpaperActivity.WallpaperSetTask task) {
        this.host = task;
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        this.host.pd.dismiss();
        this.host.activity.finish();
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        // unityAdReady is cleared when showing begins rather than at completion, so it is already
        // false while the ad is on screen.
        this.host.activity.unityAdReady = false;
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Every completion state, whether skipped or completed, closes the screen the same way.
        AppOpenAdManager.isShowingAd = false;
        this.host.pd.dismiss();
        this.host.activity.finish();
    }
}
