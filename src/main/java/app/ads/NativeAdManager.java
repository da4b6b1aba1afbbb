/*
 * Gets AdMob and StartApp native ads and mixes them into the shared MainActivity.gridItems list,
 * and loads the home adaptive banner into MainActivity.adContainer. AdMob ads come either as one
 * batch from loadNativeAds, collected in adItems by the AdLoader callbacks, or one at a time
 * through requestNextAd, with listeners counting loadedCount up to adsToLoad. Either way,
 * insertLoadedAds spreads them through the grid and empties adItems. StartApp ads arrive in
 * nativeAds and go through insertStartAppAds, which uses the same placement rule.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.facebook.FacebookExtras;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.MainActivity;
import com.galretra.development.MyApplication;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads AdMob native ads and a banner, and places the ads into MainActivity.gridItems. done
 * becomes true after every insert pass, including one that had no ads to place.
 */
public class NativeAdManager {
    /**
     * StartAppNativeListener reads this ad's native ads into nativeAds when it receives an ad.
     */
    public StartAppNativeAd startAppNativeAd;
    /**
     * Built by loadNativeAds; reused by requestNextAd and by the loaded callback's isLoading
     * check.
     */
    public AdLoader adLoader;
    public AdView bannerView;
    public Boolean done = false;
    public Context context;
    public int adsToLoad;
    /**
     * Ads received or failed so far in the one-at-a-time flow; NativeAdLoadedListener and
     * NativeAdRetryListener both increment it.
     */
    public int loadedCount = 0;
    /**
     * When true, those two listeners ignore further callbacks, so no more requests or inserts
     * happen.
     */
    public boolean cancelled = false;
    /**
     * StartApp ads waiting to be placed; StartAppNativeListener replaces the whole list, and
     * insertStartAppAds empties it.
     */
    public List<NativeAdDetails> nativeAds = new ArrayList<>();

    /**
     * adsToLoad comes from admobNativeCount, capped at 5, and 0 becomes 1: 8 gives 5, 0 gives 1, 3
     * stays 3.
     */
    public NativeAdManager(Context context) {
        this.context = context;
        this.bannerView = new AdView(context);
        this.adsToLoad = MyApplication.admobNativeCount;
        if (adsToLoad > 5){
            adsToLoad = 5;
        }
        if (adsToLoad == 0){
            adsToLoad = 1;
        }
    }

    // Spreads the loaded ads through the list at a roughly even interval.
    public void insertLoadedAds() {
        // With nothing loaded the grid is untouched and the pass only marks done.
        if (MainActivity.adItems.size() <= 0){
            done = true;
            return;
        }
        int total = MainActivity.gridItems.size() + MainActivity.adItems.size();
        int interval;
        // interval is total divided by the ad count, rounded down to an even number: 22 items for
        // 2 ads gives 11, which becomes 10; 12 for 2 gives 6, which stays.
        if ((total / MainActivity.adItems.size()) % 2 == 1){
            interval = (total / MainActivity.adItems.size()) - 1;
        } else {
            interval = total / MainActivity.adItems.size();
        }
        int gap = interval;
        int count = 0;
        // The outer loop repeats the scan once per ad, but count keeps any ad from being placed
        // twice.
        for (int si = 0; si < MainActivity.adItems.size(); si++) {
            if (MainActivity.adItems.size() == 1){
                // A single ad goes near the middle at an even index: 10 grid items give 5, which
                // is odd, so index 4; 8 items give 4; an empty grid gives 0.
                int posisi = MainActivity.gridItems.size() / 2 % 2 == 0 ? MainActivity.gridItems.size() / 2 : (MainActivity.gridItems.size() / 2) - 1;
                MainActivity.gridItems.add(posisi, MainActivity.adItems.get(0));
            } else {
                for (int i = 0; i < MainActivity.gridItems.size(); i++) {
                    if (i == gap && count < MainActivity.adItems.size()) {
                        // Inserting at i shifts the old item at i forward, so the scan's next
                        // index is that shifted item.
                        MainActivity.gridItems.add(i, MainActivity.adItems.get(count));
                        count++;
                        gap += interval;
                        // interval is always even, so this check always holds and each next slot
                        // lies interval - 1 past the last. With 20 items and 2 ads, interval 10
                        // places ads at 10 and then 19.
                        if ((gap - i) % 2 == 0){
                            gap = gap - 1;
                        }
                    }
                }
            }
        }
        // Emptying adItems means the next load starts from an empty list.
        MainActivity.adItems.clear();
        done = true;
    }

