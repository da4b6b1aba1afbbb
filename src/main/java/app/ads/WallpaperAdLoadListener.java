/*
 * Records the outcome of the Unity Ads interstitial load for SetAsWallpaperActivity in the static
 * AppOpenAdManager.unityInterstitialLoaded flag. Success sets the flag to true. Failure sets it to
 * false and, after a five-second timer, calls SetAsWallpaperActivity.loadUnityReturnAd with the
 * same activity. Each failure reported here schedules exactly one more load attempt.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.SetAsWallpaperActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class WallpaperAdLoadListener implements IUnityAdsLoadListener {
    public final SetAsWallpaperActivity activity;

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
                // Fires once, when the whole 5000 ms interval has elapsed; onTick is empty, so the
                // one-second ticks have no effect.
                SetAsWallpaperActivity.loadUnityReturnAd(WallpaperAdLoadListener.this.activity);
            }

            @Override
            public final void onTick(long millisUntilFinished) {
            }
        }.start();
    }

    public WallpaperAdLoadListener(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }
}
