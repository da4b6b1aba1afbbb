/*
 * Counts a failed native load as an attempt, so the one-at-a-time flow still ends after adsToLoad
 * callbacks. With adsToLoad 2 and both loads failing, the second failure calls insertLoadedAds,
 * which with nothing loaded only marks done.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class NativeAdRetryListener extends AdListener {
    public final NativeAdManager manager;

    public NativeAdRetryListener(NativeAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        if (manager.cancelled) {
            return;
        }
        manager.loadedCount++;
        if (manager.loadedCount < manager.adsToLoad) {
            manager.requestNextAd();
        } else {
            // Done loading all ads.
            manager.insertLoadedAds();
        }
    }
}