    /**
     * Same placement rule as insertLoadedAds, applied to nativeAds; the requested and received
     * counts are printed first.
     */
    public void insertStartAppAds() {
        System.out.println(adsToLoad + " ; JUMLAH_NATIVE ; " + nativeAds.size());
        if (nativeAds.size() <= 0){
            done = true;
            return;
        }
        int total = MainActivity.gridItems.size() + nativeAds.size();
        int interval;
        if ((total / nativeAds.size()) % 2 == 1){
            interval = (total / nativeAds.size()) - 1;
        } else {
            interval = total / nativeAds.size();
        }
        int gap = interval;
        int count = 0;
        for (int si = 0; si < nativeAds.size(); si++) {
            if (nativeAds.size() == 1){
                int posisi = MainActivity.gridItems.size() / 2 % 2 == 0 ? MainActivity.gridItems.size() / 2 : (MainActivity.gridItems.size() / 2) - 1;
                MainActivity.gridItems.add(posisi, nativeAds.get(0));
            } else {
                for (int i = 0; i < MainActivity.gridItems.size(); i++) {
                    if (i == gap && count < nativeAds.size()) {
                        MainActivity.gridItems.add(i, nativeAds.get(count));
                        count++;
                        gap += interval;
                        if ((gap - i) % 2 == 0){
                            gap = gap - 1;
                        }
                    }
                }
            }
        }
        nativeAds.clear();
        done = true;
    }

    /**
     * Sizes an anchored adaptive banner to the ad container's width in dp and loads it into
     * bannerView. MainActivity.currentDisplay and adContainer must be set before the call, and the
     * ad unit and size are set before loadAd.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    public void loadBanner() {
        bannerView.setAdUnitId(MyApplication.admobBannerHomeId);

        Display display = MainActivity.currentDisplay;
        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        // Before layout the container reports width 0, so the screen width is used instead.
        float adWidthPixels = MainActivity.adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp: 1080 px at density 2.75 gives 392 after the cast drops the
        // fraction.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        bannerView.setAdSize(adSize);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A banner click counts toward the app-wide click total and clears native ads from
                // the grid through MainActivity.
                MyApplication.clickCount++;
                MainActivity.clearNativeAds();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed banner hides the whole home ad area.
                MainActivity.adHomeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (MainActivity.adContainer != null) {
                    MainActivity.adHomeLayout.setBackgroundColor(Color.TRANSPARENT);
                    MainActivity.adContainer.removeAllViews();
                    MainActivity.adContainer.addView(bannerView);
                }
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
    }

    /**
     * false means replace: existing NativeAd entries are first removed from gridItems, stepping i
     * back after each removal so the item that slides into i is still checked. true keeps them and
     * adds the new batch.
     */
    public void loadNativeAds(boolean isAddOrReplace) {
        if (!isAddOrReplace){
            if (MainActivity.gridItems.size() > 0){
                for (int i = 0; i < MainActivity.gridItems.size(); i++) {
                    Object obj = MainActivity.gridItems.get(i);
                    if (obj instanceof NativeAd) {
                        MainActivity.gridItems.remove(i);
                        i--;
                    }
                }
            }
        }

        AdLoader.Builder builder = new AdLoader.Builder(context, MyApplication.admobNativeId);

        adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onNativeAdLoaded(NativeAd ad) {
                        MainActivity.adItems.add(ad);
                        // loadAds delivers several ads through this callback, and isLoading turns
                        // false only with the last one, so the batch is placed once.
                        if (!adLoader.isLoading()) {
                            insertLoadedAds();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to load another.");
                        // A failure still places whatever ads were collected, so done is set even
                        // when none arrived.
                        insertLoadedAds();
                    }
                })
                .build();
        // Requests up to adsToLoad ads in one call.
        adLoader.loadAds(new AdRequest.Builder().build(), adsToLoad);
    }

    /**
     * Requests one more native ad on the existing adLoader, adding a Facebook adapter extras
     * bundle with native_banner set to false. loadNativeAds must have built adLoader first.
     */
    public void requestNextAd() {
        FacebookExtras facebookExtras = new FacebookExtras();
        facebookExtras.a = false;

        Bundle extras = new Bundle();
        extras.putBoolean("native_banner", facebookExtras.a);

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(FacebookAdapter.class, extras)
                .build();
        adLoader.loadAd(request);
    }

}
