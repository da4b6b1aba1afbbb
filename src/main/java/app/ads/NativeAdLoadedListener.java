/*
 * Drives a one-at-a-time AdMob native load. Each loaded ad goes into MainActivity.adItems and
 * bumps loadedCount; while the count is below adsToLoad the next ad is requested, otherwise the
 * batch is placed. With adsToLoad 3, the third callback triggers insertLoadedAds.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.galretra.development.MainActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final NativeAdManager manager;

    public NativeAdLoadedListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        // After cancellation the ad is dropped and no further request is made.
        if (manager.cancelled) {
            return;
        }
        MainActivity.adItems.add(ad);
        manager.loadedCount++;

        if (manager.loadedCount < manager.adsToLoad) {
            manager.requestNextAd();
        } else {
            // Done loading all ads.
            manager.insertLoadedAds();
        }
    }
}
