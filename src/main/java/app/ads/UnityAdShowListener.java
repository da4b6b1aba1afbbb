/*
 * Handles a Unity Ads interstitial shown from the image list. When it finishes, successfully or
 * not, the adapter loads the next one and the pending intent starts, so navigation follows the ad.
 * Show start marks the adapter's ad as used and sets isShowingAd; completion clears that flag and
 * resets adShownCount to 1.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.galretra.development.AppOpenAdManager;
import com.safedk.android.utils.Logger;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdShowListener implements IUnityAdsShowListener {
    public final Intent intent;
    public final Context context;
    public final ImageListAdapter adapter;

    public UnityAdShowListener(ImageListAdapter adapter, Context context, Intent intent) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        adapter.loadUnityInterstitial();
        // A failed show still opens the intent so navigation happens, but it leaves isShowingAd
        // and adShownCount as they were.
        safeStartActivity(context, intent);
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
        AppOpenAdManager.isShowingAd = true;
        ImageListAdapter.adShownCount = 1;
        adapter.unityLoaded = false;
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        adapter.loadUnityInterstitial();
        AppOpenAdManager.isShowingAd = false;
        ImageListAdapter.adShownCount = 1;
        safeStartActivity(context, intent);
    }

    /**
     * Uses the same null guard and log as the other helpers, without a click detector.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
