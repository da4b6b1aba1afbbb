/*
 * Stores each loaded AdMob interstitial in adapter.interstitialAd, replacing any earlier one. A
 * failed load only calls the superclass, so the field keeps its previous value, which may be null.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * AdMob interstitial load callback that hands the loaded ad to the ImageListAdapter.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final ImageListAdapter adapter;

    public InterstitialLoadCallback(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        adapter.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }
}
