/*
 * Records whether the Unity Ads return interstitial is loaded in the static
 * AppOpenAdManager.isUnityReturnLoaded flag. After a failed load it clears that flag and, once a
 * 5000 ms CountDownTimer finishes, calls MainActivity.loadInterstitial for the stored activity to
 * try again.
 */
package app.ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.MainActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public final class MainUnityReturnListener implements IUnityAdsLoadListener {
    public final MainActivity activity;

    public MainUnityReturnListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        // The flag is static, so it is shared with UnityInterstitialReloadListener, which writes
        // the same flag.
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
                MainActivity.loadInterstitial(activity);
            }
        }.start();
    }
}
