/*
 * Handles Unity Ads initialization: success is ignored, and a failure prints the error value to
 * standard output twice under different labels; the message parameter is not printed.
 */
package app.ads;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public UnityInitListener() {
    }

    @Override
    public void onInitializationComplete() {
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        System.out.println("UNITY_CEK Initial : " + error.toString());
        System.out.println("UNITY_CEK S : " + error.toString());
    }
}
