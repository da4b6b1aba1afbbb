/*
 * Each holder owns its own MaxNativeAdLoader, so failureCount and nativeAd are tracked per slot.
 * The listener retries failed loads a limited number of times. On success it swaps the item in
 * MainActivity.gridItems at the captured index for the rendered ad view.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.galretra.development.MainActivity;
import com.galretra.development.MyApplication;

/**
 * Loads one AppLovin native ad for the slot at tempNativeIndex in MainActivity.gridItems. The
 * load starts in the constructor.
 */
public final class NativeAdHolder {
    public Object tag;
    public MaxAd nativeAd;
    public MaxNativeAdLoader loader;
    public int failureCount;

    public NativeAdHolder(Context context, Object tag, int tempNativeIndex) {
        this.tag = tag;
        this.loader = new MaxNativeAdLoader(MyApplication.applovinNativeId, (Activity) context);
        this.loader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {

                System.out.println("CEK NATIVE MAIN : " + error.getMessage());

                // Worked count: the first failure makes 1 and retries, the second makes 2 and
                // retries, and the third makes 3 and stops, so there are three attempts in all.
                failureCount++;
                if (failureCount < 3) {
                    loader.loadAd();
                } else {
                    MainActivity.gridItems.get(tempNativeIndex).equals("Native Applovin " + tempNativeIndex);
                }
            }

            @Override
            public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                // Destroying the previous MaxAd before storing the new one releases it if this
                // loader delivers again. Resetting failureCount gives later failures a fresh set
                // of retries.
                if (nativeAd != null) {
                    loader.destroy(nativeAd);
                }
                nativeAd = ad;
                failureCount = 0;

                // Removing and then adding at the same index replaces the element in place,
                // keeping the list size and the positions of other items. It needs tempNativeIndex
                // to still be within the list.
                MainActivity.gridItems.remove(tempNativeIndex);
                MainActivity.gridItems.add(tempNativeIndex, nativeAdView);
            }

            @Override
            public final void onNativeAdClicked(final MaxAd ad) {
            }
        });

        this.loader.loadAd();
    }
}
