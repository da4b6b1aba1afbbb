/*
 * Keeps the Unity Ads interstitial for the Interstitial_Return placement loaded for an
 * AppOpenAdManager, mirroring its state in the static isUnityReturnLoaded flag. A failure clears
 * the flag and, after a 5000 ms CountDownTimer, calls UnityAds.load again with a new listener of
 * this kind, so retries continue every 5 seconds until a load succeeds.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class UnityInterstitialReloadListener implements IUnityAdsLoadListener {
    public final AppOpenAdManager manager;

    public UnityInterstitialReloadListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        AppOpenAdManager.isUnityReturnLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");
        AppOpenAdManager.isUnityReturnLoaded = false;
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                // The placement name is fixed here; the placementId passed to the callback is not
                // used.
                UnityAds.load("Interstitial_Return", new UnityInterstitialReloadListener(manager));
            }
        }.start();
    }
}
