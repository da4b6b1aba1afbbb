/*
 * Follows a Unity Ads interstitial shown in ImageViewer. Starting marks the ad as no longer ready,
 * sets AppOpenAdManager.isShowingAd and zeroes adCounter. Completion or failure asks the viewer to
 * load the next one.
 */
package app.ads;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class ImageViewerUnityShowListener implements IUnityAdsShowListener {
    public final ImageViewer viewer;

    public ImageViewerUnityShowListener(ImageViewer imageViewer) {
        this.viewer = imageViewer;
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        viewer.unityInterstitialReady = false;
        AppOpenAdManager.isShowingAd = true;
        viewer.adCounter = 0;
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        viewer.loadUnityInterstitial();
        AppOpenAdManager.isShowingAd = false;
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        // Failure reloads the ad but does not touch isShowingAd; only completion clears the flag
        // that show start sets.
        viewer.loadUnityInterstitial();
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }
}
