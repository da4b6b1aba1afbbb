/*
 * Reports Unity interstitial loads for ImageViewer through the static
 * AppOpenAdManager.unityInterstitialLoaded flag. On failure it clears the flag and retries through
 * ImageViewer.loadUnityReturnAd after five seconds.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityInterstitialLoadListener implements IUnityAdsLoadListener {
    public final ImageViewer viewer;

    public UnityInterstitialLoadListener(ImageViewer imageViewer) {
        this.viewer  = imageViewer;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        AppOpenAdManager.unityInterstitialLoaded = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");

        AppOpenAdManager.unityInterstitialLoaded = false;

        // The CountDownTimer serves as a 5000 ms delay; its 1000 ms ticks do nothing. Each failure
        // schedules exactly one retry call.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                ImageViewer.loadUnityReturnAd(viewer);
            }
        }.start();
    }
}
