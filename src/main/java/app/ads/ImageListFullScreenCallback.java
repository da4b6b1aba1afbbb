/*
 * Reacts to an AdMob full-screen ad shown from the image list. Both dismissal and a failed show
 * reload the adapter's interstitial and then open the pending intent, so navigation happens only
 * after the ad is over. Showing and dismissing toggle the shared AppOpenAdManager.isShowingAd
 * flag, and clicks add to MyApplication.clickCount.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.MyApplication;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public final class ImageListFullScreenCallback extends FullScreenContentCallback {
    public final Intent intent;
    public final Context context;
    public final ImageListAdapter adapter;

    public ImageListFullScreenCallback(ImageListAdapter adapter, Context context, Intent intent) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        ImageListAdapter.loadAdmobInterstitial(adapter);
        AppOpenAdManager.isShowingAd = false;
        // Dismissal resets the static adShownCount to 1, whereas a failed show increments it
        // instead.
        ImageListAdapter.adShownCount = 1;
        safeStartActivity(context, intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        ImageListAdapter.loadAdmobInterstitial(adapter);
        ImageListAdapter.incrementAdShown();
        safeStartActivity(context, intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        ImageListAdapter.adShownCount = 1;
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        MyApplication.clickCount++;
    }

    /**
     * Logs the call and returns without starting anything when intent is null; otherwise it passes
     * the intent to BrandSafetyUtils.detectAdClick before starting it from context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        context.startActivity(intent);
    }
}
