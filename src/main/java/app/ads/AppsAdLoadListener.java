/*
 * Tracks whether the Unity Ads interstitial for AppsActivity has loaded, storing the result in the
 * static AppOpenAdManager.unityInterstitialLoaded flag. A successful load sets the flag to true. A
 * failed load sets it to false and starts a timer that asks AppsActivity.loadUnityReturnAd to load
 * again for the same activity.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.AppsActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class AppsAdLoadListener implements IUnityAdsLoadListener {
    public final AppsActivity activity;

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        AppOpenAdManager.unityInterstitialLoaded = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");
        AppOpenAdManager.unityInterstitialLoaded = false;
        // retry loading after five seconds
        new CountDownTimer(5000L, 1000L) {
            @Override
            public final void onFinish() {
                // Runs once, after the full 5000 ms; the 1000 ms ticks do nothing.
                AppsActivity.loadUnityReturnAd(AppsAdLoadListener.this.activity);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    public AppsAdLoadListener(AppsActivity activity) {
        this.activity = activity;
    }
}
