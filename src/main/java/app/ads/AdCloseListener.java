/*
 * Handles the show lifecycle of one interstitial from either the StartApp SDK or the AppLovin MAX
 * SDK, and starts the viewer intent it was built with when the ad closes or fails to display.
 * While an ad is on screen it raises AppOpenAdManager.isShowingAd, and it lowers it when the ad is
 * hidden. On display or hide it resets the shared ImageListAdapter.adShownCount to 1, and it
 * reloads the adapter's interstitial so the next interval has one ready.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class AdCloseListener implements AdDisplayListener, MaxAdListener {

    public final ImageListAdapter adapter;
    public final Context context;
    public final Intent intent;

    public AdCloseListener(ImageListAdapter adapter, Context context, Intent intent) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void adHidden(Ad ad) {
        AppOpenAdManager.isShowingAd = false;
        // The count restarts at 1, not 0, so the showAdOnFirstContent rule no longer fires. With
        // intervalInterstitialHome 3, the next two taps open directly.
        ImageListAdapter.adShownCount = 1;
        adapter.startAppAd.loadAd();
        context.startActivity(intent);
    }

    @Override
    public void adDisplayed(Ad ad) {
        ImageListAdapter.adShownCount = 1;
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        // The counter is left as it was, so the next tap still qualifies for an ad.
        context.startActivity(intent);
        adapter.startAppAd.loadAd();
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN ADAPTER DISPLAY 2");
        ImageListAdapter.adShownCount = 1;
        AppOpenAdManager.isShowingAd = true;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN ADAPTER 1 : " + error.getMessage());
        // loadApplovinInterstitial swaps in a new adapter instance that carries the adapter's own
        // backoff listener.
        adapter.loadApplovinInterstitial();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN ADAPTER 2 : " + error.getMessage());
        adapter.loadApplovinInterstitial();
        context.startActivity(intent);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN ADAPTER HIDDEN 2");
        adapter.loadApplovinInterstitial();
        AppOpenAdManager.isShowingAd = false;
        ImageListAdapter.adShownCount = 1;
        context.startActivity(intent);
    }
}
